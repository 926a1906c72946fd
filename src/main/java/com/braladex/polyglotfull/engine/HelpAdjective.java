package com.braladex.polyglotfull.engine;

import android.content.Intent;

import com.braladex.polyglot.engine.HtmlHelp;

/**
 * The three degrees of an adjective in English and in Russian.
 */
public class HelpAdjective extends HtmlHelp {

	@Override
	protected String getPhrases(Intent intent) {
		return degrees(intent, "en") + "\n" + degrees(intent, "ru");
	}

	private static String degrees(Intent intent, String lang) {
		return intent.getStringExtra(lang + "Adjective1") + " — " + intent.getStringExtra(lang + "Adjective2") + " — " + intent.getStringExtra(lang + "Adjective3");
	}
}
