package com.braladex.polyglot.grammar;

import java.util.Locale;

public enum Lang {
	en, ru, sp;

	/**
	 * Spanish on a Spanish device, Russian everywhere else.
	 */
	public static Lang GetNativeLanguage() {
		return "es".equals(Locale.getDefault().getLanguage()) ? sp : ru;
	}
}
