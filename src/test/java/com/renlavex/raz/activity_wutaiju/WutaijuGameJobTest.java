package com.renlavex.raz.activity_wutaiju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.renlavex.raz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The three stage-play games: the video plays to the question, both pictures show; the wrong one
 * is marked wrong and the question comes again, the right one is marked right, the pictures go and
 * the story plays to its end, which closes the game. Their close and help buttons show a picture.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class WutaijuGameJobTest {

	/**
	 * Moves the video on by step ms every 200 ms while the game's loop threads and the main looper
	 * run.
	 */
	private static void play(VideoView video, int step, long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 50) {
			if (t % 200 == 0 && video.isPlaying()) {
				video.seekTo(video.getCurrentPosition() + step);
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static void answerWrongThenRight(Class<? extends Activity> type, String orderField, int videoId,
			int[] options, int[] marks, int right, int wrong) throws Exception {
		Activity game = Robolectric.buildActivity(type).setup().get();
		VideoView video = game.findViewById(videoId);
		int[] order = ReflectionHelpers.getField(game, orderField);
		int good = order[0] == 0 ? 0 : 1, bad = 1 - good;
		View[] pictures = { game.findViewById(options[0]), game.findViewById(options[1]) };

		assertFalse(pictures[0].isShown());
		play(video, 500, 4000);
		assertTrue(pictures[0].isShown() && pictures[1].isShown());

		pictures[bad].performClick();
		View badMark = game.findViewById(marks[bad]);
		assertTrue(badMark.isShown());
		assertEquals(wrong, shadowOf(badMark.getBackground()).getCreatedFromResId());
		// the question comes round again with the marks cleared
		play(video, 500, 2000);
		assertTrue(pictures[good].isShown());
		assertFalse(badMark.isShown());

		Thread.sleep(850); // taps closer than 800 ms are dropped
		pictures[good].performClick();
		View goodMark = game.findViewById(marks[good]);
		assertTrue(goodMark.isShown());
		assertEquals(right, shadowOf(goodMark.getBackground()).getCreatedFromResId());
		// the marks stay a second with the video held, then the pictures go
		play(video, 0, 1200);
		assertFalse(pictures[good].isShown());
		assertFalse(game.isFinishing());
		play(video, 500, 3000);
		assertTrue(game.isFinishing());
	}

	@Test
	public void wrongThenRightPictureEndsEachStory() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		int[] butlerOptions = { R.id.option_1, R.id.option_2 };
		int[] butlerMarks = { R.id.answer_feedback_view_1, R.id.answer_feedback_view_2 };
		answerWrongThenRight(WutaijuGame01Activity.class, "optionIndexes", R.id.bushu_question_view, butlerOptions,
				butlerMarks, R.drawable.card_frame_8, R.drawable.card_frame_9);
		answerWrongThenRight(WutaijuGame02Activity.class, "optionIndexes", R.id.bushu_question_view, butlerOptions,
				butlerMarks, R.drawable.card_frame_8, R.drawable.card_frame_9);
		answerWrongThenRight(WutaijuGame03Activity.class, "shuffledOrder", R.id.videoView,
				new int[] { R.id.skytrain, R.id.boat }, new int[] { R.id.result01, R.id.result02 },
				R.drawable.r3_corect, R.drawable.r3_false);
	}

	@Test
	public void theCloseAndHelpButtonsHaveAPicture() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		ActivityController<WutaijuGame01Activity> one = Robolectric.buildActivity(WutaijuGame01Activity.class).setup();
		ActivityController<WutaijuGame03Activity> three = Robolectric.buildActivity(WutaijuGame03Activity.class).setup();
		Activity butler = one.get(), boat = three.get();
		shadowOf(Looper.getMainLooper()).idle();
		ImageView[] buttons = { butler.findViewById(R.id.game1_close), butler.findViewById(R.id.instruction_btn),
				boat.findViewById(R.id.btn_back), boat.findViewById(R.id.btn_c) };
		for (ImageView button : buttons)
			assertTrue(button.getDrawable() != null);
		assertTrue(buttons[0].isShown() && buttons[0].getWidth() > 0 && buttons[2].isShown() && buttons[2].getWidth() > 0);
		one.pause().stop().destroy();
		three.pause().stop().destroy();
	}
}
