/*
 * Robolectric tests for the settings screen and the features reached from it. They cover what each
 * preference entry opens, the multi-send licence button, the clipboard monitoring service and its
 * history, and export/import of the phrase and bookmark lists through the clipboard. They also
 * cover the privacy policy dialog after recreation and file handles left after writing over a
 * corrupt history. The page and click helpers find the preference fragment in settings_container
 * and fire a preference's click listener, flushing fragment transactions and the main looper so
 * that anything it opens can be inspected. The opened helper then sorts the result into a started
 * activity, a finish, an added fragment or a new dialog.
 */
package jp.dranelix.app.memoflowy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import jp.dranelix.app.workflowylibrary.PhraseList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MFSettingsActivityTest {
    /**
     * Application context shared by the tests; files and preferences written through it are the
     * ones the activities read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Pending transactions are run first so that a fragment that has been committed but not yet
     * attached is still found by id.
     */
    private static PreferenceFragment page(Activity a) {
        a.getFragmentManager().executePendingTransactions();
        return (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.settings_container);
    }

    /**
     * The listener is called directly rather than through a view click, so a missing key or a
     * preference with no click listener fails with a NullPointerException. Fragment transactions
     * and the looper are flushed afterwards so dialogs and fragments opened by the click are in
     * place.
     */
    private static void click(Activity a, String key) {
        Preference p = page(a).findPreference(key);
        p.getOnPreferenceClickListener().onPreferenceClick(p);
        a.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The checks run in a fixed order. A started intent wins, then a finish (reported as the
     * result code, for example "101"), then the first fragment that is not the settings fragment
     * (by simple name). Only then is the latest dialog compared by identity with the one captured
     * before the click, giving "dialog" or "nothing".
     */
    private static String opened(MFSettingsActivity a, Dialog before) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // An explicit intent is reduced to its class name by the greedy regex, which strips
        // everything up to the last dot. For example,
        // jp.dranelix.app.memoflowy.MFPhraseListActivity becomes MFPhraseListActivity. An implicit
        // intent is reported by its action.
        if (i != null) return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName().replaceAll(".*\\.", "");
        if (a.isFinishing()) return String.valueOf(shadowOf(a).getResultCode());
        for (Fragment f : a.getFragmentManager().getFragments())
            if (!(f instanceof MemoflowySettingsFragment)) return f.getClass().getSimpleName();
        return ShadowDialog.getLatestDialog() != before ? "dialog" : "nothing";
    }

    @Test
    public void eachEntryOpensWhatItNames() throws Exception {
        // Every expectation below is checked against this state: ads removed and an empty file
        // under the main save file name.
        AdManager.removeAds(ctx);
        ctx.openFileOutput(MFMainActivity.SAVE_FILE_NAME, 0).close();
        // Each pair is a preference key and the string opened must return for it: a class name, an
        // intent action, a result code, a fragment name or "dialog".
        String[][] entries = {{"Phrase_Edit", "MFPhraseListActivity"}, {"Template_Edit", "MFHinaEditActivity"},
                {"Remove_Ads", "BillingActivity"}, {"Setting_EditToolbar", "MFButtonListActivity"},
                {"Online_Help", Intent.ACTION_VIEW}, {"User_Tips", "101"}, {"BaseColor", "35"}, {"WFBackColor", "36"},
                {"MemoBackColor", "37"}, {"Tutorial", "YesNoDialogFragment"}, {"DeleteSaveData", "YesNoDialogFragment"},
                {"Version", "VersionDialogFragment"}, {"Acknowledgements", "AcknowledgementsDialogFragment"},
                {"License", "LicenseDialog"}, {"Trademarks", "TrademarksDialog"}, {"Privacy", "HtmlDialogFragment"},
                {"Setting_Button", "ButtonSettingsFragment"}, {"MultiSend", "MultiSendPreferenceFragment"},
                {"Setting_Location", "LocationPreferenceFragment"}, {"Export_Import", "ExportImportPreferenceFragment"},
                {"Setting_ToolbarButton_Size", "dialog"}};
        for (String[] e : entries) {
            // A fresh activity for each entry keeps one entry's started activity, finish or
            // fragment from being seen by the next. The latest dialog is global to Robolectric, so
            // it is captured before the click.
            MFSettingsActivity a = Robolectric.buildActivity(MFSettingsActivity.class).setup().get();
            Dialog before = ShadowDialog.getLatestDialog();
            click(a, e[0]);
            // The key is used as the assertion message so a failure names the entry.
            assertEquals(e[0], e[1], opened(a, before));
        }
    }

    @Test
    public void multiSendLicenceButtonShowsWhileUnlicensed() {
        // The activity is recreated before use, so the button is checked on an instance rebuilt
        // after a configuration change.
        ActivityController<MFSettingsActivity> c = Robolectric.buildActivity(MFSettingsActivity.class).setup().recreate();
        View button = c.get().findViewById(R.id.btn_MultiSendLicense);
        // The licence button is hidden on the main settings page and must appear once the
        // multi-send page is shown while unlicensed.
        assertEquals(View.GONE, button.getVisibility());
        click(c.get(), "MultiSend");
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The button starts an activity whose PRODUCT_ID extra names the multi-send product.
        assertEquals("jp.dranelix.app.memoflowy.multisend", shadowOf(c.get()).getNextStartedActivity().getStringExtra("PRODUCT_ID"));
        AppPreferences.setMultiSendLicensed(ctx, true);
        // After the licence is stored, a pause and resume is enough for the button to be hidden
        // again.
        c.pause().resume();
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void clipboardMonitoringRecordsCopiesWhileOn() {
        MFSettingsActivity a = Robolectric.buildActivity(MFSettingsActivity.class).setup().get();
        ListPreference mode = (ListPreference) page(a).findPreference("ClipboardMonitoring");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        NotificationManager notifications = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        // Setting the value through the ListPreference fires its change handling, which must start
        // ClipboardService and post exactly one notification.
        mode.setValue("1");
        assertEquals(ClipboardService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(notifications).size());
        // Robolectric only records startService calls, so the service is created here by hand; its
        // onCreate must hook clipboard changes for the copy below to be recorded.
        Robolectric.buildService(ClipboardService.class).create();
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "copied"));
        assertEquals(Arrays.asList("copied"), ClipboardHistory.loadHistory(a));
        // Switching to "0" must stop the service and remove its notification.
        mode.setValue("0");
        assertEquals(ClipboardService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void clearButtonEmptiesClipboardHistory() {
        // The history is seeded before the activity loads it, so the list has a row to clear.
        ClipboardHistory.addItem(ctx, "copied");
        MFClipHistoryActivity a = Robolectric.buildActivity(MFClipHistoryActivity.class).setup().get();
        // The right toolbar button shows a confirmation dialog, and the transactions are flushed
        // so a dialog fragment's dialog exists before its button is pressed.
        a.findViewById(R.id.toolbar_btn_right).performClick();
        a.getFragmentManager().executePendingTransactions();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ClipboardHistory.loadHistory(a).isEmpty());
        assertEquals(0, ((ListView) a.findViewById(R.id.listView)).getCount());
    }

    /**
     * Writes one-entry phrase and bookmark files, then opens settings and switches straight to the
     * export/import page so its preference keys can be found by click.
     */
    private MFSettingsActivity openExportImport(String[] phrase, String[] bookmark) {
        PhraseList.saveFile(ctx, "Phrases.dat", new ArrayList<>(Arrays.asList(new String[][] {phrase})));
        BookmarkList.saveFile(ctx, new ArrayList<>(Arrays.asList(new String[][] {bookmark})));
        MFSettingsActivity a = Robolectric.buildActivity(MFSettingsActivity.class).setup().get();
        a.showExportImportSettings();
        return a;
    }

    private String lists() {
        // Both lists are flattened into one string so a single before/after comparison catches a
        // change in either file.
        return Arrays.deepToString(PhraseList.loadFile(ctx, "Phrases.dat").toArray()) + Arrays.deepToString(BookmarkList.loadFile(ctx).toArray());
    }

    @Test
    public void exportThenImportRoundTrips() {
        // The quotes in the phrase text check that they survive being exported and imported.
        String[] phrase = {"Hi", "say \"hi\""}, bookmark = {"Inbox", "https://workflowy.com/#/a1"};
        MFSettingsActivity a = openExportImport(phrase, bookmark);
        click(a, "Phrases_Export");
        // Export and import pass through the clipboard, so deleting the file between them shows
        // the data came back from the exported text.
        ctx.deleteFile("Phrases.dat");
        click(a, "Phrases_Import");
        ArrayList<String[]> phrases = PhraseList.loadFile(ctx, "Phrases.dat");
        // The imported phrase is looked for at the end of the reloaded list, since it need not be
        // the only entry there.
        assertArrayEquals(phrase, phrases.get(phrases.size() - 1));
        click(a, "Bookmark_Export");
        ctx.deleteFile("Bookmark.dat");
        click(a, "Bookmark_Import");
        assertArrayEquals(bookmark, BookmarkList.loadFile(ctx).get(0));
    }

    @Test
    public void importWithEmptyClipboardKeepsLists() {
        MFSettingsActivity a = openExportImport(new String[] {"Hi", "hi"}, new String[] {"Inbox", "https://workflowy.com/#/a1"});
        // The clipboard holds nothing in this test, and importing from it must leave both lists
        // exactly as saved.
        String saved = lists();
        click(a, "Phrases_Import");
        click(a, "Bookmark_Import");
        assertEquals(saved, lists());
    }

    @Test
    public void privacyPolicyKeepsItsPageAfterRotation() {
        ActivityController<MFSettingsActivity> c = Robolectric.buildActivity(MFSettingsActivity.class).setup();
        click(c.get(), "Privacy");
        // recreate stands in for a rotation: the dialog fragment comes back by its tag, and its
        // WebView must load the policy URL again.
        c.recreate();
        c.get().getFragmentManager().executePendingTransactions();
        Dialog dialog = ((DialogFragment) c.get().getFragmentManager().findFragmentByTag("PrivacyPolicyDialog")).getDialog();
        WebView page = dialog.findViewById(R.id.webview);
        assertEquals(ctx.getString(R.string.PrivacyPolicyUrl), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bookmarkExportKeepsBackslashesAndBrokenImportReportsFailure() {
        // The name holds a backslash followed by n, which must come back as those two characters
        // and not as a line break.
        String[] bookmark = {"C:\\new", "https://workflowy.com/#/a1"};
        MFSettingsActivity a = openExportImport(new String[] {"Hi", "hi"}, bookmark);
        click(a, "Bookmark_Export");
        ctx.deleteFile("Bookmark.dat");
        click(a, "Bookmark_Import");
        assertArrayEquals(bookmark, BookmarkList.loadFile(ctx).get(0));
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "[{\"name\":"));
        click(a, "Bookmark_Import");
        assertEquals(ctx.getString(R.string.ImportFailedMessage), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Counts entries under /proc/self/fd that resolve to the given file, comparing canonical paths
     * because those entries are links. It needs a /proc file system and returns 0 when no
     * descriptor points at the file.
     */
    private static int openHandles(File file) throws IOException {
        int n = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) if (fd.getCanonicalFile().equals(file.getCanonicalFile())) n++;
        return n;
    }

    @Test
    public void copyOverCorruptClipboardHistoryLeavesItClosed() throws IOException {
        MFSettingsActivity a = Robolectric.buildActivity(MFSettingsActivity.class).setup().get();
        ((ListPreference) page(a).findPreference("ClipboardMonitoring")).setValue("1");
        Robolectric.buildService(ClipboardService.class).create();
        File history = ctx.getFileStreamPath("ClipboardHistory.dat");
        // Arbitrary bytes written over the history make the stored file unreadable as a history
        // before the next copy is recorded.
        Files.write(history.toPath(), new byte[] {1, 2, 3});
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "copied"));
        // Once the copy is recorded, no descriptor on the history file may remain open, and the
        // history must hold just the new copy.
        assertEquals(0, openHandles(history));
        assertEquals(Arrays.asList("copied"), ClipboardHistory.loadHistory(ctx));
    }
}
