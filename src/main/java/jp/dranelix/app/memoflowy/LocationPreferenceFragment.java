/*
 * Shows the location settings from their XML resource and, when hosted by MFSettingsActivity, sets
 * that activity's toolbar title on each resume.
 */
package jp.dranelix.app.memoflowy;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class LocationPreferenceFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.mf_preference_location);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any other host keeps its own title.
        if (getActivity() instanceof MFSettingsActivity) {
            ((MFSettingsActivity) getActivity()).setToolbarTitle(R.string.pref_Setting_Location);
        }
    }
}
