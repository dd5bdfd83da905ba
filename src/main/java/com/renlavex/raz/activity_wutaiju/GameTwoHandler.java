package com.renlavex.raz.activity_wutaiju;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;

/**
 * Message codes: 0 shows the options and plays the instruction, 2 restarts the current segment, 3
 * finishes, 4 plays correct feedback, 5 plays the wrong sound, 8 jumps to the row's next segment.
 */
class GameTwoHandler extends Handler {

	GameTwoHandler(WutaijuGame02Activity wutaijuGame02Activity) {
		activity = wutaijuGame02Activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // 先显示后播放 (show the tiles first, then the instructions)
			activity.cuePending = false;
			activity.layoutOptions();
			activity.playAudio(MediaCommon.getWtjGame_2Mp3(0));
			break;
		case 2:// 步骤跳转 (jump to the designated scripted step)
			int initSerialId = (Integer) (msg.obj);
			// A stale token means a newer segment has started, so the message is dropped.
			if (activity.videoView != null
					&& activity.segmentToken == initSerialId) {
				activity.videoView.seekTo(activity.segmentStart);
				activity.startCirclePlay(initSerialId);
			}
			break;
		case 3:// 剧情结束 (story finished)
			activity.finish();
			break;
		case 4:// 答对反馈 (correct-answer sound, then hide the options)
			MediaCommon.playFuxiGood(activity.context);
			activity.hideOptions();
			break;
		case 5:// 错误显示 (wrong-answer feedback)
			MediaCommon.playFuxiError(activity.context);
			break;
		default:
			break;
		// The default label placed before case 8 does not change matching. Message 8 still reaches
		// this case.
		case 8:
			activity.seekToSegment(ConstantMagicGame.timeWtjGame[activity.segmentIndex][3]);
			break;
		}
	}

	private final WutaijuGame02Activity activity;

}
