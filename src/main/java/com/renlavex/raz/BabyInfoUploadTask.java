/*
 * Runs on a worker thread. It reads the nickname, gender and birthday from the activity's fields,
 * saves them through Baby.saveBabyInfo, then posts message 0 to the activity's handler.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Baby;

/**
 * 上传修改后的宝宝信息，完成后发消息 0（保存到本地）。
 */
class BabyInfoUploadTask implements Runnable {

	final BabyInfoActivity activity;

	BabyInfoUploadTask(BabyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new Baby(activity.context).saveBabyInfo(activity.context,
				activity.nicknameEdit.getText().toString(), "" + activity.gender,
				activity.birthdayEdit.getText().toString());
		activity.handler.sendMessage(activity.handler.obtainMessage(0));
	}
}
