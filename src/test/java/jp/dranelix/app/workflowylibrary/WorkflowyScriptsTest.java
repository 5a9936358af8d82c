/*
 * Checks the Workflowy helpers. The first two tests cover clipboard copies driven by JavaScript
 * evaluated in a WFWebView. The rest cover taps on WFEditText after a cancelled swipe, that
 * corrupt data files are closed after reading, and that a removed HorizontoolbarScrollView can be
 * collected. Robolectric's WebView runs no script, so the tests either run the captured script in
 * Rhino against a fake page or feed the callback a JSON string directly. Either way the text
 * reaches the helper's callback, which puts it on the clipboard.
 */
package jp.dranelix.app.workflowylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WorkflowyScriptsTest {

    @Test
    public void copyTitleScriptRunsForEachKind() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WFWebView view = new WFWebView(activity, null);
        view.loadUrl("https://workflowy.com/#/x");
        ShadowWebView shadow = shadowOf(view);
        // The fake page defines location and a WF object whose focused item answers a name and an
        // id. The expected links use the part of that id after its dash.
        String page = "var location={href:'https://workflowy.com/#/x'};var WF={focusedItem:function(){return{"
                + "getNameInPlainText:function(){return 'Topic'},getId:function(){return 'aa-0123456789ab'}}}};";
        String url = "https://workflowy.com/#/0123456789ab";
        // Kinds 0 to 3 expect the link, the title, a Markdown link and the link followed by the
        // title.
        String[] expected = {url, "Topic", "[Topic](" + url + ")", url + " Topic"};
        org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        js.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
        Scriptable scope = js.initStandardObjects();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int kind = 0; kind < 4; kind++) {
            WorkflowyScripts.copyTitleBarText(activity, view, kind);
            // The captured script runs after the fake page in one evaluation. Its result is
            // wrapped in quotes before reaching the callback, since a WebView hands results back
            // as JSON strings.
            Object text = js.evaluateString(scope, page + shadow.getLastEvaluatedJavascript(), "page", 1, null);
            shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + text + "\"");
            assertEquals(expected[kind], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
        // Releases the Rhino context that enter bound to this thread.
        org.mozilla.javascript.Context.exit();
    }

    @Test
    public void cutAndTitleCopyDecodeTheScriptResult() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WFWebView view = new WFWebView(activity, null);
        view.loadUrl("https://workflowy.com/#/x");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        WorkflowyScripts.cutAndCopy(activity, view);
        // The callback gets JSON with an escaped newline and escaped quotes, which must reach the
        // clipboard as a real newline and real quotes.
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"one\\ntwo \\\"3\\\"\"");
        assertEquals("one\ntwo \"3\"", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        WorkflowyScripts.copyTitleBarText(activity, view, 1);
        shadowOf(view).getLastEvaluatedJavascriptCallback().onReceiveValue("\"Mom \\\"A\\\"\"");
        assertEquals("Mom \"A\"", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tapAfterACancelledSwipeStillClicks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WFEditText edit = new WFEditText(activity, null);
        activity.setContentView(edit);
        edit.requestFocus();
        final int[] clicks = {0};
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        // Each row gives an action and its x. After a cancelled swipe, a plain tap at the starting
        // spot must still count exactly one click.
        int[][] touches = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_CANCEL, 80},
                {MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_UP, 10}};
        for (int[] t : touches) {
            edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, t[0], t[1], 10, 0));
        }
        // View posts its click to the main looper, so the looper is idled before counting.
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void corruptFilesAreClosedAfterReading() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Both files hold text that is not a valid list.
        for (String name : new String[] {"SearchWordHistory.dat", "Phrases.dat"}) {
            FileOutputStream out = activity.openFileOutput(name, Context.MODE_PRIVATE);
            out.write("not a list".getBytes());
            out.close();
        }
        assertEquals(0, SearchWordHistory.getSearchWords(activity).length);
        // A corrupt history yields no words, while a corrupt phrase file yields a list of two
        // entries.
        assertEquals(2, PhraseList.loadFile(activity, "Phrases.dat").size());
        // /proc/self/fd lists this process's open descriptors, and none may still point into the
        // app's files directory.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            String target = fd.getCanonicalPath();
            assertFalse(target, target.startsWith(activity.getFilesDir().getPath()));
        }
    }

    @Test
    public void removedToolbarIsNotKeptByTheWindow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        HorizontoolbarScrollView bar = new HorizontoolbarScrollView(activity, null);
        root.addView(bar);
        // Lets anything the bar posted while attaching run before it is removed.
        ShadowLooper.idleMainLooper();
        root.removeView(bar);
        WeakReference<View> ref = new WeakReference<View>(bar);
        bar = null;
        // After the last strong reference is dropped, GC runs up to 20 times. If the bar is still
        // reachable after removal, ref keeps it and the assertion fails.
        for (int i = 0; i < 20 && ref.get() != null; i++) {
            System.gc();
        }
        assertNull(ref.get());
        assertTrue(root.isAttachedToWindow()); // the window stays
    }
}
