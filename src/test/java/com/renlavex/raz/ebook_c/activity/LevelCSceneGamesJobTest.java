package com.renlavex.raz.ebook_c.activity;

import static com.renlavex.raz.ebook_c.activity.LevelCLaterGamesJobTest.playsToItsFinish;

import com.renlavex.raz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Level-C scene games, as the book's menu opens them, end on their finish screens once their
 * scenes are played: 11 looks under the bed, in the toy box and in the closet in that order, 14
 * plays each of its eight "I can help" scenes from the hand, 17 answers its pair and choice
 * stages, 20 zooms out from the house eight times.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LevelCSceneGamesJobTest {

	@Test
	public void theSceneGamesEndOnTheirFinishScreens() throws Exception {
		playsToItsFinish(17, 772, R.id.iv_levelc_g17_left_option, R.id.iv_levelc_g17_right_option,
				R.id.iv_levelc_g17_choice_one, R.id.iv_levelc_g17_choice_two, R.id.iv_levelc_g17_choice_three);
		playsToItsFinish(11, 712, R.id.look_closet, R.id.look_toybox, R.id.look_bed);
		playsToItsFinish(14, 742, R.id.hand_button);
		playsToItsFinish(20, 802, R.id.ebook_c_game20_imageview_house);
	}
}
