/*
 * Builds a pressed/unpressed background from two RoundRectDrawable children that share corner
 * radii and stroke color but differ in fill color. Radii and stroke color set before the first
 * bounds change are kept in fields and copied into the children when onBoundsChange creates them.
 * Setters called afterward also forward to the existing children. Every bounds change resizes both
 * children and maps the pressed state to one child and every other state to the other.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;

public class PressedStateDrawable extends StateListDrawable {
    public int cornerRadius;
    private RoundRectDrawable normalDrawable;
    private RoundRectDrawable pressedDrawable;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    private int strokeColor;
    private int normalColor;
    private int pressedColor;

    /**
     * The corner radius defaults to 6 dp, converted to pixels with rounding. At density 2.0, 6 × 2
     * + 0.5 = 12.5 truncates to 12; at 2.75, 16.5 + 0.5 = 17. All four corners start at that
     * value, replacing the child's own default of 6.
     */
    public PressedStateDrawable(Context context, int normalColor, int pressedColor) {
        this.cornerRadius = 6;
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.cornerRadius = (int)((float)this.cornerRadius * context.getResources().getDisplayMetrics().density + 0.5F);
        this.topLeftRadius = (float)this.cornerRadius;
        this.topRightRadius = (float)this.cornerRadius;
        this.bottomRightRadius = (float)this.cornerRadius;
        this.bottomLeftRadius = (float)this.cornerRadius;
    }

    /**
     * Stored so children created later receive it in onBoundsChange. Forwarding to an existing
     * child also turns that child's outline on.
     */
    public void setStrokeColor(int color) {
        this.strokeColor = color;
        if(this.normalDrawable != null) {
            this.normalDrawable.setStrokeColor(color);
        }

        if(this.pressedDrawable != null) {
            this.pressedDrawable.setStrokeColor(color);
        }

    }

    @Override
    protected void onBoundsChange(Rect rect) {
        // Each child is created only once. Later bounds changes resize the existing children.
        if(this.normalDrawable == null) {
            this.normalDrawable = new RoundRectDrawable();
            this.normalDrawable.setTopLeftRadius(this.topLeftRadius);
            this.normalDrawable.setTopRightRadius(this.topRightRadius);
            this.normalDrawable.setBottomRightRadius(this.bottomRightRadius);
            this.normalDrawable.setBottomLeftRadius(this.bottomLeftRadius);
            this.normalDrawable.setFillColor(this.normalColor);
        }

        if(this.pressedDrawable == null) {
            this.pressedDrawable = new RoundRectDrawable();
            this.pressedDrawable.setTopLeftRadius(this.topLeftRadius);
            this.pressedDrawable.setTopRightRadius(this.topRightRadius);
            this.pressedDrawable.setBottomRightRadius(this.bottomRightRadius);
            this.pressedDrawable.setBottomLeftRadius(this.bottomLeftRadius);
            this.pressedDrawable.setFillColor(this.pressedColor);
        }

        // Called directly on every bounds change, so both children's shape and path take this rect.
        this.normalDrawable.onBoundsChange(rect);
        this.pressedDrawable.onBoundsChange(rect);

        // The negated attribute matches any state without pressed, so the normal child covers
        // every unpressed state and the pressed child covers pressed.
        this.addState(new int[]{-android.R.attr.state_pressed}, this.normalDrawable);
        this.addState(new int[]{android.R.attr.state_pressed}, this.pressedDrawable);
        // Stroke color is applied on every bounds change, so both outlines are always enabled.
        // With the default of 0, a fully transparent color, they draw nothing visible.
        this.normalDrawable.setStrokeColor(this.strokeColor);
        this.pressedDrawable.setStrokeColor(this.strokeColor);
        super.onBoundsChange(rect);
    }

    /**
     * Radius setters keep the field for children not yet created and push to existing ones, whose
     * paths rebuild only once their bounds are non-empty.
     */
    public void setTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        if(this.normalDrawable != null) {
            this.normalDrawable.setTopLeftRadius(radius);
        }

        if(this.pressedDrawable != null) {
            this.pressedDrawable.setTopLeftRadius(radius);
        }

    }

    public void setTopRightRadius(float radius) {
        this.topRightRadius = radius;
        if(this.normalDrawable != null) {
            this.normalDrawable.setTopRightRadius(radius);
        }

        if(this.pressedDrawable != null) {
            this.pressedDrawable.setTopRightRadius(radius);
        }

    }

    public void setBottomRightRadius(float radius) {
        this.bottomRightRadius = radius;
        if(this.normalDrawable != null) {
            this.normalDrawable.setBottomRightRadius(radius);
        }

        if(this.pressedDrawable != null) {
            this.pressedDrawable.setBottomRightRadius(radius);
        }

    }

    public void setBottomLeftRadius(float radius) {
        this.bottomLeftRadius = radius;
        if(this.normalDrawable != null) {
            this.normalDrawable.setBottomLeftRadius(radius);
        }

        if(this.pressedDrawable != null) {
            this.pressedDrawable.setBottomLeftRadius(radius);
        }

    }
}
