package com.renlavex.raz.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.robolectric.util.ReflectionHelpers;

/**
 * The run command's device (the host's part): what the system keeps for a running app. Its task
 * (its screens, the top one on top) and its running services, as ActivityManager lists them; the
 * windows the app adds to the WindowManager itself (a system or toast window, such as an alarm
 * overlay), the top layer of the screen; its posted notifications, printed and tapped; its
 * launcher icon, to open it again; and its id.
 */
public final class Device {

	/** The device's id (Settings.Secure.ANDROID_ID: 16 hex digits), which names the recordings it uploads. */
	public static final String ID = "5a3c9e71b20d48f6";

	private final Application app;
	private final Set<Notification> seen = Collections.newSetFromMap(new IdentityHashMap<>());
	private Notification latest;
	private String overlaysShown = "";

	public Device(Application app) {
		this.app = app;
		identify(app);
	}

	/** Gives the device its id, as Settings.Secure.ANDROID_ID answers it on a device (null under Robolectric). */
	public static void identify(Context context) {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ID);
	}

	/** The launcher icon's intent: the manifest's launcher activity in a new task. */
	public Intent launcher() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		if (launcher == null)
			throw new AssertionError("the manifest names no launcher activity");
		return intent.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/** ActivityManager lists the app's task (its screens, bottom first) and the services running. */
	public void lists(List<Activity> screens, Collection<ComponentName> services) {
		ActivityManager am = app.getSystemService(ActivityManager.class);
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
		if (!screens.isEmpty()) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.baseActivity = screens.get(0).getComponentName();
			task.topActivity = screens.get(screens.size() - 1).getComponentName();
			task.numActivities = screens.size();
			tasks.add(task);
		}
		shadowOf(am).setTasks(tasks);
		List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
		for (ComponentName c : services) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = c;
			info.process = app.getApplicationInfo().processName;
			info.started = true;
			running.add(info);
		}
		shadowOf(am).setServices(running);
	}

	/**
	 * The shown windows the app added to the WindowManager itself (a system or toast window type), in
	 * the order added, each once it is laid out at its size (its window's first traversal done), as a
	 * device draws it.
	 */
	public static List<View> overlays() {
		List<View> out = new ArrayList<>();
		List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		for (View root : roots)
			if (root.getLayoutParams() instanceof WindowManager.LayoutParams && root.isShown()
					&& ((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW
					&& root.getViewRootImpl() != null && !(boolean) ReflectionHelpers.getField(root.getViewRootImpl(), "mFirst"))
				out.add(root);
		return out;
	}

	/** Whether an overlay window came, went or changed what it holds since the last call. */
	public boolean overlaysChanged() {
		StringBuilder sb = new StringBuilder();
		for (View o : overlays()) {
			sb.append(System.identityHashCode(o)).append(' ').append(o.getLayoutParams().width).append('x').append(o.getLayoutParams().height);
			if (o instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) o).getChildCount(); i++)
					sb.append(' ').append(System.identityHashCode(((ViewGroup) o).getChildAt(i)));
			sb.append(';');
		}
		boolean changed = !sb.toString().equals(overlaysShown);
		overlaysShown = sb.toString();
		return changed;
	}

	/** Prints the notifications posted since the last call (a notification posted again is printed again). */
	public void notifications() {
		for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications())
			if (seen.add(n)) {
				latest = n;
				CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
				CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
				System.out.println("notification: " + (title == null ? n.tickerText : title) + (text == null ? "" : ": " + text));
			}
	}

	/** Taps the latest notification posted: its content intent is sent. False when none was posted or it has none. */
	public boolean tapLatest() throws Exception {
		notifications();
		if (latest == null || latest.contentIntent == null)
			return false;
		latest.contentIntent.send();
		return true;
	}
}
