/*
 * Plays sound 5 at once from the calling thread, waits delayMillis, then sends message 11, which
 * Level52Handler turns into playWordSound. The wait sets the gap between the cue and the word, and
 * an interrupt drops the message.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.utils.MediaCommon;

class Level52SoundThenMessage implements Runnable {
   final LevelAmerica5_2Activity activity;
   private final long delayMillis;

   Level52SoundThenMessage(LevelAmerica5_2Activity activity, long delayMillis) {
      this.activity = activity;
      this.delayMillis = delayMillis;
   }

   @Override
   public void run() {
      try {
         this.activity.playSoundEffect(MediaCommon.getAmerica5_2Mp3(5));
         Thread.sleep(this.delayMillis);
         this.activity.handler.sendMessage(this.activity.handler.obtainMessage(11));
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
