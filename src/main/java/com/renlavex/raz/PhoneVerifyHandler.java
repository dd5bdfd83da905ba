package com.renlavex.raz;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.Constant;
import com.renlavex.raz.utils.MyToast;

/**
 * 0 倒计时每秒一次，1 发送验证码的结果，2 验证（登录或绑定）的结果。
 */
class PhoneVerifyHandler extends Handler {

	final PhoneVerifyDialog activity;

	PhoneVerifyHandler(PhoneVerifyDialog activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (--activity.countdownSeconds <= 0) {
				activity.countdownSeconds = 0;
				activity.resendButton.setEnabled(true);
				activity.resendButton.setText("获取验证码");
			} else {
				activity.resendButton.setText("重新获取(" + activity.countdownSeconds + "s)");
				sendEmptyMessageDelayed(0, 1000);
			}
			break;
		case 1:
			// An empty reply means the code was sent; otherwise it is the reason it was not.
			String codeInfo = (String) msg.obj;
			if (!StringBiz.isEmpty(codeInfo))
				new MyToast().showTextToast(activity.mContext, codeInfo);
			break;
		case 2:
			// null means success, any other text is the failure shown to the user.
			String result = (String) msg.obj;
			if (result == null) {
				Constant.isUpdate = true;
				Constant.isChange = true;
				new MyToast().showTextToast(activity.mContext, activity.isBindPhone ? "绑定成功" : "登录成功");
				activity.finish();
			} else {
				activity.findViewById(R.id.submit_button).setEnabled(true);
				new MyToast().showTextToast(activity.mContext, result);
			}
			break;
		}
	}
}
