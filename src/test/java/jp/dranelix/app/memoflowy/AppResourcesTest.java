/*
 * Checks that resource ids named in the libraries' AppResources classes equal the ids built into
 * the app's R. For each name it compares the R field with Resources.getIdentifier. It then reads
 * the same name from the AppResources class in naplib and in workflowylibrary and asserts equality
 * wherever the name exists. Each name must be found in at least one of the two libraries.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    /**
     * Each row holds the resource type, used both as the R inner class and as the getIdentifier
     * type, then the AppResources nested class, then the names; the inner loop starts at 2 to skip
     * the first two.
     */
    private static final String[][] PINNED = {
        {"string", "StringRes", "OK", "PrivacyDialog_Title", "Latitude", "Longitude", "CopyToClipMessage",
            "TitleBar_LongTap_TopicOnly", "TitleBar_LongTap_TopicUrl", "TitleBar_LongTap_UrlOnly", "TitleBar_LongTap_UrlTopic"},
        {"layout", "LayoutRes", "html_dialog", "version_dialog"},
        {"id", "IdRes", "webview", "vd_positive_button", "vd_textAppName", "vd_textCopyR", "vd_textViersion"},
        {"style", "StyleRes", "PrivacyPolicyDialogStyle"},
    };

    @Test
    public void pinnedIdsMatchTheBuiltResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String[] kind : PINNED) {
            for (int i = 2; i < kind.length; i++) {
                int built = Class.forName("jp.dranelix.app.memoflowy.R$" + kind[0]).getField(kind[i]).getInt(null);
                assertEquals(kind[i], built, context.getResources().getIdentifier(kind[i], kind[0], context.getPackageName()));
                int found = 0;
                // A missing class or field is skipped, so a name may live in only one library;
                // found counts the libraries that do name it.
                for (String lib : new String[] {"naplib", "workflowylibrary"}) {
                    try {
                        Class<?> res = Class.forName("jp.dranelix.app." + lib + ".AppResources$" + kind[1]);
                        assertEquals(lib + " " + kind[i], built, res.getField(kind[i]).getInt(null));
                        found++;
                    } catch (NoSuchFieldException | ClassNotFoundException absent) {
                        // this AppResources does not name it
                    }
                }
                // Fails when neither library names the resource.
                assertTrue(kind[i], found > 0);
            }
        }
    }
}
