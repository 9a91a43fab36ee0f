/*
 * Runs once at process start: it hands the default shared preferences to PreferenceUtils, stores a
 * content language when none is saved yet, and creates the single BusProvider.Bus instance.
 */
package com.beldetia.sql_reference;

import android.preference.PreferenceManager;

import java.util.Locale;

import unnamed.BusProvider;
import unnamed.PreferenceUtils;

public class Application extends android.app.Application {
	@Override
	public void onCreate() {
		super.onCreate();

		PreferenceUtils.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Pick the content language from the system locale on first launch.
		final String defaultContentLanguage = PreferenceUtils.getString("pref_content_lang", "");
		if (defaultContentLanguage.equals("")) {
			// Comparing against new Locale("ru").getLanguage() puts both sides in the form Locale
			// uses for language codes; any non-Russian system language falls back to "en".
			if (Locale.getDefault().getLanguage().equals(new Locale("ru").getLanguage())) {
				PreferenceUtils.setContentLanguage("ru");
			} else {
				PreferenceUtils.setContentLanguage("en");
			}
		}

		BusProvider.Bus.bus = new BusProvider.Bus();
	}
}
