/*
 * Sleeps delayMillis on the calling thread, then plays MediaCommon.getAmerica5_0Mp3(7) through
 * playEffect, but only when mode is 1.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.utils.MediaCommon;

class Level50DelayedSound implements Runnable {
   final LevelAmerica5_0Activity activity;
   private final long delayMillis;
   private final int mode;

   Level50DelayedSound(LevelAmerica5_0Activity activity, long delayMillis, int mode) {
      this.activity = activity;
      this.delayMillis = delayMillis;
      this.mode = mode;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(this.delayMillis);
         // Any other mode just waits out the delay and plays nothing. An interrupt during the
         // sleep also skips the sound.
         if (this.mode == 1) {
            this.activity.playEffect(MediaCommon.getAmerica5_0Mp3(7));
         }
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
