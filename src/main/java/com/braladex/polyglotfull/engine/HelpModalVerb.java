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
		return forEachPerson(person -> Sentence.build(person, intent.getStringExtra("modalVerb"), intent.getStringExtra("verb"), form));
	}
}
