package com.renlavex.raz.revision;

import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.base.MallBase;

/**
 * 购买对话框的3个月选项：勾上这一项，去下单页购买第2个点评商品
 */
class PeriodThreeClickListener implements View.OnClickListener {

	final CommentsIntroductionActivity activity;
	private final ImageView option1Image;
	private final ImageView option2Image;

	PeriodThreeClickListener(CommentsIntroductionActivity activity, ImageView option1Image, ImageView option2Image) {
		this.activity = activity;
		this.option1Image = option1Image;
		this.option2Image = option2Image;
	}

	@Override
	public void onClick(View v) {
		option1Image.setImageResource(R.drawable.checkbox_default);
		option2Image.setImageResource(R.drawable.checkbox_selected);
		activity.pendingProductId = activity.goods.getListProducts().get(1).getId();
		new MallBase().getVirtualGoodsDetail(activity.context, activity.pendingProductId);
	}
}
