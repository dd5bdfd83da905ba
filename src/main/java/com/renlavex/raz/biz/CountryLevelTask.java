/*
 * Runnable that posts the cached country level to the server. If the reply carries no error, it
 * saves the reply through JsonResponseParser.
 */
package com.renlavex.raz.biz;

import android.content.Context;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.CacheSp;

class CountryLevelTask implements Runnable {
	private final Context context;

	CountryLevelTask(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void run() {
		String result = "";
		CacheSp sp = new CacheSp();
		String countryLevel = sp.spGetCountryLevel(context);
		// With no cached level nothing is sent, result stays empty, and the save below is skipped.
		if (countryLevel != null && !countryLevel.equals("")) {
			result = CommonHTTP.postRazCountryLevel(context, countryLevel);
		}
		System.out.println("postCountryLevel resultjson :" + result);
		// A null or empty reply, or one with error_code anywhere in its text, is not saved.
		if (result != null && !result.equals("")
				&& !result.contains("error_code"))
			JsonResponseParser.saveCountryLevel(context, result);
	}
}
