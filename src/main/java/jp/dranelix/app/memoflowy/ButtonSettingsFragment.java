/*
 * Shows a preference screen for choosing which button fills each of five toolbar slots. onCreate
 * loads the preference XML, fills each slot's summary from the current choice read through
 * AppPreferences, and attaches click handlers. A click opens a list of every entry in
 * ToolbarButtons.buttonArray; the chosen button's name is stored for that slot and the slot's
 * summary is refreshed. Between onResume and onPause the fragment listens for shared-preference
 * changes, which it only logs.
 */
package jp.dranelix.app.memoflowy;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import java.util.ArrayList;
import java.util.List;

import jp.dranelix.app.naplib.AppLog;
import jp.dranelix.app.naplib.ItemDialog;

public class ButtonSettingsFragment
        extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private AppPreferences settings;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        AppLog.debug("onCreate()");
        super.onCreate(savedInstanceState);

        // The preferences must be inflated before refreshSummaries and bindButtonClicks, because
        // both look up Setting_Button1 to Setting_Button5 by key.
        addPreferencesFromResource(R.xml.mf_preference_buttons);
        settings = new AppPreferences(getActivity());

        refreshSummaries();
        bindButtonClicks();

        AppLog.debug("onCreate()E");
    }

    @Override
    public void onResume() {
        AppLog.debug("onResume()");
        super.onResume();

        // Paired with the unregister call in onPause, so changes are logged only while the
        // fragment is resumed.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // The toolbar title is set only when the host is an MFSettingsActivity.
        if(getActivity() instanceof MFSettingsActivity){
            ((MFSettingsActivity) getActivity()).setToolbarTitle(R.string.pref_ButtonSetting_Title);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        logPreferenceChange(key);
    }

    private void bindButtonClicks() {
        findPreference("Setting_Button1").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                showButtonPicker(1);
                return true;
            }
        });
        findPreference("Setting_Button2").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                showButtonPicker(2);
                return true;
            }
        });

        findPreference("Setting_Button3").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                showButtonPicker(3);
                return true;
            }
        });
        findPreference("Setting_Button4").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                showButtonPicker(4);
                return true;
            }
        });

        findPreference("Setting_Button5").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference pref) {
                showButtonPicker(5);
                return true;
            }
        });
    }


    private void refreshSummaries() {

        updateSummary(1);
        updateSummary(2);
        updateSummary(3);
        updateSummary(4);
        updateSummary(5);
    }


    public void logPreferenceChange(String key) {
        AppLog.debug("setSummary()" + " : " + key);
    }



    /**
     * Builds the key from the slot number, e.g. slot 3 gives Setting_Button3, and shows the stored
     * button's label resource as the summary.
     */
    private void updateSummary(int buttonNo) {
        String keyPrefix = "Setting_Button";

        String key = keyPrefix+String.valueOf(buttonNo);
        ToolbarButtons.ToolbarButton button = this.settings.getButtonSetting(buttonNo);
        final Preference pref = findPreference(key);
        pref.setSummary(button.getLabel());
    }


    private void showButtonPicker(final int buttonNo){

        final List<ItemDialog.Item> items = new ArrayList<>();
        // The dialog rows follow buttonArray order, so the index passed to onItemSelected maps
        // straight back into the same array.
        for(ToolbarButtons.ToolbarButton button : ToolbarButtons.buttonArray){

            items.add(new ItemDialog.Item(getString(button.getLabel()),button.getIcon()));
        }
        final ItemDialog.Item[] itemArray = items.toArray(new ItemDialog.Item[0]);

        final String title = getString(R.string.SelectButton);


        ItemDialog.show(getActivity(), title, itemArray, new ItemDialog.ItemClickListener() {
            @Override
            public void onItemSelected(int which) {
                AppLog.debugTagged("ButtonSettingsFrag",which + "番目が選択されました");
                ToolbarButtons.ToolbarButton button = ToolbarButtons.buttonArray[which];
                AppLog.debugTagged("ButtonSettingsFrag", button.name() + "が選択されました");
                AppLog.debugTagged("ButtonSettingsFrag", ButtonSettingsFragment.this.getString(button.getLabel()) + "が選択されました");
                // Stores the enum constant's name rather than its index, then refreshes the
                // summary here, because onSharedPreferenceChanged does not update summaries.
                settings.setButtonSetting(buttonNo,button.name());
                updateSummary(buttonNo);
            }
        });
    }

}
