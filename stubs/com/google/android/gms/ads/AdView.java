// Stand-in for Play services' AdView: a plain "Ad" banner that shows once loadAd is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the placeholder and calls onAdLoaded at once, whereas the real AdView fetches an ad
     * asynchronously first.
     */
    public void loadAd(AdRequest request) {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
