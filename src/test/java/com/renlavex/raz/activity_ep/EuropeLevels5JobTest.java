package com.renlavex.raz.activity_ep;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.renlavex.raz.R;
import com.renlavex.raz.biz.ArrayIndexBiz;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Europe levels 5-2, 4-1, 2-0 played to their country reward (see EuropeLevels). */
public class EuropeLevels5JobTest extends EuropeLevels {

	/** Spain, game 3. */
	@Test
	public void levelEurope5_2() throws Exception {
		level(4, 2);
	}

	/** France, game 2. */
	@Test
	public void levelEurope4_1() throws Exception {
		level(1, 1);
	}

	/** England, game 1. */
	@Test
	public void levelEurope2_0() throws Exception {
		level(0, 0);
	}

	/** England, game 1: its exit button shows a picture, and a tap on it leaves the level. */
	@Test
	public void levelEurope2_0Exit() throws Exception {
		ActivityController<? extends Activity> c = Robolectric
				.buildActivity(ArrayIndexBiz.currentClass(0, 0, 0).asSubclass(Activity.class), new Intent()).setup();
		ImageView exit = c.get().findViewById(R.id.handView);
		assertNotNull("the exit button shows no picture", exit.getDrawable());
		exit.performClick();
		run(100);
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}
}
