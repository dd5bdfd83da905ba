/*
 * Dispatches messages for the ebook finish screen on the looper of the thread that created it.
 * Message 0 either resets the child-lock state and returns to planet selection, or collects newly
 * earned book medal IDs and hands them to MedalManager.markAndSyncMedal, finishing the screen only
 * when no medal applies. Messages 1, 2, 3, 5 and 6 drive the box shake, preloading, stage display
 * and coin counter, and 401 finishes the screen.
 */
package com.renlavex.raz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;

import java.util.ArrayList;
import java.util.List;

class EbookFinishHandler extends Handler {
    final EbookFinishActivity activity;

    EbookFinishHandler(EbookFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // Child-lock time is up: reset the lock state and go back to the planet selection
                if (new CacheSp().spGetTimeOut(activity.context)) {
                    new CacheSp().spSetTimeOut(activity.context, false);
                    new CacheSp().spSetChildLockTime(activity.context.getApplicationContext(),
                            System.currentTimeMillis());
                    new CacheSp().spSetTipTurn(activity.context, -1);
                    new CacheSp().spSetDialogState(activity.context.getApplicationContext(), true);
                    Intent intent = new Intent(activity.context, PlanetSelActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.context.startActivity(intent);
                } else {
                    // Integer division drops the last digit; for example, level 37 passes 3 to
                    // countCompletedBooks.
                    int completed = activity.countCompletedBooks(activity.level / 10);
                    List<String> list = new ArrayList<String>();
                    // Each medal is added only while its unlock slot is still 0. 60001 needs at
                    // least 1 completed book and 60002 needs at least 4.
                    if (MedalManager.unlockState[5][0] == 0) {
                        if (completed >= 1) {
                            list.add("60001");
                        }
                    }
                    if (MedalManager.unlockState[5][1] == 0) {
                        if (completed >= 4) {
                            list.add("60002");
                        }
                    }
                    if (MedalManager.unlockState[5][6] == 0) {
                        // 60006 needs exactly 20 completed books, and 60007 is considered only in
                        // that case, when allPartsCompleted also holds. For example, 20 books with
                        // slot [5][7] already set yields 60006 but not 60007.
                        if (completed == 20) {
                            list.add("60006");
                            if (MedalManager.unlockState[5][7] == 0) {
                                if (activity.allPartsCompleted()) {
                                    list.add("60007");
                                }
                            }
                        }
                    }
                    if (User.isLogin(activity.context)) {
                        // Logged-in users get 60008 while slot [5][5] is still 0, whatever their
                        // book count.
                        if (MedalManager.unlockState[5][5] == 0) {
                            list.add("60008");
                        }
                    }

                    // Each collected medal gets state "1" in a parallel array, and both arrays are
                    // spliced into one upload string. For example, a tourist with 1 completed book
                    // and all slots at 0 gives IDs [60001] with states [1]. This branch does not
                    // finish the screen.
                    if (list != null && list.size() > 0) {
                        String[] medalIds = new String[list.size()];
                        String[] medalStates = new String[list.size()];
                        for (int index = 0; index < list.size(); index++) {
                            medalIds[index] = list.get(index);
                            medalStates[index] = "1";
                        }
                        String uploadId = StringBiz.spliceJson(medalIds, medalStates);
                        System.out.println("-----book-----uploadId----------:" + uploadId);
                        MedalManager.markAndSyncMedal(activity.context, uploadId);
                    } else {
                        activity.finish();
                    }
                }
                break;
            case 1:
                CommonAnimation.shakeAnimation(activity.context, activity.openBoxButton);
                break;
            case 2:
                // Preloading runs only while the opened flag is still false.
                if (!activity.opened) {
                    activity.preloadAsync();
                }
                break;
            case 3:
                activity.showStage(2);
                break;
            case 5:
                // coinStep rises on every message 5, but the label stops at coinsWon.
                activity.coinStep++;
                if (activity.coinStep <= activity.coinsWon) {
                    activity.coinCounter.setText(String.valueOf(activity.coinStep));
                }
                break;
            case 6:
                if (activity.coinStep <= activity.coinsWon) {
                    activity.animateCoinCount();
                }
                break;
            case 401:
                activity.finish();
                break;
        }
    }
}
