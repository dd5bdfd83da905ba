package com.renlavex.raz.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/**
 * The run command's services (the host's part), as the device runs the manifest's services: a
 * bound service is created and its own binder handed to the connection (Robolectric's real bound
 * services, switched on by {@link #bindForReal()} before the app starts); a started one is created
 * once and given each start command; a stopped one, or one that stopped itself, is destroyed; starts
 * and stops are taken in the app's order.
 */
public final class Services {

	private final Application app;
	private final Map<ComponentName, ServiceController<? extends Service>> started = new HashMap<>();
	private int startId, binds;
	private Runnable changed = () -> {
	};

	public Services(Application app) {
		this.app = app;
	}

	/** Called when a service starts or stops (before its onCreate, after its onDestroy), to update the device's lists. */
	public void onChange(Runnable changed) {
		this.changed = changed;
	}

	public static void bindForReal() {
		System.setProperty("robolectric.bindRealServices", "true");
	}

	/** Runs what the app asked of its services since the last call. */
	public void follow() throws Exception {
		List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
		for (; binds < bound.size(); binds++)
			System.out.println("== service bound: " + bound.get(binds).getClass().getName());
		// starts and stops in the app's order (a stop then a start leaves the service running)
		List<Object[]> calls;
		synchronized (DeviceShadows.SERVICE_CALLS) {
			calls = new ArrayList<>(DeviceShadows.SERVICE_CALLS);
			DeviceShadows.SERVICE_CALLS.clear();
		}
		while (shadowOf(app).getNextStartedService() != null)
			;
		while (shadowOf(app).getNextStoppedService() != null)
			;
		for (Object[] call : calls)
			if ((Boolean) call[0])
				start((Intent) call[1]);
			else
				stop(component((Intent) call[1]));
		for (ComponentName c : started.keySet().toArray(new ComponentName[0]))
			if (shadowOf(started.get(c).get()).isStoppedBySelf())
				stop(c);
	}

	/** The services running now: the started ones and the bound ones. */
	public Set<ComponentName> running() {
		Set<ComponentName> out = new LinkedHashSet<>(started.keySet());
		out.addAll(boundRecords().keySet());
		return out;
	}

	private void start(Intent intent) throws Exception {
		ComponentName c = component(intent);
		if (c == null) {
			System.out.println("no service handles " + intent);
			return;
		}
		Service live = boundService(c);
		if (live != null) {
			System.out.println("== service start " + c.getClassName() + " (bound)");
			live.onStartCommand(intent, 0, ++startId);
			return;
		}
		if (!started.containsKey(c)) {
			System.out.println("== service start " + c.getClassName());
			// running from its onCreate on, as the device lists it
			started.put(c, Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), intent));
			changed.run();
			started.get(c).create();
		}
		started.get(c).withIntent(intent).startCommand(0, ++startId);
	}

	private void stop(ComponentName c) {
		ServiceController<? extends Service> s = c == null ? null : started.remove(c);
		if (s != null) {
			System.out.println("== service stop " + c.getClassName());
			s.destroy();
			changed.run();
		}
	}

	private ComponentName component(Intent intent) {
		if (intent.getComponent() != null)
			return intent.getComponent();
		ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
		return ri == null ? null : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
	}

	/** The instance of a service that a connection has bound (a start command goes to it, as on a device). */
	private static Service boundService(ComponentName c) {
		Object record = boundRecords().get(c);
		return record == null ? null : ReflectionHelpers.getField(record, "service");
	}

	private static Map<ComponentName, Object> boundRecords() {
		ShadowInstrumentation si = Shadow.extract(ShadowInstrumentation.getInstrumentation());
		return ReflectionHelpers.getField(ReflectionHelpers.getField(si, "realBoundServices"), "records");
	}
}
