// Stand-in for Play services' LocationResult: one location fix.
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {
    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
