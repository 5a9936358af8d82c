package jp.dranelix.app.memoflowy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MFMainActivityLocationTest {
    @Test
    public void fixFillsMarks() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TutorialNo", 12).putBoolean("UseLocationInfo", true).commit();
        AdManager.removeAds(app);
        MFMainActivity a = Robolectric.buildActivity(MFMainActivity.class).setup().get();
        assertEquals("[Latitude]", a.fillLocationMarks("[Latitude]"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.5);
        fix.setLongitude(139.25);
        fix.setTime(new java.util.Date().getTime());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        assertEquals("35.5,139.25 http://maps.google.com/maps?q=35.5,139.25", a.fillLocationMarks("[Latitude],[Longitude] [MapLink]"));
    }
}
