package com.braladex.polyglot.engine;

import android.app.Activity;

import com.braladex.polyglotfull.Program;

public class PolyglotEngine {

	/**
	 * Readies Program's stored progress; every screen that reads Program calls this first.
	 */
	public static void setup(Activity activity) {
		Program.setup(activity.getApplicationContext());
	}
}
