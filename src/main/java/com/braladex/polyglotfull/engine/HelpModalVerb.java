package com.braladex.polyglotfull.engine;

import android.content.Intent;

import com.braladex.polyglot.engine.HtmlHelp;
import com.braladex.polyglot.grammar.Sentence;

/**
 * The modal verb with the verb for each person in the verbForm extra (ordinal).
 */
public class HelpModalVerb extends HtmlHelp {

	@Override
	protected String getPhrases(Intent intent) {
		Sentence.Form form = Sentence.Form.values()[intent.getIntExtra("verbForm", 0)];
		StringBuilder phrases = new StringBuilder();
		for (int person = 0; person < Sentence.persons.length; person++)
			phrases.append(Sentence.build(person, intent.getStringExtra("modalVerb"), intent.getStringExtra("verb"), form)).append('\n');
		return phrases.toString().trim();
	}
}
