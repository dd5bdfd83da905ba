package com.renlavex.raz.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;
import com.renlavex.raz.stubserver.RazServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * System notifications: the list loads from the server (marking the messages read), and the edit
 * button switches delete mode on and off.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class NoticeJobTest {

	private static RazServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		server = AccountBackend.start();
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Test
	public void messagesLoadAndDeleteModeToggles() throws Exception {
		Application app = AccountBackend.device();
		AccountBackend.login(app, server, "13500000055");
		Intent intent = new Intent(app, SystemNotificationActivity.class).putExtra("is_have_unread", true);
		SystemNotificationActivity a = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup().get();

		assertTrue(AccountBackend.waitFor(() -> a.rlDefineProgress.getVisibility() == View.GONE));
		ListView list = (ListView) a.findViewById(R.id.message_list);
		assertEquals(a.messages.size(), list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1);
		assertTrue(a.footerHidden);

		TextView edit = (TextView) a.findViewById(R.id.top_image_text);
		edit.performClick();
		assertEquals("确定", edit.getText().toString());
		edit.performClick();
		assertEquals("删除", edit.getText().toString());
		assertFalse(a.isFinishing());
	}
}
