/*
 * Draws one horizontal light-gray line across its full width at half its height, for the rules
 * beside the footer's end text.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class DividerLineView extends View {
    private Paint paint;
    final LoadMoreFooterView owner;

    DividerLineView(LoadMoreFooterView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The Paint is made once, on the first draw, and reused after that.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.parseColor("#FFE1E1E1"));
        }
        // Integer halving happens before the float conversion, so a height of 41 gives y 20.
        float y = getHeight() / 2;
        canvas.drawLine(0.0f, y, getWidth(), y, paint);
    }
}
