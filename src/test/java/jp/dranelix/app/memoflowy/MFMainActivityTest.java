/*
 * Robolectric tests of MFMainActivity, each started through start, which marks the tutorial as
 * done and sets the action of slot 1. A test then drives the memo, the slot button, touch events,
 * dialogs or activity results, and checks the memo text, the saved file, stored preferences,
 * injected JavaScript or the started activity. click and explicit looper idling make posted work
 * finish before the checks. Preferences are written with commit, so they are stored before the
 * activity reads them.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MFMainActivityTest {

    /**
     * TutorialNo 12 means no tutorial activity starts, as startsAndShowsSlots checks; slot1 is the
     * stored action name, and "" leaves the default.
     */
    private MFMainActivity start(String slot1) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TutorialNo", 12).putString("ButtonSetting_1", slot1).commit();
        return Robolectric.buildActivity(MFMainActivity.class).setup().get();
    }

    private void click(Activity a) {
        ((Button) a.findViewById(R.id.slot1)).performClick();
        // Runs work the click posted to the main thread, such as dialogs or started activities.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsAndShowsSlots() {
        MFMainActivity a = start("");
        // Index 1 of the compound drawables is the top one, so the slot shows an icon above its
        // text.
        assertNotNull(((Button) a.findViewById(R.id.slot1)).getCompoundDrawables()[1]);
        assertNull(shadowOf(a).getNextStartedActivity());
        // A fresh start shows the install version of the what's-new message.
        assertEquals(a.getString(R.string.WhatsNew_Install), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void sendButtonSendsAndHidesWhenSwitchedOff() {
        MFMainActivity a = start("");
        MFEditText memo = a.findViewById(R.id.memo);
        TextView send = a.findViewById(R.id.toolbar_btn_right2);
        assertEquals("Send", send.getText().toString());
        memo.setText("milk");
        send.performClick();
        // With multi-send off, sending writes the memo text as it is to SAVE_FILE_NAME.
        assertEquals("milk", jp.dranelix.app.naplib.FileUtil.readFile(a, MFMainActivity.SAVE_FILE_NAME));
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("SendButton", false).commit();
        // onResume is called directly so the changed preference is read again.
        a.onResume();
        assertEquals(View.GONE, send.getVisibility());
    }

    @Test
    public void whatsNewOkClosesTheDialog() {
        start("");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableFontSizeAndSpacingKeepDefaults() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("FontSize", "").putString("LineSpacing", "x").commit();
        MFEditText memo = start("").findViewById(R.id.memo);
        // The default of 18 sp is converted to pixels with scaledDensity.
        assertEquals(18 * memo.getResources().getDisplayMetrics().scaledDensity, memo.getTextSize(), 0.01);
        assertEquals(1.2f, memo.getLineSpacingMultiplier(), 0.001);
    }

    @Test
    public void unfinishedTutorialComesBackAfterASlotAction() {
        MFMainActivity a = start("Note");
        PreferenceManager.getDefaultSharedPreferences(a).edit().putInt("TutorialNo", 3).commit();
        click(a);
        assertEquals(MFTutorialActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPasteShowsEverySpace() {
        MFEditText memo = start("").findViewById(R.id.memo);
        // 3000 NUL characters, each replaced by "w ", give 6000 characters holding 3000 spaces.
        memo.setText(new String(new char[3000]).replace("\0", "w "));
        // The shown text holds no plain space, but getTextString maps it back to the
        // 6000-character original.
        assertFalse(memo.getText().toString().contains(" "));
        assertEquals(6000, memo.getTextString().length());
    }

    @Test
    public void locationSwitchedOnInSettingsAppliesOnResume() {
        MFMainActivity a = start("");
        // Ads are removed and permissions granted before location is switched on in preferences.
        AdManager.removeAds(a);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("UseLocationInfo", true).commit();
        a.onResume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.LocationStatus).getVisibility());
        assertTrue(a.location.isLocationRequested());
    }

    @Test
    public void pageColourIsSixHexDigits() {
        // 0xFF0000FF is opaque blue; the alpha byte is dropped, giving six lowercase digits,
        // #0000ff.
        new AppPreferences(RuntimeEnvironment.getApplication()).setWfBackgroundColor(0xFF0000FF);
        MFMainActivity a = start("");
        // Called by hand to run the step that injects the page CSS into the web view.
        a.onLoadingScreenOff(a.getWebView());
        assertTrue(shadowOf(a.getWebView()).getLastEvaluatedJavascript().contains(".page{background: #0000ff;}"));
    }

    @Test
    public void typingKeepsSpacesAndUndoRedoStep() {
        MFEditText memo = start("").findViewById(R.id.memo);
        memo.append("a b");
        assertEquals("a b", memo.getTextString());
        memo.undo();
        memo.undo();
        // Two undo steps bring the memo back to empty, while a single redo restores the whole "a
        // b".
        assertEquals("", memo.getTextString());
        memo.redo();
        assertEquals("a b", memo.getTextString());
    }

    @Test
    public void noteSlotInsertsNoteBlock() {
        MFMainActivity a = start("Note");
        click(a);
        assertTrue(((MFEditText) a.findViewById(R.id.memo)).getTextString().contains("-- Note Start --"));
    }

    @Test
    public void swipeUpRunsTheNamedAction() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("SwipeUP_Setting", String.valueOf(ToolbarButtons.ButtonAction.Note.ordinal())).commit();
        MFEditText memo = start("Settings").findViewById(R.id.memo);
        memo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 500, 0));
        // Down at y 500 and up at y 100 is an upward swipe of 400 px.
        memo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
        assertTrue(memo.getTextString().contains("-- Note Start --"));
    }

    @Test
    public void phraseSlotInsertsThePickedPhrase() {
        jp.dranelix.app.workflowylibrary.PhraseList phrases = new jp.dranelix.app.workflowylibrary.PhraseList("Phrases.dat");
        // Saved to "Phrases.dat", the file MFPhraseListActivity uses when not in search mode.
        phrases.addPhrase("greet", "hello");
        phrases.save(RuntimeEnvironment.getApplication());
        MFMainActivity a = start("Phrase");
        click(a);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Picking the phrase inserts its text, "hello", not its name.
        assertEquals("hello", ((MFEditText) a.findViewById(R.id.memo)).getTextString());
    }

    @Test
    public void locationSlotAsksForAddOnWhileAdsShow() {
        click(start("Location"));
        // While ads show, the Location slot opens a dialog instead of acting.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void result37StoresPickedColour() {
        MFMainActivity a = start("Settings");
        click(a);
        // Hands result code 37 back for the activity the Settings slot started; this is what opens
        // the colour picker fragment tagged "ColorPicker".
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 37, null);
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("ColorPicker");
        picker.getDialog().findViewById(R.id.ColorPicker_Palett01).performClick();
        picker.getDialog().findViewById(R.id.btnOK).performClick();
        // The first palette colour, confirmed with OK, is stored as the memo background.
        assertEquals(a.getColor(R.color.ColorPicker_Palett01), new AppPreferences(a).getMemoBackgroundColor());
    }

    @Test
    public void billingUnpaidLeavesAdsOnAndPaidEndsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class);
        Activity a = Robolectric.buildActivity(BillingActivity.class, intent).create().get();
        // Unpaid, the billing activity ends with RESULT_CANCELED and ads stay on.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(AdManager.isCmShown(a));
        BillingClient.setPaidForTest(true);
        Robolectric.buildActivity(BillingActivity.class, intent).create();
        // Reset right after the second create so later tests see an unpaid state.
        BillingClient.setPaidForTest(false);
        assertFalse(AdManager.isCmShown(a));
    }

    @Test
    public void tapAfterCancelledSwipePlacesTheCursor() {
        MFEditText memo = start("").findViewById(R.id.memo);
        memo.setText("abc");
        ShadowLooper.idleMainLooper();
        memo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        memo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 10, 0));
        memo.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_CANCEL, 60, 10, 0));
        // A cancelled horizontal drag from x 10 to x 60 leaves the cursor at 1.
        assertEquals(1, memo.getSelectionStart());
        memo.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 1, 10, 0));
        // A new quick tap at x 1, 1000 ms later, must place the cursor at 0, so the cancelled drag
        // must not swallow it.
        memo.dispatchTouchEvent(MotionEvent.obtain(1000, 1010, MotionEvent.ACTION_UP, 1, 10, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(0, memo.getSelectionStart());
    }
}
