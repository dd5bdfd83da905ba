/*
 * Runs on the looper of the thread that created it and routes timed messages from the pass-over
 * runnables and tasks to the activity. The codes close the screen (0 and 401), shake the box
 * button (1), clear animations while the box is still closed (2), show stage 2 (3), step the coin
 * counter (5, 6), reveal the passport image (9) and mark the country passed (10). Unknown codes
 * are ignored.
 */
package com.renlavex.raz;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.base.User;
import com.renlavex.raz.biz.MedalBiz;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.MedalManager;
import com.renlavex.raz.utils.CacheSp;
import com.renlavex.raz.utils.CommonAnimation;

class CountryPassOverHandler extends Handler {
    private final CountryPassOverActivity activity;

    CountryPassOverHandler(CountryPassOverActivity activity) {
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
                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above planet selection when an
                    // instance of it is already in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.context.startActivity(intent);
                } else {
                    // When coins were won, a logged-in user's medals are uploaded and the screen
                    // is not finished here. A tourist with no stored medal gets 30001 unlocked
                    // locally and shown, and then the screen finishes.
                    if (activity.coinReward > 0) {
                        if (User.isLogin(activity.context)) {
                            activity.uploadLetterMedals();
                        } else if (StringBiz.isEmpty(new CacheSp().spGetTouristMedal(activity.context)[1])) {
                            MedalManager.unlockState[2][0] = 1;
                            new CacheSp().spSetTouristMedal(activity.context, "", "30001");
                            new MedalBiz().gotoMedal(activity.context, new String[] {"30001"});
                            activity.finish();
                        } else {
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
                break;
            case 1:
                CommonAnimation.shakeAnimation(activity.context, activity.openBoxButton);
                break;
            case 2:
                if (!activity.boxOpened) {
                    activity.clearAnimations();
                }
                break;
            case 3:
                activity.showStage(2);
                break;
            case 5:
                activity.coinStep++;
                // coinStep keeps growing past coinsWon, so the label stops at coinsWon; for
                // example, with coinsWon 3 it shows 1, 2, 3 and then stays at 3.
                if (activity.coinStep <= activity.coinsWon) {
                    activity.coinCounter.setText(String.valueOf(activity.coinStep));
                }
                break;
            case 6:
                // The animation is restarted only while coinStep has not passed coinsWon.
                if (activity.coinStep <= activity.coinsWon) {
                    activity.animateCoinCount();
                }
                break;
            case 9:
                activity.passportRightImage.setVisibility(View.VISIBLE);
                break;
            case 10:
                activity.markCountryPassed();
                break;
            case 401:
                activity.finish();
                break;
        }
    }
}
