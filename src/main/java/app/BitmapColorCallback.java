/*
 * Finishes sampling the outer background when it is a DynamicFrameDrawable whose bitmap arrives by
 * callback, and feeds the sampled color back into ThemeColorHelper as source 1.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable.OnBitmapLoadedListener;
import com.iflytek.inputmethod.input.view.display.impl.LayoutContainer;

class BitmapColorCallback implements OnBitmapLoadedListener {
    final ThemeColorHelper colorizer;
    final LayoutContainer container;
    final LayoutGridGroup candidate;

    BitmapColorCallback(ThemeColorHelper themeColorHelper, LayoutContainer layoutContainer, LayoutGridGroup grid) {
        colorizer = themeColorHelper;
        container = layoutContainer;
        candidate = grid;
    }

    @Override
    public void onBitmapLoaded(Bitmap bmp) {
        if (bmp != null) {
            float yOffsetRatio;
            int layoutContainerHeight = container.getHeight();
            // The sampled strip starts at the top and its share of the bitmap's height matches the
            // candidate's share of the container: 200 of 1000 pixels gives 0.2. Unknown heights
            // fall back to 0.16.
            if (layoutContainerHeight > 0 && candidate.getHeight() > 0) {
                yOffsetRatio = (float) candidate.getHeight() / layoutContainerHeight;
            } else {
                yOffsetRatio = 0.16f;
            }
            colorizer.extractBitmapColor(bmp, 0f, 0f, 1f, yOffsetRatio, colorizer, 1);
        } else {
            // Without a bitmap, the colors reset to a white background and black text.
            colorizer.setColors(Color.WHITE, Color.BLACK);
        }
    }
}
