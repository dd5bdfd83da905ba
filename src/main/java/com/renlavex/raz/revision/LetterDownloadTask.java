/*
 * Downloads the zip for the current entry of the selection activity's download list into its
 * common path, under the letters group.
 */
package com.renlavex.raz.revision;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonUtil;
import com.renlavex.raz.utils.ConstantEp;

class LetterDownloadTask implements Runnable {

	final LettersSelActivity activity;

	LetterDownloadTask(LettersSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!StringBiz.isEmpty(activity.downloadList.get(activity.downloadIndex))) {
			// The key is the name before the first dot: for letters_a.mp4 the request is
			// download_common + letters_a + .zip.
			String[] list = activity.downloadList.get(activity.downloadIndex).split("\\.");
			String keyName = "";
			if (list.length>0) {
				keyName = list[0];
			}
			// An entry or key that StringBiz.isEmpty reports as empty skips the download.
			if (!StringBiz.isEmpty(keyName)) {
				CommonUtil.downLoad(activity.context, ConstantEp.download_common + keyName + ".zip",activity.commonPath, "letters");
			}
		}
	}

}
