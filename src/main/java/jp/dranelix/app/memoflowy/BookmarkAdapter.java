/*
 * Feeds a BookmarkList into a draggable list built on MovableListAdapter and draws each row from
 * the cell_bookmark layout. In read-only mode a row shows only the name; otherwise it also shows a
 * move handle and a delete button. Dragging calls moveItem to shift entries in memory, and
 * clearHiddenPosition resets the dragged index and writes the list to storage. Deletion goes
 * through a confirmation dialog and saves at once.
 */
package jp.dranelix.app.memoflowy;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jp.dranelix.app.naplib.MovableList.MovableListAdapter;

public class BookmarkAdapter extends MovableListAdapter {

    protected boolean readOnly = true;
    private int gravity = Gravity.CENTER;

    private BookmarkList bookmarks = new BookmarkList();
    private Context context = null;

    /**
     * Starts with no context and an empty list; a row can only be inflated after setContext has
     * supplied a context.
     */
    BookmarkAdapter() {
        super(null);
        this.readOnly = true;
    }


    BookmarkAdapter(Context context, BookmarkList bookmarks, boolean readOnly) {
        super(context);
        setBookmarks(bookmarks);
        setContext(context);
        this.readOnly = readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        this.notifyDataSetChanged();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBookmarks(BookmarkList bookmarks) {
        this.bookmarks = bookmarks;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.bookmarks.count();
    }

    @Override
    public Object getItem(int position) {
        return this.bookmarks.getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new row is inflated only when convertView is null.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.cell_bookmark, (ViewGroup) null);
        }
        TextView textView = (TextView) view.findViewById(R.id.BmCell_Name);
        textView.setText(this.bookmarks.getName(position));
        textView.setGravity(this.gravity);
        ImageView move = (ImageView) view.findViewById(R.id.MOVE);

        ImageView delete = (ImageView) view.findViewById(R.id.DELETE);
        if (this.readOnly) {
            move.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            move.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            // The listener is set again on every bind, so a recycled row's button deletes the
            // position that row now shows.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(position);
                }
            });
        }
        return view;
    }


    /**
     * Moves the dragged entry from hiddenPosition to newPosition by shifting the entries in
     * between one step toward the gap, then writing the saved item at newPosition. E.g. moving
     * from 1 to 3 copies entry 2 into slot 1 and entry 3 into slot 2, then puts the old entry 1 at
     * slot 3. hiddenPosition then follows the item, so the next call starts from its new place.
     */
    @Override
    public void moveItem(int newPosition) {
        String[] item = this.bookmarks.getEntry(hiddenPosition);
        if (hiddenPosition < newPosition) {
            for (int i = hiddenPosition; i < newPosition; i = i + 1) {
                this.bookmarks.setEntry(i, this.bookmarks.fetchEntry(i + 1));
            }
        } else if (hiddenPosition > newPosition) {
            for (int i = hiddenPosition; i > newPosition; i = i - 1) {
                this.bookmarks.setEntry(i, this.bookmarks.fetchEntry(i - 1));
            }
        }
        this.bookmarks.setEntry(newPosition, item);
        hiddenPosition = newPosition;
    }

    /**
     * moveItem only changes memory, so the order reaches the file only when this runs.
     */
    @Override
    public void clearHiddenPosition() {
        this.hiddenPosition = -1;
        this.bookmarks.save(this.context);
    }

    private void confirmDelete(final int position) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.Delete);
        builder.setMessage(R.string.Delete_message);
        builder.setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the entry, saves, then reloads the list from the file so memory matches
                // what was written before the view refreshes. An index at or past the end removes
                // nothing.
                BookmarkAdapter.this.bookmarks.removeAt(position);
                BookmarkAdapter.this.bookmarks.save(BookmarkAdapter.this.context);
                BookmarkAdapter.this.bookmarks.load(BookmarkAdapter.this.context);
                BookmarkAdapter.this.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

}
