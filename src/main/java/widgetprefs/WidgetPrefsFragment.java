package widgetprefs;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

/**
 * One page of WidgetSettingsActivity: the preferences of one XML screen, stored in the widget's
 * own SharedPreferences file (named by its key, the file WidgetPreferences reads). The hosting
 * activity finishes the set-up through PrefsScreenListener.
 */
public class WidgetPrefsFragment extends PreferenceFragmentCompat {
    private static final String ARG_PREFS_RES = "prefs_res";
    private static final String ARG_WIDGET_KEY = "widget_info_id";

    public interface PrefsScreenListener {
        /**
         * Called once the screen of prefsRes has been inflated.
         */
        void onCreatePreferences(PreferenceScreen prefScreen, int prefsRes);
    }

    public static WidgetPrefsFragment newInstance(int prefsRes, String key) {
        WidgetPrefsFragment fragment = new WidgetPrefsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PREFS_RES, prefsRes);
        args.putString(ARG_WIDGET_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Bundle args = requireArguments();
        int prefsRes = args.getInt(ARG_PREFS_RES);
        getPreferenceManager().setSharedPreferencesName(args.getString(ARG_WIDGET_KEY));
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);
        setPreferencesFromResource(prefsRes, rootKey);
        if (getActivity() instanceof PrefsScreenListener) {
            ((PrefsScreenListener) getActivity()).onCreatePreferences(getPreferenceScreen(), prefsRes);
        }
    }
}
