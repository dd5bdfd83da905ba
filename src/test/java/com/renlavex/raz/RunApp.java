package com.renlavex.raz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualcomm.vuforia.CameraDevice;
import com.renlavex.raz.host.Device;
import com.renlavex.raz.host.DeviceRunner;
import com.renlavex.raz.host.DeviceShadows;
import com.renlavex.raz.host.Finger;
import com.renlavex.raz.host.Player;
import com.renlavex.raz.host.Services;
import com.renlavex.raz.stubserver.RazServer;
import com.renlavex.raz.zxing.camera.CameraManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app with Robolectric as the device (the host's part; nothing here is main code):
 * <pre>
 * mvn -q test -Dtest=RunApp                       the manifest's launcher, as a launcher starts it
 * mvn -q test -Dtest=RunApp -Dactivity=.mall.MallActivity -Dextras=k=v,k2=v2
 *     -Dtype=id=text,...   types into fields before the taps
 *     -Dtaps=id1,id=text,id2,...   taps the views with those id names in turn, or types ({sms} stands for
 *                          the last SMS code the backend stand-in sent; id#3 taps the third shown view of
 *                          that id, and list#3 a list's third shown row). A tap reaches what a finger
 *                          reaches: a list row's item click, a view's click, or else a touch (down, up) at
 *                          the view's place, for views that read touches (gesture detectors, listeners)
 *     -Dtaps=...,a|b,...       taps the first of those views that shows; step*5 takes a step five times
 *     -Dtaps=...,id>,...       slides a finger across the view, left to right (a slide lock)
 *     -Dtaps=...,id1>id2,...   drags: down on the first view, moves, up on the second
 *     -Dtaps=...,@URL,...      taps a link to URL on the shown web page (its WebViewClient is handed it)
 *     -Dtaps=...,list^6,...    a finger scrolls the list until its sixth row shows at its top; view^id: until that view does
 *     -Dtaps=...,{back},...    presses the device's back key
 *     -Dtaps=...,wait=25m,...  lets the device's time pass (s, m, h, d): the main looper's clock, and with it what falls due
 *     -Dtaps=...,relaunch,...  closes every screen and opens the app again from its launcher icon (its data kept)
 *     -Dtaps=...,notification,...  taps the latest notification posted (its PendingIntent sent)
 *     -Dwifi=off           Wi-Fi is off (on by default)
 *     -Dcamera=TEXT        the camera sees a QR code of TEXT in the middle of the scanner's viewfinder
 *     -Dcard=NAME          the AR camera sees that card, and the AR view draws a frame each step
 *     -Dvideo=on           video views play (host/Player): prepared, moving on with the clock, ended ten seconds after the app last moved them (seekTo)
 *     -Dseconds=10  -Dsettle=4  -Dscreens=target/screens
 * </pre>
 * It starts the backend stand-in on a free loopback port, sets "raz.server" to it, and routes the
 * code's absolute placeholder hosts to it as an HTTP proxy. Wi-Fi is on, storage mounted, the
 * manifest's permissions granted, and every media source has media info: a sound lasts a second, a
 * background track ("bg" in its file or raw resource name) ten minutes, as the tests have them, and any
 * other track set looping ten minutes from its next round (a looping track comes round each time it
 * ends, and Robolectric's media shadow queues its end twice on each round). The main
 * looper's clock advances in steps while the app's own threads run in real time, and frames come with
 * the clock (the Choreographer is paused and stepped with the looper), so animations take their time.
 * Every activity that the running one starts is built and followed, the screen on top has window
 * focus, a result goes to the screen that asked for it; services that the app starts or binds run
 * (host/Services), and ActivityManager lists them and the app's task (host/Device); a receiver an
 * activity registered is handed that activity (host/DeviceShadows); the reminder threads' sleeps keep
 * the looper's clock (host/DeviceRunner). A step waits up to 30 s for its view. Each screen is printed
 * (activity, visible texts, tappable ids, a dialog or popup over it, the app's own overlay windows on
 * top) and drawn to a PNG, and toasts and notifications are printed. One picture is decoded on the
 * main thread first: the native graphics set up by several of the app's
 * threads at once (the book libraries' covers) aborted the JVM.
 */
@RunWith(DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", shadows = { DeviceShadows.Receiver.class, DeviceShadows.Starts.class, Player.Seeks.class },
		instrumentedPackages = "com.renlavex.raz.server")
public class RunApp {

	private static final long STEP = 50;
	private static final int LOOP = 600000;
	private static RazServer server;

	/** A screen on the stack: its activity, the request code it was started with, the screen that asked, and results waiting for it. */
	private static final class Screen {
		final ActivityController<? extends Activity> c;
		final int requestCode;
		final Screen asker;
		final List<Object[]> results = new ArrayList<>();
		boolean focused;

		Screen(ActivityController<? extends Activity> c, int requestCode, Screen asker) {
			this.c = c;
			this.requestCode = requestCode;
			this.asker = asker;
		}
	}

	private final List<Screen> stack = new ArrayList<>();
	private Application app;
	private Services services;
	private Device system;
	private volatile Activity building;
	private long stride = STEP;
	private int toastsSeen, shots;
	private String lastScreen;
	private int showIn;
	private final Set<View> surfaces = new HashSet<>();
	private final Player player = new Player();
	private long sinceFrame;
	private final Map<String, Integer> rows = new LinkedHashMap<>();
	private final List<WeakReference<ShadowMediaPlayer>> players = new ArrayList<>();

	@BeforeClass
	public static void startBackend() throws Exception {
		server = RazServer.start(0);
		if (System.getProperty("release") != null) // -Drelease=2.0: the stand-in offers that newer version
			server.publishRelease(System.getProperty("release"));
		System.setProperty("raz.server", server.baseUrl());
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
		}
		Services.bindForReal();
		System.out.println("backend stand-in: " + server.baseUrl());
	}

	@AfterClass
	public static void stopBackend() {
		server.stop();
	}

	@Test
	public void run() throws Exception {
		app = RuntimeEnvironment.getApplication();
		services = new Services(app);
		system = new Device(app);
		services.onChange(this::lists);
		// the screen being built, or else the one on top, is the one that registers a receiver
		DeviceShadows.screen = () -> building != null ? building : stack.isEmpty() ? null : top();
		device();
		CameraDevice.getInstance().showTarget(System.getProperty("card"));
		open(launchIntent(), -1, null);
		long settle = Long.getLong("settle", 4) * 1000;
		advance(settle);
		show();
		List<String> steps = new ArrayList<>(list("type"));
		for (String step : list("taps")) {
			// step*n: the step n times over
			int times = step.matches("[^=]*\\*\\d+") ? Integer.parseInt(step.substring(step.lastIndexOf('*') + 1)) : 1;
			for (int i = 0; i < times; i++)
				steps.add(times > 1 ? step.substring(0, step.lastIndexOf('*')) : step);
		}
		for (String step : steps) {
			if (stack.isEmpty())
				break;
			int eq = step.indexOf('='), gt = step.indexOf('>');
			if (deviceStep(step)) {
				// wait=25m, relaunch, notification: the device's own steps
			} else if (step.equals("{back}")) {
				System.out.println(">> the back key");
				Finger.key(keyWindow(), KeyEvent.KEYCODE_BACK, this::advance);
			} else if (step.matches("[^=]+\\^[^=]+")) {
				if (!scroll(step))
					break;
			} else if (step.startsWith("@")) {
				System.out.println(">> link " + step.substring(1));
				if (!link(step.substring(1)))
					break;
			} else if (gt > 0 && (eq < 0 || gt < eq)) {
				View from = waitForView(step.substring(0, gt));
				View to = gt == step.length() - 1 ? null : waitForView(step.substring(gt + 1));
				if (from == null || (to == null && gt < step.length() - 1)) {
					System.out.println("no view '" + step + "' on " + top().getClass().getName());
					break;
				}
				System.out.println(">> " + (to == null ? "slide " : "drag ") + step);
				if (to == null)
					Finger.slide(from, this::advance);
				else
					Finger.drag(from, to, this::advance);
			} else {
				String id = eq < 0 ? step : step.substring(0, eq);
				View v = waitForView(id);
				if (v == null) {
					System.out.println("no view '" + id + "' on " + top().getClass().getName());
					break;
				}
				if (eq < 0) {
					System.out.println(">> tap " + (id.contains("|") ? idName(v) : id));
					Finger.tap(v, this::advance);
				} else {
					String text = step.substring(eq + 1).replace("{sms}", String.valueOf(server.lastSmsCode()));
					System.out.println(">> type " + id + " = " + text);
					((TextView) v).setText(text);
				}
			}
			advance(settle);
			show();
		}
		advance(Long.getLong("seconds", 10) * 1000);
		show();
	}

	private void device() throws Exception {
		// a sound lasts a second, a looping background track ten minutes
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(mediaName(source).contains("bg") ? LOOP : 1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(new WeakReference<>(shadow)));
		ShadowChoreographer.setPaused(true);
		boolean wifiOn = !"off".equals(System.getProperty("wifi"));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(wifiOn ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, wifiOn ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifiOn ? wifi : mobile);
		app.getSystemService(WifiManager.class).setWifiEnabled(wifiOn);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		if (info.requestedPermissions != null)
			shadowOf(app).grantPermissions(info.requestedPermissions);
		// the native graphics are set up here, on the main thread: set up first by several of the app's
		// threads decoding pictures at once (the book libraries' covers), the JVM aborted
		File picture = File.createTempFile("picture", ".png");
		try (OutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BitmapFactory.decodeFile(picture.getPath());
		picture.delete();
	}

	/** A media source's path, or for the app's own raw resource its name. */
	private String mediaName(DataSource source) {
		String path = String.valueOf((Object) ReflectionHelpers.getField(source, "dataSource"));
		Matcher raw = Pattern.compile("android\\.resource://[^/]+/(\\d+)").matcher(path);
		try {
			return raw.matches() ? app.getResources().getResourceEntryName(Integer.parseInt(raw.group(1))) : path;
		} catch (RuntimeException e) {
			return path;
		}
	}

	/** Any other looping track is given ten minutes from its next round on. */
	private void loops() {
		for (Iterator<WeakReference<ShadowMediaPlayer>> i = players.iterator(); i.hasNext();) {
			ShadowMediaPlayer p = i.next().get();
			if (p == null || p.getState() == ShadowMediaPlayer.State.END)
				i.remove();
			else if ((boolean) ReflectionHelpers.getField(p, "looping") && p.getMediaInfo() != null && p.getMediaInfo().duration < LOOP)
				ReflectionHelpers.setField(p, "mediaInfo", new ShadowMediaPlayer.MediaInfo(LOOP, 0));
		}
	}

	private Intent launchIntent() {
		String name = System.getProperty("activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = system.launcher();
		} else {
			// a full class name, or one relative to the package: ".mall.MallActivity" or "mall.MallActivity"
			String full = name.startsWith(".") ? app.getPackageName() + name : name;
			try {
				Class.forName(full);
			} catch (ClassNotFoundException e) {
				full = app.getPackageName() + "." + name;
			}
			intent = new Intent().setClassName(app, full);
		}
		for (String extra : list("extras")) {
			String k = extra.substring(0, extra.indexOf('=')), v = extra.substring(extra.indexOf('=') + 1);
			if (v.matches("-?\\d{1,9}"))
				intent.putExtra(k, Integer.parseInt(v));
			else if (v.equals("true") || v.equals("false"))
				intent.putExtra(k, Boolean.parseBoolean(v));
			else
				intent.putExtra(k, v.startsWith("str:") ? v.substring(4) : v);
		}
		return intent;
	}

	private static List<String> list(String property) {
		List<String> out = new ArrayList<>();
		for (String s : System.getProperty(property, "").split(","))
			if (!s.trim().isEmpty())
				out.add(s.trim());
		return out;
	}

	private Activity top() {
		return stack.get(stack.size() - 1).c.get();
	}

	private void open(Intent intent, int requestCode, Screen asker) throws Exception {
		if (intent.getComponent() == null) {
			ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
			if (ri == null) {
				System.out.println("nothing handles " + intent);
				return;
			}
			intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("== start " + cls.getName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
		if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)) != 0 && cleared(cls, intent))
			return;
		// the screen on top is left (unless clearing the task left a stopped one there)
		if (!stack.isEmpty() && (boolean) ReflectionHelpers.getField(top(), "mResumed"))
			focus(stack.get(stack.size() - 1), false).pause().stop();
		ActivityController<? extends Activity> built = Robolectric.buildActivity(cls, intent);
		building = built.get();
		lists();
		stack.add(new Screen(built.setup(), requestCode, asker));
		building = null;
		showIn = 10;
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP (or NEW_TASK with CLEAR_TASK: all) as a device honours it: the screens
	 * above the task's last one of that class are finished; that one gets the intent in onNewIntent
	 * if it is single-top, or else is finished too and made anew (answers false: open makes it).
	 */
	private boolean cleared(Class<? extends Activity> cls, Intent intent) throws Exception {
		int at = -1;
		for (int i = 0; i < stack.size(); i++)
			if (stack.get(i).c.get().getClass() == cls)
				at = i;
		boolean all = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
		if (at < 0 && !all)
			return false;
		boolean singleTop = !all && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
				|| app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP);
		for (int i = stack.size() - 1; i >= (all ? 0 : singleTop ? at + 1 : at); i--) {
			Screen s = stack.remove(i);
			System.out.println("== finish " + s.c.get().getClass().getName() + " (cleared)");
			if ((boolean) ReflectionHelpers.getField(s.c.get(), "mResumed"))
				focus(s, false).pause().stop();
			s.c.get().finish();
			s.c.destroy();
		}
		if (!singleTop || stack.isEmpty())
			return false;
		Screen target = stack.get(stack.size() - 1);
		target.c.newIntent(intent).restart().resume();
		showIn = 10;
		return true;
	}

	/** The screen's window gets or loses focus, as the one on top has it on a device (once its window is laid out). */
	private static ActivityController<? extends Activity> focus(Screen s, boolean on) {
		if (s.focused != on && s.c.get().getWindow().getDecorView().getViewRootImpl() != null) {
			s.focused = on;
			s.c.windowFocusChanged(on);
		}
		return s.c;
	}

	/** Advances the main looper's clock in steps while the app's threads run, and follows the screens. */
	private void advance(long millis) throws Exception {
		for (long t = 0; t < millis && !stack.isEmpty(); t += stride) {
			Thread.sleep(stride == STEP ? STEP : 2);
			try {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stride));
				services.follow();
				loops();
			} catch (RuntimeException e) {
				System.out.println("!! the app crashed on the main thread");
				show();
				throw e;
			}
			toasts();
			system.notifications();
			follow();
			lists();
			if (system.overlaysChanged())
				show();
			if (!stack.isEmpty())
				cameras();
			if (showIn > 0 && --showIn == 0)
				show();
		}
	}

	/**
	 * Builds the activities the app started (for the screen on top, which asked), drops the finished
	 * ones, keeps each one's result for the screen that asked for it, and brings back the screen
	 * that is left on top with its results.
	 */
	private void follow() throws Exception {
		List<ShadowActivity.IntentForResult> started = new ArrayList<>();
		for (ShadowActivity.IntentForResult s; (s = shadowOf(top()).getNextStartedActivityForResult()) != null;)
			started.add(0, s);
		while (shadowOf(app).getNextStartedActivity() != null)
			;
		Screen asker = stack.get(stack.size() - 1);
		for (ShadowActivity.IntentForResult s : started)
			open(s.intent, s.requestCode, asker);
		Screen oldTop = stack.get(stack.size() - 1);
		for (int i = stack.size() - 1; i >= 0; i--) {
			Screen s = stack.get(i);
			if (!s.c.get().isFinishing())
				continue;
			System.out.println("== finish " + s.c.get().getClass().getName());
			stack.remove(i);
			if (s.requestCode >= 0 && s.asker != null)
				s.asker.results.add(new Object[] { s.requestCode, shadowOf(s.c.get()).getResultCode(),
						shadowOf(s.c.get()).getResultIntent() });
			if (s == oldTop)
				focus(s, false).pause().stop();
			s.c.destroy();
		}
		if (stack.isEmpty()) {
			System.out.println("== the app has no screen left");
		} else if (!stack.contains(oldTop)) {
			Screen back = stack.get(stack.size() - 1);
			back.c.restart();
			for (Object[] r : back.results)
				shadowOf(back.c.get()).callOnActivityResult((Integer) r[0], (Integer) r[1], (Intent) r[2]);
			back.results.clear();
			back.c.resume();
			showIn = 10;
		}
		if (!stack.isEmpty())
			focus(stack.get(stack.size() - 1), true);
	}

	private void toasts() {
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toastsSeen < shown.size(); toastsSeen++) {
			Toast t = shown.get(toastsSeen);
			String text = ReflectionHelpers.getField(shadowOf(t), "text");
			if (text == null && t.getView() != null)
				text = String.join(" ", texts(t.getView(), new ArrayList<>(), new ArrayList<>()));
			System.out.println("toast: " + text);
		}
	}

	/** Whether a modal dialog shows over the screen on top (a finger reaches only its window then). */
	private boolean modal() {
		Dialog d = dialog();
		return d != null && (d.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
	}

	/** The showing dialog, if it is over the screen on top: its own, or one of no screen (a dialog of a screen under it is hidden with it). */
	private Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing())
			return null;
		Context c = d.getContext();
		while (c instanceof ContextWrapper && !(c instanceof Activity))
			c = ((ContextWrapper) c).getBaseContext();
		return !(c instanceof Activity) || c == top() ? d : null;
	}

	/** The windows over the screen: popup windows (latest first), then a showing dialog. */
	private List<View> overRoots() {
		List<View> out = new ArrayList<>();
		List<View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
		for (int i = roots.size() - 1; i >= 0; i--)
			if (roots.get(i).getClass().getName().contains("PopupWindow") && roots.get(i).isShown())
				out.add(roots.get(i));
		if (dialog() != null)
			out.add(dialog().getWindow().getDecorView());
		return out;
	}

	/**
	 * The shown view of that id name (id#3: the third one, or a list's third shown row), in a popup
	 * or dialog over the screen first; waits up to 30 s for it.
	 */
	private View waitForView(String step) throws Exception {
		for (long t = 0; t < 30000 && !stack.isEmpty(); t += STEP) {
			// a|b: the first of those that shows
			for (String one : step.split("\\|")) {
				View v = find(one);
				if (v != null)
					return v;
			}
			advance(STEP);
		}
		return null;
	}

	private View find(String step) {
		String name = step.replaceAll("#\\d+$", "");
		int nth = name.equals(step) ? 1 : Integer.parseInt(step.substring(name.length() + 1));
		Context c = top();
		int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
		if (id == 0)
			id = c.getResources().getIdentifier(name, "id", "android");
		List<View> roots = overRoots();
		// while a modal dialog shows, only its views (and popups over it) take taps
		if (!modal())
			roots.add(top().getWindow().getDecorView());
		List<View> found = new ArrayList<>();
		for (View root : roots)
			for (View v : views(root, new ArrayList<>()))
				if (id != 0 && v.getId() == id)
					found.add(v);
		// list#n: the list's nth shown row
		if (!name.equals(step) && !found.isEmpty() && found.get(0) instanceof AdapterView)
			return ((AdapterView<?>) found.get(0)).getChildAt(nth - 1);
		return found.size() >= nth ? found.get(nth - 1) : null;
	}

	/** Taps a link to that URL on the shown web page: its WebViewClient is handed it, as a user's tap does. */
	private boolean link(String url) throws Exception {
		for (long t = 0; t < 10000 && !stack.isEmpty(); t += STEP) {
			for (View v : views(top().getWindow().getDecorView(), new ArrayList<>()))
				if (v instanceof WebView) {
					WebViewClient client = shadowOf((WebView) v).getWebViewClient();
					if (client == null || !client.shouldOverrideUrlLoading((WebView) v, url))
						((WebView) v).loadUrl(url);
					return true;
				}
			advance(STEP);
		}
		System.out.println("no web page on " + top().getClass().getName());
		return false;
	}

	/**
	 * The device's videos and cameras: with -Dvideo playing video views move on with the clock; with
	 * -Dcamera the surfaces of the screen are made and the scanner's camera is shown a QR code every
	 * half second; with -Dcard the AR view draws a frame, as the GL thread would.
	 */
	private void cameras() throws Exception {
		if (System.getProperty("camera") == null && System.getProperty("card") == null
				&& System.getProperty("video") == null)
			return;
		List<View> views = views(top().getWindow().getDecorView(), new ArrayList<>());
		for (View v : views) {
			if (v instanceof VideoView && System.getProperty("video") != null) {
				player.play((VideoView) v, (int) STEP);
			} else if (v instanceof GLSurfaceView && System.getProperty("card") != null) {
				GLSurfaceView.Renderer r = ReflectionHelpers.getField(v, "mRenderer");
				if (r != null)
					r.onDrawFrame(null);
			} else if (v instanceof SurfaceView && System.getProperty("camera") != null && surfaces.add(v)) {
				for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())
					cb.surfaceCreated(((SurfaceView) v).getHolder());
			}
		}
		CameraManager manager = CameraManager.get();
		Camera camera = manager == null ? null : ReflectionHelpers.getField(manager, "camera");
		if (System.getProperty("camera") == null || camera == null || !shadowOf(camera).isPreviewing()
				|| (sinceFrame += STEP) < 500)
			return;
		sinceFrame = 0;
		Point size = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(manager, "configManager"),
				"getCameraResolution");
		Rect frame = manager.getFramingRectInPreview();
		int side = Math.min(frame.width(), frame.height()) * 3 / 4;
		BitMatrix code = new QRCodeWriter().encode(System.getProperty("camera"), BarcodeFormat.QR_CODE, side, side);
		int left = frame.centerX() - side / 2, top = frame.centerY() - side / 2;
		byte[] data = new byte[size.x * size.y * 3 / 2];
		for (int y = 0; y < size.y; y++)
			for (int x = 0; x < size.x; x++) {
				// the scanner turns the landscape frame a quarter turn: (x, y) is upright (height - y - 1, x)
				int ux = size.y - y - 1 - left, uy = x - top;
				boolean dark = ux >= 0 && uy >= 0 && ux < side && uy < side && code.get(ux, uy);
				data[x + y * size.x] = (byte) (dark ? 0 : 255);
			}
		System.out.println("camera: a frame showing " + System.getProperty("camera"));
		shadowOf(camera).invokePreviewCallback(data);
	}

	/** The window the keys go to: a focusable popup's or a dialog's over the screen, else the screen's. */
	private View keyWindow() {
		for (View o : overRoots())
			if ((((WindowManager.LayoutParams) o.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0)
				return o;
		return top().getWindow().getDecorView();
	}

	/**
	 * list^6: a finger scrolls the list or grid until its sixth row (item) shows at its start, or as
	 * far as it goes; view^id: scrolls that view (a scroll view, list or grid) until the view of that
	 * id in it shows at its start.
	 */
	private boolean scroll(String step) throws Exception {
		String name = step.substring(0, step.indexOf('^')), what = step.substring(step.indexOf('^') + 1);
		View v = waitForView(name);
		if (v == null) {
			System.out.println("no view '" + name + "' on " + top().getClass().getName());
			return false;
		}
		System.out.println(">> scroll " + step);
		boolean shows;
		if (what.matches("\\d+") && v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			int n = Integer.parseInt(what) - 1;
			shows = Finger.scroll(v, () -> list.getChildAt(n - list.getFirstVisiblePosition()), n >= list.getFirstVisiblePosition(), this::advance);
		} else {
			int id = top().getResources().getIdentifier(what, "id", top().getPackageName());
			shows = Finger.scroll(v, () -> id == 0 ? null : views(v, new ArrayList<>()).stream().filter(c -> c.getId() == id).findFirst().orElse(null), true, this::advance);
		}
		if (!shows)
			System.out.println("no '" + what + "' in " + name + " on " + top().getClass().getName());
		return shows;
	}

	/** The shown views, in the order of the view tree. */
	private static List<View> views(View v, List<View> out) {
		if (!v.isShown())
			return out;
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Prints the screen (activity, visible texts, tappable ids, a showing dialog) and draws it to a PNG, when it changed. */
	private void show() throws Exception {
		if (stack.isEmpty())
			return;
		Activity a = top();
		View root = a.getWindow().getDecorView();
		List<String> ids = new ArrayList<>();
		rows.clear();
		StringBuilder sb = new StringBuilder("-- screen " + a.getClass().getName() + "\n");
		for (String s : texts(root, new ArrayList<>(), modal() ? new ArrayList<>() : ids))
			sb.append("   ").append(s).append('\n');
		List<View> over = overRoots();
		for (View o : over) {
			sb.append(o.getClass().getName().contains("PopupWindow") ? "   popup:\n" : "   dialog:\n");
			for (String s : texts(o, new ArrayList<>(), ids))
				sb.append("     ").append(s).append('\n');
		}
		// windows the app added itself (an alarm overlay): the top layer
		List<View> overlays = Device.overlays();
		for (View o : overlays) {
			sb.append("   overlay " + o.getClass().getName() + ":\n");
			for (String s : texts(o, new ArrayList<>(), ids))
				sb.append("     ").append(s).append('\n');
		}
		// an id that shows n times is tapped as id#1 to id#n, a list's n shown rows as list#1 to list#n
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (String id : ids)
			counts.merge(id, 1, Integer::sum);
		counts.putAll(rows);
		sb.append("   taps:");
		counts.forEach((id, n) -> sb.append(' ').append(id).append(n != 1 ? "#1-" + n : ""));
		if (sb.toString().equals(lastScreen))
			return;
		lastScreen = sb.toString();
		System.out.println(lastScreen);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			File dir = new File(System.getProperty("screens", "target/screens"));
			dir.mkdirs();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			root.draw(canvas);
			// the windows over it, where their gravity puts them
			over.addAll(0, overlays);
			for (int i = over.size() - 1; i >= 0; i--) {
				View o = over.get(i);
				WindowManager.LayoutParams lp = (WindowManager.LayoutParams) o.getLayoutParams();
				Rect at = new Rect();
				Gravity.apply(lp.gravity, o.getWidth(), o.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at);
				canvas.save();
				canvas.translate(at.left, at.top);
				o.draw(canvas);
				canvas.restore();
			}
			File file = new File(dir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
			try (OutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   png: " + file.getPath());
		}
	}

	/** The device's own steps: wait=25m (also s, h, d) lets its time pass, relaunch opens the app again from its icon, notification taps the latest one. */
	private boolean deviceStep(String step) throws Exception {
		Matcher wait = Pattern.compile("wait=(\\d+)(s|m|h|d)").matcher(step);
		if (wait.matches()) {
			System.out.println(">> " + step);
			long unit = wait.group(2).equals("s") ? 1000 : wait.group(2).equals("m") ? 60000 : wait.group(2).equals("h") ? 3600000 : 86400000;
			// the main looper's clock goes on in strides of a second (or a thousandth of a long wait), all
			// that falls due on the way runs in its order; frames come ten times a stride meanwhile
			long millis = Long.parseLong(wait.group(1)) * unit;
			Duration frame = ShadowChoreographer.getFrameDelay();
			stride = Math.max(1000, millis / 1000);
			ShadowChoreographer.setFrameDelay(Duration.ofMillis(stride / 10));
			try {
				advance(millis);
			} finally {
				stride = STEP;
				ShadowChoreographer.setFrameDelay(frame);
			}
		} else if (step.equals("relaunch")) {
			// the user closes every screen and taps the launcher icon again: the app's data is kept
			System.out.println(">> relaunch");
			for (int i = stack.size() - 1; i >= 0; i--) {
				Screen s = stack.remove(i);
				System.out.println("== close " + s.c.get().getClass().getName());
				s.c.get().finish();
				if (i == stack.size())
					focus(s, false).pause().stop();
				s.c.destroy();
			}
			open(system.launcher(), -1, null);
		} else if (step.equals("notification")) {
			System.out.println(">> tap the latest notification");
			if (!system.tapLatest())
				System.out.println("no notification posted");
		} else {
			return false;
		}
		return true;
	}

	/** ActivityManager's lists: the app's task (its screens) and its running services. */
	private void lists() {
		List<Activity> screens = new ArrayList<>();
		for (Screen s : stack)
			screens.add(s.c.get());
		// the screen being built is on top from its onCreate on
		if (building != null)
			screens.add(building);
		system.lists(screens, services.running());
	}

	private List<String> texts(View v, List<String> out, List<String> ids) {
		if (!v.isShown() || besidePage(v))
			return out;
		String name = v.getId() > 0 ? idName(v) : null;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add((name == null ? "" : "[" + name + "] ") + ((TextView) v).getText().toString().replace('\n', ' '));
		if (name != null && v instanceof ViewPager)
			out.add("[" + name + "] item " + ((ViewPager) v).getCurrentItem());
		if (name != null && v instanceof AdapterView)
			rows.putIfAbsent(name, ((AdapterView<?>) v).getChildCount());
		if (name != null && (v.isClickable() || Finger.readsTouches(v) || Finger.rowOf(v) != null))
			ids.add(name);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out, ids);
		return out;
	}

	/** A pager's page beside the one it shows is off the screen (turning a page changes what the screen shows). */
	private static boolean besidePage(View v) {
		if (!(v.getParent() instanceof ViewPager) || ((View) v.getParent()).getWidth() == 0)
			return false;
		View pager = (View) v.getParent();
		return v.getRight() <= pager.getScrollX() || v.getLeft() >= pager.getScrollX() + pager.getWidth();
	}

	private static String idName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
