/*
 * Runs on the looper the handler was created on, carrying events from the step-loop and reset
 * threads to the views and the video.
 */
package com.renlavex.raz.activity_wutaiju;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.utils.ConstantMagicGame;
import com.renlavex.raz.utils.MediaCommon;

class GameThreeHandler extends Handler {

    GameThreeHandler(WutaijuGame03Activity wutaijuGame03Activity) {
        activity = wutaijuGame03Activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // setCirclePlay sends this once per step for rows whose column 4 is 1; goToStep
            // re-arms firstPlay for the next step.
            case 0: // 瞬点播放目标操作语音 (play the instruction voice at the cue point)
                activity.firstPlay = false;
                activity.showOptions();
                activity.playAudio(MediaCommon.getWtjGame_3Mp3(0));
                break;
            case 2:// 步骤跳转 (jump to the designated scripted step)
                int initSerialId = (Integer) (msg.obj);
                // obj is the serial of the loop that just ended, and setCirclePlay has already
                // loaded stepStartTime for the next row; if goToStep or onResume raised stepSerial
                // meanwhile, the request is stale and dropped. Example: loop 3 ends, an answer
                // moves the serial to 4, and the message still carries 3, so nothing happens.
                if (activity.videoView != null
                        && activity.stepSerial == initSerialId) {
                    activity.videoView.seekTo(activity.stepStartTime);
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
            case 8:
                // Jumps to the step id stored in column 3 of the current step's row.
                activity.goToStep(ConstantMagicGame.timeWtjGame[activity.currentStep][3]);
                break;
        }
    }

    private final WutaijuGame03Activity activity;

}
