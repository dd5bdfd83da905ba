/*
 * Loads courier tracking data for the activity's type and postId in the background, then fills the
 * list on the main thread. doInBackground calls fetchKuaidi, and onPostExecute passes the result
 * to showKuaidi. showKuaidi also resets the loading, progress and pageReady state that the refresh
 * listener relies on.
 */
package com.renlavex.raz.mall;

import android.os.AsyncTask;
import android.view.View;

import com.renlavex.raz.adapter.KuaiDiAdapter;
import com.renlavex.raz.base.KuaiDi;
import com.renlavex.raz.base.KuaiDiData;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.MyToast;

import java.util.List;

class KuaidiQueryTask extends AsyncTask {
	final KuaidiActivity activity;
	
	KuaidiQueryTask(KuaidiActivity activity) {
		this.activity = activity;
	}

	protected KuaiDi fetchKuaidi(String[] args) {
		return new KuaiDi().getKuaidiData(activity.context, activity.type, activity.postId);
	};

	protected void showKuaidi(KuaiDi result) {
		super.onPostExecute(result);
		if(activity.loading){
			activity.loading = false;
			activity.refreshView.startRefresh();
		}
		activity.rlDefineProgress.setVisibility(View.GONE);
		// Set back to true whatever the result, so KuaidiRefreshListener may start the next load.
		activity.pageReady = true;
		if (result != null) {
			String msg = result.getMessage();
			if(!StringBiz.isEmpty(msg) && msg.equals("")){
				List<KuaiDiData> datas = result.getData();
				// Null or empty data leaves the previous adapter in place.
				if (datas != null && datas.size() > 0) {
					activity.adapter = new KuaiDiAdapter(activity.context, datas);
					activity.listView.setAdapter(activity.adapter);
				}
			}else{
				new MyToast().showTextToast(activity.context, msg);
			}
		}
	};

	protected Object doInBackground(Object[] args) {
		return fetchKuaidi(null);
	}

	protected void onPostExecute(Object result) {
		showKuaidi((KuaiDi) result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}
