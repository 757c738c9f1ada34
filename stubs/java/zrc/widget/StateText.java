// Stand-in for the ZrcListView library: the text row SimpleHeader and SimpleFooter share; while busy it
// shows a dot in the circle colour beside its text.
package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

class StateText extends TextView {
	private int circleColor = 0xff999999;

	StateText(Context context, String text) {
		super(context);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		setCompoundDrawablePadding(pad / 2);
		setText(text);
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	void show(String text, boolean busy) {
		ShapeDrawable dot = null;
		if (busy) {
			dot = new ShapeDrawable(new OvalShape());
			dot.getPaint().setColor(circleColor);
			dot.setIntrinsicWidth(getPaddingTop());
			dot.setIntrinsicHeight(getPaddingTop());
		}
		setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
		setText(text);
	}
}
