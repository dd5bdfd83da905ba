package com.renlavex.raz.activity_game;

/**
 * Picture game 8: tapping the picture named in the opening sound plays the encourage animation
 * and closes the game 3.5 seconds later.
 */
public class LevelAaGame8Activity extends LevelAaGame5Activity {

    @Override
    int number() {
        return 8;
    }

    @Override
    void finishLater() {
        new Thread(new LevelAaGame8DelayedFinish(this, 3500)).start();
    }
}
