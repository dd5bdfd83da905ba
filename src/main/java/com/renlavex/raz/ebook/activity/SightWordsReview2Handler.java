/*
 * Runs the card game of a SightWordsReview2Activity on its handler thread. Code 0 judges the two
 * picked cards, code 1 lays out the cards and code 3 re-enables clicks. Code 5 opens
 * EbookFinishActivity with level extra 136 and closes the screen.
 */
package com.renlavex.raz.ebook.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.EbookFinishActivity;
import com.renlavex.raz.utils.MediaCommon;

class SightWordsReview2Handler extends Handler{
    final SightWordsReview2Activity activity;

    SightWordsReview2Handler(SightWordsReview2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 5:
                Intent intent  = new Intent(activity.context,EbookFinishActivity.class);
                intent.putExtra("level", 136);
                activity.startActivity(intent);
                activity.finish();
                break;

            case 3:
                activity.canClick = true;
                break;

            case 1:
                activity.initCards();
                break;

            case 0:
                // Two picked cards form a pair when their types differ by 3
                if (Math.abs(activity.cardTypes[activity.firstPicked] - activity.cardTypes[activity.secondPicked]) ==3) {
                    // The matching pairs are types 0 and 3, 1 and 4, and 2 and 5. The first card's
                    // type chooses the word sound, so either order gives the same sound; for
                    // example, picks of types 4 then 1 play sound 6.
                    switch (activity.cardTypes[activity.firstPicked] ) {
                        case 0:
                        case 3:
                            activity.playSound(MediaCommon.getSightwords01Mp3(12));
                            break;

                        case 1:
                        case 4:
                            activity.playSound(MediaCommon.getSightwords01Mp3(6));
                            break;

                        case 2:
                        case 5:
                            activity.playSound(MediaCommon.getSightwords01Mp3(8));
                            break;
                        default:
                            break;
                    }
                    // On a match, both covers are shown and the answered entries are left
                    // untouched here.
                    activity.covers[activity.firstPicked].setVisibility(View.VISIBLE);
                    activity.covers[activity.secondPicked].setVisibility(View.VISIBLE);
                } else {
                    // On a mismatch, both answered flags are cleared, so the two cards count as
                    // unsolved and flip back.
                    activity.answered[activity.firstPicked] = false;
                    activity.answered[activity.secondPicked] = false;
                    activity.playFlipAnimation(activity.cards[activity.firstPicked], 0);
                    activity.playFlipAnimation( activity.cards[activity.secondPicked], 0);
                }
                // Both slots go back to -1 so that the flip listener waits for a fresh pair before
                // starting the next review.
                activity.firstPicked = -1;
                activity.secondPicked = -1;
                // When all six answered flags are true, startPlayThread runs instead of
                // re-enabling clicks. Any false flag leaves canClick true for the next pick.
                if (activity.answered[0] && activity.answered[1] && activity.answered[2] && activity.answered[3]
                        && activity.answered[4] && activity.answered[5]) {
                    activity.startPlayThread();
                } else {
                    activity.canClick = true;
                }
                break;

            default:
                break;

        }
    }
}
