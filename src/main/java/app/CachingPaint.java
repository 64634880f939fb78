/*
 * Wraps Android's Paint so that each setter remembers the last value it applied and skips the call
 * into Paint when the same value is set again. The constructor seeds the remembered values from
 * the new Paint's defaults, so setting a default value right away is also skipped. Color and alpha
 * keep each other in step, because the packed color carries the alpha channel.
 */
package app;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 针对{@link android.graphics.Paint}扩展，增加比较设置的属性功能
 *
 */
public class CachingPaint extends Paint {
    private boolean antiAlias;
    private float textSize;
    private int color;

    private Align textAlign;
    private int alpha;

    private Shader shader;

    public CachingPaint() {
        super();
        antiAlias = isAntiAlias();
        color = getColor();
        textSize = getTextSize();
        textAlign = getTextAlign();
        alpha = getAlpha();
    }

    @Override
    public void setAntiAlias(boolean value) {
        if (value != antiAlias) {
            antiAlias = value;
            super.setAntiAlias(antiAlias);
        }
    }

    @Override
    public void setTextSize(float size) {
        // Float.compare, unlike ==, treats two NaN sizes as equal and 0.0 and -0.0 as different,
        // so a switch between the two zeros still reaches Paint.
        if (Float.compare(size, textSize) != 0) {
            textSize = size;
            super.setTextSize(textSize);
        }
    }

    @Override
    public void setTextAlign(Align align) {
        if (align != textAlign) {
            textAlign = align;
            super.setTextAlign(textAlign);
        }
    }

    @Override
    public void setAlpha(int value) {
        if (value != alpha) {
            alpha = value;
            super.setAlpha(alpha);
            // Setting alpha rewrites the alpha byte of the packed color, so the cached color is
            // read again; otherwise a later setColor with the earlier color value would be
            // skipped.
            color = getColor();
        }
    }

    @Override
    public void setColor(int value) {

        if (value != color) {
            color = value;
            super.setColor(color);
            // The packed color also sets alpha, so the cached alpha is read again to keep the
            // comparisons in setAlpha correct.
            alpha = getAlpha();
        }
    }

    @Override
    public Shader setShader(Shader value) {
        // The comparison is by reference, so a different Shader object with the same settings is
        // still passed on.
        if (value != shader) {
            shader = value;
            return super.setShader(shader);
        } else {
            return shader;
        }

    }
}
