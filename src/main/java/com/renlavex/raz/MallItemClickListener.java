/*
 * Item click handler. The clicked position indexes activity.mallItems directly, so that list must
 * stay in the adapter's order. The item's id goes to MallBase.getGoodsDetail.
 */
package com.renlavex.raz;

import android.view.View;
import android.widget.AdapterView;

import com.renlavex.raz.base.MallBase;

/**
 * 点击商品进入商品详情页
 */
class MallItemClickListener implements AdapterView.OnItemClickListener {
	final MallActivity activity;

	MallItemClickListener(MallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new MallBase().getGoodsDetail(activity.context, activity.mallItems.get(position).getId());
	}
}
