/*
 * Runs on the UI thread the game's messages, sent by background tasks and animation listeners.
 * Codes 1 to 10 advance a monster's walk. Code 30 scores a hit and moves to the next word. Codes
 * 38, 33 and 34 play out a loss, 35 ends in a win, and 39 starts the next monster. All state lives
 * on the activity: remainingHits, monsterTypes, lastIndex, score, wordCount and flagReady.
 */
package com.renlavex.raz.activity_magicgame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.game_star.GameStarFinishActivity;
import com.renlavex.raz.utils.ConstantMagicGame;

class MagicGame7Handler extends Handler {
    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * built on a thread that has one, such as the UI thread. Otherwise it throws.
     */
    MagicGame7Handler(MagicGame7Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Every case that reads message.obj casts it to Integer. Posting codes 1 to 10, 30, 32, 38
        // or 39 without an Integer object throws a ClassCastException or NullPointerException.
        switch (message.what) {
            // Step 1 starts the monster's walk toward step 2, adds one to correctCount and
            // schedules the word's audio.
            case 1: {
                int index = (Integer) message.obj;
                activity.animateItem(index, 2);
                activity.correctCount = 1 + activity.correctCount;
                activity.playWordAfterDelay(index);
                break;
            }
            // steps 2..10: keep moving the monster while it still has hits left
            case 2: {
                int index = (Integer) message.obj;
                // A monster beaten mid-walk stops here. If its hits reach 0 during step 4, the end
                // of step 4 posts code 4, this check fails, and no step 5 starts.
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 3);
                break;
            }
            case 3: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 4);
                break;
            }
            case 4: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 5);
                break;
            }
            case 5: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 6);
                break;
            }
            case 6: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 7);
                break;
            }
            case 7: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 8);
                break;
            }
            case 8: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 9);
                break;
            }
            case 9: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 10);
                break;
            }
            case 10: {
                int index = (Integer) message.obj;
                if (activity.remainingHits[index] > 0)
                    activity.animateItem(index, 11);
                break;
            }
            case 30: {
                // a monster was hit: add score and advance to the next word
                int index = (Integer) message.obj;
                // Each hit adds 10, so a score of 40 becomes 50.
                activity.score = activity.score + 10;
                activity.scoreButton.setText(new StringBuilder(String.valueOf(activity.score)).toString());
                activity.showScore();
                // The monster is chosen by the activity's lastIndex, not by the message object,
                // which here is a word position.
                if (activity.remainingHits[activity.lastIndex] == 0) {
                    // A beaten monster shows the smoke animation, and code 32 clears its image
                    // 1600 ms later.
                    activity.monsterImages[activity.lastIndex].setImageDrawable(activity.smokeAnimation);
                    int i = activity.lastIndex;
                    new Thread(new MagicGame7ClearImageTask(this, i)).start();
                } else {
                    System.out.println("------------" + activity.monsterTypes[activity.lastIndex]);
                    // Types of 3 or more drop by 3 and replay the jingling animation, so type 4
                    // becomes 1. Types below 3 stay as they are.
                    if (activity.monsterTypes[activity.lastIndex] >= 3) {
                        activity.monsterTypes[activity.lastIndex] = activity.monsterTypes[activity.lastIndex] - 3;
                        activity.playJinglingAnimation(activity.lastIndex,
                                activity.monsterTypes[activity.lastIndex]);
                    }
                }
                // Word positions are 0-based. With wordCount 10, index 8 shows "9/10", and index
                // 9, the last, posts 35 instead.
                if (index < activity.wordCount - 1) {
                    activity.counterButton.setText(new StringBuilder(String.valueOf(index + 1)).append("/")
                            .append(activity.wordCount).toString());
                    // Clamps currentIndex to at most 14, so 17 becomes 14.
                    if (activity.currentIndex > 14)
                        activity.currentIndex = 14;
                    activity.hideAnswerAndRefresh();
                    break;
                }
                new Thread(new MagicGame7DelayedMessageTask(activity, 35)).start();
                break;
            }
            case 31:
                // Stops greetingAnimation2 and sets greetingAnimation back on the character,
                // restarting it.
                activity.greetingAnimation2.stop();
                activity.characterImage.setImageDrawable(activity.greetingAnimation);
                activity.greetingAnimation.start();
                break;
            case 32: {
                int index = (Integer) message.obj;
                // Only the drawable is cleared; the view stays visible.
                activity.monsterImages[index].setImageDrawable(null);
                break;
            }
            // Codes posted two seconds later: 38 passes 33, 33 passes 34, and 30 passes 35.
            case 33:
                // Shows greetingAnimation4, then waits two seconds before the loss screen.
                activity.characterImage.setImageDrawable(activity.greetingAnimation4);
                new Thread(new MagicGame7DelayedMessageTask(activity, 34)).start();
                break;
            case 34:
                // Opens the finish screen with is_win false. The extras match case 35 except for
                // that flag: the level is magic_game_level1 + 1 and current_index is 3.
                activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
                        .putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
                        .putExtra("current_star", activity.score).putExtra("is_win", false)
                        .putExtra("game_id", activity.levelStep).putExtra("current_index", 3)
                        .putExtra("error_word", activity.wrongWords));
                // Releasing the players before finish() means no sound keeps playing once the
                // screen closes.
                activity.releasePlayers();
                activity.finish();
                break;
            case 35:
                // Opens the finish screen with is_win true, with the same extras as case 34
                // otherwise.
                activity.startActivity(new Intent(activity.context, GameStarFinishActivity.class)
                        .putExtra("current_level", ConstantMagicGame.magic_game_level1 + 1)
                        .putExtra("current_star", activity.score).putExtra("is_win", true)
                        .putExtra("game_id", activity.levelStep).putExtra("current_index", 3)
                        .putExtra("error_word", activity.wrongWords));
                activity.releasePlayers();
                activity.finish();
                break;
            case 38:
                // a monster reached the end: the game is lost, handled only once
                if (!activity.flagReady) {
                    activity.flagReady = true;
                    int index = (Integer) message.obj;
                    // View.GONE, so the monster also stops taking layout space.
                    activity.monsterImages[index].setVisibility(View.GONE);
                    // The failure sound is played from imageDir.
                    activity.playSoundEffect(new StringBuilder(String.valueOf(activity.imageDir)).append("failer.mp3").toString());
                    activity.characterImage.setImageDrawable(activity.greetingAnimation3);
                    new Thread(new MagicGame7DelayedMessageTask(activity, 33)).start();
                }
                break;
            case 39: {
                int index = (Integer) message.obj;
                // With wordCount 10, index 8 starts monster 9, while index 9 starts none.
                if (index < activity.wordCount - 1)
                    activity.startMonsterAnimation(index + 1);
                break;
            }
            default:
                break;
        }
    }

    final MagicGame7Activity activity;
}
