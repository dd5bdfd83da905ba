/*
 * Dispatches LevelAmerica5_2Activity messages on the handler's looper, driving two quiz stages
 * across video segments. Message 0 clears eventSent, then, by currentSegment and mode, starts the
 * intro, stage one (mode 0) or stage two (mode 1). Message 8 advances stage one after an answer,
 * and 14 advances stage two. Messages 10 to 13 are sound and animation cues, 4 and 5 play good and
 * error sounds, 2 loops the segment and 3 exits. Other codes do nothing.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.CommonAnimation;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class Level52Handler extends Handler {
   final LevelAmerica5_2Activity activity;

   Level52Handler(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         case 0:
            this.activity.eventSent = false;
            // The branches are checked in order: segment 3 comes first. Segment 5 in mode 0 then
            // starts stage one, and any segment in mode 1 may start stage two.
            if (this.activity.currentSegment == 3) {
               this.activity.playSoundEffect(MediaCommon.getAmerica5_2Mp3(2));
               this.activity.showIntroPanel();
            } else if (this.activity.currentSegment == 5 && this.activity.mode == 0 && this.activity.correctCount < 5 && this.activity.canAdvance) {
               this.activity.setupStageOne();
               // The first round (stageOneCount 1) waits 4000 ms through runAfterDelay. Later
               // rounds play the instruction at once.
               if (this.activity.stageOneCount == 1) {
                  this.activity.runAfterDelay(4000L);
               } else {
                  this.activity.playInstruction();
               }
            } else if (this.activity.mode == 1 && this.activity.wordCount < 10 && this.activity.canAdvance) {
               this.activity.setupStageTwo();
               // The first word lays out the screen and runs a 6000 ms timed task. Later words
               // play the word sound straight away.
               if (this.activity.stageTwoCount == 1) {
                  this.activity.layoutAfterCorrect();
                  this.activity.runTimedTask(6000L);
               } else {
                  this.activity.playWordSound();
               }
            }
            break;
         case 2:
            // msg.obj must hold an Integer token.
            int token = ((Integer)msg.obj).intValue();
            // A token that no longer equals playToken is ignored, so a superseded loop does not
            // seek the video back.
            if (this.activity.videoView != null && this.activity.playToken == token) {
               this.activity.videoView.seekTo(this.activity.segmentStart);
               this.activity.startPlaybackThread(token);
            }
            break;
         case 3:
            // Level 4 and country index 22 go to CountryPassOverActivity, and this activity
            // finishes.
            this.activity.startActivity((new Intent(this.activity.context, CountryPassOverActivity.class)).putExtra("level", 4).putExtra("countryIndex", 22));
            this.activity.finish();
            break;
         case 4:
            MediaCommon.playFuxiGood(this.activity.context);
            break;
         case 5:
            MediaCommon.playFuxiError(this.activity.context);
            break;
         case 8:
            // Clears the answer lock and moves choiceIndex on by one after each answer.
            this.activity.hideAllExceptPanel();
            this.activity.isAnswering = false;
            ++this.activity.choiceIndex;
            // Fewer than 5 correct answers keep stage one going, with a 5000 ms first-round delay
            // instead of message 0's 4000 ms. At 5 or more, the options hide, a 600 ms task runs
            // and the video seeks to column 3 of the current segment's timeAmerica5_2 row.
            if (this.activity.correctCount < 5) {
               this.activity.setupStageOne();
               if (this.activity.stageOneCount == 1) {
                  this.activity.runAfterDelay(5000L);
               } else {
                  this.activity.playInstruction();
               }
            } else {
               this.activity.hideOptions();
               this.activity.runDelayedTask(600L);
               this.activity.seekToSegment(ConstantAmerica.timeAmerica5_2[this.activity.currentSegment][3]);
            }
            break;
         case 10:
            this.activity.playInstruction();
            break;
         case 11:
            this.activity.playWordSound();
            break;
         case 12:
            // Messages 12 and 13 each pair an 800 ms enlarge animation with a sound: 12 grows
            // wordImage2 with the flash sound, and 13 grows panelBottom and reads the word.
            CommonAnimation.enlargeAnimation2(this.activity.wordImage2, 800L);
            this.activity.playFlashSound();
            break;
         case 13:
            CommonAnimation.enlargeAnimation3(this.activity.panelBottom, 800L);
            this.activity.playWordSound();
            break;
         case 14:
            // Re-enables advancing and hides the play button. It then ends
            // at maxWord words or sets up the next word.
            ++this.activity.unusedIndex;
            // Setting canAdvance here is what lets message 0 start stage two again.
            this.activity.canAdvance = true;
            this.activity.isAnswering = false;
            this.activity.hideAllExceptPanel();
            this.activity.btnPlay.setVisibility(View.INVISIBLE);
            // For example, with maxWord 10, a wordCount of 10 seeks to column 3 of the segment's
            // timeAmerica5_2 row, while 9 reads another word.
            if (this.activity.wordCount >= this.activity.maxWord) {
               this.activity.seekToSegment(ConstantAmerica.timeAmerica5_2[this.activity.currentSegment][3]);
            } else {
               this.activity.setupStageTwo();
               this.activity.playWordSound();
            }
      }

   }
}
