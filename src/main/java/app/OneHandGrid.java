/*
 * Key view whose foreground rectangles follow its own bounds. On every bounds change, each
 * non-null foreground rect is reset to the view's full left, top, right and bottom, so the icons
 * cover the whole key.
 */
package app;

import android.content.Context;
import android.graphics.Rect;

import com.iflytek.inputmethod.common.view.widget.extend.Pair;

public class OneHandGrid extends KeyView {

    public OneHandGrid(Context context) {
        super(context);
    }

    @Override
    public void onBoundsChange(int top, int left, int right, int bottom) {
        super.onBoundsChange(top, left, right, bottom);
        // The rects are set only after super has updated the bounds, so they read the new values.
        int orginCount = getForegroundCount();
        for (int i = 0; i < orginCount; ++i) {
            Pair pair = getForegroundAt(i);
            if (pair != null && pair.first != null) {
                ((Rect) pair.first).set(getLeft(), getTop(),getRight(), getBottom());
            }
        }
    }
}
