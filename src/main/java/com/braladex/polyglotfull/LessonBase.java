/*
 * Runs a lesson screen. It loads the lesson's test data and word dictionary from XML resources
 * named after the lesson id, then picks random tests, each different from the previous one. Each
 * test's values set the tense, form, verb, modal verb and adjective that the hint screens use.
 * Right and wrong answers update the per-lesson counters in Program and refresh the rating view.
 * When the rating reaches 4.5 the code unlocks the next lesson or, for lesson 16, offers another
 * package through MarketHelper. The hint file name, modal verb and adjective survive activity
 * recreation through the saved-instance bundle.
 */
package com.braladex.polyglotfull;

import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.braladex.poliglot.R;
import com.braladex.polyglot.engine.HelpVerbTobe;
import com.braladex.polyglot.engine.HtmlHelp;
import com.braladex.polyglot.engine.PolyglotBaseActivity;
import com.braladex.polyglot.grammar.Adjective;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Sentence;
import com.braladex.polyglot.grammar.Sentence.Form;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;
import com.braladex.polyglotfull.engine.HelpAdjective;
import com.braladex.polyglotfull.engine.HelpModalVerb;

import content.xml.AdjectiveXmlParser;
import content.xml.TestDataXmlParser;
import content.xml.VerbXmlParser;
import content.xml.WordGroupXmlParser;

import common.ActivityHelper;
import common.DrawableHelper;
import model.TestData;

import market.MarketHelper;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Subclasses can adjust the parsed tests and dictionary by overriding setupTests, which loadTests
 * calls right after parsing.
 */
public class LessonBase extends PolyglotBaseActivity {
	
	/**
	 * Read from the "lesson_id" intent extra and used for Program counters, resource names and
	 * help file names.
	 */
	protected int lessonId = 0;
	/**
	 * Taken from the current test's "hint" value; showHint matches it against known names to
	 * choose a help screen.
	 */
	protected String hintFileName;
	/**
	 * Kept so that nextTest never shows the same test twice in a row.
	 */
	protected TestData lastTest;
	protected ArrayList<TestData> tests;
	protected Hashtable<String, String[]> dictionary;
	/**
	 * Inflated in onCreate and attached to the statistic menu item; updateStatistics writes into
	 * its three text views.
	 */
	private View ratingLayout;
	private TextView ratingText, goodText, badText;
	/**
	 * Lets the offer of the other package appear at most once per activity instance.
	 */
	private boolean showAdvancedPrompt = true;
	private Verb currentModalVerb;
	private Adjective currentAdjective;
	
	/**
	 * These static lists are shared by every lesson instance and parsed lazily on first lookup; if
	 * a parse fails the list stays null, so the next lookup tries again.
	 */
	private static ArrayList<Verb> modalVerbs;
	private static ArrayList<Adjective> adjectives;
	private static ArrayList<Adjective> lesson13Adjectives;
	
	/**
	 * Searches by name, ignoring case. Returns null when no name matches or when parsing or the
	 * lookup throws, for example a NullPointerException on a null name.
	 */
	protected Verb findModalVerb(String verb) {
		try {
			if (modalVerbs == null)
				modalVerbs = VerbXmlParser.parse(getResources().getXml(R.xml.modal_verbs));
			for (Verb v : modalVerbs) {
				if (verb.equalsIgnoreCase(v.name))
					return v;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private Adjective findAdjective(String name) {
		try {
			if (adjectives == null)
				adjectives = AdjectiveXmlParser.parse(getResources().getXml(R.xml.adjective));
			for (Adjective a : adjectives) {
				if (name.equalsIgnoreCase(a.name))
					return a;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same pattern as findAdjective, but over a separate adjective list used only by lesson 13.
	 */
	private Adjective findLesson13Adjective(String name) {
		try {
			if (lesson13Adjectives == null)
				lesson13Adjectives = AdjectiveXmlParser.parse(getResources().getXml(R.xml.lesson13_test3_adjectives));
			for (Adjective a : lesson13Adjectives) {
				if (name.equalsIgnoreCase(a.name))
					return a;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Empty hook; any exception it throws is caught and logged by loadTests.
	 */
	protected void setupTests(List<TestData> tests, Map<String, String[]> dictionary) throws Exception {
	}
	
	@Override
	protected boolean hasHints() {
		return true;
	}
	
	/**
	 * Compares the stored level preference, which defaults to "normal", with the hard-level
	 * string; any exception yields false.
	 */
	private boolean isHardLevel() {
		try {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			String level = pref.getString(getString(R.string.test_level), getString(R.string.normal));
			if (level.equals(getString(R.string.hard)))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void nextTest() {
		try {
			// The hard level uses letter-by-letter input, and any other level uses word groups.
			testMethod = isHardLevel() ? TestMethod.ByLetter : TestMethod.ByWordWithGroups;
			
			// pick a test that differs from the last one
			do {
				TestData test = PolyglotBaseActivity.pickRandomTest(tests);
				if (test.equals(lastTest))
					continue;
				applyTestParams(test);
				showTest(test, dictionary);
				lastTest = test;
				break;
			} while (true);
			// The negative future hint is shown once; showWillNotHint clears this private
			// preference flag before showing the dialog.
			if (Form.Negative.equals(currentForm) && Time.Future.equals(currentTime)) {
				SharedPreferences prefs = getPreferences(MODE_PRIVATE);
				if (prefs.getBoolean("show_will_not_hint", true))
					showWillNotHint();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resets tense, form and the grammar objects to Present, Positive and null first, so values
	 * from the previous test never carry over. "time" and "form" must be exact enum constant
	 * names, otherwise valueOf throws and nextTest's catch skips showing the test.
	 */
	private void applyTestParams(TestData test) {
		currentTime = Time.Present;
		currentForm = Sentence.Form.Positive;
		PolyglotBaseActivity.currentVerb = null;
		currentAdjective = null;
		currentModalVerb = null;
		String verbTime = test.getValue("time");
		String verbForm = test.getValue("form");
		String verb = test.getValue("verb");
		String modalVerb = test.getValue("modalverb");
		String adjective = test.getValue("adjective");
		String lesson13Adjective = test.getValue("lesson13adjective");
		hintFileName = test.getValue("hint");

		if (verbTime != null)
			currentTime = Time.valueOf(verbTime);
		if (verbForm != null)
			currentForm = Sentence.Form.valueOf(verbForm);
		if (verb != null) {
			// "like" and "want" are looked up with findSpecialVerb instead of findVerb.
			if (verb.equalsIgnoreCase("like") || verb.equalsIgnoreCase("want"))
				currentVerb = findSpecialVerb(verb);
			else
				currentVerb = findVerb(verb);
		}
		if (modalVerb != null)
			currentModalVerb = findModalVerb(modalVerb);
		if (adjective != null)
			currentAdjective = findAdjective(adjective);
		// If a test has both keys, the lesson13 adjective replaces the one from the main list.
		if (lesson13Adjective != null)
			currentAdjective = findLesson13Adjective(lesson13Adjective);
	}

	@Override
	protected void onWrongAnswer() {
		super.onWrongAnswer();
		Program.registerWrongAnswer(lessonId);
		// Reloads the lesson data after recording the answer so that the shown state matches the
		// updated counters.
		setLessonData(Program.getLessonData(lessonId));
	}

	@Override
	protected void onCorrectAnswer() {
		super.onCorrectAnswer();
		Program.registerCorrectAnswer(lessonId);
		setLessonData(Program.getLessonData(lessonId));
		// Below a 4.5 rating a correct answer only updates counters.
		if (Program.getRating(lessonId) < 4.5F)
			return;
		// For lesson 16 the next lesson is not unlocked. The flag is cleared whenever the package
		// is missing, but the dialog appears only for a Russian native language.
		if (lessonId == 16) {
			if (showAdvancedPrompt && !MarketHelper.isInstalled(this, "com.braladex.polyglotadvanced")) {
				showAdvancedPrompt = false;
				if (Lang.ru == Lang.GetNativeLanguage())
					showBuyDialog();
			}
		} else if (Program.getLessonState(lessonId+1) == 0) {
			Program.unlockLesson((Program.currentLesson = lessonId) + 1);
			showUnlockDialog();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			ActivityHelper.setup(this);
			lessonId = getIntent().getIntExtra("lesson_id", 0);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			setLessonData(Program.getLessonData(lessonId));
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// Settings are copied into static fields of the base activity, with the defaults shown
			// here when a key is unset.
			PolyglotBaseActivity.autoCheckTestResult = prefs.getBoolean("autoCheckTestResult", true);
			PolyglotBaseActivity.autoSwitchToNextTest = prefs.getBoolean("autoSwitchToNextTest", true);
			PolyglotBaseActivity.speakWord = prefs.getBoolean("speak_word", false);
			PolyglotBaseActivity.speakSentence = prefs.getBoolean("speak_sentence", true);
			lessonMode = true;
			// Only the hint name, modal verb and adjective are restored here; a null adjective
			// name skips the lookup.
			if (savedInstanceState != null) {
				hintFileName = savedInstanceState.getString("hintFileName");
				currentModalVerb = savedInstanceState.getParcelable("currentModalVerb");
				// The adjective is saved by name and looked up again in the main list, then in the
				// lesson13 list.
				String a = savedInstanceState.getString("currentAdjective");
				if (a != null && (currentAdjective = findAdjective(a)) == null)
					currentAdjective = findLesson13Adjective(a);
			}
			// Called after lessonId, lesson data and the restored hint state are set.
			super.onCreate(savedInstanceState);
			// Inflated without a parent, because the menu later attaches it as an action view.
			ratingLayout = getLayoutInflater().inflate(R.layout.rating, null);
			ratingText = ratingLayout.findViewById(R.id.rating);
			goodText = ratingLayout.findViewById(R.id.good);
			badText = ratingLayout.findViewById(R.id.bad);
			
			exitText = getString(R.string.on_exit_text);

			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(getIntent().getStringExtra("title"));
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lesson_menu, menu);
		// The drawables are tinted white before they are used as menu icons.
		menu.findItem(R.id.menu_help_hint).setIcon(DrawableHelper.getTinted(this, R.drawable.table, Color.WHITE));
		menu.findItem(R.id.menu_help_full).setIcon(DrawableHelper.getTinted(this, R.drawable.menu_help, Color.WHITE));
		menu.findItem(R.id.statistic).setActionView(ratingLayout);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_help_hint:
			showHint();
			break;

		case R.id.menu_help_full:
			// For lesson 5 this opens "lesson5_about.html", or "lesson5_about_es.html" for a
			// Spanish native language.
			openHtmlHelp("lesson" + lessonId + "_about");
			break;
			
		case android.R.id.home:
			// app icon in action bar clicked
			onBackPressed();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("hintFileName", hintFileName);
		// The modal verb is stored as a Parcelable, but the adjective is stored only by name and
		// only when one is set.
		outState.putParcelable("currentModalVerb", currentModalVerb);
		if (currentAdjective != null)
			outState.putString("currentAdjective", currentAdjective.name);
	}
	
	/**
	 * Names must match exactly. The lesson11, 12 and 14 branches append ".html" here, while
	 * openAdjectiveHelp and openHtmlHelp append it themselves.
	 */
	protected void showHint() {
		if ("help_verb".equals(hintFileName))
			showVerbHelp(currentVerb, currentForm, currentTime);
		else if ("help_verb_tobe".equals(hintFileName)) {
			Intent i = new Intent(this, HelpVerbTobe.class);
			i.putExtra("title", getIntent().getStringExtra("title"));
			// Form and tense are passed as ordinals, so the receiving screen must decode them with
			// the same enum order.
			i.putExtra("verbForm", currentForm.ordinal());
			i.putExtra("verbTime", currentTime.ordinal());
			startActivity(i);
		} else if ("lesson6_hint_adjective".equals(hintFileName))
			openAdjectiveHelp(hintFileName);
		else if ("lesson11_hint".equals(hintFileName))
			openModalVerbHelp(currentModalVerb, currentVerb, currentForm, hintFileName + ".html");
		else if ("lesson12_hint".equals(hintFileName))
			showVerbHelpFile(currentVerb, currentForm, currentTime, hintFileName + ".html");
		else if ("lesson13_hint_weather".equals(hintFileName))
			openAdjectiveHelp(hintFileName);
		else if ("lesson14_hint".equals(hintFileName))
			showVerbHelpFile(currentVerb, currentForm, currentTime, hintFileName + ".html");
		else
			openHtmlHelp(hintFileName);
	}
	
	/**
	 * Expects non-null modalVerb, verb and verbForm. For a Spanish native language ".html" becomes
	 * "_es.html", so "lesson11_hint.html" turns into "lesson11_hint_es.html".
	 */
	protected void openModalVerbHelp(Verb modalVerb, Verb verb, Form verbForm, String fileName) {
		Intent i = new Intent(this, HelpModalVerb.class);
		i.putExtra("title", getIntent().getStringExtra("title"));
		i.putExtra("modalVerb", modalVerb.name);
		i.putExtra("verb", verb.name);
		i.putExtra("verbForm", verbForm.ordinal());
		if (Lang.GetNativeLanguage() == Lang.sp)
			i.putExtra("fileName", fileName.replace(".html", "_es.html"));
		else
			i.putExtra("fileName", fileName);
		startActivity(i);
	}
	
	/**
	 * Needs currentAdjective to be set; it passes six forms, English and Russian for each of three
	 * degrees, and adds no Spanish suffix.
	 */
	private void openAdjectiveHelp(String fileName) {
		Intent i = new Intent(this, HelpAdjective.class);
		i.putExtra("title", getIntent().getStringExtra("title"));
		i.putExtra("enAdjective1", currentAdjective.getForm(Lang.en, Adjective.Degree.Absolute));
		i.putExtra("enAdjective2", currentAdjective.getForm(Lang.en, Adjective.Degree.Comparative));
		i.putExtra("enAdjective3", currentAdjective.getForm(Lang.en, Adjective.Degree.Superlative));
		i.putExtra("ruAdjective1", currentAdjective.getForm(Lang.ru, Adjective.Degree.Absolute));
		i.putExtra("ruAdjective2", currentAdjective.getForm(Lang.ru, Adjective.Degree.Comparative));
		i.putExtra("ruAdjective3", currentAdjective.getForm(Lang.ru, Adjective.Degree.Superlative));
		i.putExtra("fileName", fileName + ".html");
		startActivity(i);
	}
	
	private void openHtmlHelp(String fileName) {
		// A Spanish native language selects the "_es" variant of the page.
		String suffix = Lang.sp == Lang.GetNativeLanguage() ? "_es" : "";
		Intent i = new Intent(this, HtmlHelp.class);
		i.putExtra("fileName", fileName + suffix + ".html");
		i.putExtra("title", getIntent().getStringExtra("title"));
		startActivity(i);
	}

	@Override
	protected void loadTests() {
		try {
			Resources res = getResources();
			// Resource names pad the lesson id to two digits, so lesson 7 reads
			// "mix_lesson07_test_data" and "mix_lesson07_dictionary". When a resource is missing,
			// getXml throws, the exception is caught, and the fields keep their previous values.
			tests = TestDataXmlParser.parse(res.getXml(res.getIdentifier(String.format("mix_lesson%02d_test_data", lessonId), "xml", getPackageName())));
			dictionary = WordGroupXmlParser.parse(res.getXml(res.getIdentifier(String.format("mix_lesson%02d_dictionary", lessonId), "xml", getPackageName())));
			setupTests(tests, dictionary);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void updateStatistics(int correct, int incorrect) {
		// The English locale keeps "." as the decimal mark; a rating of 4.56 shows as "4.6".
		ratingText.setText(String.format(Locale.ENGLISH, "%3.1f", Program.getRating(lessonId)));
		goodText.setText(Integer.toString(correct));
		badText.setText(Integer.toString(incorrect));
	}
	
	protected void showInfoDialog(int title, int message, int icon) {
		Builder builder = new Builder(this);
		builder.setTitle(title).setMessage(message).setIcon(icon);
		builder.setPositiveButton(getString(R.string.ok), null);
		builder.show();
	}
	
	private void showWillNotHint() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		// The flag is written synchronously before the dialog opens, so the hint appears only
		// once.
		prefs.edit().putBoolean("show_will_not_hint", false).commit();
		showInfoDialog(R.string.help_hint, R.string.will_not_hint_text, R.drawable.ic_launcher);
	}

	private void showBuyDialog() {
		Builder builder = new Builder(this);
		builder.setTitle(R.string.lessons_finished_title).setMessage(R.string.lessons_finished_text).setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choosing yes closes the lesson and then opens the market page for the other
				// package; choosing no just dismisses the dialog.
				LessonBase.this.finish();
				MarketHelper.open(LessonBase.this, "com.braladex.polyglotadvanced");
			}
		});
		builder.setNegativeButton(getString(R.string.no), null).show();
	}
	
	private void showUnlockDialog() {
		Builder builder = new Builder(this);
		builder.setTitle(R.string.lesson_unlocked_title).setMessage(R.string.lesson_unlocked_text).setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choosing yes closes the lesson; choosing no keeps the current lesson open.
				LessonBase.this.finish();
			}
		});
		builder.setNegativeButton(getString(R.string.no), null).show();
	}
}
