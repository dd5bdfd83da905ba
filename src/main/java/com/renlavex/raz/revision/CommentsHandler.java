/*
 * Main-thread handler for CommentsIntroductionActivity. Message 0 carries a RecordGoods: with no
 * error code and at least two products, it stores the goods, the first product's id, and the count
 * and price of the first and second products as the one-month and three-month texts. Error code
 * 401 opens the login dialog. Messages 1 and 2 change the pointing-hand hint images when an
 * option's narration ends.
 */
package com.renlavex.raz.revision;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.R;
import com.renlavex.raz.base.Products;
import com.renlavex.raz.base.RecordGoods;
import com.renlavex.raz.biz.DialogBiz;
import com.renlavex.raz.biz.StringBiz;

import java.util.List;

/**
 * 消息0：点评商品（第一个为1个月，第二个为3个月）的id、次数和价格；消息1：选项2的语音讲完，小手移到选项3；
 * 消息2：选项3的语音讲完，小手停下
 */
class CommentsHandler extends Handler {

	final CommentsIntroductionActivity activity;

	CommentsHandler(CommentsIntroductionActivity activity) {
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
					List<Products> products = goods.getListProducts();
					// Both entries are read, so with fewer than two products every field keeps its
					// earlier value.
					if (products != null && products.size() >= 2) {
						activity.goods = goods;
						// Only the first product's id is kept here.
						activity.productId = products.get(0).getId();
						activity.count1MonthText = products.get(0).getNum() + "";
						activity.price1MonthText = products.get(0).getPrice();
						activity.count3MonthText = products.get(1).getNum() + "";
						activity.price3MonthText = products.get(1).getPrice();
					}
				} else if (errCode.equals("401")) {
					new DialogBiz().gotoLogin(activity.context);
				}
			}
			break;
		case 1:
			// Sets option 2's hint to its still image and starts option 3's animated hint.
			activity.switchImage(activity.optionHint2, R.drawable.comments_introduction_option_shou_2,
					activity.optionHint3, R.drawable.comments_introduction_option_shou_3_anim);
			break;
		case 2:
			// Puts option 3's hint back to its still image, with no following hint given.
			activity.switchImage(activity.optionHint3, R.drawable.comments_introduction_option_shou_3, null, 0);
			break;
		}
	}
}
