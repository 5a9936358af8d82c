/*
 * Lets the user drag rows by their MOVE handle. A press inside a visible handle starts a drag:
 * DragOverlayView shows a floating copy of the row and the adapter hides the original row. Each
 * move that reaches another row asks the adapter to move the item there. Up or cancel hides the
 * overlay and shows the row again. All other touches fall through to ListView, and the adapter
 * must be a MovableListAdapter, since it is cast without a check.
 */
package jp.dranelix.app.naplib.MovableList;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import jp.dranelix.app.naplib.R;

// A list whose rows are dragged by their MOVE handle; the adapter moves the item and saves on drop.
public class MovableListView extends ListView {

	private DragOverlayView overlay;
	/**
	 * List position of the item being dragged, or INVALID_POSITION when no drag runs; the move and
	 * up branches check it to decide whether to consume the event.
	 */
	private int dragPosition = INVALID_POSITION;

	public MovableListView (Context context, AttributeSet attrs) {
		super (context, attrs);
		overlay = new DragOverlayView (context);
	}

	@Override
	public boolean onTouchEvent (MotionEvent ev) {
		MovableListAdapter adapter = (MovableListAdapter) getAdapter ();
		int x = (int) ev.getX ();
		int y = (int) ev.getY ();
		switch (ev.getAction ()) {
		case MotionEvent.ACTION_DOWN:
			int position = pointToPosition (x, y);
			if (position == INVALID_POSITION) break;
			View row = getChildAt (position - getFirstVisiblePosition ());
			View handle = row.findViewById (R.id.MOVE);
			if (handle == null || !handle.isShown ()) break;
			// The handle's bounds start in its own coordinates and are shifted into this list's
			// coordinates, so they can be compared with the touch point.
			Rect rect = new Rect (0, 0, handle.getWidth (), handle.getHeight ());
			offsetDescendantRectToMyCoords (handle, rect);
			if (!rect.contains (x, y)) break;
			dragPosition = position;
			overlay.show (x, y, row);
			adapter.setHiddenPosition (position);
			adapter.notifyDataSetChanged ();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragPosition == INVALID_POSITION) break;
			overlay.updateY (y);
			int target = pointToPosition (x, y);
			// Only a move over another row changes order. Example: drag starts at 2 and the finger
			// reaches row 4, so moveItem(4) runs and dragPosition becomes 4, and later moves
			// compare against 4.
			if (target != INVALID_POSITION && target != dragPosition) {
				adapter.moveItem (target);
				dragPosition = target;
				adapter.notifyDataSetChanged ();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragPosition == INVALID_POSITION) break;
			overlay.hide ();
			dragPosition = INVALID_POSITION;
			adapter.clearHiddenPosition ();
			adapter.notifyDataSetChanged ();
			return true;
		}
		// Every break above lands here, so touches that are not part of a drag keep normal
		// scrolling and clicks.
		return super.onTouchEvent (ev);
	}
}
