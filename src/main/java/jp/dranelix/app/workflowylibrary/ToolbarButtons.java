/*
 * Builds toolbar buttons for a page editor and its search box as static factories. Each factory
 * makes a styled, tinted ImageButton and attaches listeners that log the tap to analytics and then
 * act through a ToolbarHost: they run WorkflowyScripts against its WFWebView, edit the text of its
 * WFEditText, or call back into the host. Repeating buttons share one static Timer. A long press
 * starts it, a touch release or cancel stops it, and each tick is posted back through a static
 * Handler before it touches a view. Many buttons open AlertDialogs whose row positions map to
 * fixed actions, and short text snippets are stored in default SharedPreferences under per-button
 * keys. Most click paths fetch the host's views again on each tap; the select-mode button is the
 * exception and binds its web view once, when it is built.
 */
package jp.dranelix.app.workflowylibrary;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.ColorUtils;
import jp.dranelix.app.naplib.NapApplication;
import jp.dranelix.app.naplib.PackageUtils;
import jp.dranelix.app.naplib.DateTimeUtil;
import jp.dranelix.app.naplib.UiUtils;

/**
 * Holds no instance state; callers use only the static factories. Each factory takes a context, a
 * background colour, a size in dp and a host, and returns a button whose layout params are
 * LinearLayout ones. Most click paths null-check the host before using it.
 */
public class ToolbarButtons {

    /**
     * Callback surface a screen implements so the buttons can reach its web view, its search field
     * and its own screens without knowing the activity type. EventListener is only a marker
     * interface and adds no methods.
     */
    public interface ToolbarHost extends EventListener {
        WFWebView getWebView();
        WFEditText getEditText();
        /**
         * Title-export format flags. exportTitleButton reads indexes 0 to 3 and pairs each index
         * with one label, so the array must hold at least four entries.
         */
        Boolean[] getCheckedOptions();
        /**
         * The boolean is true when the request comes from a long press, which lets the host pick a
         * second behaviour; copyTo follows the same convention.
         */
        void moveTo(WFWebView webView, boolean longClick);
        void copyTo(WFWebView webView, boolean longClick);
        void exportText(WFWebView webView);
        void bookmark(WFWebView webView);
        void openSettings();
        void openSearchSettings();
        void editPhrases();
        void editSearchPhrases();
        void runScript();
    }

    /**
     * Handler() binds to the looper of the thread that initialises this class. Timer tasks run on
     * the timer's own background thread, so every tick posts its work here before it touches the
     * web view.
     */
    private static Handler handler = new Handler();
    /**
     * One timer shared by every repeating button, so at most one auto-repeat runs at a time. Null
     * means idle. A long press starts a timer only while the field is null, and cancelLongPress
     * sets it back to null.
     */
    private static Timer longPressTimer;

    /**
     * Sends one analytics click event under the single category used for all toolbar buttons, with
     * the button's label and whether the event came from a long press. Repeating buttons log the
     * long press once when it starts, not on each tick.
     */
    private static void logButton(String buttonName, boolean isLongClicked)
    {
        NapApplication.getInstance().analytics.logClick("CTB_Button", buttonName, isLongClicked);
    }

    /**
     * Stops the shared auto-repeat and clears the field so the next long press can start a fresh
     * timer; when no timer runs it does nothing. Timer.cancel does not stop a tick that is already
     * running, and a Runnable that tick has already posted to the handler still executes, so one
     * step can still land just after release.
     */
    private static void cancelLongPress() {
        if (longPressTimer!=null) {
            longPressTimer.cancel();
            longPressTimer = null;
        }
    }

    /**
     * Moves the caret one step right, or extends the selection right when the web view is in
     * select mode. The mode is checked on every tap and every tick, so switching modes in the
     * middle of a press changes what the next tick does. A long press repeats the step every 180
     * ms until the finger lifts. The lint suppression covers the touch listener, which only
     * watches for the end of the gesture and never calls performClick itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageButton cursorRightButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.cursor_right, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CursorMoveRight", false);
                if (host != null) {
                    if (host.getWebView().isSelectMode()) {
                        WorkflowyScripts.selectRight(context, host.getWebView());
                    } else {
                        WorkflowyScripts.moveCursorRight(context, host.getWebView());
                    }
                }
            }
        });
        // Starts auto-repeat. The first run has zero delay, so the first step comes at once.
        // Holding for one more second gives steps at 0, 180, 360, 540, 720 and 900 ms, six in all.
        // The null check stops a second long press, even on another button, from stacking another
        // timer on the shared field.
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                // ロングクリック開始時に呼ばれる
                if (longPressTimer == null) {
                    // Logged only when a new timer actually starts, so a long press that finds
                    // another repeat running is neither logged nor repeated.
                    logButton("CursorMoveRight", true);
                    longPressTimer = new Timer();
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The host is captured when the button is built, so this check gives
                            // the same answer on every tick. The script call is posted to the
                            // handler instead of being run here, because this code runs on the
                            // timer's thread.
                            if (host != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (host.getWebView().isSelectMode()) {
                                            WorkflowyScripts.selectRight(context, host.getWebView());
                                        } else {
                                            WorkflowyScripts.moveCursorRight(context, host.getWebView());
                                        }
                                    }
                                });
                            }
                        }
                    }, 0, 180);
                }
                // Not consuming the long press means the framework still delivers a click when the
                // finger lifts, so a held press ends with one extra step from the click listener.
                return false;
            }
        });
        // Only the end of the gesture matters here. UP and CANCEL both stop the shared timer, and
        // CANCEL arrives when a parent view takes over the gesture. Returning false lets the
        // button's own touch handling run, and that handling is what detects clicks and long
        // presses.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    // Down is only logged; the timer starts from the long-click callback, not
                    // here.
                    case MotionEvent.ACTION_DOWN:
                        // タッチ開始時に呼ばれる
                        AppLog.debug("タッチ Down");
                        break;

                    case MotionEvent.ACTION_UP:
                        // タッチ終了時に呼ばれる
                        AppLog.debug("タッチ Up");
                        cancelLongPress();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // キャンセル時に呼ばれる
                        AppLog.debug("タッチ CANCEL");
                        cancelLongPress();
                        break;
                }
                return false;
            }
        });
        return button;
    }

    /**
     * Mirror of the right-cursor button: the same select-mode check on each tap and tick, the same
     * 180 ms repeat on the shared timer, and the same release handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageButton cursorLeftButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.cursor_left, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CursorMoveLeft", false);
                if (host != null) {
                    if (host.getWebView().isSelectMode()) {
                        WorkflowyScripts.selectLeft(context, host.getWebView());
                    } else {
                        WorkflowyScripts.moveCursorLeft(context, host.getWebView());
                    }
                }
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                // ロングクリック開始時に呼ばれる
                if (longPressTimer == null) {
                    // A long press on this button while the right-cursor repeat still runs is
                    // ignored, because both buttons share one timer field.
                    logButton("CursorMoveLeft", true);
                    longPressTimer = new Timer();
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (host != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (host.getWebView().isSelectMode()) {
                                            WorkflowyScripts.selectLeft(context, host.getWebView());
                                        } else {
                                            WorkflowyScripts.moveCursorLeft(context, host.getWebView());
                                        }
                                    }
                                });
                            }
                        }
                    }, 0, 180);
                }
                return false;
            }
        });
        // Stopping on both UP and CANCEL matters because the timer is shared. A timer left running
        // would keep stepping and would also block every other repeating button, since those start
        // only when the field is null.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // タッチ開始時に呼ばれる
                        AppLog.debug("タッチ Down");
                        break;

                    case MotionEvent.ACTION_UP:
                        // タッチ終了時に呼ばれる
                        AppLog.debug("タッチ Up");
                        cancelLongPress();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // キャンセル時に呼ばれる
                        AppLog.debug("タッチ CANCEL");
                        cancelLongPress();
                        break;
                }
                return false;
            }
        });
        return button;
     }

    /**
     * Single-shot button with no long-press handling; each tap runs the topic-tail script once on
     * the host's current web view.
     */
    public static ImageButton cursorTailButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.cursor_tail, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CursorMoveTopicTail", false);
                if (host != null) {
                    WorkflowyScripts.moveCursorTopicTail(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Counterpart of the tail button, built the same way with its own icon, analytics label and
     * head script.
     */
    public static ImageButton cursorHeadButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.cursor_head, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CursorMoveTopicHead", false);
                if (host != null) {
                    WorkflowyScripts.moveCursorTopicHead(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Runs the upper-topic move and, unlike the left and right buttons, ignores select mode. The
     * repeat period is 200 ms, so within the first second after the long press fires, moves come
     * at 0, 200, 400, 600 and 800 ms. The click on release adds one more.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageButton cursorUpButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.cursor_up, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CursorMoveUpperTopic", false);
                if (host != null) {
                    WorkflowyScripts.moveCursorUpperTopic(context, host.getWebView());
                }
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                // ロングクリック開始時に呼ばれる
                if (longPressTimer == null) {
                    // Shares the guard with every repeating button: no log and no new timer while
                    // another repeat is active.
                    logButton("CursorMoveUpperTopic", true);
                    longPressTimer = new Timer();
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (host != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WorkflowyScripts.moveCursorUpperTopic(context, host.getWebView());
                                    }
                                });
                            }
                        }
                    }, 0, 200);
                }
                return false;
            }
        });
        // Same release handling as the cursor buttons; without it the 200 ms repeat would run
        // until some other button's release cancelled the shared timer.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // タッチ開始時に呼ばれる
                        AppLog.debug("タッチ Down");
                        break;

                    case MotionEvent.ACTION_UP:
                        // タッチ終了時に呼ばれる
                        AppLog.debug("タッチ Up");
                        cancelLongPress();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // キャンセル時に呼ばれる
                        AppLog.debug("タッチ CANCEL");
                        cancelLongPress();
                        break;
                }
                return false;
            }
        });
        return button;
    }

    /**
     * Mirror of the up button for the under-topic move, with the same 200 ms repeat and release
     * handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageButton cursorDownButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.cursor_down, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CursorMoveUnderTopic", false);
                if (host != null) {
                    WorkflowyScripts.moveCursorUnderTopic(context, host.getWebView());
                }
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                // ロングクリック開始時に呼ばれる
                if (longPressTimer == null) {
                    logButton("CursorMoveUnderTopic", true);
                    longPressTimer = new Timer();
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (host != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Resolves the web view through the host on each tick, so
                                        // a web view the host swaps during the hold receives the
                                        // later steps.
                                        WorkflowyScripts.moveCursorUnderTopic(context, host.getWebView());
                                    }
                                });
                            }
                        }
                    }, 0, 200);
                }
                return false;
            }
        });
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // タッチ開始時に呼ばれる
                        AppLog.debug("タッチ Down");
                        break;

                    case MotionEvent.ACTION_UP:
                        // タッチ終了時に呼ばれる
                        AppLog.debug("タッチ Up");
                        cancelLongPress();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // キャンセル時に呼ばれる
                        AppLog.debug("タッチ CANCEL");
                        cancelLongPress();
                        break;
                }
                return false;
            }
        });
        return button;
    }

    /**
     * Tap-only structure actions like this one forward straight to a WorkflowyScripts call with
     * the host's current web view. When the host is null the tap is still logged, because logging
     * comes before the check, and nothing else happens.
     */
    public static ImageButton indentButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.indent, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Indent", false);
                if (host != null) {
                    WorkflowyScripts.indent(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Counterpart of indent with the same single-shot shape; there is no long-press handler, so
     * holding it acts like one tap.
     */
    public static ImageButton outdentButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.outdent, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Outdent", false);
                if (host != null) {
                    WorkflowyScripts.outdent(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Moving a whole topic repeats more slowly than the cursor buttons, every 500 ms. A one-second
     * hold after the long press fires gives moves at 0 and 500 ms, plus 1000 ms if still held,
     * then one more from the click on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageButton topicUpButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.list_up, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicUp", false);
                if (host != null) {
                    WorkflowyScripts.topicUp(context, host.getWebView());
                }
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                // ロングクリック開始時に呼ばれる
                if (longPressTimer == null) {
                    logButton("TopicUp", true);
                    longPressTimer = new Timer();
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (host != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WorkflowyScripts.topicUp(context, host.getWebView());
                                    }
                                });
                            }
                        }
                    }, 0, 500);
                }
                return false;
            }
        });
        // Ends the 500 ms repeat on release or cancel, in the same way as the cursor buttons.
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // タッチ開始時に呼ばれる
                        AppLog.debug("タッチ Down");
                        break;

                    case MotionEvent.ACTION_UP:
                        // タッチ終了時に呼ばれる
                        AppLog.debug("タッチ Up");
                        cancelLongPress();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // キャンセル時に呼ばれる
                        AppLog.debug("タッチ CANCEL");
                        cancelLongPress();
                        break;
                }
                return false;
            }
        });
        return button;
    }

    /**
     * Mirror of topicUpButton for the downward move, with the same 500 ms repeat and the same
     * shared-timer rules.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static ImageButton topicDownButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.list_down, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicDown", false);
                if (host != null) {
                    WorkflowyScripts.topicDown(context, host.getWebView());
                }
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                // ロングクリック開始時に呼ばれる
                if (longPressTimer == null) {
                    logButton("TopicDown", true);
                    longPressTimer = new Timer();
                    longPressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (host != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WorkflowyScripts.topicDown(context, host.getWebView());
                                    }
                                });
                            }
                        }
                    }, 0, 500);
                }
                return false;
            }
        });
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // タッチ開始時に呼ばれる
                        AppLog.debug("タッチ Down");
                        break;

                    case MotionEvent.ACTION_UP:
                        // タッチ終了時に呼ばれる
                        AppLog.debug("タッチ Up");
                        cancelLongPress();
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        // キャンセル時に呼ばれる
                        AppLog.debug("タッチ CANCEL");
                        cancelLongPress();
                        break;
                }
                return false;
            }
        });
        return button;
    }

    /**
     * Runs the delete-topic script on a single tap; this button adds no confirmation dialog of its
     * own and has no long-press handler.
     */
    public static ImageButton topicDeleteButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_delete_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicDelete", false);
                if (host != null) {
                    WorkflowyScripts.deleteTopic(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Single-shot: each tap runs the duplicate-topic script once on the host's current web view.
     */
    public static ImageButton duplicateButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.dupricate, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Duplicate", false);
                if (host != null) {
                    WorkflowyScripts.duplicateTopic(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Single-shot: runs the append-child script; the icon and the label sent to analytics are the
     * only other things that differ from its neighbours.
     */
    public static ImageButton appendChildButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.add_child, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("AppendChildTopic", false);
                if (host != null) {
                    WorkflowyScripts.appendChildTopic(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Single-shot: runs the append-blank script under its own analytics label.
     */
    public static ImageButton appendBlankButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.add_blank, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("AppendBlankTopic", false);
                if (host != null) {
                    WorkflowyScripts.appendBlankTopic(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Undo and redo only trigger page scripts; this class keeps no history of its own.
     */
    public static ImageButton undoButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_undo_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Undo", false);
                if (host != null) {
                    WorkflowyScripts.undo(context, host.getWebView());
                }
            }
        });
    }

    public static ImageButton redoButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_redo_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Redo", false);
                if (host != null) {
                    WorkflowyScripts.redo(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Tap-only: runs the complete script once per tap.
     */
    public static ImageButton completeButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_check_circle_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Complete", false);
                if (host != null) {
                    WorkflowyScripts.complete(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Tap-only: runs the note script, with an icon that hasNoteButton reuses for a search filter.
     */
    public static ImageButton noteButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_description_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Note", false);
                if (host != null) {
                    WorkflowyScripts.note(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Collapse, expand and the toggle below each act on the page through one script call per tap,
     * with no dialog or repeat.
     */
    public static ImageButton collapseButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.collapse, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicCollapse", false);
                if (host != null) {
                    WorkflowyScripts.topicCollapse(context, host.getWebView());
                }
            }
        });
    }

    public static ImageButton expandButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.expand, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicExpand", false);
                if (host != null) {
                    WorkflowyScripts.topicExpand(context, host.getWebView());
                }
            }
        });
    }

    public static ImageButton expandCollapseAllButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_format_line_spacing_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicExpandOrCollapseAllToggle", false);
                if (host != null) {
                    WorkflowyScripts.toggleExpandCollapseAll(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Zoom in and zoom out are paired single-shot buttons over the same web view.
     */
    public static ImageButton zoomInButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.zoom_in, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("ZoomIn", false);
                if (host != null) {
                    WorkflowyScripts.zoomIn(context, host.getWebView());
                }
            }
        });
    }

    public static ImageButton zoomOutButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.zoom_out, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("ZoomOut", false);
                if (host != null) {
                    WorkflowyScripts.zoomOut(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Paired with the next factory: this one calls stickySearchOn and the other calls
     * stickySearchOff on the same web view, each under its own analytics label and icon.
     */
    public static ImageButton zoomPreviousButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.slide_up, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("ZoomPreviousTopic", false);
                if (host != null) {
                    WorkflowyScripts.stickySearchOn(context, host.getWebView());
                }
            }
        });
    }

    public static ImageButton zoomNextButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.slide_down, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("ZoomNextTopic", false);
                if (host != null) {
                    WorkflowyScripts.stickySearchOff(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Hands export to the host along with its current web view; this button runs no script and
     * shows no UI itself.
     */
    public static ImageButton exportTextButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.export, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("ExportTEXT", false);
                if (host != null) {
                    host.exportText(host.getWebView());
                }
            }
        });
    }

    /**
     * Builds a chooser from only the formats the host has enabled. Labels and option indexes are
     * kept in two parallel lists, so a position in the dialog can be turned back into the fixed
     * option number that copyTitleBarText expects.
     */
    public static ImageButton exportTitleButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.export_title, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("GetTitleURL", false);
                if (host != null) {
                    Boolean[] checks = host.getCheckedOptions();

                    final WFWebView webView = host.getWebView();
                    List<String> labels = new ArrayList<>();
                    final List<Integer> indexes = new ArrayList<>();
                    if (checks[0]) {
                        labels.add(context.getString(R.string.TitleBar_LongTap_UrlOnly));
                        indexes.add(0);
                    }
                    if (checks[1]) {
                        labels.add(context.getString(R.string.TitleBar_LongTap_TopicOnly));
                        indexes.add(1);
                    }
                    if (checks[2]) {
                        labels.add(context.getString(R.string.TitleBar_LongTap_TopicUrl));
                        indexes.add(2);
                    }
                    if (checks[3]) {
                        labels.add(context.getString(R.string.TitleBar_LongTap_UrlTopic));
                        indexes.add(3);
                    }
                    // No format enabled: the tap does nothing. One format: it copies at once, with
                    // no dialog. Otherwise a list dialog opens. With flags {false, true, false,
                    // true}, the labels are the second and fourth strings, indexes is [1, 3], and
                    // tapping the second row passes 3.
                    switch (labels.size()) {
                        case 0:
                            break;
                        case 1:
                            WorkflowyScripts.copyTitleBarText(context, webView, indexes.get(0));
                            break;
                        default:
                            // toArray(new String[0]) lets the list allocate an array of the right
                            // size for setItems.
                            final String[] items = labels.toArray(new String[0]);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setItems(items, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    WorkflowyScripts.copyTitleBarText(context, webView, indexes.get(which));
                                }
                            });
                            // The empty handler is enough because an AlertDialog dismisses itself
                            // after any of its buttons is pressed.
                            builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.show();
                            break;
                    }
                }
            }
        });
    }

    /**
     * The web view is read once here, at build time, and bound into the WebViewButton; it stays
     * null when the host is null. The click handler still asks the host for its current web view
     * on each tap.
     */
    public static ImageButton selectModeButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        WFWebView webView = null;
        if (host != null) {
            webView = host.getWebView();
        }

        return createWebButton(context, R.drawable.select_mode, webView, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("SelectMode", false);
                if (host != null) {
                    // Toggles select mode. Leaving the mode disables selection first and then asks
                    // the page whether text is selected; the formatting menu appears only if that
                    // check returns non-empty text.
                    if (host.getWebView().isSelectMode()) {
                        host.getWebView().disableSelectMode();
                        showSelectionMenu(context, host.getWebView());
                    } else {
                        host.getWebView().enableSelectMode();
                    }
                }
            }
        });
    }

    /**
     * Runs the selection-test script stored in settings and waits for its result in the callback,
     * so the menu opens asynchronously, after the tap handler has returned. evaluateJavascript
     * hands back the script's value as JSON, so a string result arrives wrapped in double quotes.
     */
    private static void showSelectionMenu(final Context context, final WFWebView webView) {
        webView.evaluateJavascript(WorkflowyScripts.getSetting(context, "isSelectedTextScript"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Strips at most one leading and one trailing quote: "abc" becomes abc and ""
                // becomes empty, and an empty result suppresses the menu. Characters escaped
                // inside the JSON string stay escaped, because only the ends are trimmed.
                String text = value.replaceAll("^\"", "").replaceAll("\"$", "");
                if (!text.isEmpty()) {
                    // Row order is fixed and must match the switch below: 0 underline, 1 italic, 2
                    // bold, 3 and 4 the two search scripts from settings, 5 cut, 6 copy. Inserting
                    // a row here means renumbering every case.
                    final String[] items = {
                            context.getString(R.string.Underline),
                            context.getString(R.string.Italic),
                            context.getString(R.string.Bold),
                            context.getString(R.string.SearchAtHome),
                            context.getString(R.string.Search),
                            context.getString(R.string.Cut),
                            context.getString(R.string.Copy)
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    webView.runScript(WorkflowyScripts.underlineScript(context));
                                    break;
                                case 1:
                                    webView.runScript(WorkflowyScripts.italicScript(context));
                                    break;
                                case 2:
                                    webView.runScript(WorkflowyScripts.boldScript(context));
                                    break;
                                case 3:
                                    // Both search rows run script text read from settings under
                                    // fixed keys, not scripts built in WorkflowyScripts like the
                                    // formatting rows.
                                    webView.runScript(WorkflowyScripts.getSetting(context, "SelectSearchAtHomeScript"));
                                    break;
                                case 4:
                                    webView.runScript(WorkflowyScripts.getSetting(context, "SelectSearchScript"));
                                    break;
                                case 5:
                                    WorkflowyScripts.cutAndCopy(context, webView);
                                    break;
                                case 6:
                                    WorkflowyScripts.copySelection(context, webView);
                                    break;
                            }
                        }
                    });
                    builder.setNegativeButton(context.getText(R.string.CANCEL), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Single-shot: runs the topic-info script with the host's current web view.
     */
    public static ImageButton topicInfoButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_info_outline_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("TopicInfo", false);
                if (host != null) {
                    WorkflowyScripts.showTopicInfo(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Delegates to host.runScript, which takes no web view; the host decides what to run.
     */
    public static ImageButton scriptButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.script, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("ExtensionScript", false);
                if (host != null) {
                    host.runScript();
                }
            }
        });
    }


    /**
     * Builds and loads a fresh PhraseList from its data file on each tap, so phrase edits appear
     * on the next tap without any cache here. A picked phrase's text goes through
     * DateTimeUtil.showDatePicker, and the callback's result is pasted into the page. The positive
     * button opens the host's phrase editor.
     */
    public static ImageButton phraseButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.phrase, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logButton("Phrase", false);
                if (host != null && host.getWebView() != null) {
                    final PhraseList phraseList = new PhraseList("Phrases.dat");
                    phraseList.load(context);
                    String[] items = phraseList.getNames();

                    showPhraseDialog(context, R.string.Title_PhraseList, items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // UiUtils.getActivity(view) gets the activity from the tapped view for
                            // the picker. This button reads getPhraseText, while the search-field
                            // phrase buttons read getPhraseSummary.
                            DateTimeUtil.showDatePicker(UiUtils.getActivity(view), phraseList.getPhraseText(which), new DateTimeUtil.ResultCallback() {
                                @Override
                                public void onResult(String resultText) {
                                    WorkflowyScripts.pasteText(context, host.getWebView(), resultText);
                                }
                            });
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            host.editPhrases();
                        }
                    }, null);
                }
            }
        });

    }


    /**
     * Pastes the clipboard into the page through a script, unlike pasteClipboardButton, which
     * inserts into the search field.
     */
    public static ImageButton pasteButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.paste, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Paste", false);
                if (host != null) {
                    WorkflowyScripts.pasteClipboardText(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Two independent snippet buttons. The key names both the preference slot and the analytics
     * label, and the second argument is the label drawn on the button face.
     */
    public static ImageButton insMoji1Button(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createInsTextButton(context, buttonColor, buttonSize, "InsMoji1", "S1", host);
    }

    public static ImageButton insMoji2Button(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createInsTextButton(context, buttonColor, buttonSize, "InsMoji2", "S2", host);
    }

    /**
     * A tap with nothing stored opens the registration dialog instead of pasting. With a snippet
     * stored, the snippet goes through DateTimeUtil.showDatePicker and the callback's text is
     * pasted into the page. A long press always reopens the registration dialog, so the snippet
     * can be changed or cleared.
     */
    private static ImageButton createInsTextButton(final Context context, int buttonColor, int buttonSize, final String key, String text, final ToolbarHost host) {
        ImageButton button = createButton(context, text, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logButton(key, false);
                if (host != null && host.getWebView() != null) {
                    // Read from preferences on every tap, so a save made in the dialog takes
                    // effect on the next tap without rebuilding the button.
                    String target = getInsText(context, key);

                    if (target.isEmpty()) {
                        showInsTextDialog(context, key);
                    } else {
                        DateTimeUtil.showDatePicker(UiUtils.getActivity(view), target, new DateTimeUtil.ResultCallback() {
                            @Override
                            public void onResult(String resultText) {
                                WorkflowyScripts.pasteText(context, host.getWebView(), resultText);
                            }
                        });
                    }
                }
            }
        });

        // Returns false, so the long press is not consumed and the framework still delivers a
        // click on release, which runs the click listener once as well.
        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                logButton(key, true);
                showInsTextDialog(context, key);
                return false;
            }
        });

        return button;
    }

    /**
     * Pastes a fixed string literal through the same pasteText path the snippet buttons use, with
     * no dialog or stored value.
     */
    public static ImageButton paste1Button(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createButton(context, "P1", buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Paste1", false);
                if (host != null) {
                    WorkflowyScripts.pasteText(context, host.getWebView(), "HOGEntestssss\ns\\kkjk\nn\"gnnggg");
                }
            }
        });

    }


    /**
     * Single-shot: asks the host's web view to hide the soft keyboard.
     */
    public static ImageButton closeKeyboardButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_keyboard_hide_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CloseKeyboard", false);
                if (host != null) {
                    host.getWebView().hideKeyboard();
                }
            }
        });
    }

    /**
     * Shares its icon with the search settings button; the two differ only in the host method they
     * call and their analytics label.
     */
    public static ImageButton settingButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.button_setting, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Setting", false);
                if (host != null) {
                    host.openSettings();
                }
            }
        });
    }

    public static ImageButton searchSettingButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.button_setting, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Setting(Search)", false);
                if (host != null) {
                    host.openSearchSettings();
                }
            }
        });
    }

    /**
     * Unlike most page buttons, this one also checks that the host's web view is non-null before
     * running the focus script.
     */
    public static ImageButton searchFocusButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_search_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("SearchBoxFocus", false);
                if (host != null && host.getWebView()!=null) {
                    WorkflowyScripts.focusSearchBox(context, host.getWebView());
                }
            }
        });
    }

    /**
     * Clears the search field's Editable in place rather than replacing its text, and does nothing
     * when the host has no search field.
     */
    public static ImageButton searchClearButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_delete_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("SearchClear", false);
                if (host != null && host.getEditText()!=null) {
                    host.getEditText().getText().clear();
                }
            }
        });
    }


    /**
     * Adds a leading space only when the caret does not already follow one, so foo becomes "foo OR
     * " and "foo " becomes "foo OR ". The trailing space leaves the caret ready for the next term.
     */
    public static ImageButton orButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createButton(context, "OR", buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logButton("OR", false);
                if (host != null && host.getEditText()!=null) {
                    WFEditText editText = host.getEditText();
                    if (editText.isPrecededBySpace()) {
                        editText.insertText("OR ");
                    } else {
                        editText.insertText(" OR ");
                    }
                }
            }
        });
    }


    /**
     * Inserts the hyphen with no trailing space, so the next typed word attaches to it: foo
     * becomes "foo -". Only a space counts as a separator in this check.
     */
    public static ImageButton notButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createButton(context, "Not", buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logButton("NOT", false);
                if (host != null && host.getEditText()!=null) {
                    WFEditText editText = host.getEditText();
                    if (editText.isPrecededBySpace()) {
                        editText.insertText("-");
                    } else {
                        editText.insertText(" -");
                    }
                }
            }
        });
    }


    /**
     * Offers three is: filters. Picking one first passes removeWord a pattern that matches any is:
     * term, then inserts the choice with a trailing space.
     */
    public static ImageButton isButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createButton(context, "is:", buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("IS", false);
                if (host != null && host.getEditText()!=null) {
                    final String[] items = {
                        "is:complete",
                        "is:shared",
                        "is:embedded"
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            String selected = items[which];
                            WFEditText editText = host.getEditText();
                            editText.removeWord("is:[^ ]*");
                            // Space and hyphen both count as separators here, so after a hyphen
                            // the term attaches directly: - followed by is:shared gives
                            // "-is:shared ".
                            if (editText.isPrecededBySpaceOrHyphen()) {
                                editText.insertText(selected + " ");
                            } else {
                                editText.insertText(" " + selected + " ");
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    public static ImageButton hasNoteButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_description_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("HASNOTE", false);
                if (host != null && host.getEditText()!=null) {
                    WFEditText editText = host.getEditText();

                    editText.removeWord("has:note");
                    if (editText.isPrecededBySpaceOrHyphen()) {
                        editText.insertText("has:note ");
                    } else {
                        editText.insertText(" has:note ");
                    }
                }
            }
        });
    }

    /**
     * logButton sits inside the host check here, so taps made when there is no search field are
     * not logged, unlike most buttons.
     */
    public static ImageButton lastChangedButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_restore_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null && host.getEditText()!=null) {
                    logButton("LastChanged", false);

                    final String[] items = {
                        "30d",
                        "7d",
                        "1d",
                        "12h",
                        "6h",
                        "3h",
                        "last-changed:"
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            WFEditText editText = host.getEditText();

                            String word;
                            // The pattern covers any existing last-changed: term, whatever value
                            // it has, before the new one is inserted.
                            editText.removeWord("last-changed:[^ ]*");
                            // Every row except the last gets the prefix plus its value and a
                            // trailing space; row 1, for example, gives "last-changed:7d ". The
                            // last row inserts the bare prefix with no space, so the caret sits
                            // ready for a typed value.
                            if (which != items.length - 1) {
                                word = "last-changed:" + items[which] + " ";
                            } else {
                                word = "last-changed:";
                            }
                            if (editText.isPrecededBySpaceOrHyphen()) {
                                editText.insertText(word);
                            } else {
                                editText.insertText(" " + word);
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Two fixed values, me and others, each inserted as a complete term with a trailing space
     * after any existing last-changed-by: term is handed to removeWord.
     */
    public static ImageButton lastChangedByButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_person, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("LastChangedBy", false);
                if (host != null && host.getEditText()!=null) {
                    final String[] items = {
                            "me",
                            "others"
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            WFEditText editText = host.getEditText();

                            editText.removeWord("last-changed-by:[^ ]*");
                            String word = "last-changed-by:" + items[which] + " ";
                            if (editText.isPrecededBySpaceOrHyphen()) {
                                editText.insertText(word);
                            } else {
                                editText.insertText(" " + word);
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }


    /**
     * A two-step pick: first the since or before prefix, then a date from
     * DateTimeUtil.showDatePicker, using a template built from that prefix. The existing term is
     * removed inside the picker callback, after a date has been chosen, not when the prefix row is
     * tapped.
     */
    public static ImageButton lastChangedCalButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_date_range, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logButton("LastChangedCal", false);
                if (host != null && host.getEditText()!=null) {

                    final String[] items = {
                            "last-changed-since:",
                            "last-changed-before:"
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            final String key = items[which];
                            // The chosen key is reused below as the prefix of the removeWord
                            // pattern, so picking since clears only last-changed-since: terms and
                            // leaves a before term in place.
                            final String text = key + "'MM/dd/yyyy{cal} '";
                            DateTimeUtil.showDatePicker(UiUtils.getActivity(view), text, new DateTimeUtil.ResultCallback() {
                                @Override
                                public void onResult(String resultText) {
                                    WFEditText editText = host.getEditText();
                                    editText.removeWord(key + "[^ ]*");
                                    if (editText.isPrecededBySpaceOrHyphen()) {
                                        editText.insertText(resultText);
                                    } else {
                                        editText.insertText(" " + resultText);
                                    }
                                }
                            });
                        }
                    });
                    builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * Reads only the first clip item, coerced to text so that URI or intent items also become
     * strings. With no clipboard service, no clip or an empty clip the tap does nothing. The text
     * is inserted as is, with no separator handling.
     */
    public static ImageButton pasteClipboardButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.paste, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Paste", false);
                if (host != null && host.getEditText()!=null) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = null;
                    if (clipboard != null) {
                        clip = clipboard.getPrimaryClip();
                    }
                    if (clip != null && clip.getItemCount() > 0) {
                        String text = clip.getItemAt(0).coerceToText(context).toString();
                        host.getEditText().insertText(text);
                    }
                }
            }
        });
    }

    /**
     * Rows 0 to 5 insert completed: with a duration, so row 2 gives "completed:30d ". Row 6
     * inserts the bare completed: prefix. Row 7 inserts is:complete.
     */
    public static ImageButton completedButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_check_circle_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Completed", false);
                if (host != null && host.getEditText()!=null) {
                    final String[] items = {
                            "90d",
                            "60d",
                            "30d",
                            "7d",
                            "1d",
                            "12h",
                            "completed:",
                            "is:complete"
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            WFEditText editText = host.getEditText();

                            String word;
                            // The last row clears is: terms rather than completed: terms, so
                            // choosing it leaves any completed: filter already in the field
                            // untouched.
                            if (which == items.length - 1) {
                                editText.removeWord("is:[^ ]*");
                                word = "is:complete ";
                            } else {
                                editText.removeWord("completed:[^ ]*");
                                if (which != items.length - 2) {
                                    word = "completed:" + items[which] + " ";
                                } else {
                                    word = "completed:";
                                }
                            }
                            if (editText.isPrecededBySpaceOrHyphen()) {
                                editText.insertText(word);
                            } else {
                                editText.insertText(" " + word);
                            }
                        }
                    });
                    builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * The word list is read when the button is tapped. A picked word is inserted exactly as
     * stored, without the separator handling the filter buttons use.
     */
    public static ImageButton searchHistoryButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.ic_youtube_searched_for_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("SWordHistory", false);
                if (host != null && host.getEditText()!=null) {
                    final String[] items = SearchWordHistory.getSearchWords(context);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.Title_SearchSWordHistory);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            host.getEditText().insertText(items[which]);
                        }
                    });
                    builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }


    /**
     * Uses the same phrase file as the page phrase button but inserts into the search field, and
     * reads each phrase's summary instead of its text. The picker callback resolves the field
     * again, so it writes to the host's current search field.
     */
    public static ImageButton shtbPhraseButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.phrase, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logButton("SHTBPhrase", false);
                if (host != null && host.getEditText()!=null) {
                    final PhraseList phraseList = new PhraseList("Phrases.dat");
                    phraseList.load(context);
                    String[] items = phraseList.getNames();

                    showPhraseDialog(context, R.string.Title_PhraseList, items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DateTimeUtil.showDatePicker(UiUtils.getActivity(view), phraseList.getPhraseSummary(which), new DateTimeUtil.ResultCallback() {
                                @Override
                                public void onResult(String resultText) {
                                    host.getEditText().insertText(resultText);
                                }
                            });
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            host.editPhrases();
                        }
                    }, null);
                }
            }
        });
    }


    /**
     * Uses a separate phrase file and title for search phrases, and its edit button opens the
     * host's search-phrase editor instead of the page one.
     */
    public static ImageButton searchPhraseButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        return createImageButton(context, R.drawable.search_phrase, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logButton("SearchPhrase", false);
                if (host != null && host.getEditText()!=null) {
                    final PhraseList phraseList = new PhraseList("SearchPhrases.dat");
                    phraseList.load(context);
                    String[] items = phraseList.getNames();

                    showPhraseDialog(context, R.string.Title_SearchPhraseList, items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            DateTimeUtil.showDatePicker(UiUtils.getActivity(view), phraseList.getPhraseSummary(which), new DateTimeUtil.ResultCallback() {
                                @Override
                                public void onResult(String resultText) {
                                    host.getEditText().insertText(resultText);
                                }
                            });
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            host.editSearchPhrases();
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * One snippet stored under its own key; it behaves like the page snippet buttons but inserts
     * into the search field. Its long press opens the registration dialog without logging an
     * event.
     */
    public static ImageButton searchInsMojiButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createButton(context, "S", buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                logButton("SearchInsMoji", false);
                if (host != null && host.getEditText() != null) {
                    String target = getInsText(context, "SearchInsMoji");

                    if (target.isEmpty()) {
                        showInsTextDialog(context, "SearchInsMoji");
                    } else {
                        DateTimeUtil.showDatePicker(UiUtils.getActivity(view), target, new DateTimeUtil.ResultCallback() {
                            @Override
                            public void onResult(String resultText) {
                                host.getEditText().insertText(resultText);
                            }
                        });
                    }
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                showInsTextDialog(context, "SearchInsMoji");
                return false;
            }
        });
        return button;
    }


    /**
     * Returns the stored snippet, or an empty string when none is saved; callers treat the empty
     * string as "not registered".
     */
    private static String getInsText(Context context, String key)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        return pref.getString(key, "");
    }

    /**
     * Whitespace-only input stores an empty string and shows the delete toast; that empty value
     * later makes the button open the registration dialog again. Any other input is stored
     * untrimmed, so " ab " keeps its spaces. apply() writes to disk in the background, but the
     * in-memory value is visible to the next getString at once.
     */
    private static void saveInsText(Context context, String key, String text)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        if (text.trim().isEmpty()) {
            editor.putString(key, "").apply();
            UiUtils.makeCenteredResToast(context, R.string.InsTextDelete, Toast.LENGTH_SHORT).show();
        } else {
            editor.putString(key, text).apply();
            UiUtils.makeCenteredToast(context, context.getString(R.string.InsTextTouroku, text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user type, pick or clear the snippet for one key. The field starts with the current
     * value and the caret at its end. Three routes save it: Enter, the Save button, or a pick from
     * either phrase list, and each route dismisses the dialog first.
     */
    private static void showInsTextDialog(final Context context, final String key)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater there is no layout to show, so the dialog is skipped without any
        // message.
        if (inflater==null)return;

        View v = inflater.inflate(R.layout.dialog_ins_text_touroku, null, false);
        final EditText editText = (EditText) v.findViewById(R.id.InsText_EditText);

        String target = getInsText(context, key);
        editText.setText(target);
        // Placing the caret at the end lets typing extend the existing snippet instead of
        // inserting before it.
        editText.setSelection(target.length());

        builder.setView(v);
        builder.setTitle(R.string.InsText_Touroku_Title);
        builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // show() runs before the listeners are attached because they need the AlertDialog it
        // returns in order to dismiss it.
        final AlertDialog dialog = builder.show();

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on key down only and then consumed, so no newline reaches the
                // field, and the matching key-up event does not trigger a second save.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    dialog.dismiss();
                    String word = editText.getText().toString();
                    saveInsText(context, key, word);
                    return true;
                }
                return false;
            }
        });

        v.findViewById(R.id.Save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String word = editText.getText().toString();
                saveInsText(context, key, word);
            }
        });

        // Closes this dialog and opens the phrase list in its place. Picking a phrase saves its
        // summary directly, with no date-picker step, and that list has no edit or neutral button.
        v.findViewById(R.id.FromPhrase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                final PhraseList phraseList = new PhraseList("Phrases.dat");
                phraseList.load(context);
                String[] items = phraseList.getNames();

                showPhraseDialog(context, R.string.Title_PhraseList, items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveInsText(context, key, phraseList.getPhraseSummary(which));
                    }
                }, null, null);
            }
        });

        // The search-phrase source is hidden when the app label matches either of two fixed names,
        // so with those labels only the page phrase list is offered.
        AppLog.debug("AppName:" + PackageUtils.getAppLabel(context));
        if (PackageUtils.getAppLabel(context).equals("MemoFlowy")||PackageUtils.getAppLabel(context).equals("MF(debug)")) {

            v.findViewById(R.id.FromSearchPhrase).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.FromSearchPhrase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Same flow as the page-phrase source, but reads the search phrase file, and
                    // the summary picked is saved under the current key.
                    final PhraseList phraseList = new PhraseList("SearchPhrases.dat");
                    phraseList.load(context);
                    String[] items = phraseList.getNames();

                    showPhraseDialog(context, R.string.Title_SearchPhraseList, items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            saveInsText(context, key, phraseList.getPhraseSummary(which));
                        }
                    }, null, null);
                }
            });
        }
    }


    /**
     * Shared list dialog for the phrase pickers. The positive edit button and the neutral button
     * are added only when their listener is non-null, and every caller in this class passes null
     * for the neutral one. Cancel is always present and only dismisses the dialog.
     */
    public static void showPhraseDialog(Context context, int title, String[] items, DialogInterface.OnClickListener onClick, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNeutral) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(items, onClick);
        if (onPositive!=null) {
            builder.setPositiveButton(R.string.EditPhrases, onPositive);
        }
        if (onNeutral != null) {
            builder.setNeutralButton(R.string.insertNoteMark, onNeutral);
        }
        builder.setNegativeButton(context.getText(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * A tap applies bold to the current selection by script. A long press opens the multi-format
     * menu and is consumed, so no click follows on release.
     */
    public static ImageButton boldButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.ic_format_bold_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Bold", false);
                if (host != null && host.getWebView()!=null) {
                    host.getWebView().runScript(WorkflowyScripts.boldScript(context));
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                logButton("Bold", true);
                if (host != null && host.getWebView()!=null) {
                    showMultiSelectMenu(context, host.getWebView());
                }
                return true;
            }
        });

        return button;
    }

    /**
     * Same pattern as bold: a tap applies italic, and a long press opens the combined format menu.
     */
    public static ImageButton italicButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.ic_format_italic_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Italic", false);
                if (host != null && host.getWebView()!=null) {
                    host.getWebView().runScript(WorkflowyScripts.italicScript(context));
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                logButton("Italic", true);
                if (host != null && host.getWebView()!=null) {
                    showMultiSelectMenu(context, host.getWebView());
                }
                return true;
            }
        });

        return button;
    }

    /**
     * Same pattern as bold for underline.
     */
    public static ImageButton underlineButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.ic_format_underlined_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Underline", false);
                if (host != null && host.getWebView()!=null) {
                    host.getWebView().runScript(WorkflowyScripts.underlineScript(context));
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                logButton("Underline", true);
                if (host != null && host.getWebView()!=null) {
                    showMultiSelectMenu(context, host.getWebView());
                }
                return true;
            }
        });

        return button;
    }

    /**
     * Tap and long press both open the multi-format menu; the long press is consumed, so the menu
     * opens only once.
     */
    public static ImageButton biuButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.biu, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("BIU", false);
                if (host != null && host.getWebView()!=null) {
                    showMultiSelectMenu(context, host.getWebView());
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            // ボタンが長押しされたら
            @Override
            public boolean onLongClick(View v)
            {
                logButton("BIU", true);
                if (host != null && host.getWebView()!=null) {
                    showMultiSelectMenu(context, host.getWebView());
                }
                return true;
            }
        });

        return button;
    }

    /**
     * Uses the same selection check as showSelectionMenu, but offers checkboxes for the three
     * formats and applies the chosen ones together when OK is pressed.
     */
    private static void showMultiSelectMenu(final Context context, final WFWebView webView) {
        webView.evaluateJavascript(WorkflowyScripts.getSetting(context, "isSelectedTextScript"), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                String text = value.replaceAll("^\"", "").replaceAll("\"$", "");
                if (!text.isEmpty()) {
                    final String[] items = {
                            context.getString(R.string.Underline),
                            context.getString(R.string.Italic),
                            context.getString(R.string.Bold)
                    };
                    // Records choices in the order they were checked, so the formats run in tap
                    // order: checking bold then underline gives [2, 0] and runs bold first. The
                    // list is created fresh each time the menu opens.
                    final ArrayList<Integer> selected = new ArrayList<>();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            if (isChecked) {
                                selected.add(which);
                            } else {
                                // The Integer cast selects List.remove(Object), so the value is
                                // removed. remove(int) would treat it as a position, and with [0,
                                // 2] unchecking 2 would then be out of range.
                                selected.remove((Integer) which);
                            }
                        }
                    });
                    builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            for (int sel : selected) {
                                switch (sel) {
                                    case 0:
                                        webView.runScript(WorkflowyScripts.underlineScript(context));
                                        break;
                                    case 1:
                                        webView.runScript(WorkflowyScripts.italicScript(context));
                                        break;
                                    case 2:
                                        webView.runScript(WorkflowyScripts.boldScript(context));
                                        break;
                                }
                            }
                        }
                    });
                    builder.setNegativeButton(context.getText(R.string.CANCEL), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    /**
     * A tap runs the insert script stored in settings under its key. A long press only logs and is
     * consumed, so it neither repeats nor falls through to a click.
     */
    public static ImageButton igetaAtButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createButton(context, "#@", buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("IgetaAt", false);
                if (host != null && host.getWebView()!=null) {
                    host.getWebView().runScript(WorkflowyScripts.getSetting(context, "insertIgetaAtScript"));
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("IgetaAt", true);
                return true;
            }
        });

        return button;
    }

    /**
     * Both gestures go to the host, and the flag tells it which one fired.
     */
    public static ImageButton moveToButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.moveto, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("MoveTo", false);
                if (host != null) {
                    host.moveTo(host.getWebView(), false);
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("MoveTo", true);
                if (host != null) {
                    host.moveTo(host.getWebView(), true);
                }
                return true;
            }
        });

        return button;
    }

    /**
     * Same shape as moveToButton, routed to host.copyTo.
     */
    public static ImageButton copyToButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.copyto, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("CopyTo", false);
                if (host != null) {
                    host.copyTo(host.getWebView(), false);
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("CopyTo", true);
                if (host != null) {
                    host.copyTo(host.getWebView(), true);
                }
                return true;
            }
        });

        return button;
    }

    /**
     * The boolean passed to moveTopBottomScript picks the direction. Here a tap passes true and a
     * long press false, the reverse of moveBottomButton, so a long press on either button does
     * what the other does on a tap. The third argument is an empty string on every call in this
     * class.
     */
    public static ImageButton moveTopButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.movetop, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("MoveTop", false);
                if (host != null) {
                    host.getWebView().runScript(WorkflowyScripts.moveTopBottomScript(context, true, ""));
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("MoveTop", true);
                if (host != null) {
                    host.getWebView().runScript(WorkflowyScripts.moveTopBottomScript(context, false, ""));
                }
                return true;
            }
        });

        return button;
    }

    /**
     * Mirror of moveTopButton: false on a tap and true on a long press.
     */
    public static ImageButton moveBottomButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {
        ImageButton button = createImageButton(context, R.drawable.movebottom, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("MoveBottom", false);
                if (host != null) {
                    host.getWebView().runScript(WorkflowyScripts.moveTopBottomScript(context, false, ""));
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("MoveBottom", true);
                if (host != null) {
                    host.getWebView().runScript(WorkflowyScripts.moveTopBottomScript(context, true, ""));
                }
                return true;
            }
        });

        return button;
    }

    /**
     * A tap runs the share script and a long press the public-share script. The long press is
     * consumed, so the tap script does not also run on release.
     */
    public static ImageButton shareButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.ic_share_black_36dp, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Share", false);
                host.getWebView().runScript(WorkflowyScripts.shareScript(context));
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("Share", true);
                host.getWebView().runScript(WorkflowyScripts.sharePublicScript(context));
                return true;
            }
        });

        return button;
    }

    /**
     * Only the tap reaches the host. The long press only logs and is consumed, so it produces no
     * bookmark.
     */
    public static ImageButton bookmarkButton(final Context context, int buttonColor, int buttonSize, final ToolbarHost host) {

        ImageButton button = createImageButton(context, R.drawable.ic_bookmark, buttonColor, buttonSize, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logButton("Bookmark", false);
                if (host != null) {
                    host.bookmark(host.getWebView());
                }
            }
        });

        button.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                logButton("Bookmark", true);
                return true;
            }
        });

        return button;
    }

    /**
     * Text-faced variant. The label is drawn into a black bitmap and tinted with the colour that
     * contrasts with the background, the same way icon buttons are tinted, and FIT_CENTER scales
     * it to fit.
     */
    private static ImageButton createButton(Context context, String buttonText, int buttonColor, int buttonSize, View.OnClickListener onClick) {
        int textColor = ToolbarButtons.resolveColor(buttonColor);

        ImageButton button = new ImageButton(context);
        button.setAdjustViewBounds(true);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        styleButton(context, button, buttonColor, buttonSize);

        button.setImageBitmap(renderLabelBitmap(buttonText));
        button.setOnClickListener(onClick);
        button.setColorFilter(textColor);

        return button;
    }

    /**
     * Base for icon buttons. The colour filter recolours the drawable to the contrasting colour,
     * so every icon shows in one tint whatever its source colour. Callers add any long-press or
     * touch listeners to the button returned.
     */
    private static ImageButton createImageButton(Context context, int drawable, int buttonColor, int buttonSize, View.OnClickListener onClick) {
        int textColor = ToolbarButtons.resolveColor(buttonColor);

        ImageButton button = new ImageButton(context);
        button.setAdjustViewBounds(true);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        styleButton(context, button, buttonColor, buttonSize);

        button.setImageResource(drawable);
        button.setOnClickListener(onClick);
        button.setColorFilter(textColor);
        return button;
    }

    /**
     * Builds a WebViewButton bound to the given web view, which is null when the factory had no
     * host. After the shared styling it passes both the background and the contrasting colour to
     * applyColor.
     */
    private static ImageButton createWebButton(Context context, int drawable, WFWebView webView, int buttonColor, int buttonSize, View.OnClickListener onClick) {
        int textColor = ToolbarButtons.resolveColor(buttonColor);

        WebViewButton button = new WebViewButton(context);
        button.setAdjustViewBounds(true);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        styleButton(context, button, buttonColor, buttonSize);

        button.setImageResource(drawable);
        button.setOnClickListener(onClick);
        button.setColorFilter(textColor);
        button.setWebView(webView);
        button.applyColor(buttonColor, textColor);

        return button;
    }

    /**
     * Gives each button a rounded background in its colour and square layout params of buttonSize
     * dp each way. The params are LinearLayout ones, so they take effect only inside a
     * LinearLayout parent. The padding of 10 is in raw pixels, not dp.
     */
    private static void styleButton(Context context, View button, int buttonColor, int buttonSize) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.WFButtonCornerRadius));
        drawable.setColor(buttonColor);
        button.setBackground(drawable);

        int sizePx = UiUtils.dpToPx(context, buttonSize);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizePx, sizePx);
        button.setLayoutParams(params);
        button.setPadding(10, 10, 10, 10);
    }

    /**
     * Returns the foreground colour for a background, through ColorUtils.contrastingColor; both
     * text labels and icons use it.
     */
    private static int resolveColor(int backColor)
    {
        return ColorUtils.contrastingColor(backColor);
    }


    /**
     * Draws the label at 300 px so it stays sharp when FIT_CENTER scales it down. The width is the
     * measured advance plus 2 px and the height is the span from font top to bottom plus 2 px,
     * which leaves a 1 px margin. The baseline sits at the ascent plus 1 px, so the glyphs start
     * inside that margin.
     */
    private static Bitmap renderLabelBitmap(String text) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.BLACK);
        p.setTextSize(300);
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetrics fm = p.getFontMetrics();
        // The height comes from font metrics rather than from the text's own bounds, so every
        // label bitmap has the same height whatever its characters; only the width changes with
        // the text.
        Bitmap b = Bitmap.createBitmap(
                (int)p.measureText(text) + 2,
                (int)(Math.abs(fm.top) + fm.bottom) + 2,
                Bitmap.Config.ARGB_8888
        );
        Canvas c = new Canvas(b);
        c.drawText(text, 1, Math.abs(fm.ascent) + 1, p);
        return b;
    }

}
