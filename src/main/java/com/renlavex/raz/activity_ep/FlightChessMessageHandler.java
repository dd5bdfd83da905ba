/*
 * Runs FlightChessActivity's game steps on the handler's thread, in response to codes sent by the
 * background runnables and ProfileLoadTask. Codes cover moving the piece, applying a square's
 * card, opening the word screen, the end sequence, closing the video and re-login after 401. Codes
 * not listed, such as 2, are ignored.
 */
package com.renlavex.raz.activity_ep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.biz.ActivityBiz;
import com.renlavex.raz.sync.CountryLevelSync;
import com.renlavex.raz.utils.CommonUtil;

class FlightChessMessageHandler extends Handler {
    final FlightChessActivity activity;

    FlightChessMessageHandler(FlightChessActivity chessActivity) {
        super();
        activity = chessActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages arriving while paused are dropped, not delayed; the posting runnables record
        // restoreAction instead.
        if (!activity.needsRestore) {
            switch (message.what) {
                default:
                    break;

                case 0: // '\0'
                    // Code 0 comes from the start, roll and go runnables once their delays are
                    // over.
                    activity.moveChessPiece();
                    break;

                case 1: // '\001'
                    // The card of the square the piece stands on: a roll taken while a card still
                    // shows has already moved targetPosition on.
                    activity.applyCardEffect(activity.shuffledCards[activity.currentPosition - 1]);
                    break;

                case 3: // '\003'
                    activity.recordItem();
                    // isActive is read before it is cleared below, so the word screen gets the
                    // value the flag had at this moment as its hint flag.
                    boolean showHint = activity.isActive;
                    Intent intent = new Intent();
                    intent.setClass(activity.context, FlightChessWordActivity.class);
                    intent.putExtra("zimu1", activity.letterKey);
                    intent.putExtra("zimu2", activity.currentItem);
                    intent.putExtra("tishi", showHint);
                    intent.putExtra("type", 1);
                    activity.startActivity(intent);
                    activity.isActive = false;
                    break;

                case 4: // '\004'
                    // Code 4 is the last step of EndGameRunnable, two seconds after code 5.
                    activity.finish();
                    break;

                // Shows the finish frames, records the play and syncs the country level.
                case 5: // '\005'
                    activity.card3.setVisibility(View.VISIBLE);
                    CommonUtil.isPlayed(activity.context, 5, 1);
                    (new CountryLevelSync()).syncCountryLevel(activity.context);
                    activity.frameAnimation.play(1);
                    break;

                case 6: // '\006'
                    // Hides and stops the video view and drops the reference. Any exception is
                    // swallowed and the handler moves on.
                    try {
                        activity.videoView.setVisibility(View.GONE);
                        if (activity.videoView != null) {
                            activity.videoView.stopPlayback();
                            activity.videoView = null;
                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
                // Code 401 comes from ProfileLoadTask when the profile request returns that error
                // code. Stored data is cleared and phone login opens.
                case 401: // '\u0191'
                    ActivityBiz.clearData(activity.context);
                    ActivityBiz.phoneLogin(activity.context);
                    break;
            }
        }
    }

}
