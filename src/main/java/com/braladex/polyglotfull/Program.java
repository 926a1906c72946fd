package com.braladex.polyglotfull;

import android.content.Context;
import android.content.SharedPreferences;

import com.braladex.polyglot.engine.LessonData;

/**
 * The progress of the 16 lessons, kept in SharedPreferences: each lesson's state (0 locked, 1 open;
 * lesson 1 is open at first) and its counts of right and wrong answers.
 */
public class Program {

	public static final int LESSON_COUNT = 16;
	/** The rating counts at least this many answers, so one right answer does not give 5. */
	private static final int MIN_ANSWERS = 10;

	public static int currentLesson = 1;
	private static SharedPreferences prefs;

	public static void setup(Context context) {
		prefs = context.getSharedPreferences("progress", Context.MODE_PRIVATE);
		currentLesson = prefs.getInt("current_lesson", 1);
	}

	public static int getLessonState(int lessonId) {
		return prefs.getInt("lesson" + lessonId + "_state", lessonId == 1 ? 1 : 0);
	}

	public static void unlockLesson(int lessonId) {
		prefs.edit().putInt("lesson" + lessonId + "_state", 1).putInt("current_lesson", currentLesson).apply();
	}

	public static LessonData getLessonData(int lessonId) {
		LessonData data = new LessonData();
		data.state = getLessonState(lessonId);
		data.good = prefs.getInt("lesson" + lessonId + "_good", 0);
		data.bad = prefs.getInt("lesson" + lessonId + "_bad", 0);
		return data;
	}

	public static void registerCorrectAnswer(int lessonId) {
		count(lessonId, "_good");
	}

	public static void registerWrongAnswer(int lessonId) {
		count(lessonId, "_bad");
	}

	private static void count(int lessonId, String suffix) {
		String key = "lesson" + lessonId + suffix;
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
	}

	/**
	 * 0 to 5: the share of right answers, out of at least MIN_ANSWERS answers.
	 */
	public static float getRating(int lessonId) {
		LessonData data = getLessonData(lessonId);
		return 5f * data.good / Math.max(data.good + data.bad, MIN_ANSWERS);
	}
}
