/*
 * Pauses the activity's player while a call is ringing or in progress and restarts it when the
 * call state returns to idle, but only if it had been playing. The resumeOnIdle flag carries that
 * fact from one callback to the next, so a ringing or off-hook event must come before an idle
 * event can resume anything.
 */
package com.renlavex.raz.ui.wear;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    final WearEarActivity activity;

    CallStateListener(WearEarActivity activity) {
        this.activity = activity;
    }

    /**
     * Set only when playback was running as a call began. It is cleared once the next idle event
     * restarts the player, so an idle event with no earlier interruption does nothing.
     */
    private boolean resumeOnIdle = false;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            // 通话状态空闲
            case TelephonyManager.CALL_STATE_IDLE:
                try {
                    // On resume the method returns early and skips the superclass call. Every
                    // other path reaches it at the end.
                    if (resumeOnIdle) {
                        if (null != activity.player) {
                            activity.player.start();
                        }
                        resumeOnIdle = false;
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 激活
            case TelephonyManager.CALL_STATE_OFFHOOK:
                try {
                    if (activity.player.isPlaying()) {
                        resumeOnIdle = true;
                    }
                    activity.player.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 中断
            case TelephonyManager.CALL_STATE_RINGING:
                if (null != activity.player) {
                    try {
                        if (activity.player.isPlaying()) {
                            resumeOnIdle = true;
                        }
                        activity.player.pause();
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
