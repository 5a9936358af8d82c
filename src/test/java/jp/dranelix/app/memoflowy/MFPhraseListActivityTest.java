/*
 * Robolectric tests that drive the phrase list screen only through its views, with a main-looper
 * idle after each click so posted work runs before the next step. The first test adds a phrase
 * through the editor, then reopens it and deletes it. After each step it checks both the list
 * adapter and the phrase file read back through PhraseList. The second test checks that the tag
 * and cursor buttons replace a selection made from end to start.
 */
package jp.dranelix.app.memoflowy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import jp.dranelix.app.workflowylibrary.PhraseList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MFPhraseListActivityTest {
    @Test
    public void addPhraseThroughEditorThenDeleteIt() {
        // setupActivity takes the activity through create, start and resume, so the list and
        // toolbar views exist when they are looked up.
        MFPhraseListActivity a = Robolectric.setupActivity(MFPhraseListActivity.class);
        ListView lv = a.findViewById(R.id.listView);
        a.findViewById(R.id.toolbar_btn_right).performClick();
        // The editor opened by the click must be in place before its text fields are looked up, so
        // the looper is drained first.
        shadowOf(getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.PhraseNameText)).setText("Greeting");
        ((EditText) a.findViewById(R.id.PhraseEditText)).setText("Hello World");
        a.findViewById(R.id.btnPE_Save).performClick();
        shadowOf(getMainLooper()).idle();
        // A separate PhraseList loaded from the file checks what was saved, not only what the
        // adapter shows.
        PhraseList stored = new PhraseList("Phrases.dat");
        stored.load(a);
        // The list starts with two entries, so the new phrase is the third row and sits at index 2
        // of the stored list.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("Greeting", stored.getName(2));
        assertEquals("Hello World", stored.getPhraseText(2));

        // Tapping row 2 reopens the phrase just saved in the editor.
        lv.performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idle();
        ((EditText) a.findViewById(R.id.PhraseEditText)).setText("");
        a.findViewById(R.id.btnPE_Save).performClick();
        shadowOf(getMainLooper()).idle();
        // Saving with an empty phrase raises a confirmation dialog, and accepting it deletes the
        // entry, so both the adapter and the reloaded file go back to two entries.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        stored.load(a);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(2, stored.size());
    }

    @Test
    public void tagAndCursorButtonsReplaceABackwardsSelection() {
        MFPhraseListActivity a = Robolectric.setupActivity(MFPhraseListActivity.class);
        a.findViewById(R.id.toolbar_btn_right).performClick();
        shadowOf(getMainLooper()).idle();
        EditText phrase = a.findViewById(R.id.PhraseEditText);
        phrase.setText("ab");
        // The selection runs from 2 back to 0, so its start is after its end, and the button must
        // still replace both characters, leaving just "#".
        phrase.setSelection(2, 0);
        a.findViewById(R.id.btn_Tag).performClick();
        assertEquals("#", phrase.getText().toString());
        // The selection again runs backwards over the single "#", and the cursor button replaces
        // it with the cursor marker asserted below.
        phrase.setSelection(1, 0);
        a.findViewById(R.id.btn_Cursor).performClick();
        assertEquals("\uE801", phrase.getText().toString());
    }
}
