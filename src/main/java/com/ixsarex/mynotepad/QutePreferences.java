/*
 * Builds its preference screen from R.xml.preferences when it is created, after super.onCreate has
 * set up the fragment's preference handling.
 */
package com.ixsarex.mynotepad;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Settings screen. Its ListPreferences store prefsTheme, prefsFont and prefsFontSize in the
 * default shared preferences, where Fragment_New.applyPreferences reads them.
 */
public class QutePreferences extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
