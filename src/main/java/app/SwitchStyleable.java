package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Styleable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class SwitchStyleable {
    /**
     * The attribute array for obtainStyledAttributes; each COUISwitch_ field is an index into the
     * TypedArray it returns, not an attribute id.
     */
    public static final int[] COUISwitch = R.styleable.COUISwitch;
    /**
     * Colors, sizes and drawables are read by these indices, so each must be used with the
     * COUISwitch array, never with another styleable's.
     */
    public static final int COUISwitch_barCheckedColor = R.styleable.COUISwitch_barCheckedColor;
    public static final int COUISwitch_barCheckedDisabledColor = R.styleable.COUISwitch_barCheckedDisabledColor;
    public static final int COUISwitch_barHeight = R.styleable.COUISwitch_barHeight;
    public static final int COUISwitch_barUncheckedColor = R.styleable.COUISwitch_barUncheckedColor;
    public static final int COUISwitch_barUncheckedDisabledColor = R.styleable.COUISwitch_barUncheckedDisabledColor;
    public static final int COUISwitch_barWidth = R.styleable.COUISwitch_barWidth;
    public static final int COUISwitch_circlePadding = R.styleable.COUISwitch_circlePadding;
    public static final int COUISwitch_innerCircleCheckedDisabledColor = R.styleable.COUISwitch_innerCircleCheckedDisabledColor;
    public static final int COUISwitch_innerCircleColor = R.styleable.COUISwitch_innerCircleColor;
    public static final int COUISwitch_innerCircleUncheckedDisabledColor = R.styleable.COUISwitch_innerCircleUncheckedDisabledColor;
    public static final int COUISwitch_innerCircleWidth = R.styleable.COUISwitch_innerCircleWidth;
    /**
     * The plain and themed loading entries are separate indices, each reading its own attribute.
     */
    public static final int COUISwitch_loadingDrawable = R.styleable.COUISwitch_loadingDrawable;
    public static final int COUISwitch_outerCircleCheckedDisabledColor = R.styleable.COUISwitch_outerCircleCheckedDisabledColor;
    public static final int COUISwitch_outerCircleColor = R.styleable.COUISwitch_outerCircleColor;
    public static final int COUISwitch_outerCircleStrokeWidth = R.styleable.COUISwitch_outerCircleStrokeWidth;
    public static final int COUISwitch_outerCircleUncheckedDisabledColor = R.styleable.COUISwitch_outerCircleUncheckedDisabledColor;
    public static final int COUISwitch_outerCircleWidth = R.styleable.COUISwitch_outerCircleWidth;
    public static final int COUISwitch_themedCheckedDrawable = R.styleable.COUISwitch_themedCheckedDrawable;
    public static final int COUISwitch_themedLoadingCheckedBackground = R.styleable.COUISwitch_themedLoadingCheckedBackground;
    public static final int COUISwitch_themedLoadingDrawable = R.styleable.COUISwitch_themedLoadingDrawable;
    public static final int COUISwitch_themedLoadingUncheckedBackground = R.styleable.COUISwitch_themedLoadingUncheckedBackground;
    public static final int COUISwitch_themedUncheckedDrawable = R.styleable.COUISwitch_themedUncheckedDrawable;
}
