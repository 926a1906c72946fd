package com.braladex.polyglotfull;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.braladex.poliglot.R;

/**
 * The preferences that LessonBase reads, with its defaults.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
