/*
 * Two static steps for an account switch: clear the old account's cached medals, then fetch the
 * current account's medals.
 */
package com.renlavex.raz.helper;

import android.content.Context;

import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CommonSharePreferences;

/**
 * 本机缓存的账号勋章：换账号登录后先清掉上一个账号的，再从服务器取回当前账号的。
 */
public class AccountCache {

	/**
	 * Also resets MedalManager's unlock state.
	 */
	public static void clear(Context context) {
		new CommonSharePreferences().spClear(context, "my_medal");
		MedalManager.resetUnlockState();
	}

	public static void reload(Context context) {
		MedalManager.fetchMedals(context, false);
	}
}
