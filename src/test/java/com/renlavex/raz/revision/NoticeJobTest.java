package com.renlavex.raz.revision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.R;
import com.renlavex.raz.base.Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * System notifications: the list loads from the server and marks the messages read; a tapped
 * message opens its screen; in delete mode a tap opens nothing and the ticked messages go, here and
 * on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class NoticeJobTest extends AccountBackend.Host {

	@Test
	public void messagesLoadReadOpenAndDelete() throws Exception {
		Application app = AccountBackend.device();
		AccountBackend.login(app, server, "13500000055");
		server.addMessage("欢迎", "欢迎来到宝贝英语说", "", "");
		server.addMessage("商城上新", "新绘本上架", "store", "");
		server.addMessage("新地图", "南极开放了", "map", "");
		Intent intent = new Intent(app, SystemNotificationActivity.class).putExtra("is_have_unread", true);
		SystemNotificationActivity a = Robolectric.buildActivity(SystemNotificationActivity.class, intent).setup().get();

		assertTrue(AccountBackend.waitFor(() -> a.messages.size() == 3));
		ListView list = (ListView) a.findViewById(R.id.message_list);
		// The adapter counts one row more than the three messages, so that extra row is taken off
		// before comparing.
		assertEquals(3, list.getAdapter().getCount() - 1);
		assertTrue(a.footerHidden);
		// Opening with is_have_unread set must bring the server's unread count for this account
		// down to zero.
		assertTrue(AccountBackend.waitFor(() -> new Notice().getNoticeData(app, "0").getUnread_num() == 0));

		// the newest opens the world map
		list.getAdapter().getView(0, null, list).findViewById(R.id.container_item).performClick();
		// Row 0 holds the third message added, the one carrying "map", so its tap opens
		// WorldMapActivity.
		assertEquals(WorldMapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// delete mode: a tapped message opens nothing, the two ticked ones go
		TextView edit = (TextView) a.findViewById(R.id.top_image_text);
		edit.performClick();
		assertEquals("确定", edit.getText().toString());
		// In delete mode the same row tap must start nothing; getNextStartedActivity returning
		// null proves it.
		list.getAdapter().getView(0, null, list).findViewById(R.id.container_item).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		list.getAdapter().getView(1, null, list).findViewById(R.id.chose_checkBox).performClick();
		list.getAdapter().getView(2, null, list).findViewById(R.id.chose_checkBox).performClick();
		// The second tap on the edit text confirms the deletion of rows 1 and 2, leaving only the
		// map message, locally and then on the server.
		edit.performClick();
		assertEquals("删除", edit.getText().toString());
		assertEquals(1, a.messages.size());
		assertEquals("新地图", a.messages.get(0).getTitle());
		assertTrue(AccountBackend.waitFor(() -> new Notice().getNoticeData(app, "0").getMessages().size() == 1));
		assertFalse(a.isFinishing());
	}
}
