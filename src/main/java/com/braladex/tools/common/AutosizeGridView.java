/*
 * Grid that stretches its children so they fill the whole view in equal cells. setNumColumns
 * records the column count, then each layout pass re-measures and places every child after the
 * normal grid layout.
 */
package com.braladex.tools.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

public class AutosizeGridView extends GridView {

	private int numColumns;

	public AutosizeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int getRowCount() {
		int numItems = getChildCount();
		if (numColumns == 0 || numItems == 0)
			return 0;
		// Rounds up, so 7 children in 3 columns gives 2 + 1 = 3 rows.
		int rows = numItems / numColumns;
		if (numItems % numColumns != 0)
			rows++;
		return rows;
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		int numItems = getChildCount();
		// Guards the divisions below; until setNumColumns runs, the default grid layout stands.
		if (numColumns == 0 || numItems == 0)
			return;
		int rows = getRowCount();
		int itemHeight = getMeasuredHeight() / rows;
		int itemWidth = getMeasuredWidth() / numColumns;

		int x, y;
		for (int i = 0; i < numItems; i++) {
			View item = getChildAt(i);
			// Fills row by row: with 3 columns, child 4 lands in column 1, row 1.
			x = (i % numColumns) * itemWidth;
			y = (i / numColumns) * itemHeight;
			item.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams) item.getLayoutParams();
			lp.width = itemWidth;
			lp.height = itemHeight;
			item.layout(x, y, x + itemWidth, y + itemHeight);
		}
	}

	@Override
	public void setNumColumns(int columns) {
		// Kept here because the column count is needed in layoutChildren.
		numColumns = columns;
		super.setNumColumns(columns);
	}
}
