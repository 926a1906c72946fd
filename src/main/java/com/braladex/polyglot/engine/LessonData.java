package com.braladex.polyglot.engine;

/**
 * A lesson's stored progress: its state (0 locked, 1 open) and its right and wrong answers.
 */
public class LessonData {
	public int state;
	public int good;
	public int bad;
}
