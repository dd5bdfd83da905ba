/*
 * Fetches the review products by GET and parses them with the inherited GameBuy parser. It then
 * copies error, error_code and the product list onto this instance.
 */
package com.renlavex.raz.base;

import android.content.Context;

import com.renlavex.raz.server.CommonInterfaces;
import com.renlavex.raz.server.InteractingWithServer;

/**
 * 录音点评服务的虚拟商品（点评购买、点评介绍页面持有）：与星际游戏门票同样的商品回复。
 */
public class RecordGoods extends GameBuy {

	/** 网络失败或回复无法解析时为 null */
	public RecordGoods getRecordGoods(Context c) {
		String result = InteractingWithServer.getData(new CommonInterfaces().getUrlForGet(c, "raz/user_audios/products", ""));
		GameBuy buy = parseGameBuy(c, result);
		if (buy == null)
			return null;
		setError(buy.getError());
		setError_code(buy.getError_code());
		setListProducts(buy.getListProducts());
		// Returns this same instance, not the parsed object.
		return this;
	}
}
