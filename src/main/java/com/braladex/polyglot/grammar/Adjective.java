/*
 * Stores an adjective's form for each language and degree, in a table indexed by both enum
 * ordinals; unset cells stay null.
 */
package com.braladex.polyglot.grammar;

public class Adjective {

	public enum Degree {
		Absolute, Comparative, Superlative
	}

	public String name;
	private final String[][] forms = new String[Lang.values().length][Degree.values().length];

	public void setForm(Lang lang, Degree degree, String form) {
		forms[lang.ordinal()][degree.ordinal()] = form;
	}

	public String getForm(Lang lang, Degree degree) {
		return forms[lang.ordinal()][degree.ordinal()];
	}
}
