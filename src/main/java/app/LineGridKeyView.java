/*
 * Key view that draws four horizontal lines over the normal key content, cutting its height into
 * five equal rows, with each line inset from both sides. The line color comes from setLineColor or
 * from a foreground replacement with code 625 carrying a SingleColorDrawable, and its alpha is
 * scaled with every background alpha change.
 */
package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;

public class LineGridKeyView extends KeyView2 {
    private int lineAlpha;
    private int lineColor;
    private int lineInset;
    private Paint linePaint = new Paint();

    public LineGridKeyView(Context context, LayoutItemChild keyData, SkinDrawableListener listener) {
        super(context, keyData, listener);
        this.linePaint.setStrokeWidth(1.0f);
        // The inset is computed once from 5 through ConvertUtils.convertDipOrPx and applied at
        // both ends of each line.
        this.lineInset = ConvertUtils.convertDipOrPx(context, 5);
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        this.lineAlpha = Color.alpha(color);
        this.linePaint.setColor(color);
    }

    @Override
    public void replaceForeground(int keyCode, int altCode, AbsDrawable drawable) {
        // Code 625 carries the grid line color instead of a foreground drawable
        if (keyCode == 625 || altCode == 625) {
            // Any other drawable sent with code 625 is dropped, and no foreground is replaced.
            if (drawable instanceof SingleColorDrawable) {
                this.lineColor = ((SingleColorDrawable) drawable).getColor();
                this.lineAlpha = Color.alpha(this.lineColor);
                this.linePaint.setColor(this.lineColor);
                invalidate();
                return;
            }
            return;
        }
        super.replaceForeground(keyCode, altCode, drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGridLines(canvas);
    }

    private void drawGridLines(Canvas canvas) {
        // Example: height 103 gives unitH 20, so lines fall at y 20, 40, 60 and 80, and the 3
        // spare pixels go to the last row.
        int unitH = getHeight() / 5;
        int right = getWidth() - this.lineInset;
        for (int i = 1; i <= 4; i++) {
            canvas.drawLine((float) this.lineInset, (float) (unitH * i), (float) right, (float) (unitH * i), this.linePaint);
        }
    }

    @Override
    public void setBackgroundAlpha(int alpha) {
        super.setBackgroundAlpha(alpha);
        // Scales the current line alpha, so calls compound. Example: 255 with alpha 128 gives 128,
        // and a second call with 128 gives 64; setLineColor restores a fresh alpha.
        this.lineAlpha = (int) (this.lineAlpha * alpha / 255.0f);
        this.lineColor = Color.argb(this.lineAlpha, Color.red(this.lineColor), Color.green(this.lineColor), Color.blue(this.lineColor));
        this.linePaint.setColor(this.lineColor);
    }

    @Override
    public void drawScaled(Canvas canvas, float scale) {
        super.drawScaled(canvas, scale);
        int h = (int) (((float) getHeight()) * scale);
        int w = (int) (((float) getWidth()) * scale);
        int unitH = h / 5;
        int right = w - this.lineInset;
        // The view's scaled left and top shift the lines to its place on the scaled canvas;
        // lineInset itself is not scaled.
        int offsetX = (int) (((float) getLeft()) * scale);
        int offsetY = (int) (((float) getTop()) * scale);
        for (int i = 1; i <= 4; i++) {
            canvas.drawLine((float) (this.lineInset + offsetX), (float) ((unitH * i) + offsetY), (float) (right + offsetX), (float) ((unitH * i) + offsetY), this.linePaint);
        }
    }
}
