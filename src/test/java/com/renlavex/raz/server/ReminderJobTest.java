package com.renlavex.raz.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.renlavex.raz.AccountBackend;
import com.renlavex.raz.OpeningAnimationActivity;
import com.renlavex.raz.biz.PushBiz;
import com.renlavex.raz.utils.CacheSp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * Local reminders: the home's push_day broadcast reaches LocationPushReceiver, which starts one
 * LocationPushService a reminder still ahead; when its time comes the service posts the
 * notification that opens the launcher; the push_not_open broadcast arms the month-not-opened one.
 * Reminders whose time has passed start nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReminderJobTest {

	private static String secondsFromNow(int seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + seconds * 1000L));
	}

	private static List<Intent> startedServices(Application app) {
		List<Intent> started = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			if (LocationPushService.class.getName().equals(i.getComponent().getClassName()))
				started.add(i);
		return started;
	}

	@Test
	public void theDueReminderPostsANotificationThatOpensTheLauncher() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new PushBiz().sendLocationBroadCastReceiver(app);
		// the first reminder's day has nearly come when the broadcast arrives
		new CacheSp().setPushStatus(app, "day1", secondsFromNow(2));
		shadowOf(Looper.getMainLooper()).idle();

		List<Intent> reminders = startedServices(app);
		assertEquals(3, reminders.size());
		assertEquals("day1", reminders.get(0).getStringExtra("type"));
		assertEquals("day3", reminders.get(2).getStringExtra("type"));
		assertTrue(reminders.get(0).getLongExtra("day", 0) <= 2);
		assertTrue(reminders.get(2).getLongExtra("day", 0) > 29 * 86400);

		Robolectric.buildService(LocationPushService.class, reminders.get(0)).create().startCommand(0, 1);
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		assertTrue(AccountBackend.waitFor(() -> shadowOf(nm).getNotification(10001) != null));
		Notification n = shadowOf(nm).getNotification(10001);
		assertEquals(reminders.get(0).getStringExtra("push_content"), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(OpeningAnimationActivity.class.getName(), open.getComponent().getClassName());

		// home arms the month-not-opened reminder: its broadcast starts a service thirty days out
		new PushBiz().processNotOpenApp(app);
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> month = startedServices(app);
		assertEquals(1, month.size());
		assertTrue(month.get(0).getLongExtra("day", 0) > 29 * 86400);

		// a month on, every reminder's time has passed: the broadcast starts no service
		for (String day : new String[] { "day1", "day2", "day3" })
			new CacheSp().setPushStatus(app, day, secondsFromNow(-3600));
		app.sendBroadcast(new Intent("com.renlavex.raz.push_day"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(startedServices(app).isEmpty());
	}
}
