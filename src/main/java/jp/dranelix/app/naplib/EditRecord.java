package jp.dranelix.app.naplib;

import android.text.Editable;

/**
 * One edit: the text at oldStart before it and the text at newStart after it.
 */
class EditRecord {
    private int oldStart, newStart;
    private CharSequence oldText, newText;
    EditRecord(int start, CharSequence oldText) {
        this.oldStart = start;
        this.oldText = oldText;
    }
    void setNewText(int start, CharSequence newText) {
        this.newStart = start;
        this.newText = newText;
    }
    void redo(Editable text) {
        // redo puts the old text back in place of the new text; UndoTextWatcher calls it for undo.
        text.replace(newStart, newStart + newText.length(), oldText);
    }
    void undo(Editable text) {
        // undo puts the new text back in place of the old text; UndoTextWatcher calls it for redo.
        text.replace(oldStart, oldStart + oldText.length(), newText);
    }

}
