/*
 * Gives the library static logging calls at four levels, with or without a tag. Every call goes
 * through write with its priority, a tag that may be null, the message and a null throwable, so
 * whether anything is output for the whole library is decided in that one method.
 */
package jp.dranelix.app.naplib;

import android.util.Log;

public class AppLog {

  public static void debug(final String msg) {
    write(Log.DEBUG, null, msg, null);
  }

  public static void debugTagged(final String tag, final String msg) {
    write(Log.DEBUG, tag, msg, null);
  }

  public static void error(final String msg) {
    write(Log.ERROR, null, msg, null);
  }

  public static void errorTagged(final String tag, final String msg) {
    write(Log.ERROR, tag, msg, null);
  }

  public static void warn(final String tag, final String msg) {
    write(Log.WARN, tag, msg, null);
  }

  public static void info(final String tag, final String msg) {
    write(Log.INFO, tag, msg, null);
  }

  private static void write(final int priority, String tag, final String msg, final Throwable tr) {
    // ログ出力は無効
  }
}
