package com.braladex.tools.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class RatingView extends View {

	// These two objects are all you need to draw
	// The progress
	private final RectF arcBounds = new RectF();
	// The text in centre
	private final Rect textBounds = new Rect();

	private Paint progressPaint;
	private Paint backgroundPaint;
	private TextPaint textPaint;

	private int maxRating;
	private int rating;
	private int strokeWidth;
	private int backgroundColor;
	private int progressColor;
	private int textSize;
	private float gap;
	private boolean showPercent;

	public RatingView(Context context) {
		super(context);
		init(context, null);
	}

	public RatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Angles start at -90 so arcs begin at the top and run clockwise; each section spans 360 /
	 * maxRating degrees, e.g. 120 with 3 sections.
	 */
	private void drawArcs(Canvas canvas, Paint paint, int amount) {
		float arcSize = 360f / maxRating;
		if (gap != 0) {
			// Draw separate arc for each section
			float startAngle = -90;
			for (int i = 0; i < amount; i++) {
				// Half the gap is trimmed from each end of a section, so with a gap of 6 a 120
				// degree section is drawn from 3 to 117.
				canvas.drawArc(arcBounds, startAngle + i * arcSize + gap / 2, arcSize - gap, false, paint);
			}
		} else {
			// Draw one arc
			canvas.drawArc(arcBounds, -90, arcSize * amount, false, paint);
		}
	}

	private void init(Context context, AttributeSet attrs) {

		// Defaults
		maxRating = 3;
		strokeWidth = dpToPx(2);
		textSize = dpToPx(14);
		// Half-transparent white for the unfilled track, opaque white for progress and text.
		backgroundColor = 0x80ffffff;
		progressColor = 0xffffffff;
		gap = 6;

		if (attrs != null) {
			// There are attrs defined so lets apply them
			TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.braladex.tools.R.styleable.RatingView, 0, 0);
			try {
				// Reading values from the XML layout
				maxRating = a.getInt(com.braladex.tools.R.styleable.RatingView_maxRating, 3);
				// Sizes are read as plain integers in dp and converted here, so XML values like
				// "2dp" are not expected.
				strokeWidth = dpToPx(a.getInt(com.braladex.tools.R.styleable.RatingView_strokeWidth, 2));
				textSize = dpToPx(a.getInt(com.braladex.tools.R.styleable.RatingView_textSize, 14));
				backgroundColor = a.getColor(com.braladex.tools.R.styleable.RatingView_backgroundColor, backgroundColor);
				progressColor = a.getColor(com.braladex.tools.R.styleable.RatingView_progressColor, progressColor);
			} finally {
				// The TypedArray must be recycled even if reading throws, hence the finally.
				a.recycle();
			}
		}

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeWidth(strokeWidth);

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(progressColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
	}

	/**
	 * converts dp units to pixels utility method for setting desired values
	 * size in code
	 * 
	 * @param dpValue
	 * @return pixels
	 */
	public int dpToPx(float dpValue) {
		return Math.round(dpValue * getContext().getApplicationContext().getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawArcs(canvas, backgroundPaint, maxRating);
		// Zero or negative ratings draw only the background track.
		if (rating > 0) {
			drawArcs(canvas, progressPaint, rating);
		}

		// Draw the text in the centre	
		String text = Integer.toString(rating);
		if (showPercent) {
			text += "%";
		}
		// Centre the text
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		if (rating > 0) {
			// Subtracting the bounds' centre places the glyphs' visual centre, not the baseline,
			// at the ring centre.
			canvas.drawText(text, arcBounds.centerX(), arcBounds.centerY() - textBounds.centerY() - 1f, textPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Set real dimensions for the View. Use smallest side
		final int minSide = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(minSide, minSide);

		// Strokes are centred on the path, so insetting by half the width keeps the ring from
		// being clipped.
		int innerMargin = strokeWidth / 2;

		arcBounds.set(innerMargin + getPaddingLeft(),
			innerMargin + getPaddingTop(),
			minSide - getPaddingRight() - innerMargin,
			minSide - getPaddingBottom() - innerMargin);
	}

	/**
	 * Set the background color
	 */
	@Override
	public void setBackgroundColor(int c) {
		backgroundColor = c;
		backgroundPaint.setColor(c);
		postInvalidate();
	}

	public void setGap(float gap) {
		this.gap = gap;
		postInvalidate();
	}

	public void setMaxRating(int max) {
		maxRating = max;
		// Lowering the maximum clamps the current rating so no more sections are filled than
		// exist.
		if (rating > maxRating) {
			rating = maxRating;
		}
		postInvalidate();
	}

	/**
	 * Set the progress and text color
	 */
	public void setProgressColor(int c) {
		progressColor = c;
		progressPaint.setColor(c);
		textPaint.setColor(progressColor);
		postInvalidate();
	}

	/**
	 * Set the progress to a specific value
	 */
	public void setRating(int percent) {
		// Values above maxRating are clamped; negative values are kept and simply draw no
		// progress.
		rating = percent;
		if (rating > maxRating) {
			rating = maxRating;
		}
		// Tell the view we want a complete redraw
		postInvalidate();
	}

	public void setShowPercent(boolean showPercent) {
		this.showPercent = showPercent;
		postInvalidate();
	}

}
