package com.iflytek.mmp.core.webcore.animation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.MmpLogger;

import com.iflytek.mmp.core.componentsManager.Components;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 页面切换动画组件：页面脚本通过它选择切页时的动画
 *
 * Index 0 of each pair is used going forward, 1 going back. A flipPageDuration of -1 means no
 * page-flip animation.
 */
public class WebPageAnimationComponents implements Components {

    private static final String TAG = WebPageAnimationComponents.class.getSimpleName();
    private static final int DEFAULT_DURATION = 300;

    public Animation[] commonOutAnimations = new Animation[2];
    public Animation[] commonInAnimations = new Animation[2];
    public int flipPageDuration = -1;
    public boolean flipPageDirection = true;

    public WebPageAnimationComponents() {
        setSlideAnimations(DEFAULT_DURATION);
    }

    private void setSlideAnimations(int duration) {
        // Values are fractions of the parent's width. Going forward, the old page leaves left and
        // the new one enters from the right; going back mirrors this.
        commonOutAnimations[0] = slide(0.0f, -1.0f, duration);
        commonInAnimations[0] = slide(1.0f, 0.0f, duration);
        commonOutAnimations[1] = slide(0.0f, 1.0f, duration);
        commonInAnimations[1] = slide(-1.0f, 0.0f, duration);
    }

    private static Animation slide(float fromX, float toX, int duration) {
        // Y stays at 0, so the movement is horizontal only.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(duration);
        return animation;
    }

    @Override
    public void init(Context context, Object manager) {
    }

    /**
     * Actions: "setSlideAnimation" [duration], "setFlipPageAnimation" [direction, duration],
     * "cancelFlipPageAnimation".
     */
    @Override
    public ComponentsResult exec(String action, String args) {
        try {
            if ("setSlideAnimation".equals(action)) {
                // args must be JSON array text; anything else gives a "JSON error" result.
                JSONArray array = new JSONArray(args);
                // A missing or non-numeric duration falls back to 300 ms. Choosing slide also
                // turns the flip animation off.
                setSlideAnimations(array.optInt(0, DEFAULT_DURATION));
                flipPageDuration = -1;
                return new ComponentsResult();
            }
            if ("setFlipPageAnimation".equals(action)) {
                JSONArray array = new JSONArray(args);
                // Defaults are leftward and 300 ms. The slide animations stay as they were.
                flipPageDirection = array.optBoolean(0, true);
                flipPageDuration = array.optInt(1, DEFAULT_DURATION);
                return new ComponentsResult();
            }
            if ("cancelFlipPageAnimation".equals(action)) {
                flipPageDuration = -1;
                return new ComponentsResult();
            }
        } catch (JSONException e) {
            MmpLogger.debug(TAG, "exec error", e);
            return new ComponentsResult("JSON error", "");
        }
        // An unknown action leaves all settings unchanged.
        return new ComponentsResult("Invalid action", "");
    }

    @Override
    public void onDestroy() {
    }
}
