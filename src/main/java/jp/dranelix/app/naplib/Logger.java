/*
 * Debug and error entry points pass into one private method whose body is empty, so nothing is
 * written.
 */
package jp.dranelix.app.naplib;

import android.util.Log;

public class Logger {

	public static void logDebug(String message) {

		log(Log.DEBUG, null, message, null);
	}

	public static void logError(String message) {

		log(Log.ERROR, null, message, null);
	}

	private static void log(int level, String tag, String message, Throwable ex) {
		// Output is disabled.
	}	
}
