/*
 * The background step only calls CommonHTTP.getPaymentProductsData and returns null. With no
 * onPostExecute, nothing on the UI thread follows it.
 */
package com.renlavex.raz.revision;

import android.os.AsyncTask;

import com.renlavex.raz.server.CommonHTTP;

/**
 * 取回付款产品和价格并存入缓存，书房打开时在后台进行
 */
class ProductLoadTask extends AsyncTask<Object, Object, Object> {

	final BookRoomActivity activity;

	ProductLoadTask(BookRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		CommonHTTP.getPaymentProductsData(activity.context);
		return null;
	}
}
