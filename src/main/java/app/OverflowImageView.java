/*
 * Image button that opens an overflow menu. It is clickable and focusable, uses its content
 * description as the tooltip, and sends touches through a PanelItemHandler. When the base class
 * leaves a click unhandled, it plays the click sound and asks the callback to show the menu. It
 * requests no dividers on either side, and it keeps the background hotspot a square centred on the
 * padded content area.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义 Overflow ImageView
 */
class OverflowImageView extends AppCompatImageView implements DividerSpec {

    final OverflowMenu menuCallback;
    private final float[] touchPoint = new float[2];

    public OverflowImageView(OverflowMenu overflowMenuIntecep, Context context) {
        super(context, null, AttrIds.actionOverflowButtonStyle);
        this.menuCallback = overflowMenuIntecep;

        setClickable(true);
        setFocusable(true);
        setVisibility(View.VISIBLE);
        setEnabled(true);
        ViewTooltipHelper.setTooltipText(this, getContentDescription());
        setOnTouchListener(new PanelItemHandler(this, this, overflowMenuIntecep));
    }

    @Override
    public boolean performClick() {
        // 父类未处理点击时，展开溢出菜单。
        if (!super.performClick()) {
            playSoundEffect(SoundEffectConstants.CLICK);
            menuCallback.showOverflowMenu();
        }
        // Returns true in both cases, so the click counts as handled even when a listener already
        // ran.
        return true;
    }

    @Override
    public boolean needsDividerBefore() {
        return false;
    }

    @Override
    public boolean needsDividerAfter() {
        return false;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable d = getDrawable();
        Drawable bg = getBackground();
        if (d != null && bg != null) {
            int width = getWidth();
            int height = getHeight();
            // Example: a 40x60 view with left padding 4 and no other padding gives side 60 and
            // centre (22, 30). The hotspot bounds are then (-8, 0, 52, 60).
            int bgSize = Math.max(width, height);
            int offsetX = getPaddingLeft() - getPaddingRight();
            int offsetY = getPaddingTop() - getPaddingBottom();
            int l2 = (width + offsetX) / 2;
            int t2 = (height + offsetY) / 2;
            int vhr = bgSize / 2;
            DrawableBounds.setHotspotBounds(bg, l2 - vhr, t2 - vhr, l2 + vhr, t2 + vhr);
        }
        return changed;
    }
}
