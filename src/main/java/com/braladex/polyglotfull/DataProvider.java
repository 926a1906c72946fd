/*
 * Turns every lesson's progress from Program into one JSON object, lessons 1 to LESSON_COUNT in
 * order, plus the current lesson. Program must be set up first, because getLessonData reads its
 * preferences.
 */
package com.braladex.polyglotfull;

import com.braladex.polyglot.engine.LessonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataProvider {

	/**
	 * The stored progress: {"current_lesson": n, "lessons": [{"lesson", "state", "good", "bad"}, ...]}.
	 */
	public static JSONObject getData() throws JSONException {
		JSONArray lessons = new JSONArray();
		for (int lessonId = 1; lessonId <= Program.LESSON_COUNT; lessonId++) {
			LessonData data = Program.getLessonData(lessonId);
			lessons.put(new JSONObject().put("lesson", lessonId).put("state", data.state).put("good", data.good).put("bad", data.bad));
		}
		return new JSONObject().put("current_lesson", Program.currentLesson).put("lessons", lessons);
	}
}
