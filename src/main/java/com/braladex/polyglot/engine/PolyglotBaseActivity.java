/*
 * Runs one lesson screen for subclasses, which supply tests through loadTests and nextTest;
 * nextTest leads to showTest. showTest splits the test's English text into words. nextWord fills
 * the grid with tiles for the next word: its dictionary group, its letters, or the word alone.
 * onItemClick adds each pick to the answer until every word is given. check then compares, and
 * either moves on or shows a button. Verb lists are parsed once per process into static fields,
 * and saved state brings back the same test after recreation.
 */
package com.braladex.polyglot.engine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braladex.poliglot.R;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Sentence;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;

import content.xml.VerbXmlParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import model.TestData;

/**
 * A lesson screen: it shows a test's native sentence, and the English answer is built word by word
 * from the choices in the grid, then checked.
 */
public abstract class PolyglotBaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, DialogInterface.OnClickListener, TextToSpeech.OnInitListener {

	public enum TestMethod {
		/** Each word is chosen from its dictionary group. */
		ByWordWithGroups,
		/** Each word is built from its shuffled letters. */
		ByLetter
	}

	protected static Verb currentVerb;
	protected static boolean autoCheckTestResult = true;
	protected static boolean autoSwitchToNextTest = true;
	/**
	 * These flags are static, so they hold for every lesson screen in the process. onCreate reads
	 * speakWord and speakSentence to decide whether text-to-speech starts at all.
	 */
	protected static boolean speakWord;
	protected static boolean speakSentence = true;

	private static final Random random = new Random();
	private static ArrayList<Verb> verbs;
	private static ArrayList<Verb> specialVerbs;

	protected TestMethod testMethod = TestMethod.ByWordWithGroups;
	protected Time currentTime = Time.Present;
	protected Sentence.Form currentForm = Sentence.Form.Positive;
	protected boolean lessonMode;
	protected String exitText;

	private LessonData lessonData = new LessonData();
	private TestData currentTest;
	private Map<String, String[]> dictionary;
	private String[] words;
	private final ArrayList<String> answer = new ArrayList<>();
	private final ArrayList<String> tiles = new ArrayList<>();
	/**
	 * Holds the letters picked so far for the current word in ByLetter mode; it is empty between
	 * words.
	 */
	private String word = "";
	/**
	 * check sets this; the action button then goes to the next test instead of checking.
	 */
	private boolean checked;
	private TextView resultText, questionText, answerText;
	private Button actionButton;
	private GridView grid;
	private TextToSpeech speech;

	/**
	 * The pick is uniform; an empty list makes nextInt throw.
	 */
	public static TestData pickRandomTest(List<TestData> tests) {
		return tests.get(random.nextInt(tests.size()));
	}

	/**
	 * The lists are parsed once per process; a failed parse leaves the list null, so the next lookup
	 * parses again.
	 */
	protected Verb findVerb(String verb) {
		if (verbs == null)
			verbs = parseVerbs(R.xml.verbs);
		return find(verbs, verb);
	}

	protected Verb findSpecialVerb(String verb) {
		if (specialVerbs == null)
			specialVerbs = parseVerbs(R.xml.special_verbs);
		return find(specialVerbs, verb);
	}

	/**
	 * Any parse failure is printed and becomes null, which find treats as no match.
	 */
	private ArrayList<Verb> parseVerbs(int xml) {
		try {
			return VerbXmlParser.parse(getResources().getXml(xml));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Verb find(List<Verb> list, String verb) {
		if (list == null)
			return null;
		for (Verb v : list) {
			// Names match regardless of case.
			if (verb.equalsIgnoreCase(v.name))
				return v;
		}
		return null;
	}

	protected boolean hasHints() {
		return false;
	}

	protected abstract void loadTests();

	protected abstract void nextTest();

	protected abstract void updateStatistics(int correct, int incorrect);

	protected void onCorrectAnswer() {
		if (speakSentence)
			speak(currentTest.getText(Lang.en));
	}

	protected void onWrongAnswer() {
	}

	protected void setLessonData(LessonData data) {
		lessonData = data;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lesson);
		resultText = findViewById(R.id.result);
		questionText = findViewById(R.id.question);
		answerText = findViewById(R.id.answer);
		actionButton = findViewById(R.id.action);
		actionButton.setOnClickListener(this);
		grid = findViewById(R.id.choices);
		grid.setOnItemClickListener(this);
		if (speakWord || speakSentence)
			speech = new TextToSpeech(this, this);
		loadTests();
		// On recreation the same test shows again, so that what a subclass restores still belongs to it.
		if (savedInstanceState != null && savedInstanceState.containsKey("test")) {
			testMethod = (TestMethod) savedInstanceState.getSerializable("testMethod");
			currentTime = (Time) savedInstanceState.getSerializable("currentTime");
			currentForm = (Sentence.Form) savedInstanceState.getSerializable("currentForm");
			// This runs after loadTests, so the subclass's loaded data exists. testMethod is
			// restored before showTest because nextWord reads it for the first word.
			showTest((TestData) savedInstanceState.getSerializable("test"), (Map<String, String[]>) savedInstanceState.getSerializable("dictionary"));
		} else
			nextTest();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// This runs after onCreate, so the statistics first show any lessonData a subclass set
		// during loading.
		updateStatistics(lessonData.good, lessonData.bad);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved before a test shows; on recreation the missing test key makes onCreate
		// call nextTest instead.
		if (currentTest == null)
			return;
		outState.putSerializable("test", currentTest);
		outState.putSerializable("dictionary", (Serializable) dictionary);
		outState.putSerializable("testMethod", testMethod);
		outState.putSerializable("currentTime", currentTime);
		outState.putSerializable("currentForm", currentForm);
	}

	@Override
	protected void onDestroy() {
		if (speech != null)
			speech.shutdown();
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		// Speech is set to US English only when the engine reports success.
		if (status == TextToSpeech.SUCCESS)
			speech.setLanguage(Locale.US);
	}

	private void speak(String text) {
		if (speech != null)
			speech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
	}

	protected void showTest(TestData test, Map<String, String[]> dictionary) {
		currentTest = test;
		this.dictionary = dictionary;
		// Punctuation is removed and the text is split on runs of spaces, so "Do you swim?" gives
		// [Do, you, swim]; the answer is compared with these words.
		words = test.getText(Lang.en).replaceAll("[.,!?]", "").trim().split(" +");
		answer.clear();
		checked = false;
		questionText.setText(test.getText(Lang.GetNativeLanguage()));
		nextWord();
	}

	private void nextWord() {
		word = "";
		tiles.clear();
		// Once every word is answered the grid stays empty, so no further tile can be picked.
		if (answer.size() < words.length) {
			String next = words[answer.size()];
			// Groups are keyed by the lower-case word, so "Do" finds the "do" group. A word with
			// no group, or with no dictionary, becomes a single tile.
			String[] group = dictionary == null ? null : dictionary.get(next.toLowerCase(Locale.ENGLISH));
			if (testMethod == TestMethod.ByLetter)
				group = next.split("");
			tiles.addAll(Arrays.asList(group == null ? new String[] { next } : group));
			Collections.shuffle(tiles, random);
		}
		showAnswer();
	}

	private void showAnswer() {
		answerText.setText(TextUtils.join(" ", answer) + (answer.isEmpty() ? "" : " ") + word);
		grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tiles));
		actionButton.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tile is removed, so each letter or word can be picked only once.
		word += tiles.remove(position);
		// In ByLetter mode a word is complete only when its last letter is taken.
		if (testMethod == TestMethod.ByLetter && !tiles.isEmpty()) {
			showAnswer();
			return;
		}
		answer.add(word);
		if (speakWord)
			speak(word);
		nextWord();
		// Only the pick that completes the sentence goes on to checking.
		if (answer.size() < words.length)
			return;
		if (autoCheckTestResult)
			check();
		else
			showAction(R.string.check);
	}

	private void showAction(int text) {
		actionButton.setText(text);
		actionButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		// After check the same button moves to the next test; before that it checks.
		if (checked)
			nextTest();
		else
			check();
	}

	private void check() {
		checked = true;
		// Case is ignored when the joined answer is compared with the joined words.
		boolean correct = TextUtils.join(" ", answer).equalsIgnoreCase(TextUtils.join(" ", words));
		// The right sentence stays on screen above the next test.
		resultText.setText(currentTest.getText(Lang.en));
		resultText.setTextColor(correct ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
		if (correct)
			onCorrectAnswer();
		else
			onWrongAnswer();
		// The correct and wrong hooks run first, so a lessonData replaced there through
		// setLessonData is what gets shown.
		updateStatistics(lessonData.good, lessonData.bad);
		if (autoSwitchToNextTest)
			nextTest();
		else
			showAction(R.string.next);
	}

	protected void showVerbHelp(Verb verb, Sentence.Form form, Time time) {
		showVerbHelpFile(verb, form, time, null);
	}

	protected void showVerbHelpFile(Verb verb, Sentence.Form form, Time time, String fileName) {
		// HelpVerb reads verbForm and verbTime back as ordinals, so the enum order is part of this
		// exchange. The title is passed on from this screen's own intent.
		Intent i = new Intent(this, HelpVerb.class);
		i.putExtra("title", getIntent().getStringExtra("title"));
		i.putExtra("verb", verb);
		i.putExtra("verbForm", form.ordinal());
		i.putExtra("verbTime", time.ordinal());
		i.putExtra("fileName", fileName);
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		// With no exitText, back closes at once. Otherwise a dialog asks, and its Yes button
		// reaches onClick(DialogInterface, int), which finishes.
		if (exitText == null)
			super.onBackPressed();
		else
			new AlertDialog.Builder(this).setMessage(exitText).setPositiveButton(R.string.yes, this).setNegativeButton(R.string.no, null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		finish();
	}
}
