/*
 * Keeps undo and redo history for an editable text by storing each change as an EditRecord.
 * beforeTextChanged pushes a record holding the replaced span, and onTextChanged fills in the
 * inserted span on that same record. undo and redo move the last record between the two stacks and
 * replay it on the Editable, and the applying flag stops the watcher from recording its own
 * replay. Bound views are enabled or dimmed after each change.
 */
package jp.dranelix.app.naplib;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.LinkedList;

/**
 * テキスト変更履歴を保持して元に戻すテキストウォッチャー
 * View(EditText)に設定して利用
 */
public class UndoTextWatcher implements TextWatcher {
    /**
     * True while undo or redo edits the text, so the callbacks fired by that edit return early
     * instead of recording it.
     */
    private boolean applying = false;
    private LinkedList<EditRecord> undoStack = new LinkedList<EditRecord>();
    private LinkedList<EditRecord> redoStack = new LinkedList<EditRecord>();
    // Undo/Redoの可否に合わせて有効/無効を切り替えるView
    private View primaryUndoView = null;
    private View secondaryUndoView = null;
    private View primaryRedoView = null;
    private View secondaryRedoView = null;

    @Override public void afterTextChanged(Editable s) {
    }
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(applying) return;
        // Example: typing "xyz" over "ab" at offset 3 records start 3 and old text "ab", and
        // onTextChanged then adds "xyz".
        EditRecord edit = new EditRecord(start, s.subSequence(start, start + count));
        undoStack.addLast(edit);
        // A fresh edit drops the redo history.
        clearRedoStack();
        refreshViews();
    }
    public void clearHistory(){
        while( !undoStack.isEmpty() ) undoStack.removeFirst();
        clearRedoStack();
    }
    private void clearRedoStack(){
        while( !redoStack.isEmpty() ) redoStack.removeFirst();
        refreshViews();
    }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(applying) return;
        // Completes the record pushed by beforeTextChanged, so the two callbacks must arrive in
        // pairs.
        undoStack.getLast().setNewText(start, s.subSequence(start, start + count));
        refreshViews();
    }
    public void undo(Editable s) {
        if( !undoStack.isEmpty()){
            EditRecord record = undoStack.removeLast();
            // The record moves to the redo stack before it is applied, so a later redo can replay
            // it.
            redoStack.addLast(record);
            applying = true;
            try {
                record.undo(s);
            } finally {
                applying = false;
            }
            refreshViews();
        }
    }
    public void redo(Editable s) {
        if( !redoStack.isEmpty()){
            EditRecord record = redoStack.removeLast();

            undoStack.addLast(record);
            applying = true;
            try {
                record.redo(s);
            } finally {
                applying = false;
            }
            refreshViews();
        }
    }
    public boolean canUndo() {
        // undoStackが空じゃなかったら
        AppLog.debugTagged("EditTextUndo","canUndo():"+!undoStack.isEmpty());
        return !undoStack.isEmpty();
    }
    public boolean canRedo() {
        return !redoStack.isEmpty();
    }

    /**
     * Applies the current undo state to the view immediately.
     */
    public void bindUndoView(View v){
        primaryUndoView=v;
        setViewEnabled(primaryUndoView,canUndo());
    }
    public void bindUndoAltView(View v){
        secondaryUndoView=v;
        setViewEnabled(secondaryUndoView,canUndo());
    }


    private void refreshViews(){
        AppLog.debugTagged("EditTextUndo", "returnView()");
        setViewEnabled(primaryUndoView, canUndo());
        setViewEnabled(secondaryUndoView, canUndo());
        setViewEnabled(primaryRedoView,canRedo() );
        setViewEnabled(secondaryRedoView,canRedo());
    }
    /**
     * Null views are ignored, and disabled views are dimmed to alpha 0.2.
     */
    private void setViewEnabled(View v,boolean enable){
        if( v != null ){
            v.setEnabled(enable);
            if( enable ) v.setAlpha(1.0f);
            else v.setAlpha(0.2f);
        }
    }

}
