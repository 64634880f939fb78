/*
 * Declares a handwriting painter plugin. Callers feed it touch events as trace points, set brush
 * parameters, drawing bounds and a recognition manner, draw it onto a Canvas, and register an
 * OnInvalidateListener to be told when a redraw is needed.
 */
package com.iflytek.inputmethod.newui.view.draw.interfaces;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.iflytek.inputmethod.plugin.interfaces.CustomPlugin;

public interface IHandWritingPainter extends CustomPlugin
{
    boolean addTracePoints(MotionEvent motionEvent);

    void clearPoints();

    void setBrushParam(int paramType, int paramValue);

    void close();

    void destroy();

    void draw(Canvas canvas);

    void setBound(int lastThirdHeight, int handWriteHeight);

    void setOnInvalidateListener(OnInvalidateListener onInvalidateListener);

    void initEffect();

    void setRecognizeManner(int recognizeManner, boolean applyForBlankScene);
}
