/*
 * Builds one banner-sized AdView for an activity and ad unit, loads it on the UI thread, and lets
 * callers set both an AdListener and a separate loaded callback. The constructor stores the unit
 * id and activity before initAdView, because the view is created from both, and then installs an
 * AdListener with empty callbacks.
 */
package jp.dranelix.app.naplib;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.EventListener;

public class AdBannerManager {

    private AdView adView;
    private String   adUnitId;
    private Activity activity;
    /**
     * Notified by loadAd itself, not by the AdView's AdListener.
     */
    private AdLoadedListener loadedListener;

    public interface AdLoadedListener extends EventListener {
        void onAdLoaded();
    }

    public void setLoadedListener(AdLoadedListener listener) {
        this.loadedListener = listener;
    }

    public AdBannerManager(Activity activity, String adUnitId) {
        setAdUnitId(adUnitId);
        setActivity(activity);
        initAdView();
        setAdListener(null);
    }

    public AdView getAdView() {
        return this.adView;
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    private void initAdView() {
        AppLog.debugTagged("AdMobLib", "init()");
        this.adView = new AdView(this.activity);
        this.adView.setAdUnitId(this.adUnitId);
        this.adView.setAdSize(AdSize.BANNER);
    }

    public void loadAd() {
        AppLog.debugTagged("AdMobLib", "start()");
        AppLog.debugTagged("TIME_STAMP:AdMLib:", "Start");
        // An empty request with no targeting; it is built on the calling thread, and only the load
        // is posted to the UI thread.
        final AdRequest.Builder builder = new AdRequest.Builder();
        AppLog.debugTagged("TIME_STAMP:AdMLib:", "1");
        final AdRequest adRequest = builder.build();
        // The AdView is touched only on the UI thread; when loadAd is already on that thread,
        // runOnUiThread runs the block at once, otherwise the block is queued and loadAd returns
        // first.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppLog.debugTagged("TIME_STAMP:AdMLib:", "+++ A +++");
                adView.loadAd(adRequest);
                AppLog.debugTagged("TIME_STAMP:AdMLib:", "+++ B +++");
                // Fires right after the request is handed to the AdView, before any ad has
                // arrived; the actual outcome reaches only the AdListener.
                if(loadedListener != null) {
                    loadedListener.onAdLoaded();
                }
            }
        });
        AppLog.debugTagged("TIME_STAMP:AdMLib:", "2");
        AppLog.debugTagged("TIME_STAMP:AdMLib:", "End");
    }


    public void setAdListener(AdListener listener) {
        // null installs a listener whose callbacks do nothing, replacing any listener set earlier.
        if (listener==null) {
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
                @Override
                public void onAdLoaded() {
                }
            });
        } else {
            this.adView.setAdListener(listener);
        }
    }

}
