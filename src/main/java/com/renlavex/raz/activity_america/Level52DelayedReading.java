/*
 * After 1100 ms, reads the word for the current choice, but only while correctCount is below
 * maxCorrect.
 */
package com.renlavex.raz.activity_america;

import com.renlavex.raz.data.ResourceIds;
import com.renlavex.raz.utils.ConstantEp;

class Level52DelayedReading implements Runnable {
   final LevelAmerica5_2Activity activity;

   Level52DelayedReading(LevelAmerica5_2Activity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(1100L);
         if (this.activity.correctCount < this.activity.maxCorrect) {
            // The randomIndexes entry at choiceIndex is parsed to a chileLetterPairs row. That
            // row's second column plus ".mp3", after path_reading04, forms the file. A non-numeric
            // entry throws NumberFormatException, which the catch does not cover.
            this.activity.playSoundEffect((new StringBuilder(String.valueOf(ConstantEp.path_reading04))).append(ResourceIds.chileLetterPairs[Integer.parseInt(this.activity.randomIndexes[this.activity.choiceIndex])][1]).append(".mp3").toString());
         }
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }
}
