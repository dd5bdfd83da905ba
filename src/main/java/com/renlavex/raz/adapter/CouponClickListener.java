/*
 * Handles a tap on one coupon row, using the adapter's mode flags. In selectable mode a valid
 * coupon becomes the selection in the hosting MyCouponActivity. In used mode the coupon's product
 * detail page opens. In the remaining mode a tap does nothing.
 */
package com.renlavex.raz.adapter;

import android.view.View;

import com.renlavex.raz.base.Coupon;
import com.renlavex.raz.base.MallBase;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.mall.MyCouponActivity;

class CouponClickListener implements View.OnClickListener {
	final CouponAdapter adapter;
	private final Coupon coupon;
	private final int position;

	CouponClickListener(CouponAdapter couponAdapter, Coupon coupon,
			int position) {
		adapter = couponAdapter;
		this.coupon = coupon;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Only coupons with valid_flag "1" can be picked. The index is written both to the
		// activity and to its adapter, and then notifyDataSetChanged redraws every row so only the
		// new one shows the selected icon.
		if (this.adapter.selectable) {
			String valid_flag = this.coupon.getValid_flag();
			if ((!StringBiz.isEmpty(valid_flag))
					&& (valid_flag.equals("1"))) {
				((MyCouponActivity) this.adapter.context).selectedIndex = this.position;
				((MyCouponActivity) this.adapter.context).adapter
						.setSelectedId(this.position);
				((MyCouponActivity) this.adapter.context).adapter
						.notifyDataSetChanged();
			}
		} else if (this.adapter.used) {
			// An empty product id makes the tap do nothing, so no detail request is made without a
			// product id.
			String goods_id = this.coupon.getProduct_id();
			if (!StringBiz.isEmpty(goods_id)) {
				new MallBase().getGoodsDetail(this.adapter.context, goods_id);
			}
		}
	}
}
