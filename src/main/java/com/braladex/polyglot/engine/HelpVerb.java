package com.braladex.polyglot.engine;

import android.content.Intent;

import com.braladex.polyglot.grammar.Sentence;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;

/**
 * The verb extra for each person in the verbForm and verbTime extras (ordinals).
 */
public class HelpVerb extends HtmlHelp {

	@Override
	protected String getPhrases(Intent intent) {
		Verb verb = intent.getParcelableExtra("verb");
		Sentence.Form form = Sentence.Form.values()[intent.getIntExtra("verbForm", 0)];
		Time time = Time.values()[intent.getIntExtra("verbTime", 0)];
		return forEachPerson(person -> Sentence.build(person, verb, time, form));
	}
}
