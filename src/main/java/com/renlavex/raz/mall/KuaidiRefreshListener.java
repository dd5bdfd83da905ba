/*
 * Starts a reload on pull-to-refresh only while pageReady is true. It clears the flag first, so a
 * second pull cannot start an overlapping load.
 */
package com.renlavex.raz.mall;

import com.renlavex.raz.custom.RefreshListener;

class KuaidiRefreshListener implements RefreshListener {
	final KuaidiActivity activity;
	
	KuaidiRefreshListener(KuaidiActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		if(activity.pageReady){
			activity.pageReady = false;
			activity.loadData();
		}
	}
}
