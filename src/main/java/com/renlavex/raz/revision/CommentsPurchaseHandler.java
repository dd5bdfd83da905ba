/*
 * Main-thread handler for CommentsPurchaseActivity. Message 0 carries a RecordGoods whose first
 * two products fill the two purchase options: their ids are stored and their prices are shown with
 * a ￥ sign. Error code 401 opens the login dialog.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.RecordGoods;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;

import java.util.List;

/**
 * 消息0：点评服务的两个商品（第一个、第二个选项卡）的id和价格
 */
class CommentsPurchaseHandler extends Handler {
	final CommentsPurchaseActivity activity;

	CommentsPurchaseHandler(CommentsPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			RecordGoods goods = (RecordGoods) msg.obj;
			if (goods != null) {
				String errCode = goods.getError_code();
				if (StringBiz.isEmpty(errCode)) {
					// The goods are stored as soon as there is no error code, even when fewer than
					// two products leave the ids and prices unchanged.
					activity.recordGoods = goods;
					List<Products> products = goods.getListProducts();
					if (products != null && products.size() >= 2) {
						activity.goodsIdFirst = products.get(0).getId();
						activity.goodsIdSecond = products.get(1).getId();
						// A price of 68 shows as ￥68.
						activity.priceOneText.setText("￥" + products.get(0).getPrice());
						activity.priceTwoText.setText("￥" + products.get(1).getPrice());
					}
				} else if (errCode.equals("401")) {
					new DialogBiz().gotoLogin(activity.context);
				}
			}
			break;
		}
	}
}
