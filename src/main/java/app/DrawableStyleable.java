package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Styleable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class DrawableStyleable {
    /**
     * The int[] fields are R's own arrays, not copies, so writing into one changes R.styleable as
     * well. Pass them to obtainStyledAttributes.
     */
    public static final int[] StateListDrawable = R.styleable.StateListDrawable;
    public static final int[] StateListDrawableItem = R.styleable.StateListDrawableItem;
    /**
     * Index fields are positions in the TypedArray of their own array.
     * StateListDrawableItem_android_drawable goes with StateListDrawableItem, the others with
     * StateListDrawable.
     */
    public static final int StateListDrawableItem_android_drawable = R.styleable.StateListDrawableItem_android_drawable;
    public static final int StateListDrawable_android_constantSize = R.styleable.StateListDrawable_android_constantSize;
    public static final int StateListDrawable_android_dither = R.styleable.StateListDrawable_android_dither;
    public static final int StateListDrawable_android_enterFadeDuration = R.styleable.StateListDrawable_android_enterFadeDuration;
    public static final int StateListDrawable_android_exitFadeDuration = R.styleable.StateListDrawable_android_exitFadeDuration;
    public static final int StateListDrawable_android_variablePadding = R.styleable.StateListDrawable_android_variablePadding;
    public static final int StateListDrawable_android_visible = R.styleable.StateListDrawable_android_visible;
}
