/*
 * Builds the multi-send settings page from its XML resource and, on each resume, sets the settings
 * toolbar title and shows or hides the licence button.
 */
package jp.dranelix.app.memoflowy;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;

public class MultiSendPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.mf_preference_multisend);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the host is MFSettingsActivity, but the button lookup below
        // runs on any host, so the host layout must contain btn_MultiSendLicense.
        if (getActivity() instanceof MFSettingsActivity) {
            ((MFSettingsActivity) getActivity()).setToolbarTitle(R.string.pref_MultiSend);
        }
        // The licence button shows on this page until the multi-send licence is bought.
        getActivity().findViewById(R.id.btn_MultiSendLicense).setVisibility(
                AppPreferences.isMultiSendLicensed(getActivity()) ? View.GONE : View.VISIBLE);
    }
}
