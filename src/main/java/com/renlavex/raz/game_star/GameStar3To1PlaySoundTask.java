/*
 * Plays a two-part prompt: first a fixed clip chosen by BaseCommon.getIsEg, waiting for its listed
 * duration, then the audio file for the current word selected by ConstantGameStar.i_gamestar_3_1.
 * Because run sleeps, the thread running it is blocked for the length of the first clip.
 */
package com.renlavex.raz.game_star;

import com.renlavex.raz.data.GameStarResources;
import com.renlavex.raz.utils.BaseCommon;
import com.renlavex.raz.utils.ConstantGameStar;

class GameStar3To1PlaySoundTask implements Runnable {

    final GameStar3To1Activity activity;

    GameStar3To1PlaySoundTask(GameStar3To1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Column 0 of soundPaths and durations is used when getIsEg is false and column 1 when
            // it is true, so the two arrays must stay in step.
            if (!BaseCommon.getIsEg(activity.mContext)) {
                activity.playMusicOnly(activity.path + GameStarResources.soundPaths[0][0]);
                Thread.sleep(GameStarResources.durations[0][0]);
            } else {
                activity.playMusicOnly(activity.path + GameStarResources.soundPaths[0][1]);
                Thread.sleep(GameStarResources.durations[0][1]);
            }
            // The word's file name is the current word plus .mp3, appended to path; an interrupt
            // during the sleep skips this second clip.
            activity.playMusicOnly(activity.path + ConstantGameStar.w_gamestar_3_1[ConstantGameStar.i_gamestar_3_1] + ".mp3");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
