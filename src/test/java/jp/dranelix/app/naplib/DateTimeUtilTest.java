/*
 * Checks DateTimeUtil's quoted date patterns. Every term in a {...} offset block is applied to the
 * current time before formatting, and a date picked in the dialog replaces the quoted section it
 * was opened for.
 */
package jp.dranelix.app.naplib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {
    @Test
    public void allOffsetTermsApply() {
        Calendar c = Calendar.getInstance();
        // The expected value applies the same +1 day and -2 hours as the pattern's offset block,
        // then formats with the same pattern.
        c.add(Calendar.DATE, 1);
        c.add(Calendar.HOUR, -2);
        assertEquals(new SimpleDateFormat("yyyyMMddHH").format(c.getTime()),
                DateTimeUtil.resolveQuotedDates("'yyyyMMddHH{+1day-2hour}'"));
    }

    @Test
    public void pickedDateFillsItsOwnSection() {
        String[] out = {null};
        // The one-element array lets the lambda keep the callback's string. Only the quoted
        // yyyy{cal} section is filled, and the leading cal stays as it is.
        DateTimeUtil.showDatePicker(Robolectric.setupActivity(Activity.class), "cal 'yyyy{cal}'", dt -> out[0] = dt);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2001, 0, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the picker's callback before the check.
        shadowOf(getMainLooper()).idle();
        assertEquals("cal 2001", out[0]);
    }
}
