/*
 * AsyncTask that reconciles the player's level with the server profile. In the background it
 * records the local selected level (layerCountA) and island level (layerCountB) on the activity,
 * then fetches and parses the profile, yielding null on failure. On the main thread it compares
 * the server values startY and startX with those locals, then writes back the winning value and
 * syncs.
 */
package com.renlavex.raz;

import android.os.AsyncTask;

import com.renlavex.raz.action.JsonResponseParser;
import com.renlavex.raz.data.SoundItem;
import com.renlavex.raz.server.CommonHTTP;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.CommonSharePreferences;

class ProfileLoadTask extends AsyncTask {
	
	final OpeningAnimationActivity activity;
	
	ProfileLoadTask(OpeningAnimationActivity activity) {
		this.activity = activity;
	}

	protected SoundItem fetchProfileData(Object... params) {
		SoundItem soundRecord = null;
		activity.layerCountA = new BaseCommon().getSelectLevel(activity.activityContext);
		activity.layerCountB = CommonSharePreferences
				.getIslandAllLevel(activity.activityContext);
		String profile = CommonHTTP.getRazProfile(activity.activityContext);
		if (profile != null && !profile.contains("error_code")) {
			soundRecord = new SoundItem();
			JsonResponseParser parser = new JsonResponseParser();
			soundRecord = parser.parseProfile(activity.activityContext, profile);
		}
		return soundRecord;
	}

	protected void onProfileLoaded(SoundItem soundRecord) {
		super.onPostExecute(soundRecord);
		if (soundRecord != null) {
			// A positive startY is taken as the island level and stored only when it differs from
			// the local one. For example, server 5 against local 3 stores 5 and then syncs.
			if(soundRecord.startY > 0) {
				if(soundRecord.startY != activity.layerCountB) {
					CommonSharePreferences.addNetAndLocalIslandLevel(
							activity.activityContext, soundRecord.startY);
					activity.syncData();
				}
			}else{
				// Without a startY, the higher of startX and the local selected level is stored.
				// For example, startX 4 against local 6 keeps 6, while startX 7 also becomes the
				// selected level.
				if (soundRecord.startX >= activity.layerCountA) {
					CommonSharePreferences.addNetLevelAndIslandLevel(
							activity.activityContext, soundRecord.startX);
					new BaseCommon().spSelectLevel(activity.activityContext,
							soundRecord.startX);
					activity.syncData();
				} else if (soundRecord.startX < activity.layerCountA) {
					// 保存本地的当前关卡
					CommonSharePreferences.addNetLevelAndIslandLevel(
							activity.activityContext, activity.layerCountA);
					activity.syncData();
				}
			}
			// Runs after either branch above: a higher server startX becomes the selected level,
			// and a lower one triggers another sync.
			if (soundRecord.startX > activity.layerCountA) {
				new BaseCommon().spSelectLevel(activity.activityContext,
						soundRecord.startX);
			} else if (soundRecord.startX < activity.layerCountA) {
				// 同步一下最高关数的缓存数字
				activity.syncData();
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchProfileData(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onProfileLoaded((SoundItem) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
