package com.renlavex.raz.host;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * The run command's runner (the host's part): as Robolectric's, and a Thread.sleep in the app's
 * classes that RunApp's config instruments lasts that long on the device's clock (the main looper's),
 * so a wait step that moves the clock on also ends the sleeps of the app's threads that fall due.
 */
public class DeviceRunner extends RobolectricTestRunner {

	public DeviceRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Collection<Interceptor> findInterceptors() {
		List<Interceptor> all = new ArrayList<>(super.findInterceptors());
		all.add(new Sleep());
		return all;
	}

	/** Thread.sleep(millis) as the device's: made again in each sandbox, so public with no arguments. */
	public static class Sleep extends Interceptor {
		public Sleep() {
			super(new MethodRef(Thread.class, "sleep"));
		}

		@Override
		public Function<Object, Object> handle(MethodSignature signature) {
			return (theClass, value, params) -> {
				try {
					sleep((Long) params[0]);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return null;
			};
		}

		@Override
		public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
			if (type.equals(MethodType.methodType(void.class, long.class)))
				return MethodHandles.lookup().findStatic(DeviceRunner.class, "sleep", type);
			return MethodHandles.lookup().findStatic(Thread.class, methodName, type);
		}
	}

	/** Sleeps until the device's clock (the sandbox's SystemClock, the caller's) has moved on that long. */
	public static void sleep(long millis) throws InterruptedException {
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		try {
			Method uptime = Class.forName("android.os.SystemClock", true, caller.getClassLoader()).getMethod("uptimeMillis");
			long end = (Long) uptime.invoke(null) + millis;
			while ((Long) uptime.invoke(null) < end)
				Thread.sleep(Math.min(10, Math.max(1, millis)));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
