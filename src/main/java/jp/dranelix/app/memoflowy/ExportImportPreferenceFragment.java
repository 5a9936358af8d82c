/*
 * Preference screen that moves phrase and bookmark data through the system clipboard. onCreate
 * loads the screen from an XML resource and then attaches click listeners looked up by key. Export
 * actions put the text from PhraseStore or BookmarkList on the clipboard and show a toast, and
 * import actions hand the first clipboard item's text to the matching import method. onResume sets
 * the toolbar title when the host is MFSettingsActivity, and both onAttach overloads route to one
 * handler, the Activity one only on API 22 and below.
 */
package jp.dranelix.app.memoflowy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.widget.Toast;

import jp.dranelix.app.naplib.AppLog;

public class ExportImportPreferenceFragment extends PreferenceFragment {

    //  - - OVERRIDES - ----------------------------------------------------------------------------------------
    //  - [ Lifecycle Method ] ---------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
AppLog.debug("onCreate()");
        // Preferences must be inflated before setupPreferenceListeners, which looks them up by key
        // and would get null otherwise.
        super.onCreate(savedInstanceState);

        //  Load Preferences
        addPreferencesFromResource(R.xml.mf_preference_export);

        //  Bind Listener
        setupPreferenceListeners();

AppLog.debug("onCreate()E");
    } //  onCreate()


    @Override
    public void onResume() {
AppLog.debug("onResume()");
        super.onResume();

        //  Set ToolbatTitle
        if (getActivity() instanceof MFSettingsActivity) {
            ((MFSettingsActivity) getActivity()).setToolbarTitle(R.string.pref_ExportImport);
        } //  if
    } //  onResume()


    @Override
    public void onPause() {
        super.onPause();
    } //  onPause()

    @Override
    public void onAttach(Context context) {
        // On API 23 and above the platform's onAttach(Context) also calls onAttach(Activity), so
        // handling happens here and the Activity overload returns early on those versions.
        super.onAttach(context);
        //  onAttach (API23+)
        handleAttach(context);
    } //  onAttach(Context)

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //  onAttach(API<=22)
        if (Build.VERSION.SDK_INT>22) {
            return;
        } //  if

        // Older platforms call only this overload, so it is the handler's sole entry point there.
        handleAttach(activity);
    } //  onAttach(Activity)

    @Override
    public void onDestroy() {
        super.onDestroy();
    } //  onDestroy()


    //  - - PRIVATE METHODS - --------------------------------------------------------
    private void setupPreferenceListeners() {
        //  Bind Listeners
        Preference pref;

        //  - Phrases_Export
        pref = findPreference("Phrases_Export");
        // Returning true marks each click as handled. Every key used here must exist in
        // mf_preference_export, since findPreference returns null for an unknown key and the next
        // call would throw.
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Export and share-link clicks copy the produced string; a null result leaves the
                // clipboard untouched and shows no toast.
                String export = PhraseStore.exportJson(ExportImportPreferenceFragment.this.getActivity());
                copyToClipboard(export);
                return true;
            } //  onPreferenceclick()
        });

        //  - Phrases_Import
        pref = findPreference("Phrases_Import");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Whatever text is on the clipboard, possibly empty, is passed to the importer
                // with no check here.
                String json = readFromClipboard();
                PhraseStore.importPhrases(ExportImportPreferenceFragment.this.getActivity(), json);
                return true;
            } //  onPreferenceclick()
        });

        //  - Phrases_ExportUrlScheme
        pref = findPreference("Phrases_ExportUrlScheme");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                String export = PhraseStore.getShareUrl(ExportImportPreferenceFragment.this.getActivity());
                copyToClipboard(export);
                return true;
            } //  onPreferenceclick()
        });


        //  - Bookmark_Export
        pref = findPreference("Bookmark_Export");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                String export = BookmarkList.exportJson(ExportImportPreferenceFragment.this.getActivity());
                copyToClipboard(export);
                return true;
            } //  onPreferenceclick()
        });

        //  - Bookmark_Import
        pref = findPreference("Bookmark_Import");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                String json = readFromClipboard();
                BookmarkList.importJson(ExportImportPreferenceFragment.this.getActivity(), json);
                return true;
            } //  onPreferenceclick()
        });

        //  - Bookmark_ExportUrlScheme
        pref = findPreference("Bookmark_ExportUrlScheme");
        pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                String export = BookmarkList.exportLink(ExportImportPreferenceFragment.this.getActivity());
                copyToClipboard(export);
                return true;
            } //  onPreferenceclick()
        });
    } //  setupPreferenceListeners()

    private void copyToClipboard(String text) {
        //  Copy text to clipboard
        if (text == null) {
            return;
        } //  if

        ClipData clipData = ClipData.newPlainText("Copied Text", text);

        // getActivity is used without a null check, so these helpers work only while the fragment
        // is attached.
        ClipboardManager manager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(clipData);

        Toast.makeText(getActivity(), R.string.ExportToClipMessage, Toast.LENGTH_LONG).show();
    } //  copyToClipboard()


    private String readFromClipboard() {
        //  Read from ClipBoard
        ClipboardManager manager = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        // An empty clipboard yields an empty string, not null, so importers always receive a
        // string.
        if (clipData == null) return "";

        // Only the first clip item is read; coerceToText also turns a URI or intent item into
        // text.
        ClipData.Item item = clipData.getItemAt(0);
        return item.coerceToText(getActivity()).toString();
    } //  readFromClipboard()


    private void handleAttach(Context context) {
        //  Handle onAttach Event
    } //  handleAttach()
} //  ExportImportPreferenceFragment
