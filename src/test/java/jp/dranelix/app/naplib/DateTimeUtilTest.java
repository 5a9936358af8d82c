package jp.dranelix.app.naplib;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {
    @Test
    public void allOffsetTermsApply() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        c.add(Calendar.HOUR, -2);
        assertEquals(new SimpleDateFormat("yyyyMMddHH").format(c.getTime()),
                DateTimeUtil.resolveQuotedDates("'yyyyMMddHH{+1day-2hour}'"));
    }
}
