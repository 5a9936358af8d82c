/*
 * Opens the date/time format picker with isDate set to true and checks that the yyyy-MM-dd row
 * shows today's date rendered in that format. Tapping that row must finish the picker with
 * RESULT_OK and return the pattern itself, wrapped in single quotes, under key.StringData.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MFSelectDateTimeActivityTest {
    @Test
    public void pickReturnsQuotedFormat() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MFSelectDateTimeActivity.class).putExtra("isDate", true);
        // The intent is passed to buildActivity so the isDate extra reaches the activity.
        MFSelectDateTimeActivity a = Robolectric.buildActivity(MFSelectDateTimeActivity.class, i).setup().get();
        ListView lv = a.findViewById(R.id.listView2);
        // Row 1's NowValue shows the current date rendered with that row's pattern, so the
        // expected text is built the same way from a new Date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) lv.getChildAt(1).findViewById(R.id.NowValue)).getText().toString());
        lv.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result is the pattern in single quotes, not the rendered date.
        assertEquals("'yyyy-MM-dd'", shadowOf(a).getResultIntent().getStringExtra("key.StringData"));
    }
}
