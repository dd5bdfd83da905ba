package com.renlavex.raz.activity_america;

import com.renlavex.raz.R;

import org.junit.Test;

/** America level 3-1 played to its reward (see AmericaLevels). */
public class AmericaLevels7JobTest extends AmericaLevels {

	/** The USA, game 2: the "j" tiles, then the spoken word's bubble. */
	@Test
	public void levelAmerica3_1() throws Exception {
		level(LevelAmerica3_1Activity.class, R.id.video_play, 2, 20, R.id.iv_sel_1, R.id.iv_sel_2, R.id.iv_sel_3,
				R.id.iv_xinfeng_1, R.id.iv_xinfeng_2, R.id.iv_xinfeng_3);
	}
}
