/*
 * Dispatches LevelAmerica5_1Activity messages on the handler's looper: answer unlocking, video
 * looping, level exit, background changes, sound cues and the score counter. Messages 5 and 9 pick
 * backgrounds 2 and 3. Message 6 plays sound 4 and message 7 plays the error sound. Codes not
 * listed in the switch do nothing.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.ConstantAmerica;
import com.renlavex.raz.utils.MediaCommon;

class Level51Handler extends Handler {
   final LevelAmerica5_1Activity activity;

   Level51Handler(LevelAmerica5_1Activity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         case 0:
            this.activity.isChangePicture = false;
            this.activity.answer = false;
            // Only segments 3, 11, 19 and 27 switch to background 0 and start the reading
            // sequence. Other indexes just clear the two flags.
            if (this.activity.index == 3 || this.activity.index == 11 || this.activity.index == 19 || this.activity.index == 27) {
               this.activity.changeBackground(0);
               // The reading runs on a new thread because Level51ReadingSound sleeps for several
               // seconds and must not block this looper.
               new Thread(new Level51ReadingSound(this.activity, 1, 500L)).start();
            }
            break;
         case 2:
            int token = ((Integer)msg.obj).intValue();
            // Only a token equal to count loops the video, so a message from a superseded loop is
            // ignored. obj must be an Integer.
            if (this.activity.videoView != null && this.activity.count == token) {
               this.activity.videoView.seekTo(this.activity.start);
               this.activity.startCirclePlay(token);
            }
            break;
         case 3:
            // Level 2 and country index 22 go to CountryPassOverActivity, and this activity
            // finishes.
            this.activity.startActivity((new Intent(this.activity.context, CountryPassOverActivity.class)).putExtra("level", 2).putExtra("countryIndex", 22));
            this.activity.finish();
            break;
         case 5:
            this.activity.changeBackground(2);
            break;
         case 6:
            this.activity.playEffect(MediaCommon.getAmerica5_1Mp3(4));
            break;
         case 7:
            MediaCommon.playFuxiError(this.activity.context);
            break;
         case 8:
            // Increments rightCount and shows it out of 8, so the third call shows "3/8". It
            // then schedules message 6 with 1500L.
            ++this.activity.rightCount;
            this.activity.num.setText((new StringBuilder(String.valueOf(this.activity.rightCount))).append("/8").toString());
            this.activity.playEndTime(6, 1500L);
            break;
         case 9:
            this.activity.changeBackground(3);
            break;
         case 10:
            // The target time comes from column 3 of the timeAmerica5_1 row for the current index,
            // so index must stay within the table's rows.
            this.activity.moveToCertainTime(ConstantAmerica.timeAmerica5_1[this.activity.index][3]);
      }

   }
}
