/*
 * Startup background that paints its whole area in two colors, split by a slanted line. The line
 * runs from half the height on the left edge to a third of the height on the right. A dark polygon
 * fills the area above the line and a teal one fills the area below it.
 */
package com.finance.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 启动动画
 */
public class MyWaitingView extends FrameLayout {

	public MyWaitingView(Context context) {
		super(context);
		// FrameLayout skips onDraw by default, and clearing this flag lets the two shapes be
		// painted. Each constructor does the same.
		setWillNotDraw(false);
	}

	public MyWaitingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MyWaitingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint lowerPaint = new Paint();
		lowerPaint.setAntiAlias(true);
		lowerPaint.setColor(Color.parseColor("#4CC1D2"));
		lowerPaint.setStyle(Paint.Style.FILL);
		lowerPaint.setStrokeWidth(3);
		Path lowerPath = new Path();
		lowerPath.moveTo(0, getHeight());
		// Integer division: for a height of 1000, height/4*2 gives 500 and height/3 gives 333, so
		// the dividing line rises toward the right edge.
		lowerPath.lineTo(0, getHeight() / 4 * 2);
		lowerPath.lineTo(getWidth(), getHeight() / 3);
		lowerPath.lineTo(getWidth(), getHeight());
		lowerPath.close();
		canvas.drawPath(lowerPath, lowerPaint);

		Paint upperPaint = new Paint();
		upperPaint.setAntiAlias(true);
		upperPaint.setColor(Color.parseColor("#373F41"));
		upperPaint.setStyle(Paint.Style.FILL);
		upperPaint.setStrokeWidth(3);
		Path upperPath = new Path();
		upperPath.moveTo(0, getHeight() / 4 * 2);
		upperPath.lineTo(getWidth(), getHeight() / 3);
		upperPath.lineTo(getWidth(), 0);
		upperPath.lineTo(0, 0);
		upperPath.close();
		canvas.drawPath(upperPath, upperPaint);
	}
}
