/*
 * Downloads the shared letters archive, named by appending "letters_common.zip" to the common
 * download base, into the activity's commonPath under the name "letters"; it runs on a background
 * thread and posts no completion message.
 */
package com.renlavex.raz;

import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;

class LettersDownloadRunnable implements Runnable {
	
	final OpeningAnimationActivity activity;
	
	LettersDownloadRunnable(OpeningAnimationActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		String urlString = ConstantEp.download_common + "letters_common.zip";
		String targetPath = activity.commonPath;
		String fileName = "letters";

		CommonUtil.downLoad(activity.activityContext, urlString, targetPath, fileName);
	}

}
