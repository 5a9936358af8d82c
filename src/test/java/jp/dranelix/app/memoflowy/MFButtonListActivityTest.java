/*
 * Opens MFButtonListActivity with the default buttons of a MemoflowyEditButtonList tied to "T.dat"
 * and switches the Paste row on. Reading the file back through a new list shows whether the change
 * was saved under the file name passed in the intent.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.io.Serializable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MFButtonListActivityTest {

    @Test
    public void switchingAButtonOnIsSavedToTheNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MFButtonListActivity.class).putExtra("ButtonFileName", "T.dat")
                .putExtra("ButtonList", (Serializable) new MemoflowyEditButtonList(context, "T.dat").getButtons());
        MFButtonListActivity activity = Robolectric.buildActivity(MFButtonListActivity.class, intent).setup().get();
        // The list is the first child of the content view.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View row = list.getAdapter().getView(3, null, list); // header, then Setting, HideKeyboard, Paste (off)
        assertEquals(context.getString(R.string.WFButton_Paste), ((TextView) row.findViewById(R.id.Cell_WFButton_Name)).getText());
        row.findViewById(R.id.Cell_WFButton_SW).performClick();
        // Button index 2 is adapter row 3, one lower because of the header row; a fresh list reads
        // "T.dat" again, so this sees only what was saved.
        assertTrue(new MemoflowyEditButtonList(context, "T.dat").getButtons().get(2).shown);
    }
}
