/*
 * Checks ItemListDialog, a list dialog hosted in a DialogFragment, with pick() clicking a row of
 * the dialog found by its fragment tag. One test recreates the launcher while its menu is open and
 * expects the menu gone. It then uses two picks from a fresh menu to insert the bold marker pair
 * into the memo. The other test checks that a pick passes the request code and the chosen item to
 * the listener.
 */
package jp.dranelix.app.naplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import jp.dranelix.app.memoflowy.MFMainActivity;
import jp.dranelix.app.memoflowy.MFSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ItemListDialogTest {

    private static void pick(Activity a, String tag, int which) {
        // Flushes pending transactions first, since show() commits asynchronously and the tag
        // lookup could otherwise find nothing.
        a.getFragmentManager().executePendingTransactions();
        ((AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog()).getListView().performItemClick(null, which, which);
        // Idling lets work posted by the click, such as a further dialog, run before the next
        // step.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuOpenAtRotationClosesAndTheNewScreensMenuActs() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("TutorialNo", 12).putString("ButtonSetting_1", "Toolbox").commit();
        ActivityController<MFMainActivity> c = Robolectric.buildActivity(MFMainActivity.class).setup();
        c.get().findViewById(R.id.slot1).performClick();
        c.recreate();
        c.get().getFragmentManager().executePendingTransactions();
        // A menu that was open at recreation must not come back with the new activity.
        assertNull(c.get().getFragmentManager().findFragmentByTag("Select Menu"));
        c.get().findViewById(R.id.slot1).performClick();
        // Two successive picks under the same tag, rows 2 then 0, must leave exactly {#B}{#/B} in
        // the memo.
        pick(c.get(), "Select Menu", 2);
        pick(c.get(), "Select Menu", 0);
        assertEquals("{#B}{#/B}", ((EditText) c.get().findViewById(R.id.memo)).getText().toString());
    }

    @Test
    public void pickHandsBackTheRequestCode() {
        Activity a = Robolectric.setupActivity(MFSettingsActivity.class);
        final Intent[] picked = new Intent[1];
        // The listener receives an Intent that carries the RequestCode and item extras.
        ItemListDialog.createWithListener(7, "", new String[] {"a", "b"}, new ItemListDialog.OnItemListDialogListener() {
            @Override
            public void onItemResult(Intent intent) {
                picked[0] = intent;
            }
        }).show(a.getFragmentManager(), "list");
        pick(a, "list", 1);
        assertEquals(7, picked[0].getIntExtra("RequestCode", -1));
        assertEquals("b", picked[0].getStringExtra("item"));
    }
}
