/*
 * Types a template with a quoted year pattern into MFHinaEditActivity and turns it on, then starts
 * MFMainActivity to check that the empty memo is filled from the template and filled again after a
 * send.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.EditText;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MFHinaEditActivityTest {
    @Test
    public void savedTemplateFillsEmptyMemo() {
        ActivityController<MFHinaEditActivity> c = Robolectric.buildActivity(MFHinaEditActivity.class).setup();
        MFHinaEditActivity a = c.get();
        ((EditText) a.findViewById(R.id.HinagataText)).setText("Diary 'yyyy'");
        ((CompoundButton) a.findViewById(R.id.UseHinagata)).setChecked(true);
        // The test relies on the pause to store the template text and switch before the main
        // activity reads them.
        c.pause();
        MFMainActivity main = Robolectric.setupActivity(MFMainActivity.class);
        MFEditText memo = main.findViewById(R.id.memo);
        // 'yyyy' in quotes is replaced by the current year, while the unquoted "Diary " stays as
        // it is.
        assertEquals("Diary " + Calendar.getInstance().get(Calendar.YEAR), memo.getTextString());
        memo.setText("sent");
        main.sendMemo();
        // After sending, the memo holds the template again, not the sent text.
        assertEquals("Diary " + Calendar.getInstance().get(Calendar.YEAR), memo.getTextString());
    }
}
