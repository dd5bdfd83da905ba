/*
 * Carries out, on the handler's thread, the UI steps that the delayed runnables and
 * IndexAdvanceRunnable post to activity.handler by message code after sleeping elsewhere. The
 * codes form chains: 0 binds the choices and starts a thread that later posts 5, which replays the
 * letter and lays out the choices; 1 raises the score and starts a thread that later posts 6,
 * which clears activity.busy. Code 2 starts the next round, 3 hides a view and 4 opens the finish
 * screen. All shared state lives in the activity fields it reads and writes.
 */
package com.renlavex.raz.activity_letters;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.data.PanelLayouts;
import com.renlavex.raz.utils.LayoutParameters;
import com.renlavex.raz.utils.MediaCommon;

class GameMessageHandler extends Handler {

        GameMessageHandler(LettersDapaoGameActivity caller) {
                this.activity = caller;
        }

        final LettersDapaoGameActivity activity;

        @Override
        public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                        activity.bindChoices();
                        new Thread(new DelayedSoundRunnable(this)).start();
                        break;

                case 1:
                        // Code 1 needs msg.obj to be an ImageView; any other object throws
                        // ClassCastException here.
                        ImageView v = (ImageView) msg.obj;
                        v.setImageDrawable(null);
                        v.setImageResource(R.drawable.vector_yellow_arrow);
                        v.setVisibility(View.INVISIBLE);
                        // Moves the view to row 10 of PanelLayouts.slideRects, scaled by the
                        // activity's scaleX and scaleY, before slideAnimation and slideLine run on
                        // it.
                        v.setLayoutParams(LayoutParameters.setViewPositionParams(
                                        PanelLayouts.slideRects[10][0],
                                        PanelLayouts.slideRects[10][1],
                                        PanelLayouts.slideRects[10][2],
                                        PanelLayouts.slideRects[10][3], activity.scaleX,
                                        activity.scaleY, 0, 0, 1.0F));
                        activity.slideAnimation(v);
                        activity.slideLine(v, activity.selectedIndex, 8);
                        new Thread(new DelayedResetRunnable(this)).start();
                        activity.mediaPlayerPlay(MediaCommon
                                        .getLettersGameMp3(27));
                        // The score rises once per code 1, and the load thread starts each time it
                        // reaches a multiple of 3: going from 2 to 3 starts it, 4 and 5 do not,
                        // and 6 starts it again.
                        activity.score = (1 + activity.score);
                        activity.scoreButton.setText(Integer.toString(activity.score));
                        if (activity.score % 3 == 0)
                                activity.startLoadThread();
                        break;

                case 2:
                        activity.nextRound();
                        break;
                case 3:
                        ImageView arrow = (ImageView) msg.obj;
                        arrow.setVisibility(View.INVISIBLE);
                        break;

                case 4:

                        Intent intent = new Intent();
                        intent.setClass(activity.context,
                                        LettersGameFinishActivity.class);
                        // The score goes to the finish screen under the extra key "score", and
                        // this activity finishes, so Back does not return to the game.
                        intent.putExtra("score", activity.score);
                        activity.startActivity(intent);
                        activity.finish();

                        break;
                case 5: {
                        activity.mediaPlayerPlay(
                                        MediaCommon.getLettersGameMp3(activity.letterIds[activity.currentIndex]));
                        activity.setIvvisible(false);
                        activity.positionView(activity.choiceView0, 0);
                        activity.positionView(activity.choiceView1, 1);
                        activity.positionView(activity.choiceView2, 2);
                        activity.positionView(activity.choiceView3, 3);
                        activity.positionView(activity.choiceView4, 4);
                        activity.positionView(activity.choiceView5, 5);
                        activity.positionView(activity.choiceView6, 6);
                        activity.setIvvisible(true);
                }
                        break;
                case 6: {
                        activity.busy = false;

                }
                        break;
                }

        }
}
