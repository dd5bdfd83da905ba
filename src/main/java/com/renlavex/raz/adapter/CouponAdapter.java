/*
 * Binds a list of Coupon objects to item_coupon rows in one of three modes, chosen once at
 * construction. In selectable mode a row can be picked, in used mode rows open the coupon's
 * product, and otherwise rows show a used or unused stamp. getView builds or recycles a
 * CouponViewHolder, then sets every text, icon visibility and background for the row. This is
 * needed because a recycled view keeps whatever the previous coupon left on it. Each bound row
 * gets a fresh CouponClickListener that reads selectable, used and context, and calls
 * setSelectedId through the hosting activity's adapter.
 */
package com.renlavex.raz.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Coupon;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.ViewLayoutTables;
import com.renlavex.raz.utils.DateUtil;
import com.renlavex.raz.utils.LayoutParameters;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	/**
	 * Read by CouponClickListener, which casts it to MyCouponActivity in selectable mode, so in
	 * that mode the adapter must be built with that activity.
	 */
	Context context;
	private List<Coupon> coupons;
	private LayoutInflater inflater;
	/**
	 * Scale factors handed to LayoutParameters so the base sizes in ViewLayoutTables.rectSetAb fit
	 * the screen.
	 */
	private float scaleX;
	private float scaleY;
	boolean selectable = false; // 是否选中
	/**
	 * Starts at 0, so in selectable mode the first row shows the selected icon until setSelectedId
	 * changes it.
	 */
	private int selectedId = 0; // 选中id
	/**
	 * Read together with selectable in getView and in CouponClickListener to choose how a row
	 * looks and what a click does.
	 */
	boolean used = false;

	public CouponAdapter(Context context, List<Coupon> coupons, float scaleX,
			float scaleY, boolean selectable, boolean used) {
		this.context = context;
		this.coupons = coupons;
		this.inflater = LayoutInflater.from(this.context);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.selectable = selectable;
		this.used = used;
	}

	/**
	 * Builds scaled RelativeLayout params from row id of ViewLayoutTables.rectSetAb, passing its
	 * columns 0, 1, 2 and 3 with 0 in the slot before the last. Row 0 is centered horizontally.
	 * Any other row is centered vertically and, when related_view_id is non-zero, placed to the
	 * right of that view; for example, row 3 for coupon_bg_right sits to the right of
	 * coupon_bg_left.
	 */
	private void applyLayout(View view, int id, int related_view_id,
			int margin_tb) {
		RelativeLayout.LayoutParams params = new LayoutParameters()
				.setViewPositionParams3(
						ViewLayoutTables.rectSetAb[id][0],
						ViewLayoutTables.rectSetAb[id][1],
						ViewLayoutTables.rectSetAb[id][2], this.scaleX,
						this.scaleY, 0, ViewLayoutTables.rectSetAb[id][3]);
		if (id == 0) {
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			if (related_view_id != 0) {
				params.addRule(RelativeLayout.RIGHT_OF, related_view_id);
			}
		}
		view.setLayoutParams(params);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CouponViewHolder(this);
			convertView = inflater.inflate(R.layout.item_coupon, null);
			viewHolder.card = (RelativeLayout) convertView
					.findViewById(R.id.coupon_container);
			viewHolder.left = (RelativeLayout) convertView
					.findViewById(R.id.coupon_bg_left);
			viewHolder.right = (RelativeLayout) convertView
					.findViewById(R.id.coupon_bg_right);
			// Layout params are applied only when a view is first inflated; recycled views keep
			// them, since they do not depend on the coupon.
			applyLayout(viewHolder.card, 1, 0, 20);
			applyLayout(viewHolder.left, 2, 0, 0);
			applyLayout(viewHolder.right, 3, R.id.coupon_bg_left, 0);
			viewHolder.discountView = (TextView) convertView
					.findViewById(R.id.coupon_left_price);
			// The paint is taken here and made fake-bold below, so the bold setting is done once
			// per inflated view and survives recycling.
			TextPaint paint = viewHolder.discountView.getPaint();
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.coupon_name);
			viewHolder.discountView = (TextView) convertView
					.findViewById(R.id.coupon_left_price);
			viewHolder.productView = (TextView) convertView
					.findViewById(R.id.coupon_product);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.kuaidi_content_time);
			viewHolder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.coupon_seleted_icon);
			viewHolder.statusIcon = (ImageView) convertView
					.findViewById(R.id.coupon_status);
			paint.setFakeBoldText(true);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CouponViewHolder) convertView.getTag();
		}
		Coupon coupon = coupons.get(position);
		// 产品
		String product_name = coupon.getProduct_name();
		String discount_amount = coupon.getDiscount_amount();
		String full_discount_amount = coupon.getNeed_amount();
		// With a product name the row names the product. Otherwise it shows the spend threshold
		// and discount, for example need 100 and discount 10 gives "满100元减10元".
		if (!StringBiz.isEmpty(product_name)) {
			viewHolder.productView.setText("可以使用产品：" + product_name);
		} else {
			viewHolder.productView.setText("满减：满" + full_discount_amount
					+ "元减" + discount_amount + "元");
		}
		// 名称
		String couponName = coupon.getName();
		if (!StringBiz.isEmpty(couponName)) {
			viewHolder.nameView.setText(couponName);
		} else {
			// The name is cleared explicitly so a recycled row never shows the previous coupon's
			// name.
			viewHolder.nameView.setText("");
		}
		// 优惠价
		viewHolder.discountView.setText(discount_amount);
		// 有效期
		String start_date = coupon.getStart_date();
		String end_date = coupon.getEnd_date();
		// Both dates pass through DateUtil.dateFormat and are joined by "至" to show the validity
		// range.
		viewHolder.dateView.setText(new DateUtil().dateFormat(start_date) + "至"
				+ new DateUtil().dateFormat(end_date));
		// 选中
		if (selectable && position == selectedId) {
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectedIcon.setVisibility(View.GONE);
		}
		// 已使用/可使用
		if (!selectable && !used) {
			String used_at = coupon.getUsed_at();
			viewHolder.statusIcon.setVisibility(View.VISIBLE);
			if (!StringBiz.isEmpty(used_at)) {
				viewHolder.statusIcon.setImageResource(R.drawable.used);
			} else {
				viewHolder.statusIcon.setImageResource(R.drawable.unused);
			}
		} else {
			viewHolder.statusIcon.setVisibility(View.GONE);
		}
		// 可选/不可选的背景图
		if (selectable) {
			String valid_flag = coupon.getValid_flag();
			if (!StringBiz.isEmpty(valid_flag) && valid_flag.equals("1")) {
				viewHolder.card.setBackgroundResource(R.drawable.kouhu_bg);
			} else {
				viewHolder.card
						.setBackgroundResource(R.drawable.kouhu_icon_no_seleted);
				viewHolder.selectedIcon.setVisibility(View.GONE);
			}
		} else {
			if (used) {
				viewHolder.card.setBackgroundResource(R.drawable.kouhu_bg);
			} else {
				viewHolder.card
						.setBackgroundResource(R.drawable.kouhu_icon_no_seleted);
			}
		}
		// A new listener is attached on every bind so it carries this row's coupon and position,
		// not those of the row the view was recycled from.
		convertView.setOnClickListener(new CouponClickListener(this, coupon,
				position));
		return convertView;
	}

	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for rows to redraw, as
	 * CouponClickListener does.
	 */
	public void setSelectedId(int sid) {
		selectedId = sid;
	}
}
