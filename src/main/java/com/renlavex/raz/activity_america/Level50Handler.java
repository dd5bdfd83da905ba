/*
 * Runs on the handler's looper and turns numbered messages into stage changes, video looping and
 * level exit for LevelAmerica5_0Activity. Message 0 unlocks clicks and picks a stage from
 * segmentIndex. Message 2 restarts the current segment, 3 leaves the level and 5 forces stage 2;
 * other codes do nothing.
 */
package com.renlavex.raz.activity_america;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlavex.raz.CountryPassOverActivity;
import com.renlavex.raz.utils.MediaCommon;

class Level50Handler extends Handler {
   final LevelAmerica5_0Activity activity;

   Level50Handler(LevelAmerica5_0Activity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
         case 0:
            this.activity.announcePending = false;
            this.activity.clickLocked = false;
            if (this.activity.segmentIndex == 3) {
               this.activity.playEffect(MediaCommon.getAmerica5_0Mp3(2));
            }

            // Stage by segmentIndex: below 13 gives stage 0; 17, 25, 33 or 41 give stage 1; 21,
            // 29, 37 or 45 give stage 2. Any other value of 13 or more leaves the stage unchanged.
            if (this.activity.segmentIndex < 13) {
               this.activity.setStage(0);
            } else if (this.activity.segmentIndex != 17 && this.activity.segmentIndex != 25 && this.activity.segmentIndex != 33 && this.activity.segmentIndex != 41) {
               if (this.activity.segmentIndex == 21 || this.activity.segmentIndex == 29 || this.activity.segmentIndex == 37 || this.activity.segmentIndex == 45) {
                  this.activity.setStage(2);
               }
            } else {
               this.activity.setStage(1);
            }
            break;
         case 2:
            // msg.obj must hold an Integer token.
            int token = ((Integer)msg.obj).intValue();
            // A stale token drops the message, so an older loop does not seek the video back. For
            // example, token 4 is ignored once playToken is 5.
            if (this.activity.videoView != null && this.activity.playToken == token) {
               this.activity.videoView.seekTo(this.activity.segmentStart);
               this.activity.startPlayLoop(token);
            }
            break;
         case 3:
            // Hands level 1 and country index 22 to CountryPassOverActivity, then finishes this
            // activity so it leaves the back stack.
            this.activity.startActivity((new Intent(this.activity.context, CountryPassOverActivity.class)).putExtra("level", 1).putExtra("countryIndex", 22));
            this.activity.finish();
            break;
         case 5:
            this.activity.setStage(2);
      }

   }
}
