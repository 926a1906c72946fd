/*
 * Builds a help screen from intent extras. onCreate sets the action bar title, asks getPhrases for
 * text to show above, and loads an assets page below. A subclass supplies only getPhrases, often
 * through forEachPerson, which gives one line for each entry of Sentence.persons. Either part is
 * hidden when its source is null.
 */
package com.braladex.polyglot.engine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.braladex.poliglot.R;
import com.braladex.polyglot.grammar.Sentence;

import java.util.function.IntFunction;

/**
 * Shows the assets page named by the fileName extra, below the phrases that a subclass makes.
 */
public class HtmlHelp extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		Intent intent = getIntent();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setTitle(intent.getStringExtra("title"));
		TextView phrases = findViewById(R.id.phrases);
		String text = getPhrases(intent);
		if (text == null)
			phrases.setVisibility(View.GONE);
		else
			phrases.setText(text);
		WebView page = findViewById(R.id.page);
		String fileName = intent.getStringExtra("fileName");
		if (fileName == null)
			page.setVisibility(View.GONE);
		else
			page.loadUrl("file:///android_asset/" + fileName);
	}

	/**
	 * This default suits a screen with a page only: returning null hides the phrases view.
	 */
	protected String getPhrases(Intent intent) {
		return null;
	}

	/**
	 * The phrase of each person in Sentence.persons, a line each.
	 */
	protected static String forEachPerson(IntFunction<String> phrase) {
		StringBuilder phrases = new StringBuilder();
		for (int person = 0; person < Sentence.persons.length; person++)
			phrases.append(phrase.apply(person)).append('\n');
		// trim drops the last newline, so seven persons give seven lines with no trailing break.
		return phrases.toString().trim();
	}
}
