/*
 * A click listener for one product option in the purchase dialog. It ticks that option's checkbox
 * and clears the other, stores the chosen product's id on the activity, then asks MallBase for
 * that virtual good's detail. One index, chosen, picks both the checkbox and the product entry, so
 * 0 pairs option1Image with the first product.
 */
package com.renlavex.raz.revision;

import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;

/**
 * 购买对话框的1个月选项：勾上这一项，去下单页购买第1个点评商品
 */
class PeriodOneClickListener implements View.OnClickListener {

	final CommentsIntroductionActivity activity;
	private final ImageView option1Image;
	private final ImageView option2Image;

	/** 第几个商品（0 或 1），勾上的是它那一项 */
	private final int chosen;

	/**
	 * With only two images, the index defaults to 0, the first option.
	 */
	PeriodOneClickListener(CommentsIntroductionActivity activity, ImageView option1Image, ImageView option2Image) {
		this(activity, option1Image, option2Image, 0);
	}

	PeriodOneClickListener(CommentsIntroductionActivity activity, ImageView option1Image, ImageView option2Image,
			int chosen) {
		this.activity = activity;
		this.option1Image = option1Image;
		this.option2Image = option2Image;
		this.chosen = chosen;
	}

	@Override
	public void onClick(View v) {
		// With chosen 0, option1 is selected and option2 is cleared; with 1, the reverse. Any
		// other value would leave both cleared.
		option1Image.setImageResource(chosen == 0 ? R.drawable.checkbox_selected : R.drawable.checkbox_default);
		option2Image.setImageResource(chosen == 1 ? R.drawable.checkbox_selected : R.drawable.checkbox_default);
		// Requires goods to be loaded and its product list to have an entry at chosen. The id is
		// stored before the detail request.
		activity.pendingProductId = activity.goods.getListProducts().get(chosen).getId();
		new MallBase().getVirtualGoodsDetail(activity.context, activity.pendingProductId);
	}
}
