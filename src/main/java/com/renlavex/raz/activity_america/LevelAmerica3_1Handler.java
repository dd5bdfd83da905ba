/*
 * Applies the 3_1 activity's numbered messages on the main thread across two parts of the lesson.
 * Message 0 sets up part one at segment 3 or part two at segment 21. Messages 5 and 6 finish a
 * part-one answer and message 8 a part-two answer, while message 7 jumps to a given segment.
 * Messages 10 to 13 drive the flash images and sounds that the flash tasks post, and message 3
 * opens the pass-over screen.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.CommonBitmap;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class LevelAmerica3_1Handler extends Handler {

    final LevelAmerica3_1Activity activity;

    LevelAmerica3_1Handler(LevelAmerica3_1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.cuePending = false;
                activity.clickLocked = false;
                System.out.println("------ case 0 ---------- currentIndex -----" + activity.segmentIndex);
                // Segment 3 starts part one. The intro sound and extra panel appear only before
                // any correct answer, so a return after progress shows only the main panel.
                if (activity.segmentIndex == 3) {
                    if (activity.correctCount == 0) {
                        activity.playSound(MediaCommon.getAmerica3_1Mp3(2));
                    }
                    activity.stage1Panel.setVisibility(View.VISIBLE);
                    if (activity.correctCount == 0) {
                        activity.stage1ExtraPanel.setVisibility(View.VISIBLE);
                    }
                    activity.prepareFirstRound();
                } else if (activity.segmentIndex == 21) {
                    activity.progressText.setText("0 / 5");
                    activity.replayButton.setVisibility(View.VISIBLE);
                    activity.smallWordImage.setBackgroundDrawable(CommonBitmap.drawableChange(activity.imagePath, "am_small_word_2"));
                    activity.playSoundAndNotify(MediaCommon.getAmerica3_1Mp3(3));
                    activity.prepareSecondRound();
                }
                break;
            case 2:
                int currentIndex = (Integer) msg.obj;
                // The segment rewinds and replays only while msg.obj still equals playSequence, so
                // a message from a superseded loop, or one arriving after videoView is cleared,
                // does nothing.
                if (activity.videoView != null && activity.playSequence == currentIndex) {
                    activity.videoView.seekTo(activity.segmentStart);
                    activity.playSegment(currentIndex);
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity.context, CountryPassOverActivity.class).putExtra("level", 2).putExtra("countryIndex", 20));
                activity.finish();
                break;
            case 5:
                // Four correct answers close part one; with fewer, clicks unlock for the next try.
                if (activity.correctCount >= 4) {
                    activity.stage1Panel.setVisibility(View.GONE);
                    activity.stage1ExtraPanel.setVisibility(View.GONE);
                    // The video moves on to the segment named in column 3 of the current
                    // segment's timing row.
                    activity.seekToSegment(ConstantAmerica.timeAmerica3_1[activity.segmentIndex][3]);
                } else {
                    activity.clickLocked = false;
                }
                break;
            case 6:
                ((ImageView) msg.obj).setVisibility(View.GONE);
                activity.clickLocked = false;
                // Clicks unlock in every case, but the next round sound plays only while fewer
                // than four answers are correct.
                if (activity.correctCount < 4) {
                    activity.playRoundSound(activity.correctCount);
                }
                break;
            case 7:
                // msg.obj replaces segmentIndex first, so the seek reads the new segment's row.
                activity.segmentIndex = (Integer) msg.obj;
                activity.stage1Panel.setVisibility(View.GONE);
                activity.stage2Panel.setVisibility(View.GONE);
                activity.seekToSegment(ConstantAmerica.timeAmerica3_1[activity.segmentIndex][3]);
                break;
            case 8:
                activity.clickLocked = false;
                // Thirteen correct answers end the second part, moving on from the fixed row 22
                // instead of the current segment.
                if (activity.correctCount >= 13) {
                    activity.stage2Panel.setVisibility(View.GONE);
                    activity.stage1ExtraPanel.setVisibility(View.GONE);
                    activity.seekToSegment(ConstantAmerica.timeAmerica3_1[22][3]);
                } else {
                    // Below thirteen, the feedback image is hidden and the next part-two round is
                    // prepared.
                    activity.feedbackImage.setVisibility(View.GONE);
                    activity.prepareSecondRound();
                }
                break;
            case 9:
                activity.clickLocked = false;
                break;
            case 10:
                ((ImageView) msg.obj).setBackgroundDrawable(null);
                CommonAnimation.startShouAnimation22(activity.subjectDelImage);
                activity.subjectDelImage.setBackgroundDrawable(CommonBitmap.drawableChange(activity.imagePath, "am_sub_sel_" + activity.picNames[activity.correctCount - 1]));
                break;
            case 11:
                // msg.obj is a file name that is appended to ConstantEp.path_reading04.
                activity.playSound(ConstantEp.path_reading04 + ((String) msg.obj));
                break;
            case 12:
                String soundPath = (String) msg.obj;
                // Empty paths are skipped; the shared flash sound animates the "j" of the chosen
                // pair, any other sound its ending.
                if (!StringBiz.isEmpty(soundPath)) {
                    if (soundPath.equals("flash_j_sound.mp3")) {
                        activity.highlightChoice(true);
                    } else {
                        activity.highlightChoice(false);
                    }
                    activity.playSound(ConstantEp.path_reading04 + soundPath);
                }
                break;
            case 13:
                // stageIndex 0, 1 or 2 picks which choice pair is reset; any other value resets
                // none but still replays the sound.
                if (activity.stageIndex == 0) {
                    activity.resetChoice(activity.choice1aImage);
                    activity.resetChoice(activity.choice1bImage);
                } else if (activity.stageIndex == 1) {
                    activity.resetChoice(activity.choice2aImage);
                    activity.resetChoice(activity.choice2bImage);
                } else if (activity.stageIndex == 2) {
                    activity.resetChoice(activity.choice3aImage);
                    activity.resetChoice(activity.choice3bImage);
                }
                // Uses correctCount - 1, the last correct answer, while message 6 uses
                // correctCount, the next one.
                activity.playRoundSound(activity.correctCount - 1);
                break;
            default:
                break;
        }
    }
}
