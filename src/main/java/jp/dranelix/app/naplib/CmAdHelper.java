/*
 * Shows AdMob banners and decides which ad choice to use. getCmStatus returns the stored
 * "CmSelect" value at once. When the network is up and the last saved check is more than a day
 * old, it also starts a thread that runs fetchCmSelect, which downloads a text of numbers from the
 * given URL and saves them to the default SharedPreferences for later calls. The banner methods
 * put one banner in a layout and load it on the UI thread. They also store the time of any ad open
 * or leave-app event, which wasClickedWithinDays compares with the current time.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

//-----------------------------------------------------------------------------
// クラス名 : CmAdHelper
// 機能概要 : 広告チェック
//-----------------------------------------------------------------------------
public class CmAdHelper {


    /**
     * Set by getCmStatus and read by the fetch thread, so getCmStatus must run before
     * fetchCmSelect.
     */
    private static SharedPreferences prefs;


    public static int getCmStatus(final Context context, final String cm) {
        AppLog.debugTagged("CｍLib", "getCmStatus()");

        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Every path returns this value, stored before the call, so a fresh download only takes
        // effect on a later call. It is 0 when nothing has been saved yet.
        int rs = prefs.getInt("CmSelect", 0);

        if(!NetworkUtils.isNetworkAvailable(context)){
            return rs;
        }

        if(cm == null) return rs;

        //-------------- チェック日時を確認する ---------------
        Calendar cal = Calendar.getInstance();
        Calendar checkday = Calendar.getInstance();
        //CHECKDAY=広告チェックを行った日付
        long cUnixtime = prefs.getLong("CmCheckDay", 0); //初回は0を仮にセット
        // With no check saved the time is 0, the epoch, so the one-day window is long past and a
        // fetch starts. After a fetch at 10:00, calls return early here until 10:00 the next day.
        checkday.setTime(new Date(cUnixtime));

        //------ チェック日から1日の猶予がある ------
        checkday.add(Calendar.DATE, 1);
        if (cal.before(checkday)) {
            AppLog.debugTagged("CｍLib", "前回のチェックから１日を経過していません!!");
            AppLog.debugTagged("CｍLib", "RS:" + String.valueOf(rs));
            return rs;
        }

        AppLog.debug("ネットから取得します。");

        //ネットワークにアクセスするときはメインスレッド以外を利用する
        new Thread(new Runnable() {
            public void run() {

                fetchCmSelect(context, cm);

            }

        }).start();

        return rs;
    }



    private static void fetchCmSelect(Context context, String cm) {
        long cUnixtime;
        String appLabel = PackageUtils.getAppLabel(context);
        String versionName = PackageUtils.getVersionName(context);
        String model = android.os.Build.MODEL;

        // 値を取得して表示する
        String str = "";
        //アクセス
        URL url;
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            // Plain GET. The body is read line by line and the lines are joined with no separator.
            url = new URL(cm);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.connect();  // 接続
            is = con.getInputStream();  // 取得したデータ

            StringBuilder result = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            while(true) {
                String line = reader.readLine();
                if(line == null) {
                    break;
                }
                result.append(line);
                Log.d("CｍLib", "line:" + line);
            }

            str = result.toString();
            Log.d("CｍLib", "str:" + str);
            //----------------- テキストを解析する ---------------
            str = str.trim();
            // Splitting on each non-digit turns "2,5,1" into ["2","5","1"], which is stored as
            // CmSelect=2, CmSelect0=2, CmSelect1=5 and CmSelect2=1. A leading non-digit, two
            // non-digits in a row or an empty body gives an empty piece, and Integer.valueOf then
            // throws.
            String[] res = str.split("[^0-9]");

            if(res.length > 0) {

                AppLog.debug("res:" + res.length);
                try {
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putInt("CmSelect", Integer.valueOf(res[0]));

                    Date currentDay = new Date();
                    cUnixtime = currentDay.getTime();
                    // The check time is saved only together with a fully parsed result, because
                    // apply is skipped when any piece throws. A failed download or parse keeps the
                    // old time, so the next getCmStatus call tries again.
                    editor.putLong("CmCheckDay", cUnixtime);

                    int index = 0;
                    for (String rs_string : res) {
                        editor.putInt("CmSelect" + String.valueOf(index), Integer.valueOf(res[index]));
                        index++;
                    }
                    editor.apply();

                } catch (Exception e) {
                    AppLog.errorTagged("CｍLib", "例外発生(取得時)" + e.toString());
                }
            }
        } catch(IOException e){
            e.printStackTrace();
            AppLog.errorTagged("CｍLib", "例外発生(取得時)" + e.toString());
        } finally {
            // Runs whether or not the read succeeded.
            try {
                if (con != null) {
                    con.disconnect();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void showAd(final Activity context, final LinearLayout layout, final String adMobID) {
        // Same as showAdWithCallback with no loaded listener.
        showAdWithCallback(context, layout, adMobID, null);
    }

    /**
     * 広告をロードします。
     */
    public static void showAdWithCallback(final Activity context, final LinearLayout layout, final String adMobID, AdBannerManager.AdLoadedListener callback) {
        AppLog.debugTagged("CｍLib", "setAdMob()");
        AppLog.debugTagged("TIME_STAMP:CmLib:", "Start");
        // A new banner manager is built on every call. The layout's old views are removed before
        // its ad view is added, so the layout holds one banner.
        final AdBannerManager ab = new AdBannerManager(context, adMobID);
        if(callback != null) ab.setLoadedListener(callback);
        AppLog.debugTagged("TIME_STAMP:CmLib:", "1");
        layout.setGravity(Gravity.CENTER);
        AppLog.debugTagged("TIME_STAMP:CmLib:", "2");

        ab.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                AppLog.debugTagged("CｍLib", "広告が読み込まれました。");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Only the four known AdRequest codes are logged; any other code is ignored.
                switch (errorCode) {
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        AppLog.debugTagged("CｍLib", "Internal error");
                        break;
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        AppLog.debugTagged("CｍLib", "Invalid request");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        AppLog.debugTagged("CｍLib", "Network Error");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        AppLog.debugTagged("CｍLib", "No fill");
                        break;
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app from the ad and opening it both count as a click, and each
                // overwrites the stored "CmClick" time.
                recordCmClick(context.getApplicationContext());
            }

            @Override
            public void onAdOpened() {
                recordCmClick(context.getApplicationContext());
            }
        });

        AppLog.debugTagged("TIME_STAMP:CmLib:", "3");
        layout.removeAllViews();
        layout.addView(ab.getAdView());
        AppLog.debugTagged("TIME_STAMP:CmLib:", "4");
        AppLog.debugTagged("TIME_STAMP:CmLib:", "5 --");
        // runOnUiThread runs loadAd at once when called on the UI thread, and otherwise queues it
        // there.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLog.debugTagged("TIME_STAMP:CmLib:", "-- A --");
                ab.loadAd();
                AppLog.debugTagged("TIME_STAMP:CmLib:", "-- B --");
            }
        });

        AppLog.debugTagged("TIME_STAMP:CmLib:", "6 --");
        AppLog.debugTagged("CｍLib", "setCM()E");
        AppLog.debugTagged("TIME_STAMP:CmLib:", "End");
    }

    private static void recordCmClick(Context cx) {
        AppLog.debugTagged("CｍLib", "cleckedCM()");

        //----------------- 広告クリック日時を書き込む --------------
        long CUnixtime = 0;
        Date TodaysDay = null;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(cx).edit();

        TodaysDay = new Date();
        CUnixtime = TodaysDay.getTime();
        // The current time in milliseconds, replacing any earlier click time.
        editor.putLong("CmClick", CUnixtime);

        editor.apply();
        AppLog.debugTagged("CｍLib", "Clecked Time:" + String.valueOf(CUnixtime));


        AppLog.debugTagged("CｍLib", "cleckedCM()E");
    }

    public static boolean wasClickedWithinDays(Context cx, int days) {
        AppLog.debugTagged("CｍLib", "checkCmClick()");

        //----------------- 広告クリック日時を読み込む --------------
        long CUnixtime = 0;
        Date TodaysDay = null;

        CUnixtime = PreferenceManager.getDefaultSharedPreferences(cx).getLong("CmClick", 0);



        // A click is recent while now is at most days × 86,400,000 ms after it. The long cast
        // keeps the product from overflowing int: 30 days is 2,592,000,000 ms, above the int
        // maximum. With days 1 and a click at 10:00, the result is true until 10:00 the next day.
        // With no click saved, the base is 0.
        long check_time = CUnixtime + (long)days * 24 * 60 * 60 * 1000;
        TodaysDay = new Date();

        if(check_time >= TodaysDay.getTime()) {
            return true;
        }

        return false;
    }
    public static boolean isClickedRecently(Context cx) {
        // One-day form of wasClickedWithinDays.
        return wasClickedWithinDays(cx, 1);
    }



}
