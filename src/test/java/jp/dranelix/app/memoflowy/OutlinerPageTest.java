/*
 * Robolectric tests for the main screen's outliner WebView, covering memo sending, toolbar and
 * bookmark actions, long-press menus raised by the page, import links and script escaping. start
 * stores tutorial progress of 12 and an inbox bookmark before building MFMainActivity. callBridge
 * reaches the object the page calls as AndroidInterface through the shadow WebView and invokes a
 * method on it by reflection. LoadingScreenOFF is the call that marks the page as loaded.
 * Assertions read the last URL loaded and the last script evaluated on the WebView.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.ListView;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import jp.dranelix.app.naplib.FileUtil;
import jp.dranelix.app.workflowylibrary.EditButton;
import jp.dranelix.app.workflowylibrary.PhraseList;
import jp.dranelix.app.workflowylibrary.WFWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OutlinerPageTest {
    /**
     * Inbox bookmark URL that a plain send is expected to load.
     */
    private static final String INBOX = "https://workflowy.com/#/abc123def456";

    private MFMainActivity start() {
        return start(null).get();
    }

    private ActivityController<MFMainActivity> start(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the activity sees the stored progress when it is created
        // right after.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("TutorialNo", 12).commit();
        BookmarkList.setInbox(context, "Inbox", INBOX);
        return Robolectric.buildActivity(MFMainActivity.class, intent).setup();
    }

    // The page calls the bridge object by name, as AndroidInterface.LoadingScreenOFF() or BulletHoldMenu(json).
    private static void callBridge(WFWebView view, String name, Object... args) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("AndroidInterface");
        // A call with arguments is matched to a method with one String parameter, which covers
        // every bridge call made here. setAccessible allows the call even when the bridge's class
        // is not public.
        Method method = args.length == 0 ? bridge.getClass().getMethod(name) : bridge.getClass().getMethod(name, String.class);
        method.setAccessible(true);
        method.invoke(bridge, args);
        // The looper is idled so work the bridge method posts has run before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static void loadingScreenOff(WFWebView view) throws Exception {
        callBridge(view, "LoadingScreenOFF");
    }

    /**
     * Every send must clear the memo field, whether or not the page has loaded.
     */
    private static void send(MFMainActivity a, String text) {
        MFEditText memo = a.findViewById(R.id.memo);
        memo.setText(text);
        a.sendMemo();
        assertEquals("", memo.getTextString());
    }

    @Test
    public void sendWithPageLoadedPastesIntoTheInbox() throws Exception {
        MFMainActivity a = start();
        ShadowWebView page = shadowOf(a.getWebView());
        loadingScreenOff(a.getWebView());
        send(a, "buy milk");
        // A send on a loaded page loads the inbox URL and evaluates a script that pastes the text
        // with paste(l,p,true).
        assertEquals(INBOX, page.getLastLoadedUrl());
        assertTrue(page.getLastEvaluatedJavascript().contains("p=\"buy milk\";paste(l,p,true);"));
    }

    @Test
    public void sendBeforeLoadingWaitsForTheLoadingScreen() throws Exception {
        MFMainActivity a = start();
        // Before the page has loaded, the memo is written to the save file. When LoadingScreenOFF
        // arrives it is pasted, and the file is removed.
        send(a, "call Bob");
        assertEquals("call Bob", FileUtil.readFile(a, MFMainActivity.SAVE_FILE_NAME));
        loadingScreenOff(a.getWebView());
        assertTrue(shadowOf(a.getWebView()).getLastEvaluatedJavascript().contains("p=\"call Bob\";paste("));
        assertFalse(FileUtil.fileExists(a, MFMainActivity.SAVE_FILE_NAME));
    }

    @Test
    public void editToolbarButtonRunsItsScript() {
        MFMainActivity a = start();
        ViewGroup bar = a.findViewById(R.id.Horizontoolbar);
        // Child 1 of the toolbar holds the row of buttons, where index 5 is Indent in the default
        // order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
        buttons.getChildAt(5).performClick(); // shown by default: Setting, HideKeyboard, InsMoji1, Phrase, Outdent, Indent
        assertEquals("NAP_LIB.indent();", shadowOf(a.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void tappingABookmarkGoesThere() throws Exception {
        // The bookmark is saved before start so the bookmark dialog lists it as its first row.
        BookmarkList.saveFile(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(new String[][] {{"Trips", "https://workflowy.com/#/b"}})));
        MFMainActivity a = start();
        loadingScreenOff(a.getWebView());
        // After toggleWorkflowy, the right toolbar button opens the bookmark list as a dialog.
        a.toggleWorkflowy();
        a.findViewById(R.id.toolbar_btn_right).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The bookmark URL is JSON-escaped inside the location.href assignment, so each slash
        // appears as a backslash and slash.
        assertEquals("location.href=\"https:\\/\\/workflowy.com\\/#\\/b\";", shadowOf(a.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void longPressOnABulletRunsTheMenuScriptOnThatItem() throws Exception {
        MFMainActivity a = start();
        // The payload carries the item id and url in the JSON form the page passes to the bridge.
        callBridge(a.getWebView(), "BulletHoldMenu", "{\"id\":\"1234-abcd\",\"url\":\"abcd\"}");
        // Item 1 is Indent, and its script wraps NAP_LIB.indent in a function called with the
        // pressed item's id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Complete, Indent, ...
        assertEquals("!function(id){var t=WF.getItemById(id);if(t){NAP_LIB.indent(t);}}(\"1234-abcd\")",
                shadowOf(a.getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void longPressOnABookmarkMakesItTheInbox() throws Exception {
        // With the multi-send licence on, sending shows a choice of targets, whose first item is
        // named below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("MultiSendLicense", true).commit();
        BookmarkList.saveFile(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(new String[][] {{"Trips", "https://workflowy.com/#/b"}})));
        MFMainActivity a = start();
        a.toggleWorkflowy();
        a.findViewById(R.id.toolbar_btn_right).performClick();
        ShadowLooper.idleMainLooper();
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0).performLongClick();
        assertEquals("https://workflowy.com/#/b", BookmarkList.getInboxUrl(a));
        ((MFEditText) a.findViewById(R.id.memo)).setText("hello");
        a.sendMemo();
        assertEquals("Trips", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0]);
    }

    @Test
    public void exportedBookmarkLinkImportsWhenTheLauncherIsBroughtBack() {
        Context context = RuntimeEnvironment.getApplication();
        BookmarkList.saveFile(context, new ArrayList<>(Arrays.asList(new String[][] {{"Trips", "https://workflowy.com/#/b"}})));
        // The link is built from a one-bookmark list, and the list is then emptied so the bookmark
        // can only come back through the link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BookmarkList.exportLink(context)));
        BookmarkList.saveFile(context, new ArrayList<>());
        // The manifest must route the link to MFMainActivity.
        assertEquals(MFMainActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The link is delivered through newIntent to an activity that is already running.
        start(null).newIntent(link);
        assertEquals("https://workflowy.com/#/b", BookmarkList.loadFile(context).get(0)[1]);
    }

    @Test
    public void exportedPhraseLinkKeepsBackslashes() {
        Context context = RuntimeEnvironment.getApplication();
        PhraseList.saveFile(context, "Phrases.dat", new ArrayList<>(Arrays.asList(new String[][] {{"Path", "C:\\new\\table"}})));
        // Index 1 is the imported copy, placed after the entry already saved at index 0.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(PhraseList.getShareUrl(context))));
        PhraseList phrases = new PhraseList("Phrases.dat");
        phrases.load(context);
        assertEquals("C:\\new\\table", phrases.getPhraseText(1));
    }

    @Test
    public void multiSendSlotPastesUnderItsTopicAtItsUrl() throws Exception {
        // Slot 2 gets a name, a URL and a topic with an apostrophe, and the licence flag makes the
        // send show the slot choice.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("MultiSendLicense", true)
                .putString("MultiSend_SettingName_2", "Work").putString("MultiSend_Inbox2URL", "https://workflowy.com/#/bbbbbbbbbbbb")
                .putString("MultiSend_TopicName_2", "Mom's errands").commit();
        MFMainActivity a = start();
        loadingScreenOff(a.getWebView());
        MFEditText memo = a.findViewById(R.id.memo);
        memo.setText("hello");
        a.sendMemo();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Inbox, Work
        String js = shadowOf(a.getWebView()).getLastEvaluatedJavascript();
        // The apostrophe in the topic is escaped with a backslash inside the single-quoted script
        // string.
        assertTrue(js.contains("DD = 'Mom\\'s errands';") && js.contains("hello") && js.contains("B = 'https://workflowy.com/#/bbbbbbbbbbbb';"));
        assertEquals("", memo.getTextString());
    }

    @Test
    public void sendKeepsBraceEndingsAndBoldOverIndentedLines() throws Exception {
        MFMainActivity a = start();
        loadingScreenOff(a.getWebView());
        // Text that ends with an opening brace or a partial tag must reach the pasted string
        // unchanged.
        for (String text : new String[] {"price {", "tag {#", "tag {#/B"}) {
            send(a, text);
            assertTrue(shadowOf(a.getWebView()).getLastEvaluatedJavascript().contains("p=\"" + text + "\";paste("));
        }
        // Bold markers around lines that include an indented one must be converted, so no "{#"
        // remains in the script.
        send(a, "{#B}a\n    b\nc{#/B}");
        assertFalse(shadowOf(a.getWebView()).getLastEvaluatedJavascript().contains("{#"));
    }

    @Test
    public void malformedPhraseLinkImportsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // The array holds a number where a phrase object belongs, so the import must fail with the
        // toast and change nothing.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("memoflowy://import?phrases=" + Uri.encode("[{\"name\":\"a\",\"phrase\":\"b\"},5]"))));
        assertEquals(context.getString(R.string.ImportFailedMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(2, PhraseList.loadFile(context, "Phrases.dat").size()); // the two default phrases
    }

    @Test
    public void pageConfirmDismissedWithBackIsCancelled() {
        MFMainActivity a = start();
        // The shadow JsResult records whether it was cancelled or confirmed.
        JsResult result = new JsResult(null);
        shadowOf(a.getWebView()).getWebChromeClient().onJsConfirm(a.getWebView(), INBOX, "Delete tag?", result);
        // Dismissing the page's confirm dialog, as Back does, must cancel the result rather than
        // confirm it.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(result).wasCancelled());
    }

    @Test
    public void pasteButtonPastesALinkClip() {
        MFMainActivity a = start();
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("link", Uri.parse("https://example.com/a")));
        // The Paste button is created directly, and a raw URI clip is pasted as its URI text, with
        // paste(l,p) and no third argument.
        EditButton.Function.Paste.create(a, 0, 40, a).performClick();
        assertTrue(shadowOf(a.getWebView()).getLastEvaluatedJavascript().endsWith("p=\"https://example.com/a\";paste(l,p);"));
    }

    @Test
    public void multiSendTopicWithALineBreakKeepsTheScriptWhole() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("MultiSendLicense", true)
                .putString("MultiSend_SettingName_2", "Work").putString("MultiSend_TopicName_2", "Mom's\nerrands").commit();
        MFMainActivity a = start();
        loadingScreenOff(a.getWebView());
        ((MFEditText) a.findViewById(R.id.memo)).setText("hello");
        a.sendMemo();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // Inbox, Work
        // Rhino compiles the evaluated script, so a line break in the topic that ended a string
        // literal early would throw here and fail the test.
        org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        js.setLanguageVersion(org.mozilla.javascript.Context.VERSION_ES6);
        js.compileString(shadowOf(a.getWebView()).getLastEvaluatedJavascript(), "page", 1, null); // throws on a broken script
        org.mozilla.javascript.Context.exit();
    }
}
