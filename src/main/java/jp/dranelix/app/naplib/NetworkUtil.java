/*
 * Reports whether the device currently has an active network that is connected.
 */
package jp.dranelix.app.naplib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public class NetworkUtil {

    public static boolean isNetworkConnected(final Context context) {
        final NetworkInfo info = NetworkUtil.getNetworkInfo(context, Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no ConnectivityManager or no active network, since
        // getNetworkInfo returns null in both cases.
        return info != null && info.isConnected();
    }

    private static NetworkInfo getNetworkInfo(@NonNull final Context context, @NonNull final String service) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(service);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
