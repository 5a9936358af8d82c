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
    void undo(Editable text) {
        // Puts the old text back in place of the new text.
        text.replace(newStart, newStart + newText.length(), oldText);
    }
    void redo(Editable text) {
        // Puts the new text back in place of the old text.
        text.replace(oldStart, oldStart + oldText.length(), newText);
    }

}
