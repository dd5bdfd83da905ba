/*
 * A Runnable that fetches the goods through RecordGoods with the activity's context, then passes
 * them as msg.obj so the handler receives them without fetching them itself.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.RecordGoods;

/**
 * 取回点评服务的两个商品（1个月、3个月），结果交给handler的消息0
 */
class GoodsThread implements Runnable {

	final CommentsIntroductionActivity activity;

	GoodsThread(CommentsIntroductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecordGoods goods = new RecordGoods().getRecordGoods(activity.context);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, goods));
	}
}
