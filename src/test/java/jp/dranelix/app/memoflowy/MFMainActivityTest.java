package jp.dranelix.app.memoflowy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.Button;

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

    private MFMainActivity start(String slot1) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TutorialNo", 12).putString("ButtonSetting_1", slot1).commit();
        return Robolectric.buildActivity(MFMainActivity.class).setup().get();
    }

    private void click(Activity a) {
        ((Button) a.findViewById(R.id.slot1)).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsAndShowsSlots() {
        MFMainActivity a = start("");
        assertNotNull(((Button) a.findViewById(R.id.slot1)).getCompoundDrawables()[1]);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.WhatsNew_Install), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void typingKeepsSpacesAndUndoRedoStep() {
        MFEditText memo = start("").findViewById(R.id.memo);
        memo.append("a b");
        assertEquals("a b", memo.getTextString());
        memo.saveUndoState();
        memo.saveUndoState();
        assertEquals("", memo.getTextString());
        memo.restoreUndoState();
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
        memo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
        assertTrue(memo.getTextString().contains("-- Note Start --"));
    }

    @Test
    public void phraseSlotInsertsThePickedPhrase() {
        jp.dranelix.app.workflowylibrary.PhraseList phrases = new jp.dranelix.app.workflowylibrary.PhraseList("Phrases.dat");
        phrases.addPhrase("greet", "hello");
        phrases.save3(RuntimeEnvironment.getApplication());
        MFMainActivity a = start("Phrase");
        click(a);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("hello", ((MFEditText) a.findViewById(R.id.memo)).getTextString());
    }

    @Test
    public void locationSlotAsksForAddOnWhileAdsShow() {
        click(start("Location"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void result37StoresPickedColour() {
        MFMainActivity a = start("Settings");
        click(a);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 37, null);
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("ColorPicker");
        picker.getDialog().findViewById(R.id.ColorPicker_Palett01).performClick();
        picker.getDialog().findViewById(R.id.btnOK).performClick();
        assertEquals(a.getColor(R.color.ColorPicker_Palett01), new AppPreferences(a).getMemoBackgroundColor());
    }

    @Test
    public void billingUnpaidLeavesAdsOnAndPaidEndsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class);
        Activity a = Robolectric.buildActivity(BillingActivity.class, intent).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(AdManager.isCmShown(a));
        BillingClient.setPaidForTest(true);
        Robolectric.buildActivity(BillingActivity.class, intent).create();
        BillingClient.setPaidForTest(false);
        assertFalse(AdManager.isCmShown(a));
    }
}
