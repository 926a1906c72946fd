/*
 * Drives LessonBase screens under Robolectric. The tests cover answering from the grid, counts and
 * rating, manual check and next buttons, letter mode, unlocking, the offer after the last lesson,
 * help intents for each lesson, the back dialog and recreation. The helpers start a lesson with
 * its id and title extras, idle the main looper so posted work runs, and pick tiles by matching
 * them to the English text of lastTest. Progress and settings go through shared preferences that a
 * test writes before it starts a lesson.
 */
package com.braladex.polyglotfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.braladex.poliglot.R;
import com.braladex.polyglot.engine.HelpVerb;
import com.braladex.polyglot.engine.HelpVerbTobe;
import com.braladex.polyglot.engine.HtmlHelp;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglotfull.engine.HelpAdjective;
import com.braladex.polyglotfull.engine.HelpModalVerb;

import java.util.Locale;

import model.TestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LessonBaseTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Saved so that restoreLocale can undo the Spanish locale that the hint test sets.
	 */
	private final Locale locale = Locale.getDefault();
	private ActivityController<LessonBase> controller;

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	private LessonBase start(int lessonId) {
		Intent intent = new Intent(context, LessonBase.class).putExtra("lesson_id", lessonId).putExtra("title", "Lesson " + lessonId);
		controller = Robolectric.buildActivity(LessonBase.class, intent).setup();
		// Runs work posted to the main looper during setup before the test looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** Picks the words of the test on screen from the grid; a wrong answer starts with another word. */
	private static void answer(LessonBase lesson, boolean right) {
		GridView grid = (GridView) lesson.findViewById(R.id.choices);
		// Only "." and "?" are stripped and the text is split on single spaces, so this suits
		// English texts with no other punctuation.
		String[] words = lesson.lastTest.getText(Lang.en).replaceAll("[.?]", "").split(" ");
		for (int w = 0; w < words.length; w++) {
			ListAdapter tiles = grid.getAdapter();
			int i = 0;
			// For a right answer, each word's matching tile is picked. For a wrong one, the first
			// pick is the first tile that is not the first word, and later words are picked
			// correctly. For example, with right false and w = 0, the loop stops at a tile unequal
			// to words[0].
			while (words[w].equalsIgnoreCase((String) tiles.getItem(i)) != (right || w > 0))
				i++;
			grid.performItemClick(null, i, i);
		}
	}

	private static String text(LessonBase lesson, int id) {
		return ((TextView) lesson.findViewById(id)).getText().toString();
	}

	private static void yes(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the looper so the click's effects are done before anything is asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog prepareRating(int lessonId, int good) {
		Program.setup(context);
		// Counts are stored before start, so the lesson begins with good right answers already
		// recorded.
		for (int i = 0; i < good; i++)
			Program.registerCorrectAnswer(lessonId);
		LessonBase lesson = start(lessonId);
		// One more right answer follows: with 9 stored, 10 right out of 10 gives 5 × 10 / max(10,
		// 10) = 5 in Program.getRating.
		answer(lesson, true);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void answersAreCheckedCountedAndShown() {
		LessonBase lesson = start(1);
		assertEquals("0", text(lesson, R.id.good));
		String right = lesson.lastTest.getText(Lang.en);
		answer(lesson, true);
		assertEquals("1", text(lesson, R.id.good));
		// One right out of one gives 5 × 1 / max(1, 10) = 0.5.
		assertEquals("0.5", text(lesson, R.id.rating));
		assertEquals(right, text(lesson, R.id.result));
		// The result keeps the checked sentence while a different test takes its place.
		assertNotEquals(right, lesson.lastTest.getText(Lang.en));
		right = lesson.lastTest.getText(Lang.en);
		answer(lesson, false);
		assertEquals("1", text(lesson, R.id.bad));
		assertEquals(right, text(lesson, R.id.result));
		assertEquals(1, Program.getLessonData(1).bad);
	}

	@Test
	public void checkAndNextButtonsWhenNotAutomatic() {
		// commit writes synchronously, so the lesson reads the new settings when it starts.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("autoCheckTestResult", false).putBoolean("autoSwitchToNextTest", false).commit();
		LessonBase lesson = start(1);
		TestData test = lesson.lastTest;
		answer(lesson, true);
		Button action = (Button) lesson.findViewById(R.id.action);
		assertEquals(context.getString(R.string.check), action.getText().toString());
		action.performClick();
		assertEquals(1, Program.getLessonData(1).good);
		assertEquals(context.getString(R.string.next), action.getText().toString());
		// With autoSwitchToNextTest off, the test stays until Next is pressed.
		assertSame(test, lesson.lastTest);
		action.performClick();
		assertNotEquals(test, lesson.lastTest);
		// After Next the button is hidden until a new answer is complete.
		assertEquals(View.GONE, action.getVisibility());
	}

	@Test
	public void hardLevelBuildsTheAnswerByLetters() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.test_level), context.getString(R.string.hard)).commit();
		LessonBase lesson = start(1);
		GridView grid = (GridView) lesson.findViewById(R.id.choices);
		// Spaces and full stops are dropped, so the letters are picked in order across words; each
		// word completes when its last letter is taken.
		for (char letter : lesson.lastTest.getText(Lang.en).replaceAll("[ .]", "").toCharArray()) {
			ListAdapter tiles = grid.getAdapter();
			int i = 0;
			while (!tiles.getItem(i).equals(String.valueOf(letter)))
				i++;
			grid.performItemClick(null, i, i);
		}
		assertEquals(1, Program.getLessonData(1).good);
	}

	@Test
	public void highRatingUnlocksTheNextLessonOnce() {
		// Nine stored answers plus one new right answer rate lesson 3 at 5, and lesson 4 is then
		// open.
		AlertDialog dialog = prepareRating(3, 9);
		assertEquals(1, Program.getLessonState(4));
		assertEquals(context.getString(R.string.lesson_unlocked_title), shadowOf(dialog).getTitle());
		answer(controller.get(), true);
		// Another right answer shows no new dialog, so the unlock message appears once.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		yes(dialog);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void lastLessonOffersTheAdvancedAppUnlessItIsInstalled() {
		AlertDialog dialog = prepareRating(16, 9);
		assertEquals(context.getString(R.string.lessons_finished_title), shadowOf(dialog).getTitle());
		yes(dialog);
		// Yes opens the advanced app's store page and closes the lesson.
		assertEquals("market://details?id=com.braladex.polyglotadvanced", shadowOf(controller.get()).getNextStartedActivity().getDataString());
		assertTrue(controller.get().isFinishing());

		ShadowAlertDialog.reset();
		PackageInfo advanced = new PackageInfo();
		advanced.packageName = "com.braladex.polyglotadvanced";
		shadowOf(context.getPackageManager()).installPackage(advanced);
		// Lesson 16 still holds its earlier right answers, so its rating stays high, yet no dialog
		// appears once that package is installed.
		assertNull(prepareRating(16, 0));
	}

	private Intent hint(int lessonId, int item) {
		LessonBase lesson = start(lessonId);
		shadowOf(lesson).clickMenuItem(item);
		// Clicks the menu item, then returns the intent of the activity it started.
		return shadowOf(lesson).getNextStartedActivity();
	}

	@Test
	public void eachHintOpensItsScreenWithItsExtras() {
		// Each row holds a lesson id, the expected help screen class, the expected fileName extra
		// (null when none) and one extra that must be present.
		Object[][] hints = {
				{ 1, HelpVerb.class, null, "verb" },
				{ 5, HelpVerbTobe.class, null, "verbTime" },
				{ 6, HelpAdjective.class, "lesson6_hint_adjective.html", "ruAdjective3" },
				{ 11, HelpModalVerb.class, "lesson11_hint.html", "modalVerb" },
				{ 12, HelpVerb.class, "lesson12_hint.html", "verb" },
				{ 13, HelpAdjective.class, "lesson13_hint_weather.html", "enAdjective2" },
				{ 14, HelpVerb.class, "lesson14_hint.html", "verb" },
				{ 15, HtmlHelp.class, "lesson15_hint.html", "title" } };
		for (Object[] expected : hints) {
			Intent intent = hint((Integer) expected[0], R.id.menu_help_hint);
			assertEquals(((Class<?>) expected[1]).getName(), intent.getComponent().getClassName());
			assertEquals(expected[2], intent.getStringExtra("fileName"));
			assertNotNull(expected[3].toString(), intent.getExtras().get(expected[3].toString()));
		}
		assertEquals("lesson3_about.html", hint(3, R.id.menu_help_full).getStringExtra("fileName"));
		// Under a Spanish locale the help file names carry an _es suffix.
		Locale.setDefault(new Locale("es", "ES"));
		assertEquals("lesson3_about_es.html", hint(3, R.id.menu_help_full).getStringExtra("fileName"));
		assertEquals("lesson11_hint_es.html", hint(11, R.id.menu_help_hint).getStringExtra("fileName"));
	}

	@Test
	public void backAsksBeforeClosing() {
		LessonBase lesson = start(2);
		// Back on lesson 2 asks first instead of closing.
		lesson.onBackPressed();
		assertFalse(lesson.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.on_exit_text), shadowOf(dialog).getMessage());
		yes(dialog);
		assertTrue(lesson.isFinishing());
	}

	@Test
	public void willNotHintShowsOnce() {
		LessonBase lesson = start(4);
		// Four right answers on lesson 4 must show exactly one dialog, the will-not-hint message.
		for (int i = 0; i < 4; i++)
			answer(lesson, true);
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		assertEquals(context.getString(R.string.will_not_hint_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void recreationKeepsTheTestHintModalVerbAndAdjective() {
		// Each case holds a lesson id, its hint file, the extra to check and the test attribute
		// that extra should carry.
		Object[][] cases = { { 6, "lesson6_hint_adjective.html", "enAdjective1", "adjective" }, { 11, "lesson11_hint.html", "modalVerb", "modalverb" },
				{ 13, "lesson13_hint_weather.html", "enAdjective1", "lesson13adjective" } };
		for (Object[] expected : cases) {
			LessonBase lesson = start((Integer) expected[0]);
			String question = text(lesson, R.id.question), word = lesson.lastTest.getValue((String) expected[3]);
			for (int i = 0; i < 3; i++) {
				// After each of three recreations the same question must still show.
				lesson = controller.recreate().get();
				shadowOf(Looper.getMainLooper()).idle();
				assertEquals(question, text(lesson, R.id.question));
			}
			shadowOf(lesson).clickMenuItem(R.id.menu_help_hint);
			Intent help = shadowOf(lesson).getNextStartedActivity();
			assertEquals(expected[1], help.getStringExtra("fileName"));
			// The hint extra must still equal the attribute read from the first test, so the
			// restored state reaches the help intent.
			assertEquals(word, help.getStringExtra((String) expected[2]));
		}
	}
}
