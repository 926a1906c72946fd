/*
 * Robolectric tests that drive the launcher's lesson list, the settings screen, a lesson screen
 * and GetDataActivity, checking the intents they start and the result they return. Every launcher
 * check goes through click(), which turns a list tap into the intent the tap started, or null when
 * nothing started. The first test needs its steps in order: lesson 2 must be refused before
 * Program.unlockLesson(2), and the pause/resume cycle must come before the second click. The
 * settings test writes the level before the launcher and lesson are built, so the lesson reads it
 * on creation.
 */
package com.braladex.polyglotfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.braladex.poliglot.R;
import com.braladex.polyglot.grammar.Lang;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The list is taken as the first child of the content view; performItemClick gets no child
	 * view and uses the position as the id. getNextStartedActivity consumes the recorded intent,
	 * so a tap that starts nothing returns null instead of an older intent.
	 */
	private Intent click(MainActivity main, int position) {
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		list.performItemClick(null, position, position);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void openLessonsStartAndLockedOnesDoNot() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		Intent lesson = click(main, 0);
		assertEquals(LessonBase.class.getName(), lesson.getComponent().getClassName());
		assertEquals(1, lesson.getIntExtra("lesson_id", 0));
		assertEquals(main.getString(R.string.lesson_title, 1), lesson.getStringExtra("title"));
		// Position 1 is lesson 2, still locked here, so the tap must start no activity.
		assertNull(click(main, 1));
		Program.unlockLesson(2);
		// The pause/resume cycle sits between the unlock and the next tap, so the list is expected
		// to pick up unlocked lessons on resume.
		controller.pause().resume();
		assertEquals(2, click(main, 1).getIntExtra("lesson_id", 0));
		shadowOf(main).clickMenuItem(Menu.FIRST);
		assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void levelChosenInSettingsIsTheOneTheLessonUses() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		((ListPreference) settings.findPreference(settings.getString(R.string.test_level))).setValue(settings.getString(R.string.hard));
		Intent start = click(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
		LessonBase lesson = Robolectric.buildActivity(LessonBase.class, start).setup().get();
		// Under the hard level, the grid is expected to hold one single-letter choice per letter
		// of the first English word of the current test.
		String word = lesson.lastTest.getText(Lang.en).split(" ")[0];
		GridView grid = (GridView) lesson.findViewById(R.id.choices);
		assertEquals(word.length(), grid.getAdapter().getCount());
		assertEquals(1, grid.getAdapter().getItem(0).toString().length());
	}

	@Test
	public void getDataReturnsTheProgressAndCloses() throws Exception {
		Program.setup(RuntimeEnvironment.getApplication());
		Program.registerCorrectAnswer(1);
		Program.registerCorrectAnswer(1);
		Program.registerWrongAnswer(1);
		GetDataActivity activity = Robolectric.buildActivity(GetDataActivity.class).setup().get();
		// Work posted to the main looper runs here, before the result code and intent are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		JSONObject data = new JSONObject(shadowOf(activity).getResultIntent().getStringExtra("data_from_lite_version"));
		JSONObject first = data.getJSONArray("lessons").getJSONObject(0);
		assertEquals(2, first.getInt("good"));
		assertEquals(1, first.getInt("bad"));
		// Two correct answers and one wrong give good 2 and bad 1 for lesson 1, and state 1 there
		// against state 0 for the untouched second lesson.
		assertEquals(1, first.getInt("state"));
		assertEquals(0, data.getJSONArray("lessons").getJSONObject(1).getInt("state"));
		assertTrue(activity.isFinishing());
	}
}
