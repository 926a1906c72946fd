/*
 * Runs the help screens under Robolectric with hand-built intents and checks each one's title,
 * phrases text and loaded page. phrases starts a screen, keeps it in screen and returns its
 * phrases text, so page must be called after phrases to read the same screen.
 */
package com.braladex.polyglot.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braladex.poliglot.R;
import com.braladex.polyglot.grammar.Sentence.Form;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;
import com.braladex.polyglotfull.engine.HelpAdjective;
import com.braladex.polyglotfull.engine.HelpModalVerb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

	private HtmlHelp screen;

	private String phrases(Class<? extends HtmlHelp> type, Intent extras) {
		// Every case gets the same title, which is checked against the action bar.
		screen = Robolectric.buildActivity(type, extras.putExtra("title", "Lesson 3")).setup().get();
		assertEquals("Lesson 3", screen.getSupportActionBar().getTitle());
		return ((TextView) screen.findViewById(R.id.phrases)).getText().toString();
	}

	private String page() {
		// Robolectric's WebView shadow records the last loadUrl address instead of loading it.
		return shadowOf((WebView) screen.findViewById(R.id.page)).getLastLoadedUrl();
	}

	@Test
	public void htmlHelpShowsOnlyThePage() {
		phrases(HtmlHelp.class, new Intent().putExtra("fileName", "lesson3_about.html"));
		// HtmlHelp itself makes no phrases, so the view is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.phrases).getVisibility());
		assertEquals("file:///android_asset/lesson3_about.html", page());
	}

	@Test
	public void verbScreensShowEachPersonInTheFormAndTime() {
		// HelpVerbTobe gets no verb extra, so Sentence.build receives null and gives to-be forms.
		// Only the first three lines are checked.
		String toBe = phrases(HelpVerbTobe.class, new Intent().putExtra("verbForm", Form.Negative.ordinal()).putExtra("verbTime", Time.Past.ordinal()));
		assertTrue(toBe, toBe.startsWith("I was not\nyou were not\nhe was not"));
		// With no fileName extra the page is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.page).getVisibility());
		Verb play = new Verb();
		play.value1 = "play";
		String verb = phrases(HelpVerb.class, new Intent().putExtra("verb", play).putExtra("verbForm", Form.Question.ordinal())
				.putExtra("verbTime", Time.Present.ordinal()).putExtra("fileName", "lesson12_hint.html"));
		assertTrue(verb, verb.startsWith("Do I play?\nDo you play?\nDoes he play?"));
		assertEquals("file:///android_asset/lesson12_hint.html", page());
	}

	@Test
	public void adjectiveAndModalVerbScreensShowTheirPhrasesAndPage() {
		Intent adjective = new Intent().putExtra("fileName", "lesson6_hint_adjective.html");
		String[] forms = { "big", "bigger", "the biggest", "большой", "больше", "самый большой" };
		for (int i = 0; i < 6; i++)
			adjective.putExtra((i < 3 ? "en" : "ru") + "Adjective" + (i % 3 + 1), forms[i]);
		assertEquals("big — bigger — the biggest\nбольшой — больше — самый большой", phrases(HelpAdjective.class, adjective));
		assertEquals("file:///android_asset/lesson6_hint_adjective.html", page());
		String modal = phrases(HelpModalVerb.class, new Intent().putExtra("modalVerb", "can").putExtra("verb", "swim")
				.putExtra("verbForm", Form.Negative.ordinal()).putExtra("fileName", "lesson11_hint.html"));
		// "can" joins with "not" into one word.
		assertTrue(modal, modal.startsWith("I cannot swim\nyou cannot swim"));
		assertEquals("file:///android_asset/lesson11_hint.html", page());
	}
}
