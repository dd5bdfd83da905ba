/*
 * Plays a prompt sound, waits a fixed gap, then reads one word from yellowPairs; it sleeps for
 * seconds, so it belongs on its own thread. which 1 uses prompt 2 and the word at list[ii], and
 * any other value uses prompt 3 and list[ii - 1]. The word path is path_reading04 followed by the
 * second column of the chosen yellowPairs row.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.utils.ConstantEp;
import com.renlavex.raz.utils.MediaCommon;

class Level51ReadingSound implements Runnable {
   final LevelAmerica5_1Activity activity;
   private final int which;
   private final long delayMillis;

   Level51ReadingSound(LevelAmerica5_1Activity activity, int which, long delayMillis) {
      this.activity = activity;
      this.which = which;
      this.delayMillis = delayMillis;
   }

   @Override
   public void run() {
      try {
         if (this.which == 1) {
            Thread.sleep(this.delayMillis);
            this.activity.playEffect(MediaCommon.getAmerica5_1Mp3(2));
            // The 5700 ms gap lets the prompt play before the word. ii is read after the sleep, so
            // a change made meanwhile decides which word is read.
            Thread.sleep(5700L);
            // Only reads while ii is below 4, so only the first four list entries are
            // used.
            if (this.activity.ii < 4) {
               this.activity.playEffect((new StringBuilder(String.valueOf(ConstantEp.path_reading04))).append(ResourceIds.yellowPairs[this.activity.list[this.activity.ii]][1]).toString());
            }
         } else {
            Thread.sleep(this.delayMillis);
            this.activity.playEffect(MediaCommon.getAmerica5_1Mp3(3));
            // A shorter 2700 ms gap follows prompt 3 before the earlier word is read.
            Thread.sleep(2700L);
            if (this.activity.ii < 4) {
               // Reads the previous word, ii - 1, so this branch expects ii to be at
               // least 1.
               this.activity.playEffect((new StringBuilder(String.valueOf(ConstantEp.path_reading04))).append(ResourceIds.yellowPairs[this.activity.list[this.activity.ii - 1]][1]).toString());
            }
         }
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
