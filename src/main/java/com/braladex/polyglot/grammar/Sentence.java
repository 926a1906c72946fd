package com.braladex.polyglot.grammar;

public class Sentence {

	public enum Form {
		Positive, Negative, Question
	}
}
