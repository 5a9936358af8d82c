/*
 * Keeps the remove-ads flag in the default shared preferences and drives the ad banner from it.
 * showAd loads a banner into the layout only while the flag is true. showAd and updateAdVisibility
 * both hide the layout once the flag is false.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import jp.dranelix.app.naplib.CmAdHelper;

/**
 * Ads are shown until the remove-ads purchase is recorded under showCmKey.
 */
public class AdManager {

    public static final String showCmKey = "ShowCM";

    public static boolean isCmShown(Context context) {
        return isCmShownInPrefs(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static boolean isCmShownInPrefs(SharedPreferences preferences) {
        // A missing key reads as true, so a fresh install shows ads.
        return preferences.getBoolean(showCmKey, true);
    }

    static void removeAds(Context context) {
        // apply() writes to disk in the background, but later reads in this process see the new
        // value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(showCmKey, false).apply();
    }

    public static void showAd(Activity activity, LinearLayout layout) {
        if (isCmShown(activity)) {
            CmAdHelper.showAd(activity, layout, activity.getString(R.string.AdMobUnitId));
        }
        updateAdVisibility(activity, layout);
    }

    public static void updateAdVisibility(Activity activity, LinearLayout layout) {
        layout.setVisibility(isCmShown(activity) ? View.VISIBLE : View.GONE);
    }
}
