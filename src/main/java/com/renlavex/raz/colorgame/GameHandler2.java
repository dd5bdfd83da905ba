/*
 * Handles message 0 from the controller's delayed sends, choosing by its delayTime flag: when set,
 * it starts another round, and when clear, the game is done. finalIndex is reset to 0 in both
 * branches.
 */
package com.renlavex.raz.colorgame;

import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.biz.ActivityBiz;

class GameHandler2 extends Handler{
    final GameController controller;

    GameHandler2(GameController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                if (controller.delayTime) {
                    controller.finalIndex = 0;
                    controller.delayTime = false;
                    controller.resetRound();
                } else {// 完成
                    controller.finalIndex = 0;
                    ActivityBiz.finishAfBookGame(controller.context, 14);
                    // Disables every positionBiz view so that no further input is taken after the
                    // finish call.
                    for (int l = 0; l < controller.positionBiz.length; l++) {
                        controller.positionBiz[l].setEnabled(false);
                    }
                }
                break;
        }
    }
}
