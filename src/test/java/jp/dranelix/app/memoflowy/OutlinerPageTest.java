package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import java.lang.reflect.Method;
import jp.dranelix.app.naplib.FileUtil;
import jp.dranelix.app.workflowylibrary.WFWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OutlinerPageTest {
    private static final String INBOX = "https://workflowy.com/#/abc123def456";

    private MFMainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("TutorialNo", 12).commit();
        BookmarkList.setInbox2(context, "Inbox", INBOX);
        return Robolectric.buildActivity(MFMainActivity.class).setup().get();
    }

    // The page calls the bridge object by name, as AndroidInterface.LoadingScreenOFF().
    private static void loadingScreenOff(WFWebView view) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("AndroidInterface");
        Method method = bridge.getClass().getMethod("LoadingScreenOFF");
        method.setAccessible(true);
        method.invoke(bridge);
        ShadowLooper.idleMainLooper();
    }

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
        assertEquals(INBOX, page.getLastLoadedUrl());
        assertTrue(page.getLastEvaluatedJavascript().contains("p=\"buy milk\";paste(l,p,true);"));
    }

    @Test
    public void sendBeforeLoadingWaitsForTheLoadingScreen() throws Exception {
        MFMainActivity a = start();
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
        ViewGroup buttons = (ViewGroup) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
        buttons.getChildAt(5).performClick(); // shown by default: Setting, HideKeyboard, InsMoji1, Phrase, Outdent, Indent
        assertEquals("NAP_LIB.indent();", shadowOf(a.getWebView()).getLastEvaluatedJavascript());
    }
}
