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

	PeriodOneClickListener(CommentsIntroductionActivity activity, ImageView option1Image, ImageView option2Image) {
		this.activity = activity;
		this.option1Image = option1Image;
		this.option2Image = option2Image;
	}

	@Override
	public void onClick(View v) {
		option1Image.setImageResource(R.drawable.checkbox_selected);
		option2Image.setImageResource(R.drawable.checkbox_default);
		activity.pendingProductId = activity.goods.getListProducts().get(0).getId();
		new MallBase().getVirtualGoodsDetail(activity.context, activity.pendingProductId);
	}
}
