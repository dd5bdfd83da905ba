/*
 * Runnable that creates a baby record from a name, birthday and gender, then sends message 1 to
 * the activity's handler with the boolean outcome boxed in obj.
 */
package com.renlavex.raz;

import com.renlavex.raz.base.Baby;

class BabyCreateTask implements Runnable {

  final BabyInfoActivity activity;
  private final String babyName;
  private final String babyBirthday;
  private final String babyGender;

  BabyCreateTask(BabyInfoActivity activity, String babyName, String babyBirthday, String babyGender) {
    this.activity = activity;
    this.babyName = babyName;
    this.babyBirthday = babyBirthday;
    this.babyGender = babyGender;
  }

  @Override
  public void run() {
    // Appending an empty string passes a null birthday on as the text "null".
    boolean b = new Baby(activity.context).createBaby(activity.context, babyName, babyBirthday + "", babyGender);
    activity.handler.sendMessage(activity.handler.obtainMessage(1, b));
  }
}
