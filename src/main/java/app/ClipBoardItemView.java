/*
 * Builds one clipboard row for a grouped list: a 48dp-high horizontal layout with 10dp side
 * padding and 18sp black text. The row type picks which corners of the pressed-state background
 * stay rounded, so stacked head, middle and tail rows form one rounded block. The view is built on
 * the first call and reused after that.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClipBoardItemView {
	private Context context;
	private String text = "";
	private LinearLayout container;
	private TextView textView;
	private int type = 0;// 1头部，2中间部分 3底部
	private PressedStateDrawable background;
	private DisplayMetrics metrics;

	public ClipBoardItemView(Context context, int type, String text,
			DisplayMetrics metrics) {
		this.context = context;
		this.type = type;
		this.text = text;
		this.metrics = metrics;
		int block_select_color = -1;
		int statedefault_color = 0xff00b2ee;
		background = new PressedStateDrawable(context,
				block_select_color, statedefault_color);
		// Head rows square the bottom corners, tail rows the top ones, and middle rows all four;
		// any other type keeps the corners the drawable starts with.
		if (type == 1) {
			background.setBottomRightRadius(0);
			background.setBottomLeftRadius(0);
		} else if (type == 3) {
			background.setTopLeftRadius(0);
			background.setTopRightRadius(0);
		} else if (type == 2) {
			background.setTopLeftRadius(0);
			background.setTopRightRadius(0);
			background.setBottomRightRadius(0);
			background.setBottomLeftRadius(0);
		}
		background.setStrokeColor(0xffc7c7c7);
	}

	public View createView() {
		// Built lazily once; later calls return the same container, so the text shown is the one
		// given to the constructor.
		if (container == null) {
			container = new LinearLayout(context);
			container.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams conParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					(int) (48 * metrics.density));
			container.setLayoutParams(conParams);
			container.setPadding((int) (10 * metrics.density), 0,
					(int) (10 * metrics.density), 0);
			 container.setBackgroundDrawable(background);

			textView = new TextView(context);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			textView.setLayoutParams(textParams);
			textView.setText(text);
			textView.setTextColor(Color.BLACK);
			textView.setGravity(Gravity.CENTER_VERTICAL);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
			container.addView(textView);
		}

		return container;
	}
}
