/*
 * Shows the settings screen inflated from the preferences XML, built on the framework
 * PreferenceActivity and not on the app's base screen.
 */
package com.ixlerel.dev897475.app1037582;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen that the Preferences menu item opens.
 */
public class AndromoPreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
