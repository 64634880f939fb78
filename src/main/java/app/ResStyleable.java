package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Styleable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ResStyleable {
    /**
     * The array and the index constants belong together: each index is a position within that
     * array, so it is only valid on a TypedArray obtained with the same array.
     */
    public static final int[] ColorBtn = R.styleable.ColorBtn;
    public static final int ColorBtn_borderCor = R.styleable.ColorBtn_borderCor;
    public static final int ColorBtn_ime_cornerRadius = R.styleable.ColorBtn_ime_cornerRadius;
    public static final int ColorBtn_innerText = R.styleable.ColorBtn_innerText;
    public static final int ColorBtn_innerTextCor = R.styleable.ColorBtn_innerTextCor;
    public static final int ColorBtn_innerTextSize = R.styleable.ColorBtn_innerTextSize;
    public static final int[] PreviewListPreference = R.styleable.PreviewListPreference;
    public static final int PreviewListPreference_soundEffectEnabled = R.styleable.PreviewListPreference_soundEffectEnabled;
}
