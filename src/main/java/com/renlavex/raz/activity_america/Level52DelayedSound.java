/*
 * Sleeps delayMillis, then plays getAmerica5_2Mp3(4) through playSoundEffect from the calling
 * thread, not the handler's. An interrupt skips the sound.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.utils.MediaCommon;

class Level52DelayedSound implements Runnable {
   final LevelAmerica5_2Activity activity;
   private final long delayMillis;

   Level52DelayedSound(LevelAmerica5_2Activity activity, long delayMillis) {
      this.activity = activity;
      this.delayMillis = delayMillis;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(this.delayMillis);
         this.activity.playSoundEffect(MediaCommon.getAmerica5_2Mp3(4));
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
