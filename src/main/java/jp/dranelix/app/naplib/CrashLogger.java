/*
 * Sends a non-fatal report to Crashlytics. The given text becomes the message of a new Exception,
 * whose stack trace is recorded where logException creates it.
 */
package jp.dranelix.app.naplib;

import com.crashlytics.android.Crashlytics;

//-----------------------------------------------------------------------------
// クラス名 : CrashLogger
// 機能概要 : Crash情報をCrashlyticsに送信する
//-----------------------------------------------------------------------------
public class CrashLogger {
    //-------------------------------------------------------------------------
    // メソッド名 : logException
    // Crash情報送信(Crashlytics)
    //-------------------------------------------------------------------------
    public static void logException(String where) {
        Exception ex = new Exception(where);
        Crashlytics.logException(ex);
    }
}
