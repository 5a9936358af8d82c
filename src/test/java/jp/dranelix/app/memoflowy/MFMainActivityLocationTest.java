/*
 * Three Robolectric tests of location in MFMainActivity. The first feeds a simulated GPS fix into
 * coordinate and map placeholders and checks the note written to Evernote through multi-send
 * setting 1. The second checks that a permission result starts location updates. The third has the
 * geocoder return an address with no lines and checks that coordinate text is shown and saved in
 * its place. Each test first stores TutorialNo 12, which MFMainActivityTest shows keeps the
 * tutorial from starting.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.evernote.edam.type.Note;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MFMainActivityLocationTest {
    /**
     * Posts one fix at latitude 35.5, longitude 139.25, stamped with the current time, through the
     * shadow LocationManager.
     */
    private static void simulateFix(Application app) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.5);
        fix.setLongitude(139.25);
        fix.setTime(new java.util.Date().getTime());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void fixFillsMarksAndQueuedNoteCoordinates() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is on, multi-send is licensed, and setting 1, named "Trips", sends to the
        // Evernote notebook "Travel".
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TutorialNo", 12).putBoolean("UseLocationInfo", true)
                .putBoolean("MultiSendLicense", true).putString("MultiSend_SettingName_1", "Trips")
                .putBoolean("MultiSend_Evernote_1", true).putString("MultiSend_Evernote_NoteBook_1", "Travel").commit();
        AdManager.removeAds(app);
        MFMainActivity a = Robolectric.buildActivity(MFMainActivity.class).setup().get();
        simulateFix(app);
        // Runs the queued main-thread work so the fix is taken in before the memo is sent.
        ShadowLooper.idleMainLooper();

        ((MFEditText) a.findViewById(R.id.memo)).setText("Walk\n[Latitude],[Longitude] [MapLink]");
        a.sendMemo();
        // With this setup, item 1 of the send dialog sends through multi-send setting 1, as the
        // note found in "Travel" below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent intent = shadowOf(app).getNextStartedService();
        // Sending only queues a service intent, so the test builds WriteNoteService and runs
        // onHandleIntent itself, on this thread.
        Robolectric.buildService(WriteNoteService.class, intent).create().get().onHandleIntent(intent);

        EvernoteManager store = new EvernoteManager(app, "k", "s", false);
        // The first memo line, "Walk", is the title used to find the note in the "Travel"
        // notebook.
        Note note = store.getNote(store.findNote("Walk", store.getNotebookGuid("Travel")));
        // [Latitude] and [Longitude] become 35.5 and 139.25, and [MapLink] becomes a link whose q
        // is the same pair.
        assertTrue(note.getContent().contains("35.5,139.25 <a href=\"http://maps.google.com/maps?q=35.5,139.25\">"));
        // The coordinates are also stored in the note's attributes, not only in its text.
        assertEquals(139.25, note.getAttributes().getLongitude(), 0);
    }

    @Test
    public void grantedPermissionStartsLocationUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TutorialNo", 12).putBoolean("UseLocationInfo", true).commit();
        MFMainActivity a = Robolectric.buildActivity(MFMainActivity.class).setup().get();
        // No request runs before the permissions are granted.
        assertFalse(a.location.isLocationRequested());
        String[] both = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(app).grantPermissions(both);
        // Both permissions come back as 0, which is PackageManager.PERMISSION_GRANTED.
        a.onRequestPermissionsResult(24173, both, new int[]{0, 0});
        assertTrue(a.location.isLocationRequested());
    }

    /** A geocoder that finds an address with no address lines. */
    @Implements(Geocoder.class)
    public static class LinelessGeocoder {
        /**
         * Any location gives one US address that has no address lines.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(new Address(Locale.US));
        }
    }

    @Test
    @Config(shadows = LinelessGeocoder.class)
    public void addressWithoutLinesShowsAndSendsCoordinates() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("TutorialNo", 12).putBoolean("UseLocationInfo", true).commit();
        AdManager.removeAds(app);
        MFMainActivity a = Robolectric.buildActivity(MFMainActivity.class).setup().get();
        simulateFix(app);
        TextView status = a.findViewById(R.id.LocationAddress);
        // The address may arrive after other work, so the loop sleeps 20 ms and idles up to 100
        // times, about 2 s, until the status text is not empty.
        for (int i = 0; i < 100 && status.length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // With no address lines, coordinates are shown to four decimals: 35.5 becomes 35.5000 and
        // 139.25 becomes 139.2500.
        assertEquals("Latitude:35.5000,Longitude:139.2500", status.getText().toString());

        ((MFEditText) a.findViewById(R.id.memo)).setText("Here: [Address]");
        a.sendMemo();
        // [Address] takes the same fallback text, and with multi-send off the memo is written to
        // SAVE_FILE_NAME.
        assertEquals("Here: Latitude:35.5000,Longitude:139.2500", jp.dranelix.app.naplib.FileUtil.readFile(a, MFMainActivity.SAVE_FILE_NAME));
    }
}
