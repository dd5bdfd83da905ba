/*
 * Reuses PeriodOneClickListener with index 1, so a click ticks option2Image and picks the second
 * product.
 */
package com.renlavex.raz.revision;

import android.widget.ImageView;

/**
 * 购买对话框的3个月选项：勾上这一项，去下单页购买第2个点评商品
 */
class PeriodThreeClickListener extends PeriodOneClickListener {

	PeriodThreeClickListener(CommentsIntroductionActivity activity, ImageView option1Image, ImageView option2Image) {
		super(activity, option1Image, option2Image, 1);
	}
}
