/*
 * Lists the lessons with the locked ones marked. A tap opens a LessonBase screen for an unlocked
 * lesson, and the menu opens the settings. ActivityHelper readies Program before anything reads
 * its progress.
 */
package com.braladex.polyglotfull;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.braladex.poliglot.R;

import common.ActivityHelper;

/**
 * The launcher: the 16 lessons, of which only the open ones start.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate so that Program is ready before onResume reads lesson
		// states.
		ActivityHelper.setup(this);
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilt on each return, so a lesson unlocked meanwhile shows as open.
		String[] lessons = new String[Program.LESSON_COUNT];
		for (int i = 0; i < lessons.length; i++) {
			// Rows are 0-based and lesson ids are 1-based, so row 0 is lesson 1.
			lessons[i] = getString(R.string.lesson_title, i + 1);
			if (Program.getLessonState(i + 1) == 0)
				lessons[i] = getString(R.string.lesson_locked, lessons[i]);
		}
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lessons));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int lessonId = position + 1;
		// A tap on a locked row does nothing.
		if (Program.getLessonState(lessonId) == 0)
			return;
		Intent i = new Intent(this, LessonBase.class);
		i.putExtra("lesson_id", lessonId);
		i.putExtra("title", getString(R.string.lesson_title, lessonId));
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu.FIRST identifies the settings entry, the only item, in onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != Menu.FIRST)
			return super.onOptionsItemSelected(item);
		startActivity(new Intent(this, SettingsActivity.class));
		return true;
	}
}
