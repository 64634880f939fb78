/*
 * Dims a floating input view's alpha seek bar while it is pressed and restores it on release,
 * copying the alpha layout's value back; returning false leaves the touch to other handlers.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.input.view.display.impl.InputFloatableView;

/**
 * 背景透明度调整提示栏触摸监听
 * 
 */
public class AlphaTouchListener implements View.OnTouchListener {
    private final InputFloatableView floatView;

    /**
     * 构造函数
     * 
     * @param floatView
     */
    public AlphaTouchListener(InputFloatableView floatView) {
        this.floatView = floatView;
    }

    /* @OVERRIDE */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down multiplies the current alpha by about two thirds, so 0.9 becomes 0.6;
                // only ACTION_UP puts it back.
                InputFloatableView.getAlphaSeekBar(floatView).setAlpha(InputFloatableView.getAlphaSeekBar(floatView).getAlpha() * 0.6666667f);// 先调低透明度
                break;
            case MotionEvent.ACTION_UP:
                InputFloatableView.getAlphaSeekBar(floatView).setAlpha(InputFloatableView.getAlphaLayout(floatView).getAlpha());// 恢复默认透明度
                break;
        }
        return false;
    }
}
