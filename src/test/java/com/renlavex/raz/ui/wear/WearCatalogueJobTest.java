/*
 * Logs a device in against the inherited server, builds the songs activity from an explicit
 * intent, and waits until its player is playing before checking the title and the two lyric keys
 * taken from the server's catalogue.
 */
package com.renlavex.raz.ui.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.renlavex.raz.AccountBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The songs screen, opened as the wear menu opens it, plays the first song of the backend's own catalogue. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class WearCatalogueJobTest extends AccountBackend.Host {

	@Test
	public void theSongsScreenPlaysTheCataloguesFirstSong() throws Exception {
		Application app = AccountBackend.device();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		AccountBackend.login(app, server, "13800003101");
		WearEarActivity ear = Robolectric.buildActivity(WearEarActivity.class, new Intent(app, WearEarActivity.class)).setup().get();
		// player is checked for null first, so polls made before the screen has a player do not
		// throw.
		assertTrue(AccountBackend.waitFor(() -> ear.player != null && ear.player.isPlaying()));
		assertEquals("Song One", ear.titleView.getText().toString());
		assertEquals(2, ear.lyricKeys.size());
	}
}
