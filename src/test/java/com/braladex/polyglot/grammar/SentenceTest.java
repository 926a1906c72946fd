/*
 * Checks the English phrases that Sentence.build makes for person indices 0 (I) to 6 (they),
 * across times and forms, and for "to be".
 */
package com.braladex.polyglot.grammar;

import static org.junit.Assert.assertEquals;

import com.braladex.polyglot.grammar.Sentence.Form;

import org.junit.Test;

public class SentenceTest {

	private static Verb verb(String value1, String value2) {
		Verb verb = new Verb();
		verb.value1 = value1;
		verb.value2 = value2;
		return verb;
	}

	@Test
	public void thirdPersonTakesSEsOrIes() {
		assertEquals("he plays", Sentence.build(2, verb("play", "played"), Time.Present, Form.Positive));
		assertEquals("she watches", Sentence.build(3, verb("watch", "watched"), Time.Present, Form.Positive));
		// "study" ends in a consonant plus y, so it takes "ies"; "play" has a vowel before the y
		// and just takes "s".
		assertEquals("it studies", Sentence.build(4, verb("study", "studied"), Time.Present, Form.Positive));
		// Index 6 is "they", which is not third person singular, so the base form stays.
		assertEquals("they study", Sentence.build(6, verb("study", "studied"), Time.Present, Form.Positive));
	}

	@Test
	public void timesAndFormsOfAVerb() {
		Verb swim = verb("swim", "swam");
		assertEquals("I swam", Sentence.build(0, swim, Time.Past, Form.Positive));
		assertEquals("he does not swim", Sentence.build(2, swim, Time.Present, Form.Negative));
		assertEquals("Do you swim?", Sentence.build(1, swim, Time.Present, Form.Question));
		assertEquals("Did we swim?", Sentence.build(5, swim, Time.Past, Form.Question));
		assertEquals("she will not swim", Sentence.build(3, swim, Time.Future, Form.Negative));
		// Modal verbs use the String overload; only "can" fuses with "not".
		assertEquals("I cannot swim", Sentence.build(0, "can", "swim", Form.Negative));
		assertEquals("Must they swim?", Sentence.build(6, "must", "swim", Form.Question));
	}

	@Test
	public void toBe() {
		assertEquals("I am", Sentence.build(0, null, Time.Present, Form.Positive));
		// Without a verb, the question puts the to-be form itself first.
		assertEquals("Is he?", Sentence.build(2, null, Time.Present, Form.Question));
		assertEquals("you are not", Sentence.build(1, null, Time.Present, Form.Negative));
		assertEquals("I was", Sentence.build(0, null, Time.Past, Form.Positive));
		assertEquals("we were not", Sentence.build(5, null, Time.Past, Form.Negative));
		assertEquals("Will it be?", Sentence.build(4, null, Time.Future, Form.Question));
	}
}
