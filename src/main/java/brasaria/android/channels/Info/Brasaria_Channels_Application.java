/*
 * Starts a crash handler and two optional modules when the app process starts. Android calls
 * attachBaseContext before onCreate, so the crash handler is registered first, with the base
 * context. onCreate then loads an analytics class and a push class by name through reflection and
 * calls each one's init method with this Application. A module whose class is absent from the
 * build is logged and skipped, so the app keeps running without it.
 */
package brasaria.android.channels.Info;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import brasaria.android.c.Brasaria_CrashHandler;
import brasaria.tools.android.logs.Logs;

public class Brasaria_Channels_Application extends Application {

	private static final String Our_Application_Name = "brasaria.android.channels.analyticsInfo.Brasaria_Analytics_Application";
	private static final String Our_Application_InitMethod = "init_Analytics";

	private static final String Our_Push_Application_Name = "brasaria.android.channels.Push.Info.Brasaria_Push_Application";
	private static final String Our_Push_Application_InitMethod = "init_Push";

	@Override
	public void onCreate() {
		super.onCreate();
		// Analytics is started before push, and each call catches its own failures, so a failure
		// in one does not stop the other.
		init_Analytics(this);
		init_Push(this);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i("msg", "Brasaria_Channels_Application attachBaseContext");
		Ourplam_attachBaseContext(base);
	}

	// 注册crash 捕获
	public void Ourplam_attachBaseContext(Context base) {
		Log.i("msg", "Brasaria_Channels_Application Ourplam_attachBaseContext");
		Brasaria_CrashHandler crashHandler = Brasaria_CrashHandler.getInstance();
		crashHandler.init(base);
	}

	public void init_Analytics(Context context) {
		init_Application(context, Our_Application_Name, Our_Application_InitMethod, new Object[] { Context.class });
	}

	public void init_Push(Context context) {
		init_Application(context, Our_Push_Application_Name, Our_Push_Application_InitMethod,
				new Object[] { Context.class });
	}

	private void init_Application(Context context, String SDKClassName, String initMethod, Object[] parameter) {
		Logs.i("info", " Brasaria_Channels_Application base init_Application ");
		try {
			Class<?> sdkClass = Class.forName(SDKClassName);
			if (sdkClass != null) {
				// The target class needs a public no-argument constructor; without one,
				// newInstance throws and the error is logged below.
				Object obj = sdkClass.newInstance();
				// Looks up a public method taking exactly one Context, so an init method with
				// another signature raises NoSuchMethodException, which the generic branch
				// catches.
				Method method = sdkClass.getMethod(initMethod, Context.class);
				Logs.i("info", " Brasaria_Channels_Application base init_Application = " + obj);
				if (obj != null)
					method.invoke(obj, context);
			}
		} catch (InstantiationException e) {
			Logs.i("info", " Brasaria_Channels_Application base InstantiationException e = " + e.getMessage());
		} catch (IllegalAccessException e) {
			Logs.i("info", " Brasaria_Channels_Application base IllegalAccessException e = " + e.getMessage());
		} catch (ClassNotFoundException e) {
			Logs.i("info", " Brasaria_Channels_Application base ClassNotFoundException e = " + e.getMessage());
		} catch (Exception e) {
			Logs.i("info", " Brasaria_Channels_Application base Exception e = " + e.getMessage());
		}
	}
}
