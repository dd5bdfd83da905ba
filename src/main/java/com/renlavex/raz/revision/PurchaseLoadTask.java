/*
 * A Runnable that performs the RecordGoods fetch for CommentsPurchaseActivity and passes the
 * result as msg.obj, so the handler receives the goods ready to use.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.base.RecordGoods;

/**
 * 加载点评服务的虚拟商品，结果交给handler的消息0
 */
class PurchaseLoadTask implements Runnable {
	final CommentsPurchaseActivity activity;

	PurchaseLoadTask(CommentsPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecordGoods goods = new RecordGoods().getRecordGoods(activity.context);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, goods));
	}
}
