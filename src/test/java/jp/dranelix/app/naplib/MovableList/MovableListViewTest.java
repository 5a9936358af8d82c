/*
 * Drags the first phrase row by its MOVE handle to just below the second row's top. It then
 * reloads Phrases.dat through a new PhraseList to check that the swapped order was saved, not only
 * shown.
 */
package jp.dranelix.app.naplib.MovableList;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import jp.dranelix.app.memoflowy.MFPhraseListActivity;
import jp.dranelix.app.naplib.R;
import jp.dranelix.app.workflowylibrary.PhraseList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovableListViewTest {
    @Test
    public void draggingFirstRowBelowSecondSavesNewOrder() {
        MFPhraseListActivity a = Robolectric.setupActivity(MFPhraseListActivity.class);
        MovableListView lv = a.findViewById(R.id.listView);
        View first = lv.getChildAt(0), second = lv.getChildAt(1);
        // The touch x is half the handle's width, measured from the row's left edge.
        int x = first.findViewById(R.id.MOVE).getWidth() / 2;
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, first.getHeight() / 2, 0));
        // Moving to one pixel below the second row's top puts the dragged row inside the second
        // row, so the release drops it after that row.
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, second.getTop() + 1, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, second.getTop() + 1, 0));
        PhraseList stored = new PhraseList("Phrases.dat");
        stored.load(a);
        assertEquals("'HH:mm'", stored.getPhraseText(0));
        assertEquals("'yyyy'-'MM'-'dd'", stored.getPhraseText(1));
    }
}
