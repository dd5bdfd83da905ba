package com.renlavex.raz.host;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The run command's device where Robolectric's differs (the host's part; RunApp's config names them):
 * a receiver that an activity registered is handed that activity as its context (Robolectric's screens
 * share the application's base context, so it would get the sender's), and the app's service starts
 * and stops are kept in the order it made them.
 */
public final class DeviceShadows {

	/** Starts (true) and stops (false) of services, in the app's order, each with its intent. */
	static final List<Object[]> SERVICE_CALLS = new ArrayList<>();
	/** The activity that registered each receiver. */
	private static final Map<BroadcastReceiver, Context> REGISTERED = Collections.synchronizedMap(new WeakHashMap<>());
	/** The screen the host is building or has on top: the one whose code registers a receiver. */
	public static Supplier<Activity> screen = () -> null;

	private DeviceShadows() {
	}

	/** A receiver that an activity registered gets that activity, as on a device. */
	@Implements(BroadcastReceiver.class)
	public static class Receiver extends ShadowBroadcastReceiver {
		@RealObject
		BroadcastReceiver real;

		@Override
		public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
			Context registering = REGISTERED.get(real);
			super.onReceive(registering == null ? context : registering, intent, abort);
		}
	}

	/** Keeps the order of the app's service starts and stops, and which activity registers a receiver. */
	@Implements(className = "android.app.ContextImpl")
	public static class Starts extends ShadowContextImpl {
		@Implementation
		@Override
		protected ComponentName startService(Intent service) {
			serviceCall(true, service);
			return super.startService(service);
		}

		@Implementation
		protected boolean stopService(Intent name) {
			serviceCall(false, name);
			return super.stopService(name);
		}

		private static void serviceCall(boolean start, Intent intent) {
			synchronized (SERVICE_CALLS) {
				SERVICE_CALLS.add(new Object[] { start, intent });
			}
		}

		@Implementation
		@Override
		protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
			registering(receiver);
			return super.registerReceiver(receiver, filter);
		}

		@Implementation
		@Override
		protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
			registering(receiver);
			return super.registerReceiver(receiver, filter, flags);
		}

		/** Notes the screen as the receiver's context when an activity's code (the screen's class or one it extends) registers it. */
		private static void registering(BroadcastReceiver receiver) {
			Activity a = screen.get();
			if (receiver == null || a == null)
				return;
			for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
				Class<?> c;
				try {
					c = Class.forName(e.getClassName(), false, a.getClass().getClassLoader());
				} catch (ClassNotFoundException | LinkageError x) {
					continue;
				}
				if (Activity.class.isAssignableFrom(c)) {
					if (c.isInstance(a))
						REGISTERED.put(receiver, a);
					return;
				}
			}
		}
	}
}
