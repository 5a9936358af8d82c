/*
 * Steps the tutorial screen by calling onClickOK directly and checks the title, page number and
 * message shown after each step. It also checks the TutorialNo preference that records progress. A
 * fresh preference store starts on page 0. Two OKs reach page 2 with TutorialNo at 2, and a third
 * OK finishes the activity with TutorialNo stored as 3.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MFTutorialActivityTest {

    @Test
    public void okStepsThroughThePagesAndStoresTheProgress() {
        MFTutorialActivity a = Robolectric.buildActivity(MFTutorialActivity.class).setup().get();
        assertEquals(a.getString(R.string.Tutorial0_Title), ((TextView) a.findViewById(R.id.title)).getText().toString());
        // The handler is called directly with null as its view.
        a.onClickOK(null);
        // After one OK the page label reads page 1 of 11.
        assertEquals("[1/11]", ((TextView) a.findViewById(R.id.pageNo)).getText().toString());
        assertEquals(a.getString(R.string.Tutorial1_Message), ((TextView) a.findViewById(R.id.message)).getText().toString());
        a.onClickOK(null);
        assertEquals(a.getString(R.string.Tutorial2_Title), ((TextView) a.findViewById(R.id.title)).getText().toString());
        // TutorialNo holds the index of the page now shown, 2 after two OKs.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(a).getInt("TutorialNo", 0));
        assertFalse(a.isFinishing());
        a.onClickOK(null);
        assertTrue(a.isFinishing());
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(a).getInt("TutorialNo", 0));
    }
}
