/*
 * Builds the settings screen as a PreferenceFragment. onCreate inflates the preference XML, fills
 * summaries and the version titles, and then attaches one click handler per entry. The fragment
 * listens for shared-preference changes only between onResume and onPause, and uses them to
 * refresh summaries, the clipboard service and the notification. A click starts an activity, shows
 * a dialog, or sets a result code and finishes the host activity so that its caller acts on the
 * code. Several entries are gated on AdManager.isCmShown and lead to billing instead. The
 * save-data helpers count and delete the same three groups of files: the inbox file, the
 * multi-send files and the Evernote data files.
 */
package jp.dranelix.app.memoflowy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.FileUtil;
import jp.dranelix.app.naplib.PackageUtils;
import jp.dranelix.app.naplib.UiUtils;
import jp.dranelix.app.naplib.YesNoDialogFragment;
import jp.dranelix.app.naplib.license.HtmlDialogFragment;
import jp.dranelix.app.naplib.license.PrivacyPolicyDialog;
import jp.dranelix.app.workflowylibrary.WorkflowyScripts;

/**
 * Implements OnSharedPreferenceChangeListener itself, so the same instance is registered and
 * unregistered in onResume and onPause.
 */
public class MemoflowySettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before initSummaries, the title updates and setPreferenceListeners, since they
        // all call findPreference on entries that only exist once the XML is added.
        addPreferencesFromResource(R.xml.mf_preference);

        initSummaries();

        updateVersionTitle();
        updateScriptVersionTitle();

        setPreferenceListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        {
            // Runs here rather than in onCreate because the host activity's views are available
            // once onActivityCreated is called. It assumes the host layout contains
            // btn_MultiSendLicense.
            View btn_MultiSendLicense = getActivity().findViewById(R.id.btn_MultiSendLicense);
            btn_MultiSendLicense.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Paired with the unregister in onPause. Preference changes made while this screen is
        // paused do not reach onSharedPreferenceChanged.
        getPreferenceManager()
                .getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        // Only an MFSettingsActivity host gets its toolbar title set. Any other host is left as
        // is.
        if (getActivity() instanceof MFSettingsActivity) {
            ((MFSettingsActivity) getActivity()).setToolbarTitle(R.string.Title_Settings);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        getPreferenceManager()
                .getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onAttach(Context ctx)
    {
        super.onAttach(ctx);
        onContextAttached(ctx);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // From API 23 the framework calls onAttach(Context), which in turn calls this deprecated
        // overload. Returning early there means onContextAttached runs once per attach on every
        // API level: through onAttach(Context) on 23+ and through this method on 22 and below.
        if (Build.VERSION.SDK_INT > 22) {
            return;
        }
        onContextAttached(activity);
    }

    /**
     * Common hook for both attach paths; it currently does nothing.
     */
    private void onContextAttached(Context ctx)
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {

        // For FontSize and LineSpacing, the summary shows the raw text the user entered.
        if (key.equals("FontSize") || key.equals("LineSpacing")) {

            EditTextPreference etp = (EditTextPreference) findPreference(key);
            etp.setSummary(etp.getText());
        }

        // Notif_Start and ClipboardMonitoring both feed the notification choice, so a change of
        // either refreshes the notification here.
        if (key.equals("Notif_Start") || key.equals("ClipboardMonitoring")) {
            // Runs before the ClipboardMonitoring branch below, so on that key the notification is
            // updated before the service is started or stopped.
            updateNotificationService();
        }

        if (key.equals("ClipboardMonitoring")) {

            // Refreshes the label first, then starts or stops ClipboardService to match the new
            // mode.
            updateSummary(key);
            updateClipboardService();
        }
    }

    private void setPreferenceListeners()
    {

        findPreference("Phrase_Edit").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                Intent intent = new Intent(MemoflowySettingsFragment.this.getActivity(), MFPhraseListActivity.class);
                // Opens the phrase list with SearchPhrase set to false.
                intent.putExtra("SearchPhrase", false);

                startActivity(intent);


                return true;
            }
        });

        findPreference("Template_Edit").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                Intent intent = new Intent(MemoflowySettingsFragment.this.getActivity(), MFHinaEditActivity.class);
                startActivity(intent);

                return true;
            }
        });

        // A Preference holds one click listener, so the later registration for "Remove_Ads"
        // further down replaces this one. Clicks therefore go through startBillingActivity.
        findPreference("Remove_Ads").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                Intent intent = new Intent(MemoflowySettingsFragment.this.getActivity(), BillingActivity.class);
                startActivity(intent);

                return true;
            }
        });

        findPreference("Tutorial").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                showTutorialDialog();
                return true;
            }
        });

        findPreference("Online_Help").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.URL_Online_Help)));
                startActivity(intent);
                // Finishes the settings activity right after handing the help URL to a viewer.
                getActivity().finish();

                return true;
            }
        });

        findPreference("User_Tips").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                // Result code 101 goes back to the activity that opened settings, which decides
                // what to do with it.
                getActivity().setResult(101);
                getActivity().finish();

                return true;
            }
        });

        findPreference("Version").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                (new jp.dranelix.app.naplib.VersionDialog(getActivity(), getString(R.string.app_name),R.mipmap.memoflowy,
                        getString(R.string.app_copyyear), false)).show();
                return true;
            }
        });

        findPreference("Remove_Ads").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                startBillingActivity();

                return true;
            }
        });

        findPreference("BaseColor").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                // Result code 35 tells the caller to handle the base color after this activity
                // closes.
                getActivity().setResult(35);
                getActivity().finish();

                return true;
            }
        });

        findPreference("WFBackColor").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {

                if (getActivity() instanceof MFSettingsActivity) {
                    ((MFSettingsActivity) getActivity()).finishForWfBackgroundColor();
                }
                return true;
            }
        });


        findPreference("MemoBackColor").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                if (getActivity() instanceof MFSettingsActivity) {
                    ((MFSettingsActivity) getActivity()).finishForMemoBackgroundColor();
                }
                return true;
            }
        });


        findPreference("Setting_EditToolbar").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                // When isCmShown is true, the user is offered billing instead of the editor.
                // Otherwise showEditButtons runs and checks the same condition again before
                // opening the editor.
                if (AdManager.isCmShown(getActivity())) {
                    String title = getString(R.string.RequiresAddonTitle);
                    String message = getString(R.string.RequiresAddon4HTButtonMessage);
                    new AlertDialog.Builder(getActivity())
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    MemoflowySettingsFragment.this.startBillingActivity();
                                }
                            })
                            .show();

                } else {
                    showEditButtons();
                }
                return true;
            }
        });

        findPreference("MultiSend").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {

                if (getActivity() instanceof MFSettingsActivity) {
                    ((MFSettingsActivity) getActivity()).showMultiSendSettings();
                }
                return true;
            }
        });

        findPreference("Setting_Location").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                // Same gate as the edit-toolbar entry. Without the gate, the host activity's
                // location settings are shown.
                if (AdManager.isCmShown(getActivity())) {
                    String title = getString(R.string.RequiresAddonTitle);
                    String message = getString(R.string.RequiresAddon4LocationMessage);
                    new AlertDialog.Builder(getActivity())
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    MemoflowySettingsFragment.this.startBillingActivity();
                                }
                            })
                            .show();

                } else {
                    ((MFSettingsActivity) getActivity())
                            .showLocationSettings();
                }
                return true;
            }
        });

        findPreference("Setting_ToolbarButton_Size")
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference)
                    {
                        showToolbarButtonSizeDialog();
                        return true;
                    }
                });

        findPreference("DeleteSaveData").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                confirmDeleteSaveData();
                return true;
            }
        });


        findPreference("Acknowledgements").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                (new jp.dranelix.app.workflowylibrary.AcknowledgementsDialogFragment())
                        .show(getFragmentManager(),
                                jp.dranelix.app.workflowylibrary.AcknowledgementsDialogFragment.class.getSimpleName());
                return true;
            }
        });

        findPreference("License").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                (new jp.dranelix.app.naplib.LicenseDialog())
                        .show(getFragmentManager(),
                                jp.dranelix.app.naplib.LicenseDialog.class.getSimpleName());

                return true;
            }
        });

        findPreference("Trademarks").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                (new TrademarksDialog())
                        .show(getFragmentManager(),
                                TrademarksDialog.class.getSimpleName());

                return true;
            }
        });

        // Uses a method reference instead of an anonymous class. onPrivacyClick returns true to
        // mark the click as handled.
        findPreference("Privacy").setOnPreferenceClickListener(this::onPrivacyClick);

        findPreference("Setting_Button").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference)
            {
                if (getActivity() instanceof MFSettingsActivity) {
                    AppLog.debugTagged("MF_SettingsFrag", "ボタン設定");
                    ((MFSettingsActivity) getActivity()).showButtonSettings();
                }

                return true;
            }
        });

        findPreference("Export_Import").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference)
            {
                // Gate first. If it passes, export/import only opens when the host is an
                // MFSettingsActivity; on any other host the click does nothing.
                if (AdManager.isCmShown(getActivity())) {
                    String title = getString(R.string.RequiresAddonTitle);
                    String message = getString(R.string.RequiresAddon4ExportImportMessage);
                    new AlertDialog.Builder(getActivity())
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    MemoflowySettingsFragment.this.startBillingActivity();
                                }
                            })
                            .show();

                } else if (getActivity() instanceof MFSettingsActivity) {
                    AppLog.debugTagged("MF_SettingsFrag", "設定のExport&Import");
                    ((MFSettingsActivity) getActivity()).showExportImportSettings();
                }

                return true;
            }
        });


    }

    private boolean onPrivacyClick(Preference preference)
    {
        showPrivacyPolicy();
        return true;
    }

    private void showPrivacyPolicy()
    {
        // Shows an HtmlDialogFragment for the policy URL, tagged with PrivacyPolicyDialog's simple
        // name.
        HtmlDialogFragment.newInstance(R.string.PrivacyPolicyUrl)
                .show(getFragmentManager(), PrivacyPolicyDialog.class.getSimpleName());
    }

    /**
     * Fills summaries once at creation. Later changes are handled by onSharedPreferenceChanged or
     * after deletion.
     */
    private void initSummaries()
    {
        updateSummary("FontSize");
        updateSummary("LineSpacing");
        updateSummary("ClipboardMonitoring");
        updateSummary("DeleteSaveData");
    }


    /**
     * Each key is checked on its own, and a key matching no branch changes nothing.
     * "DeleteSaveData" is matched ignoring case, while the other keys are matched exactly.
     */
    public void updateSummary(String key)
    {
        // サイズ変更の時のサマリー更新
        if (key.equals("FontSize") || key.equals("LineSpacing")) {

            EditTextPreference etp = (EditTextPreference) findPreference(key);
            etp.setSummary(etp.getText());
        }

        // クリップボード監視の更新サマリー
        if (key.equals("ClipboardMonitoring")) {
            ListPreference lp = (ListPreference) findPreference(key);
            String[] labels = getResources().getStringArray(R.array.ClipboardMonitoringList);
            // The stored value is parsed as an index into ClipboardMonitoringList; for example,
            // "2" shows labels[2]. The value must be a decimal string within the array's range, or
            // parsing or indexing throws.
            lp.setSummary(labels[Integer.valueOf(lp.getValue())]);
        }

        // 保存データ件数のサマリー
        if (key.equalsIgnoreCase("DeleteSaveData")) {
            // The summary is the pref_SaveDataCount text followed by the total. With the inbox
            // file present and two multi-send files, that total is 3.
            getPreferenceScreen()
                    .findPreference(key)
                    .setSummary(getString(R.string.pref_SaveDataCount) + String.valueOf(countSaveData()));
        }
    }

    private void updateVersionTitle()
    {
        // Title becomes "Version " plus the installed versionName from the package info.
        findPreference("Version").setTitle("Version " + PackageUtils.getVersionInfo(getActivity()).versionName);
    }

    private void updateScriptVersionTitle()
    {
        AppLog.debugTagged("MF_SettingsFrag", "printScriptVertion()");
        // Shows the locally stored script version that WorkflowyScripts reports.
        findPreference("ScriptVersion").setTitle("Script Ver " + WorkflowyScripts.getLocalVersion(getActivity()));
    }

    private void startBillingActivity()
    {
        Intent intent = new Intent(getActivity(), BillingActivity.class);
        // Started for a result with request code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * Checks the same add-on condition as its click handler. It then reads the saved buttons from
     * "MFEditButtons.dat" through the loading constructor and hands MFButtonListActivity both the
     * file name and the current list.
     */
    private void showEditButtons()
    {
        if (AdManager.isCmShown(getActivity())) {
            String title = getString(R.string.RequiresAddonTitle);
            String message = getString(R.string.RequiresAddon4HTButtonMessage);
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            startBillingActivity();
                        }
                    })
                    .show();

        } else {
            Intent intent = new Intent(getActivity(), MFButtonListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ButtonFileName", "MFEditButtons.dat");

            MemoflowyEditButtonList ebList =
                    new MemoflowyEditButtonList(getActivity(), "MFEditButtons.dat");
            // The cast requires getButtons to return a Serializable list such as an ArrayList;
            // otherwise a ClassCastException is thrown here.
            bundle.putSerializable("ButtonList", (Serializable) ebList.getButtons());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The seek bar progress equals the button size in dp minus 30, so progress 0 means 30 dp. For
     * example, a stored 48 dp starts the bar at 18; dragging to 22 previews 52 dp, and OK saves
     * 52. Cancel leaves the stored size unchanged.
     */
    private void showToolbarButtonSizeDialog()
    {
        final Activity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.seek_bar_dialod, null);

        // The preview is drawn like a real toolbar button: base-color rounded background with the
        // contrast color applied as a tint.
        int buttonColor = AppPreferences.getBaseColor(activity);
        int contrastColor = AppPreferences.toContrastColor(buttonColor);
        int buttonSizeDp = AppPreferences.getHorizontalToolbarButtonSize(activity);

        final ImageView imageView = (ImageView) layout.findViewById(R.id.sample_view);
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(activity.getResources().getDimension(R.dimen.WFButtonCornerRadius));
        d.setColor(buttonColor);
        imageView.setBackground(d);
        imageView.setColorFilter(contrastColor);
        // setPadding takes pixels, so this padding does not scale with screen density, unlike the
        // dp-based size.
        imageView.setPadding(10, 10, 10, 10);

        final SeekBar seekBar = (SeekBar) layout.findViewById(R.id.seekbar);
        // Subtracting the 30 dp offset turns the stored size into a bar position.
        seekBar.setProgress(buttonSizeDp - 30);

        int buttonSizePx = UiUtils.dpToPx(activity, buttonSizeDp);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Sets the preview's starting size from the stored dp size, converted to pixels.
        params.height = params.width = buttonSizePx;
        imageView.setLayoutParams(params);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Only resizes the preview, using the same +30 offset. Nothing is saved until OK
                // is pressed.
                int sizePx = UiUtils.dpToPx(activity, progress + 30);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = params.height = sizePx;
                imageView.setLayoutParams(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                //操作開始時に呼ばれる
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                //操作終了時に呼ばれる
            }

        });

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_Setting_ToolbarButton_Size)
                .setView(layout)
                .setNegativeButton(R.string.CANCEL, null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Despite its name, sizeDp holds the raw progress; the 30 dp offset is
                        // added back when storing.
                        int sizeDp = seekBar.getProgress();
                        AppPreferences.setHorizontalToolbarButtonSize(activity, sizeDp + 30);
                    }
                })
                .create()
                .show();
    }

    /**
     * Mode 0 stops ClipboardService, and modes 1 and 2 start it. Any other value does neither. The
     * monitoring mode in AppPreferences is refreshed in every case.
     */
    private void updateClipboardService()
    {
        ListPreference lp = (ListPreference) findPreference("ClipboardMonitoring");
        int mode = Integer.valueOf(lp.getValue());
        Context ctx = getActivity();

        switch (mode) {
        case 0:
            Intent intent = new Intent(ctx, ClipboardService.class);
            ctx.stopService(intent);
            break;
        case 1:
        case 2:
            Intent intentToStart = new Intent(ctx, ClipboardService.class);
            ctx.startService(intentToStart);
            break;
        }
        AppPreferences.refreshClipboardMonitoringMode(getActivity());
    }

    /**
     * Monitoring takes priority. If the mode is not 0, the monitor notification is shown whether
     * or not Notif_Start is on. Only with monitoring off does the switch choose between showing
     * the start notification and cancelling it. For example, Notif_Start off with mode 2 still
     * shows the monitor notification.
     */
    private void updateNotificationService()
    {

        ListPreference lp = (ListPreference) findPreference("ClipboardMonitoring");
        SwitchPreference sp = (SwitchPreference) findPreference("Notif_Start");


        boolean showNotif = sp.isChecked();

        boolean enableClipboardMonitoring = false;

        int mode = Integer.valueOf(lp.getValue());
        if (mode != 0) {

            enableClipboardMonitoring = true;
        }

        if (showNotif) {
            if (enableClipboardMonitoring) {
                NotificationHelper.showMonitorNotification(getActivity());
            } else {
                NotificationHelper.showStartNotification(getActivity());
            }
        } else {
            if (enableClipboardMonitoring) {
                NotificationHelper.showMonitorNotification(getActivity());
            } else {
                NotificationHelper.cancelStartNotification(getActivity());
            }
        }
    }

    /**
     * Returns without a dialog when countSaveData is 0. Otherwise the message lists each group of
     * files. For example, an inbox file, two multi-send files and no Evernote files read
     * "Inbox:1", "Multi:2" and "Evernote:0", matching a count of 3.
     */
    private void confirmDeleteSaveData()
    {
        if (countSaveData() == 0) {
            return;
        }

        String inboxStatus = "";
        if (FileUtil.fileExists(getActivity(), MFMainActivity.SAVE_FILE_NAME)) {
            inboxStatus = "Inbox:" + "1";
        } else {
            inboxStatus = "Inbox:" + "0";
        }

        String multiSendCount = "Multi:" + MFMainActivity.findMultiSendFiles(getActivity()).size();

        String evernoteCount = "Evernote:" + MemoData.filterDataFileNames(getActivity().fileList()).length;


        String title = getResources().getString(R.string.dlg_Titol_DeleteSaveData);
        String message =
                getResources().getString(R.string.dlg_msg_DeleteSaveData)
                        + "\n\n"
                        + inboxStatus
                        + "\n"
                        + multiSendCount
                        + "\n"
                        + evernoteCount;

        String positiveBtn = getResources().getString(R.string.Delete);
        String negativeBtn = getResources().getString(R.string.CANCEL);

        YesNoDialogFragment.YesNoListener listener = new YesNoDialogFragment.YesNoListener() {
            @Override
            public void onPositive()
            {
                // Refreshes the DeleteSaveData summary so it shows the count after deletion.
                deleteSaveData();
                updateSummary("DeleteSaveData");
            }

            @Override
            public void onNegative()
            {

            }
        };

        DialogFragment fragment = YesNoDialogFragment.newInstance(title, message, 0,
                positiveBtn, negativeBtn, 0, listener);
        fragment.show(getFragmentManager(), "hoge");
    }

    /**
     * Adds up the same three groups the delete dialog lists: the multi-send files, the Evernote
     * data files among the app's files, plus one if the inbox save file exists.
     */
    private int countSaveData()
    {
        int count = 0;

        count = MFMainActivity.findMultiSendFiles(getActivity()).size();

        count += MemoData.filterDataFileNames(getActivity().fileList()).length; // Evernote送信データ

        if (FileUtil.fileExists(getActivity(), MFMainActivity.SAVE_FILE_NAME)) {
            count++;
        }
        return count;
    }

    /**
     * Each file list is fetched again at the moment of deletion rather than taken from the dialog.
     * Files added after the dialog opened are therefore removed too.
     */
    private void deleteSaveData()
    {
        Context ctx = getActivity();

        if (FileUtil.fileExists(getActivity(), MFMainActivity.SAVE_FILE_NAME)) {
            ctx.deleteFile(MFMainActivity.SAVE_FILE_NAME);
        }

        // マルチ送信ファイルを全て削除
        List<String> multiSendFiles = MFMainActivity.findMultiSendFiles(getActivity());
        {
            int count = multiSendFiles.size();
            // The size check only skips an empty loop; an empty list deletes nothing either way.
            if (count > 0) {
                for (String fileName : multiSendFiles) {
                    ctx.deleteFile(fileName);
                }
            }
        }

        {
            String[] dataFileNames = MemoData.filterDataFileNames(getActivity().fileList());
            int count = dataFileNames.length;
            if (count > 0) {
                for (int i = 0; i < dataFileNames.length; i++) {
                    ctx.deleteFile(dataFileNames[i]);
                }
            }
        }

    }


    /**
     * On RUN, the listener resets the stored tutorial progress to 0 and backs up and resets the
     * button settings. It then returns result 102 and finishes, leaving the rest to the caller.
     */
    private void showTutorialDialog()
    {
        String title = getString(R.string.RunTutorialTitle);
        String message = getString(R.string.RunTutorialMessage);
        String positiveBtn = getResources().getString(R.string.RUN);
        String negativeBtn = getResources().getString(R.string.CANCEL);

        YesNoDialogFragment.YesNoListener listener = new YesNoDialogFragment.YesNoListener() {
            @Override
            public void onPositive()
            {
                MFTutorialActivity.saveProgress(getActivity(), 0);

                AppPreferences.backupAndResetButtonSettings(getActivity());

                getActivity().setResult(102);

                getActivity().finish();
            }

            @Override
            public void onNegative()
            {
            }
        };

        DialogFragment fragment = YesNoDialogFragment.newInstance(title, message, 0,
                positiveBtn, negativeBtn, 0, listener);
        fragment.show(getFragmentManager(), "hoge");
    }

    /**
     * Public and static, as the fragment manager needs to add and recreate it.
     */
    @SuppressLint("ValidFragment") // 何か受け取るものがないので警告は無視
    public static class TrademarksDialog extends DialogFragment
    {
        /**
         * Caches the built dialog so repeated onCreateDialog calls on this fragment return the
         * same instance. onDestroy clears it.
         */
        private Dialog dialog = null;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            if (dialog != null) {
                return dialog;
            }

            // Reuses the acknowledgements layout only for its WebView, which loads trademarks.html
            // from the app's assets.
            View layout = View.inflate(getActivity(), R.layout.dialog_acknowledgements, null);

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

            // タイトル
            String title = getString(R.string.TrademarksDialog_Title);
            // Custom title bar with centered white text on dark gray. setTextSize(20) uses scaled
            // pixels.
            TextView textView = new TextView(getActivity());
            textView.setText(title);
            textView.setBackgroundColor(Color.DKGRAY);
            textView.setPadding(10, 10, 10, 10);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(20);

            String url = "file:///android_asset/trademarks.html";
            WebView webView = (WebView) layout.findViewById(R.id.webview);
            webView.loadUrl(url);

            dialog = builder
                    .setCustomTitle(textView)
                    .setView(layout)
                    .setPositiveButton(R.string.OK, null)
                    .create();

            return dialog;
        }

        @Override
        public void onDestroy()
        {
            super.onDestroy();

            this.dialog = null;
        }
    }
}
