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

	/**
	 * Draws two filled shapes that share the edge from the left middle to the right third: teal
	 * below, dark grey above.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint out = new Paint();
		out.setAntiAlias(true);
		out.setColor(Color.parseColor("#4CC1D2"));
		out.setStyle(Paint.Style.FILL);
		out.setStrokeWidth(3);
		Path outPath = new Path();
		outPath.moveTo(0, getHeight());
		// Integer division: height 1001 gives 1001/4*2 = 250*2 = 500, and 1001/3 = 333.
		outPath.lineTo(0, getHeight() / 4 * 2);
		outPath.lineTo(getWidth(), getHeight() / 3);
		outPath.lineTo(getWidth(), getHeight());
		outPath.close();
		canvas.drawPath(outPath, out);

		Paint out1 = new Paint();
		out1.setAntiAlias(true);
		out1.setColor(Color.parseColor("#373F41"));
		out1.setStyle(Paint.Style.FILL);
		out1.setStrokeWidth(3);
		Path outPath1 = new Path();
		outPath1.moveTo(0, getHeight() / 4 * 2);
		outPath1.lineTo(getWidth(), getHeight() / 3);
		outPath1.lineTo(getWidth(), 0);
		outPath1.lineTo(0, 0);
		outPath1.close();
		canvas.drawPath(outPath1, out1);
	}
}
