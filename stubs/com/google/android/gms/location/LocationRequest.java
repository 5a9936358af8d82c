// Stand-in for Play services' LocationRequest: the update interval and priority handed to the fused client.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;
    int priority;

    public void setInterval(long millis) {
        interval = millis;
    }

    /**
     * Ignored here; Play services keeps it.
     */
    public void setFastestInterval(long millis) {
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
