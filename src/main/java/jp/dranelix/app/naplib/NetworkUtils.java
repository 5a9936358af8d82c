/*
 * Reports whether the device has a connected active network; the address lookup checks it before
 * making a blocking geocoder request.
 */
package jp.dranelix.app.naplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /* == Status Management == */

    /**
     * ネットワーク接続がある時にはtrue。
     * @param context Context
     * @return        ネットワークが有効な接続があるか
     */
    public static boolean isNetworkAvailable(Context context) {
        // Uses the application context so no Activity is held; a missing ConnectivityManager and
        // no active network both count as offline.
        Context applicationContext = context.getApplicationContext();
        ConnectivityManager cm =
                (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = (cm != null) ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
