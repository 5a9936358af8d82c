/*
 * Shows a list of string maps as text rows and reorders them during a drag. One index,
 * hiddenPosition, marks the dragged item; that row is drawn invisible, so a gap shows where it
 * will land. moveItem shifts the items between that index and the target, then moves the index to
 * the target. clearHiddenPosition ends the drag and shows every row again.
 */
package jp.dranelix.app.naplib.MovableList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MovableListAdapter extends BaseAdapter {
	private List <Map <String, String>> items = new ArrayList <Map <String, String>> ();
	private Context context;
	private String textKey = "";
	protected int hiddenPosition = AdapterView.INVALID_POSITION;

	public MovableListAdapter (Context context) {
		this.context = context;
	}

	public int getCount () {
		return items.size ();
	}

	public Object getItem (int position) {
		return items.get (position);
	}

	private Object getItemValue (int position, String key) {
		Map <String, String> item = items.get (position);
		return item.get (key);
	}

	public long getItemId (int position) {
		// Ids equal positions, so an item's id changes whenever moveItem shifts it.
		return position;
	}

	public View getView (int position, View convertView, ViewGroup parent) {
		// Recycled rows keep the visibility they were last given, which is why both branches below
		// set it.
		TextView view = (convertView != null) ? (TextView) convertView : new TextView (context);

		view.setTextSize (20);
		view.setPadding (15, 15, 15, 15);
		view.setText ((String) getItemValue (position, textKey));

		if (position == hiddenPosition) {
			// Hide the item being moved but keep its space in the list.
			view.setVisibility (View.INVISIBLE);
		}
		else {
			view.setVisibility (View.VISIBLE);
		}
		return view;
	}

	public void setHiddenPosition(int position) {
		hiddenPosition = position;
	}

	/**
	 * Requires hiddenPosition and targetPosition to be valid indexes; at INVALID_POSITION the
	 * first get throws. With [A,B,C,D], hidden 1 and target 3, C and D slide up one slot and B
	 * lands at 3, giving [A,C,D,B] with hidden now 3. Equal positions just write the item back.
	 */
	public void moveItem (int targetPosition) {
		Map <String, String> hiddenItem = items.get (hiddenPosition);
		int i = hiddenPosition;
		if (i < targetPosition) {
			while (i < targetPosition) {
				items.set (i, items.get (i + 1));
				i++;
			}
		}
		else if (i > targetPosition) {
			while (i > targetPosition) {
				items.set (i, items.get (i - 1));
				i--;
			}
		}
		items.set (targetPosition, hiddenItem);

		hiddenPosition = targetPosition;
	}

	public void clearHiddenPosition() {
		hiddenPosition = AdapterView.INVALID_POSITION;
	}

}
