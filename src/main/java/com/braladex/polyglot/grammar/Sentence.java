package com.braladex.polyglot.grammar;

public class Sentence {

	public enum Form {
		Positive, Negative, Question
	}

	public static final String[] persons = { "I", "you", "he", "she", "it", "we", "they" };

	/**
	 * The verb for a person in a time and form: "he plays", "he did not play", "Will he play?". A
	 * null verb stands for "to be": "I am", "you were not", "Will he be?".
	 */
	public static String build(int person, Verb verb, Time time, Form form) {
		boolean third = person >= 2 && person <= 4;
		if (time == Time.Future)
			return phrase(person, "will", verb == null ? "be" : verb.value1, form);
		if (verb == null)
			return phrase(person, time == Time.Past ? (person == 0 || third ? "was" : "were") : person == 0 ? "am" : third ? "is" : "are", null, form);
		if (form != Form.Positive)
			return phrase(person, time == Time.Past ? "did" : third ? "does" : "do", verb.value1, form);
		return phrase(person, null, time == Time.Past ? verb.value2 : third ? thirdPerson(verb.value1) : verb.value1, form);
	}

	/**
	 * A modal verb with a verb: "I can swim", "I cannot swim", "Can I swim?".
	 */
	public static String build(int person, String modalVerb, String verb, Form form) {
		return phrase(person, modalVerb, verb, form);
	}

	static String thirdPerson(String verb) {
		if (verb.matches(".*[^aeiou]y"))
			return verb.substring(0, verb.length() - 1) + "ies";
		return verb.matches(".*(s|sh|ch|x|z|o)") ? verb + "es" : verb + "s";
	}

	private static String phrase(int person, String auxiliary, String verb, Form form) {
		String rest = verb == null ? "" : " " + verb;
		if (form == Form.Question)
			return Character.toUpperCase(auxiliary.charAt(0)) + auxiliary.substring(1) + " " + persons[person] + rest + "?";
		if (form == Form.Negative)
			auxiliary += "can".equals(auxiliary) ? "not" : " not";
		return persons[person] + (auxiliary == null ? "" : " " + auxiliary) + rest;
	}
}
