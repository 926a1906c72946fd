/*
 * Builds the launcher through its whole lifecycle, lets queued main-looper work run, then walks
 * the window's view tree depth-first and prints the text of every visible TextView.
 */
package com.braladex.polyglotfull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * No test: `mvn -q test -Dtest=StartApp` starts the launcher as the phone would and prints what its
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		print(main.getWindow().getDecorView());
	}

	/**
	 * A view that is not VISIBLE ends the walk there, so nothing inside a hidden or gone group is
	 * printed; buttons and edit fields are TextViews, so their text is printed too.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
