package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Styleable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StyleableIds {
    /**
     * The attribute array to obtain a TypedArray with; each COUISectionSeekBar_ field below is a
     * position in that array, not an attribute id.
     */
    public static final int[] COUISectionSeekBar = R.styleable.COUISectionSeekBar;
    /**
     * Each index is only valid for the COUISectionSeekBar array; reading it from another
     * styleable's TypedArray returns a different attribute.
     */
    public static final int COUISectionSeekBar_couiSectionMarkEnable = R.styleable.COUISectionSeekBar_couiSectionMarkEnable;
    public static final int COUISectionSeekBar_couiSectionSeekBarBackgroundColor = R.styleable.COUISectionSeekBar_couiSectionSeekBarBackgroundColor;
    public static final int COUISectionSeekBar_couiSectionSeekBarBackgroundHighlightColor = R.styleable.COUISectionSeekBar_couiSectionSeekBarBackgroundHighlightColor;
    public static final int COUISectionSeekBar_couiSectionSeekBarBackgroundRadius = R.styleable.COUISectionSeekBar_couiSectionSeekBarBackgroundRadius;
    public static final int COUISectionSeekBar_couiSectionSeekBarProgressColor = R.styleable.COUISectionSeekBar_couiSectionSeekBarProgressColor;
    public static final int COUISectionSeekBar_couiSectionSeekBarProgressRadius = R.styleable.COUISectionSeekBar_couiSectionSeekBarProgressRadius;
    public static final int COUISectionSeekBar_couiSectionSeekBarProgressScaleRadius = R.styleable.COUISectionSeekBar_couiSectionSeekBarProgressScaleRadius;
    public static final int COUISectionSeekBar_couiSectionSeekBarThumbColor = R.styleable.COUISectionSeekBar_couiSectionSeekBarThumbColor;
    public static final int COUISectionSeekBar_couiSectionSeekBarThumbRadius = R.styleable.COUISectionSeekBar_couiSectionSeekBarThumbRadius;
    public static final int COUISectionSeekBar_couiSectionSeekBarThumbScaleRadius = R.styleable.COUISectionSeekBar_couiSectionSeekBarThumbScaleRadius;
    public static final int COUISectionSeekBar_couiSectionSeekBarThumbShadowColor = R.styleable.COUISectionSeekBar_couiSectionSeekBarThumbShadowColor;
    public static final int COUISectionSeekBar_couiSectionSeekBarThumbShadowRadius = R.styleable.COUISectionSeekBar_couiSectionSeekBarThumbShadowRadius;
    public static final int COUISectionSeekBar_couiSectionSeekBarTickMarkColor = R.styleable.COUISectionSeekBar_couiSectionSeekBarTickMarkColor;
    /**
     * The attribute array for SpeechBallMenuLayout; the fields after it are positions in the
     * TypedArray it yields, read only against this array.
     */
    public static final int[] SpeechBallMenuLayout = R.styleable.SpeechBallMenuLayout;
    public static final int SpeechBallMenuLayout_main_cornerRadius = R.styleable.SpeechBallMenuLayout_main_cornerRadius;
    public static final int SpeechBallMenuLayout_shadowColor = R.styleable.SpeechBallMenuLayout_shadowColor;
    public static final int SpeechBallMenuLayout_shadowOffsetX = R.styleable.SpeechBallMenuLayout_shadowOffsetX;
    public static final int SpeechBallMenuLayout_shadowOffsetY = R.styleable.SpeechBallMenuLayout_shadowOffsetY;
    public static final int SpeechBallMenuLayout_shadowRadius = R.styleable.SpeechBallMenuLayout_shadowRadius;
    public static final int SpeechBallMenuLayout_showShadow = R.styleable.SpeechBallMenuLayout_showShadow;
}
