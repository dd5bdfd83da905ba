/*
 * Copies the engine files under AppState.rootPath into this app's Android/data files folder below
 * Constant.sdcard_path on a background thread. On success the main thread shows a toast, marks
 * DownloadState finished and posts a DownloadState event; in every case it then finishes the
 * dialog activity.
 */
package com.lanvatia.android;

import android.os.AsyncTask;
import android.widget.Toast;

import com.renlavex.raz.state.DownloadState;
import com.renlavex.raz.samples.common.state.AppState;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.Tools;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

class CopyAssetsTask extends AsyncTask<Object, Void, Boolean> 
{
	final CopyDialogActivity activity;
	CopyAssetsTask(CopyDialogActivity act)
	{
		activity = act;
	}
	@Override
	protected Boolean doInBackground(Object... arg0)
	{
		String fromDir = AppState.rootPath + "aiengine/files/";
		String toDir = Constant.sdcard_path + "/Android/data/" + activity.mContext.getApplicationInfo().packageName + "/files";
		
		// Left false if copyDirectiory throws, so an IOException skips the success path in
		// onPostExecute.
		boolean result = false;
		try 
		{
			result = Tools.copyDirectiory(fromDir, toDir);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}

		return result;

	}

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Boolean res)
	{
		super.onPostExecute(res);
		if(res)
		{
			Toast.makeText(activity.mContext, "已经为您准备好了~~",Toast.LENGTH_LONG).show();
			DownloadState.setFinish(true);
			EventBus.getDefault().post(new DownloadState(true));
		}
		activity.finish();
	}
	
}
