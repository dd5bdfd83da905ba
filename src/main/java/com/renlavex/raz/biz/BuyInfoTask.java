/*
 * Runnable that, when run, builds a new BuyInfo and calls its getBuyInfo with the context given at
 * construction; nothing is returned.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.base.BuyInfo;

class BuyInfoTask implements Runnable {
	final DataBiz dataBiz;
	private final Context context;

	BuyInfoTask(DataBiz dataBiz, Context context) {
		super();
		this.dataBiz = dataBiz;
		this.context = context;
	}

	@Override
	public void run() {
		BuyInfo buyInfo = new BuyInfo();
		buyInfo.getBuyInfo(context);
	}
}
