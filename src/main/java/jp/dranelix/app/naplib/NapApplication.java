/*
 * Keeps the running Application in a static field and builds one AnalyticsHelper for the app at
 * startup, so other classes can reach the application context and analytics without a Context of
 * their own.
 */
package jp.dranelix.app.naplib;

import android.app.Application;
import android.content.Context;

//-----------------------------------------------------------------------------
// クラス名 : NapApplication
// 機能概要 : Application
// 機能説明 : ContextをAnywhereからゲットできるようにする
//-----------------------------------------------------------------------------
public class NapApplication extends Application {
    
    private static NapApplication instance;
    
    public AnalyticsHelper analytics = null;
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Before onCreate runs, getInstance returns null and getAppContext throws
        // NullPointerException.
        instance = this;
        // Only constructed here; callers still pass the tracking ID and Flurry key through its
        // initialize.
        analytics = new AnalyticsHelper(this);
    }
    
    public static NapApplication getInstance() {
        return instance;
    }
    
    //-------------------------------------------------------------------------
    // メソッド名 : getAppContext
    // ApplicationContext取得
    //-------------------------------------------------------------------------
    public static Context getAppContext() {
        return NapApplication.getInstance().getApplicationContext();
    }
}
