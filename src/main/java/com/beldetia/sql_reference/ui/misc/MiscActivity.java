package com.beldetia.sql_reference.ui.misc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import unnamed.AboutFragment;
import unnamed.FeedbackFragment;
import unnamed.HistoryFragment;
import unnamed.SettingsFragment;

/**
 * Hosts the about, settings, feedback or history screen, as extra_section says.
 */
public class MiscActivity extends AppCompatActivity {
	public static final String EXTRA_SECTION = "extra_section";
	public static final int SECTION_ABOUT = 1;
	public static final int SECTION_SETTINGS = 2;
	public static final int SECTION_FEEDBACK = 3;
	public static final int SECTION_HISTORY = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment fragment;
			switch (getIntent().getIntExtra(EXTRA_SECTION, SECTION_ABOUT)) {
				case SECTION_SETTINGS:
					fragment = new SettingsFragment();
					break;
				case SECTION_FEEDBACK:
					fragment = new FeedbackFragment();
					break;
				case SECTION_HISTORY:
					fragment = new HistoryFragment();
					break;
				default:
					fragment = new AboutFragment();
			}
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
		}
	}
}
