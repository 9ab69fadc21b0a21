/*
 * Records uncaught exceptions as log files and then passes them on to the previous default
 * handler. init must run, with a context, before any crash can be written.
 */
package brasaria.android.c;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes the stack trace of an uncaught exception to a file in the app's files dir, then hands the
 * exception to the handler that was the default before.
 */
public class Brasaria_CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final Brasaria_CrashHandler INSTANCE = new Brasaria_CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	public static Brasaria_CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		// This guard keeps a second init from saving this handler as its own predecessor, which
		// would make the handler call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The millisecond timestamp keeps each crash in its own file. mContext must already be set
		// by init here.
		File file = new File(mContext.getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
		try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
			ex.printStackTrace(writer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is null when no handler was installed before init; the exception then stops here.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
