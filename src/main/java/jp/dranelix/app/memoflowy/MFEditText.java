/*
 * An EditText that adds undo and redo, shows spaces as a visible symbol, helps continue lists and
 * lets swipes step the cursor by characters or lines. The three helpers are created as fields and
 * hooked up in initialize, which the constructor calls. Every later edit therefore passes through
 * the undo watcher, then the space watcher, then the constructor's own watcher, in the order they
 * were added. The text held in the view may contain the display character U+E800 in place of
 * spaces. getTextString, setShowSpace and the line helpers map it back to a space, which keeps
 * offsets unchanged because one character replaces one. Menu choices and note blocks are written
 * at the current selection through insertText.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.ItemListDialog;
import jp.dranelix.app.naplib.Placeholder;
import jp.dranelix.app.naplib.UndoTextWatcher;

public class MFEditText extends EditText
{

    //  アンドゥ機能をサポートするテキストフィールドになる
    private UndoTextWatcher undoManager
            = new UndoTextWatcher();

    private Placeholder textHelper
            = new Placeholder();

    //  スペースを表示用の記号に変換する
    private SpacingTextWatcher spaceDisplayWatcher
            = new SpacingTextWatcher();

    //  エディタアクションとリスト入力補助
    private AutoIndentListener editorActionHandler
            = new AutoIndentListener();

    //  スワイプしたイベントを消費中か
    private boolean swipeConsumed = false;
    // スワイプ判定時の閾値
    private final float swipeThreshold = 30;
    /**
     * Anchor of the current swipe step. It is reset on press and after each step, so a long drag
     * moves the cursor once for each stretch longer than swipeThreshold.
     */
    float touchDownX = 0;
    float touchDownY = 0;

    /* ==============================================================================================
                                                  Override
       ============================================================================================== */

    /**
     * XML から View を生成する場合のコンストラクタ
     */
    public MFEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        final MFEditText editText = this;

        // Runs before the watcher below is added, so the undo and space watchers are notified
        // ahead of it on every change.
        initialize();

        this.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                float spacingExtra = editText.getLineSpacingExtra();
                float spacingMulti = editText.getLineSpacingMultiplier();
                // Setting a different pair first makes the second call differ from the current
                // values, and TextView only reapplies spacing when the values change, so spacing
                // and layout are refreshed on every text change.
                editText.setLineSpacing(0f, 1.0f);
                editText.setLineSpacing(spacingExtra, spacingMulti);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    /*
     *  スワイプでカーソルを移動する
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Coordinates are pixels relative to the view, the same unit as swipeThreshold.
        float x = event.getX();
        float y = event.getY();

        // Horizontal movement is tested before vertical, so a diagonal drag that passes the
        // threshold on both axes moves the cursor sideways.
        switch (event.getAction())
        {
            //  フリック開始
            case MotionEvent.ACTION_DOWN:
            {
                touchDownX = x;
                touchDownY = y;
                break;
            }

            //  移動中
            case MotionEvent.ACTION_MOVE:
            {
                //  右にスワイプ中
                if (x - touchDownX > swipeThreshold)
                {
                    //  まだイベントを消費していなければ
                    if (!swipeConsumed)
                    {
                        // 以降のタッチ操作をキャンセル扱いにする
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        swipeConsumed = true;
                    }

                    //  カーソルを右に移動させる
                    moveSelection(1);
                    // Moving the anchor means each further stretch beyond the threshold is another
                    // one-character step; for example, a press at x=100 and a move to x=135 moves
                    // one step, and the next step needs x above 165.
                    touchDownX = x;
                    touchDownY = y;
                }
                //  左にスワイプ中
                else if (x - touchDownX < -swipeThreshold)
                {
                    // スワイプ中は継続して判定を行うため、スワイプ中処理では更新
                    touchDownX = x;
                    touchDownY = y;

                    //  カーソルを左に移動させる
                    moveSelection(-1);
                    if (!swipeConsumed)
                    {
                        // 以降のタッチ操作をキャンセル扱いにする
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        // The rewritten action reaches super below and ends its own tap,
                        // long-press or selection handling for this gesture; the flag keeps this
                        // from happening twice.
                        swipeConsumed = true;
                    }
                }
                //  下にスワイプ中
                else if (y - touchDownY > swipeThreshold)
                {
                    //  カーソルを下の行に移動させる
                    moveCursorLine(1);
                    if (!swipeConsumed)
                    {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        swipeConsumed = true;
                    }
                    touchDownX = x;
                    touchDownY = y;
                }
                //  上にスワイプ中
                else if (y - touchDownY < -swipeThreshold)
                {
                    //  カーソルを上の行に移動させる
                    moveCursorLine(-1);
                    if (!swipeConsumed)
                    {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        swipeConsumed = true;
                    }
                    touchDownX = x;
                    touchDownY = y;
                }
                break;
            }

            //  フリック終了
            case MotionEvent.ACTION_UP:
            {
                // The release of a swiped gesture is swallowed and not passed to super, so it
                // cannot also place the cursor or act as a click; clearing the flag readies the
                // next gesture.
                if (swipeConsumed)
                {
                    swipeConsumed = false;
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            {
                //  キャンセル: the gesture ends here, so the next tap's up event is not swallowed
                swipeConsumed = false;
                break;
            }

            default:
                break;
        }

        // Every event that reaches here goes to the EditText's own handling, including a move
        // rewritten to ACTION_CANCEL.
        return super.onTouchEvent(event);
    }

    /* ==============================================================================================
                                 初期化
       ============================================================================================== */

    private void initialize()
    {
        //  アンドゥ対応
        addUndoListener();

        //  スペース表示対応
        addSpaceWatcher();

        //  リスト入力補助対応
        addEditorActionListener();

        //  フォント変更
        this.setTypeface(
                Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf"));
    }

    /* ==============================================================================================
                                 アンドゥ機能
       ============================================================================================== */

    //  アンドゥ・リドゥボタン
    public void setUndoButton(Button button)
    {
        if (button != null)
        {
            spaceDisplayWatcher.bind(button, undoManager);
        }
        else
        {
            spaceDisplayWatcher.bind(null, null);
        }
    }

    //  アンドゥリスナーをセットする
    private void addUndoListener()
    {
        this.addTextChangedListener(undoManager);
    }

    //  ヒストリをクリアする
    public void clearUndoHistory()
    {
        undoManager.clearHistory();
    }

    //  元に戻す
    public void undo()
    {
        // undo steps the undo manager back on the current text, and redo steps it forward.
        undoManager.undo(getText());
    }

    //  やり直す
    public void redo()
    {
        undoManager.redo(getText());
    }

    //  アンドゥ機能をView1に適用する
    public void setUndoView1(View view)
    {
        undoManager.bindUndoView(view);
    }

    //  アンドゥ機能をView2に適用する
    public void setUndoView2(View view)
    {
        undoManager.bindUndoAltView(view);
    }

    /* ==============================================================================================
                                 スペース表示
       ============================================================================================== */

    private void addSpaceWatcher()
    {
        this.addTextChangedListener(spaceDisplayWatcher);
    }

    /* ==============================================================================================
                                 エディット
       ============================================================================================== */

    //  リスト入力補助
    public void continueList()
    {
        // Calls the same handler that is registered as the editor action listener, so list
        // continuation can be triggered directly as well as from the keyboard action.
        editorActionHandler.insertIndent(this);
    }

    private void addEditorActionListener()
    {
        this.setOnEditorActionListener(editorActionHandler);
    }

    // 表示用の文字列を元の文字列に変換して返す
    public String getTextString()
    {
        String resultString = getText().toString();
        // Maps each U+E800 back to a space, one character for one, so offsets in the result match
        // those in the view.
        resultString = resultString.replace("\uE800", " ");
        return resultString;
    }

    //  スペースの表示をオンオフする
    public void setShowSpace(boolean show)
    {
        spaceDisplayWatcher.setFormatEnabled(show);
        // Turning display on runs the watcher once over the current text, because as a TextWatcher
        // it otherwise acts only when the text changes.
        if (show)
        {
            //  表示用に変換する
            spaceDisplayWatcher.afterTextChanged(getEditableText());
        }
        else
        {
            //  現在のカーソルを取得
            int startSel = getSelectionStart();
            // setText resets the cursor, so the selection is saved first; the replacement keeps
            // the length, so the saved offsets stay valid.
            int endSel = getSelectionEnd();
            //  元に戻す
            String result = getText().toString();
            result = result.replace("\uE800", " ");
            setText(result);
            //  カーソルを変更前に戻す
            setSelection(startSel, endSel);
        }
    }

    /*
     *  改行位置から前後の改行を検索して、
     *  １行を取得する
     */
    private String get1Line()
    {
        // Works on the space-restored copy; U+E800 and a space are each one character, so the
        // cursor offset indexes this copy directly.
        String text = getTextString();
        if (text.isEmpty())
            return "";

        //  スタート位置を取得する
        int start = getSelectionStart();
        // -1 means the view has no cursor.
        if (start == -1)
            return "";

        //  文字列の長さ
        int end = text.length();

        //  前方の改行位置を検索
        String ch;
        int b_pt = start;
        // Steps b_pt back until the character just before it is a newline or the text starts, so
        // b_pt ends on the line's first index.
        for (; b_pt > 0; b_pt--)
        {
            ch = text.substring(b_pt - 1, b_pt);
            AppLog.debug("b:" + ch + ":");
            if (ch.equals("\n"))
                break;
        }

        //  後方の改行位置を検索
        int a_pt = start;
        // Stops with a_pt on the line's newline or at the text end, which serves as the exclusive
        // end for substring.
        for (; a_pt < end; a_pt++)
        {
            ch = text.substring(a_pt, a_pt + 1);
            AppLog.debug("a:" + ch);
            if (ch.equals("\n"))
                break;
        }

        // For text "ab\ncd" with the cursor at 4, b_pt stops at 3 and a_pt at 5, giving "cd";
        // after trimming, a line of only spaces comes back empty.
        ch = text.substring(b_pt, a_pt);
        AppLog.debug("get1Line:" + ch);
        ch = ch.trim();
        return ch;
    }

    /*
     *  カーソル前の文字を取得
     */
    private String getCharBeforeCursor()
    {
        String text = getTextString();

        //  スタート位置を取得する
        int start = getSelectionStart();
        // Empty at the very start and for an offset past the text, so callers treat "" as meaning
        // there is no previous character.
        if ((start <= 0) || (start > text.length()))
            return "";

        //  文字取得
        return text.substring(start - 1, start);
    }

    /*
     *  カーソル後の文字を取得
     */
    private String getCharAfterCursor()
    {
        String text = getTextString();

        //  スタート位置を取得する
        int start = getSelectionStart();
        // Empty when the cursor sits at the end, which callers use as the end-of-text stop.
        if ((start < 0) || (start > (text.length() - 1)))
            return "";

        //  文字取得
        return text.substring(start, start + 1);
    }

    /* ==============================================================================================
                                 メニュー表示
       ============================================================================================== */

    public void showStyleMenu(Activity activity)
    {
        final MFEditText editText = this;

        // The dialog reports the tapped position in "which", and each choice inserts an empty tag
        // pair at the selection.
        ItemListDialog.createWithListener(1, "",
                new String[]{
                        activity.getString(R.string.Bold),
                        activity.getString(R.string.Underline),
                        activity.getString(R.string.Italic)
                },
                new ItemListDialog.OnItemListDialogListener()
                {
                    @Override
                    public void onItemResult(Intent data)
                    {
                        //  選択してたアイテムを取得
                        String item = data.getStringExtra("item");
                        //  選択してた順位を取得
                        int which = data.getIntExtra("which", 0);
                        //  リクエストコードを取得
                        int request = data.getIntExtra("RequestCode", -1);

                        // A result without "which" reads as 0 and is handled as bold.
                        switch (which)
                        {
                            case 0:
                                AppLog.debug("選択：太字");
                                editText.insertText("{#B}{#/B}");
                                // Each closing tag, such as "{#/B}", is five characters long, so
                                // stepping back five leaves the cursor between the tags, ready for
                                // the styled text.
                                editText.moveSelection(-5);
                                break;
                            case 1:
                                AppLog.debug("選択：下線");
                                editText.insertText("{#U}{#/U}");
                                editText.moveSelection(-5);
                                break;
                            case 2:
                                AppLog.debug("選択：斜体");
                                editText.insertText("{#I}{#/I}");
                                editText.moveSelection(-5);
                                break;
                        }
                    }
                }
        ).show(activity.getFragmentManager(), "Select Menu");
    }

    public void showLocationMenu(final Activity activity)
    {
        final MFEditText editText = this;

        // Inserts the marker string held in resources for the chosen item; unlike the style menu,
        // the cursor stays after what was inserted.
        ItemListDialog.createWithListener(1, "",
                new String[]{
                        activity.getString(R.string.Latitude),
                        activity.getString(R.string.Longitude),
                        activity.getString(R.string.MapLink),
                        activity.getString(R.string.Address)
                },
                new ItemListDialog.OnItemListDialogListener()
                {
                    @Override
                    public void onItemResult(Intent data)
                    {
                        //  選択してたアイテムを取得
                        String item = data.getStringExtra("item");
                        //  選択してた順位を取得
                        int which = data.getIntExtra("which", 0);
                        //  リクエストコードを取得
                        int request = data.getIntExtra("RequestCode", -1);

                        switch (which)
                        {
                            case 0:
                                AppLog.debug("選択：緯度");
                                editText.insertText(activity.getString(R.string.LatitudeMark));
                                break;
                            case 1:
                                AppLog.debug("選択：経度");
                                editText.insertText(activity.getString(R.string.LongitudeMark));
                                break;
                            case 2:
                                AppLog.debug("選択：地図リンク");
                                editText.insertText(activity.getString(R.string.MapLinkMark));
                                break;
                            case 3:
                                AppLog.debug("選択：住所");
                                editText.insertText(activity.getString(R.string.AddressMark));
                                break;
                        }
                    }
                }
        ).show(activity.getFragmentManager(), "Select Menu");
    }

    //  選択範囲を指定文字数だけ移動する
    public void moveSelection(int offset)
    {
        // Both ends shift by the same amount, so a selected range keeps its length unless clamping
        // shortens it.
        int selStart = getSelectionStart();
        int selEnd = getSelectionEnd();
        setSelection(clampOffset(selStart, offset), clampOffset(selEnd, offset));
    }

    //  移動後の位置をテキストの範囲内に収める
    private int clampOffset(int baseOffset, int offset)
    {
        // Example: with 10 characters, base 8 and offset 5 give 13, clamped to 10; base 2 and
        // offset -5 give -3, clamped to 0.
        int t = (baseOffset + offset);
        if (t < 0)
            t = 0;
        else if (t > length())
            t = length();
        return t;
    }

    /* ==============================================================================================
                                 操作
       ============================================================================================== */

    //Cursor位置を移動します。
    private void moveCursorLine(int toLine)
    {
        //カーソル移動
        Layout layout = getLayout();
        int curSelEndY = getSelectionEnd();
        // The line and the pixel x come from the selection end, so a selected range collapses to a
        // single cursor on the target line.
        int currentLine = layout.getLineForOffset(curSelEndY);
        float primaryHorizontalOffset = layout.getPrimaryHorizontal(curSelEndY);
        int nextLine = currentLine + toLine;
        AppLog.debug("nextLine:" + nextLine);
        AppLog.debug("this.getLineCount():" + getLineCount());

        // A target above the first line or past the last leaves the cursor where it is.
        if (nextLine >= 0 && nextLine < getLineCount())
        {
            // When both lines run in the same direction, the cursor goes to the character nearest
            // the same x; when the directions differ, it goes to the start of the target line
            // instead.
            if (layout.getParagraphDirection(currentLine) ==
                    layout.getParagraphDirection(nextLine))
            {
                setSelection(layout.getOffsetForHorizontal(
                        nextLine, primaryHorizontalOffset));
            }
            else
            {
                setSelection(layout.getLineStart(nextLine));
            }
        }
    }

    /* ==============================================================================================
                                 操作2
       ============================================================================================== */

    /*
     *  テキストを挿入する
     */
    public void insertText(String text)
    {
        final Editable edit = getText();

        // Math.max turns -1 (no selection) into offset 0, and min and max below handle a selection
        // made backwards; for example, start 7 and end 3 replace characters 3 to 7.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        edit.replace(Math.min(start, end), Math.max(start, end), text, 0, text.length());
    }

    /*
     *  ノートブロックを挿入する
     */
    public void insertNoteBlock()
    {
        // Before the markers are written, both paths put the cursor where the block can start on a
        // line of its own. On a blank line it moves to that line's start; otherwise it moves to
        // the end of the current line and adds a newline.
        String line = get1Line();

        if (line.isEmpty())
        {
            //  空行
            AppLog.debug("空行");
            String ch = getCharBeforeCursor();
            AppLog.debug(":" + ch + ":");

            // Both conditions rely on getCharBeforeCursor returning the same empty-string
            // constant it returns at offset zero, which is the loop's stop case.
            while ((ch != "") && (!ch.equals("\n")))
            {
                // Walks left one character at a time until it reaches the previous newline or the
                // text start.
                moveSelection(-1);
                ch = getCharBeforeCursor();
            }
            if (ch == "")
            {
                AppLog.debug("改行挿入1");
                // At the very start of the text a newline is inserted, and the cursor ends after
                // it.
                insertText("\n");
            }
            ch = getCharAfterCursor();
            AppLog.debug("A:" + ch + ":");
            // If text follows on the same line, a newline goes in and the cursor steps back before
            // it, so the block does not run into that text.
            if ((!ch.isEmpty()) && (!ch.equals("\n")))
            {
                AppLog.debug("改行挿入2");
                insertText("\n");
                moveSelection(-1);
            }
        }
        else
        {
            //  文章の途中
            String ch = getCharAfterCursor();
            // Moves right until it reaches the end of the current line.
            while ((!ch.isEmpty()) && (!ch.equals("\n")))
            {
                //  カーソルをずらす
                moveSelection(1);
                ch = getCharAfterCursor();
            }
            // The line end is saved and restored around continueList, so this newline goes in at
            // that offset, ahead of anything continueList placed after it.
            int sel = getSelectionStart();
            continueList();
            setSelection(sel);
            // After this newline the markers go in; stepping back 15 covers "-- Note End --" (14
            // characters) plus the newline before it, which leaves the cursor on the blank line
            // between the two markers.
            insertText("\n");
        }

        // データ挿入
        insertText("-- Note Start --\n\n-- Note End --");
        // カーソルを戻す
        moveSelection(-15);
    }
}
