/*
 * Zero-height view used for spacer rows. It takes its default width from the parent's measure spec
 * but always reports height 0, so the row holds a position without showing any space.
 */
package app;

import android.content.Context;
import android.view.View;

public class SpacerView extends View {

    public SpacerView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = 0;
        setMeasuredDimension(width, height);
    }
}
