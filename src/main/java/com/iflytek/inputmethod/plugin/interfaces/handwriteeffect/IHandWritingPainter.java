package com.iflytek.inputmethod.plugin.interfaces.handwriteeffect;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.iflytek.coreplugin.IPlugin;

/**
 * Draws handwriting strokes from touch points; the built-in engine or a handwriting effect
 * plugin.
 */
public interface IHandWritingPainter extends IPlugin {

    /**
     * Returns whether the event added points to the current stroke.
     */
    boolean addTracePoints(MotionEvent event);

    /**
     * Draws the points collected so far onto the given canvas.
     */
    void draw(Canvas canvas);

    void clearPoints();

    void close();

    void destroy();

    void setBound(int width, int height);

    /**
     * brushColor is an Android int colour.
     */
    void setBrushParam(int brushSize, int brushColor);

    void setRecognizeManner(int recognizeManner, boolean engineHide);

    /**
     * The painter asks for redraws through this listener, either the whole view or a dirty area.
     */
    void setOnInvalidateListener(OnInvalidateListener listener);
}
