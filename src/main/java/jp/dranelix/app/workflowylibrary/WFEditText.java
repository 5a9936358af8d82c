/*
 * Edit text that records edits through an undo text watcher and replaces the selection with
 * inserted text. It also has helpers that look at the character before the cursor or strip a word
 * from around the selection. A horizontal drag of 50 px moves the selection one character in that
 * direction, repeating for each further 50 px, and keeps the parent from taking over the gesture
 * while it lasts.
 */
package jp.dranelix.app.workflowylibrary;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import jp.dranelix.app.naplib.Placeholder;
import jp.dranelix.app.naplib.UndoTextWatcher;

public class WFEditText extends EditText {

    private UndoTextWatcher undoManager = new UndoTextWatcher();
    private Placeholder textHelper = new Placeholder();


	//**********************************************************************
    //Constructor&Initializer
    //**********************************************************************

    public WFEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public void init() {
        registerTextWatcher();
    }

    private void registerTextWatcher() {
        // Registered once from the constructor; calling init again adds the same watcher a second
        // time.
        addTextChangedListener(undoManager);
    }

    public void setUndoView(View v) {
        undoManager.bindUndoView(v);
    }

    public void insertText(String insertingText) {

        int start = getSelectionStart();
        int end   = getSelectionEnd();
        // min and max cover a selection made backwards, where start lies after end; with no
        // selection start equals end and the text is inserted at the cursor.
        getText().replace(Math.min(start, end), Math.max(start, end), insertingText);
    }


    //**********************************************************************
    //Auto Completer
    //**********************************************************************

    public boolean isPrecededBySpace(){
        int cursorIndex = getSelectionStart();
        // A cursor at the very start counts as preceded by a space.
        if(cursorIndex == 0){
            return true;
        }else{
            CharSequence text = getText().subSequence(cursorIndex - 1, cursorIndex);
            if(text.toString().equalsIgnoreCase(" "))
                return true;
            else
                return false;
        }
    }

    public boolean isPrecededBySpaceOrHyphen(){
        int cursorIndex = getSelectionStart();
        if(cursorIndex == 0){
            return true;
        }else{
            String text = getText().subSequence(cursorIndex - 1, cursorIndex).toString();
            if(text.equalsIgnoreCase(" ") || text.equalsIgnoreCase("-"))
                return true;
            else
                return false;
        }
    }

    public void removeWord(String word){
        int selectionStartIdx = getSelectionStart();
        int selectionEndIdx = getSelectionEnd();
        Editable text = getText();

        String firstPartOfText = text.subSequence(0, selectionStartIdx).toString();
        firstPartOfText = firstPartOfText.replaceAll(" " + word + " "," ");
        // word is used as a regular expression, so characters such as '.' act as patterns.
        // Example: with "foo bar baz" and the cursor at the end, " bar " becomes " " to give "foo
        // baz", and the cursor lands at 7.
        firstPartOfText = firstPartOfText.replaceAll(word + " *", "");

        String secondPartOfText = text.subSequence(selectionEndIdx, text.length()).toString();
        secondPartOfText = secondPartOfText.replaceAll(" " + word + " "," ");
        secondPartOfText = secondPartOfText.replaceAll(word + " *","");

        // Any selected text between the two parts is dropped, and the cursor goes to the end of
        // the kept first part.
        String newText = firstPartOfText + secondPartOfText;
        setText(newText);
        setSelection(firstPartOfText.length());
    }


    //**********************************************************************
    //Swipe to Navigate
    //**********************************************************************

    private float downX = 0;
    private float downY = 0;
    /**
     * Pixels of horizontal travel per one-character step.
     */
    private final float swipeThreshold = 50;
    private boolean swipeEnable = false;
    private boolean swiping = false;


    public boolean onTouchEvent(MotionEvent ev) {

        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                return super.onTouchEvent(ev);

            case MotionEvent.ACTION_MOVE: {
                float moveX = x - downX;

                if (moveX > swipeThreshold) {

                    // Check if started to swipe
                    if (!swiping) {
                        // Only the first step of a swipe turns the event into a cancel, so the
                        // base EditText receives a cancel and ends its handling of the press.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        swiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    //Swipe Right (Increase Right Side)
                    moveSelection(1);

                    // Moving the reference point by one threshold makes each further 50 px step
                    // once more; for example, down at 100 and moving to 160 steps once and sets
                    // the reference to 150.
                    downX += swipeThreshold;
                    if (!swipeEnable) {
                        break;
                    }
                    return super.onTouchEvent(ev);

                } else if (moveX < -swipeThreshold) {
                    //Swipe Left (Increase Left Side)
                    downX = downX - swipeThreshold;
                    moveSelection(-1);

                    // Check if started to swipe
                    if (!swiping) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        swiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if (!swipeEnable) {
                        break;
                    }
                    return super.onTouchEvent(ev);
                }
            }
            break;

            case MotionEvent.ACTION_UP: {

                // The up event that ends a swipe is consumed, so the base EditText never receives
                // it.
                if (swiping) {
                    swiping = false;
                    return true;
                }

                return super.onTouchEvent(ev);
            }

            case MotionEvent.ACTION_CANCEL:
                // No up event follows, so the swipe ends here
                swiping = false;
                break;

            case MotionEvent.ACTION_OUTSIDE:
                break;

        }
        return super.onTouchEvent(ev);
    }

    private int clampSelection(int select, int diff) {
        int nextValue = select + diff;
        // Keeps the index within 0 to length(); for example, length 5, index 5 and diff 1 give 5.
        if (nextValue < 0) {
            nextValue = 0;
        } else if (nextValue > length()) {
            nextValue = length();
        }
        return nextValue;
    }

    public void moveSelection(int moveX) {
        final int start = getSelectionStart(), end = getSelectionEnd();
        // Both ends move by the same amount, so a selection keeps its width unless an end hits a
        // bound: start 0, end 3 and diff -1 give 0 and 2.
        setSelection(clampSelection(start, moveX), clampSelection(end, moveX));
    }

}
