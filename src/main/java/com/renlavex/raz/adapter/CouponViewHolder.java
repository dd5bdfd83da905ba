/*
 * Caches the views of one coupon row, so CouponAdapter looks them up only when a view is inflated.
 * host links back to the adapter that created it.
 */
package com.renlavex.raz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponViewHolder {
	final CouponAdapter host;

	CouponViewHolder(CouponAdapter couponAdapter) {
		host = couponAdapter;
	}

	RelativeLayout card;
	TextView dateView; // 有效期
	TextView discountView; // 优惠价
	RelativeLayout left;
	TextView nameView; // 名称
	TextView productView; // 优惠产品
	RelativeLayout right;
	ImageView selectedIcon; // 是否选中
	ImageView statusIcon; // 已使用
}
