/*
 * Checks how AutosizeGridView splits its full size among children and how RatingView reads XML
 * attributes and clamps the rating it draws. The rating test swaps in a Canvas that only counts
 * drawArc calls by paint colour.
 */
package com.braladex.tools.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;

import com.braladex.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void gridTilesItsChildrenOverTheWholeView() {
		AutosizeGridView grid = new AutosizeGridView(context, null);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[] { "a", "b", "c", "d", "e", "f", "g" }));
		// With 3 columns over 300 px each cell is 100 wide; 7 items need 3 rows, so 600 px gives
		// each row 200. Index 6 is row 2, column 0: left 0, top 400. Index 5 is row 1, column 2:
		// left 200.
		grid.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
		grid.layout(0, 0, 300, 600);
		assertEquals(7, grid.getChildCount());
		View last = grid.getChildAt(6);
		assertEquals(0, last.getLeft());
		assertEquals(400, last.getTop());
		assertEquals(100, last.getWidth());
		assertEquals(200, last.getHeight());
		assertEquals(200, grid.getChildAt(5).getLeft());
	}

	@Test
	public void ratingReadsItsAttributesAndDrawsClampedSections() {
		RatingView view = new RatingView(context, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.maxRating, "4").addAttribute(R.attr.progressColor, "#ff0000").build());
		// Rating 9 is above the maximum of 4, so only four sections may show progress.
		view.setRating(9);
		int[] arcs = new int[2];
		view.draw(new Canvas() {
			@Override
			public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
				// "#ff0000" equals Color.RED, so index 1 counts arcs in the progress colour and
				// index 0 counts all other arcs; four of each means four sections drawn, none past
				// the maximum.
				arcs[paint.getColor() == Color.RED ? 1 : 0]++;
			}
		});
		assertEquals(4, arcs[0]);
		assertEquals(4, arcs[1]);
	}
}
