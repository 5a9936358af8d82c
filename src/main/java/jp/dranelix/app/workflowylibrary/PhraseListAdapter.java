/*
 * Adapter for a draggable list that shows each phrase name with a delete button and edits the
 * PhraseList it was given in place. Dragging calls moveItem as the item passes rows, and
 * clearHiddenPosition saves the list when the drag ends. Deleting asks for confirmation first,
 * then removes the entry, saves and refreshes.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.dranelix.app.naplib.MovableList.MovableListAdapter;

public class PhraseListAdapter extends MovableListAdapter {

    private PhraseList phrases;
    private int gravity = Gravity.CENTER;
    private Context context;

    /**
     * Leaves context null, so setContext must be called before getView, saving or deleting.
     */
    public PhraseListAdapter() {
        super(null);
        phrases = new PhraseList();
        context = null;
    }
    public PhraseListAdapter(Context context, PhraseList phrases) {
        super(context);
        setPhrases(phrases);
        setContext(context);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPhrases(PhraseList phrases) {
        this.phrases = phrases;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return phrases.size();
    }

    @Override
    public Object getItem(int position) {
        return phrases.getPhrase(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.phrase_list_adapter, null);
        }

        final TextView name = ((TextView)convertView.findViewById(android.R.id.text1));
        name.setText(phrases.getName(position));
        name.setGravity(gravity);

        // Delete Button
        View deleteButton = convertView.findViewById(R.id.DELETE);
        // The listener captures the position of this bind; a recycled view gets a new listener on
        // every getView call.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { showDeleteDialog(position); }
        });

        return convertView;
    }


    /**
     * リストの中身入れ替え
     * @param position 入れ替え後のアイテムの位置
     */
    @Override
    public void moveItem(int position) {
        // hiddenPosition is the dragged item's current index, and entries between it and the
        // target shift one step toward it. Example: [A,B,C,D] moving from 1 to 3 gives [A,C,D,B].
        String[] tempPhrase = phrases.getPhrase(hiddenPosition);
        if(hiddenPosition < position) {
            for(int i = hiddenPosition; i < position; i++)
                phrases.setPhrase(i, phrases.getEntry(i+1));
        } else if(hiddenPosition > position) {
            for(int i = hiddenPosition; i > position; i--)
                phrases.setPhrase(i, phrases.getEntry(i-1));
        }
        phrases.setPhrase(position, tempPhrase);

        // update hidden position to current one.
        hiddenPosition = position;
    }

    @Override
    public void clearHiddenPosition() {
        hiddenPosition = -1;
        // The reordered list is written only here, once per drag rather than on every move.
        phrases.save(context);
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.DelePhrase_title);
        builder.setMessage(R.string.DelePhrase_message);
        builder.setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // position is the one bound when the button was set up; removePhrase ignores it if
                // the list has since shrunk to that size or below.
                phrases.removePhrase(position);
                phrases.save(context);
                notifyDataSetChanged();
            }
        });
        builder.setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

}
