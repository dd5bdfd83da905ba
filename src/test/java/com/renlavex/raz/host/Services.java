package com.renlavex.raz.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/**
 * The run command's services (the host's part), as the device runs the manifest's services: a
 * bound service is created and its own binder handed to the connection (Robolectric's real bound
 * services, switched on by {@link #bindForReal()} before the app starts); a started one is created
 * once and given each start command; a stopped one, or one that stopped itself, is destroyed.
 */
public final class Services {

	private final Application app;
	private final Map<ComponentName, ServiceController<? extends Service>> started = new HashMap<>();
	private int startId, binds;

	public Services(Application app) {
		this.app = app;
	}

	public static void bindForReal() {
		System.setProperty("robolectric.bindRealServices", "true");
	}

	/** Runs what the app asked of its services since the last call. */
	public void follow() throws Exception {
		List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
		for (; binds < bound.size(); binds++)
			System.out.println("== service bound: " + bound.get(binds).getClass().getName());
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			start(i);
		for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null;)
			stop(component(i));
		for (ComponentName c : started.keySet().toArray(new ComponentName[0]))
			if (shadowOf(started.get(c).get()).isStoppedBySelf())
				stop(c);
	}

	private void start(Intent intent) throws Exception {
		ComponentName c = component(intent);
		if (c == null) {
			System.out.println("no service handles " + intent);
			return;
		}
		Service live = boundService(c);
		if (live != null) {
			live.onStartCommand(intent, 0, ++startId);
			return;
		}
		if (!started.containsKey(c)) {
			System.out.println("== service start " + c.getClassName());
			started.put(c, Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), intent).create());
		}
		started.get(c).withIntent(intent).startCommand(0, ++startId);
	}

	private void stop(ComponentName c) {
		ServiceController<? extends Service> s = c == null ? null : started.remove(c);
		if (s != null) {
			System.out.println("== service stop " + c.getClassName());
			s.destroy();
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
		ShadowInstrumentation si = Shadow.extract(ShadowInstrumentation.getInstrumentation());
		Map<ComponentName, Object> records = ReflectionHelpers.getField(ReflectionHelpers.getField(si, "realBoundServices"), "records");
		Object record = records.get(c);
		return record == null ? null : ReflectionHelpers.getField(record, "service");
	}
}
