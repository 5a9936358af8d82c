// Stand-in for Play services' analytics Tracker: logs what it is given and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String id;

    Tracker(String id) {
        this.id = id;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        Log.d("Tracker", id + " advertisingIdCollection " + enabled);
    }

    public void enableAutoActivityTracking(boolean enabled) {
        Log.d("Tracker", id + " autoActivityTracking " + enabled);
    }

    public void send(Map<String, String> hit) {
        Log.d("Tracker", id + " send " + hit);
    }
}
