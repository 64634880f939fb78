/*
 * Describes one foreground piece of a key: its style, its rectangle before scaling, and the ids
 * used to find its animation and theme offsets. In LayoutItemChild, the left id shifts the left
 * and right edges, and the top id shifts the top and bottom edges.
 */
package app;

import android.graphics.Rect;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

public class KeyInfo {
    private BaseStyleData style;
    private Rect bounds;
    /**
     * The three ids default to 0 until their setters run. They are used as theme lookup keys
     * exactly as stored.
     */
    int animationStyleId;
    int topThemeId;
    int leftThemeId;

    public BaseStyleData getStyle() {
        return style;
    }

    public void setStyle(BaseStyleData style) {
        this.style = style;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public int getAnimationStyleId() {
        return animationStyleId;
    }

    public void setAnimationStyleId(int animationStyleId) {
        this.animationStyleId = animationStyleId;
    }

    public int getLeftThemeId() {
        return leftThemeId;
    }

    public void setLeftThemeId(int leftThemeId) {
        this.leftThemeId = leftThemeId;
    }

    public int getTopThemeId() {
        return topThemeId;
    }

    public void setTopThemeId(int topThemeId) {
        this.topThemeId = topThemeId;
    }
}
