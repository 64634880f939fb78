package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Attribute resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class AttrIds {
    /**
     * These are theme attribute ids, resolved against the current theme when used. Each one, the
     * coui ones included, must exist in R or the build fails here.
     */
    public static final int actionBarStyle = R.attr.actionBarStyle;
    public static final int actionOverflowButtonStyle = R.attr.actionOverflowButtonStyle;
    public static final int colorAccent = R.attr.colorAccent;
    public static final int colorButtonNormal = R.attr.colorButtonNormal;
    public static final int colorControlActivated = R.attr.colorControlActivated;
    public static final int colorControlHighlight = R.attr.colorControlHighlight;
    public static final int colorControlNormal = R.attr.colorControlNormal;
    public static final int colorSwitchThumbNormal = R.attr.colorSwitchThumbNormal;
    public static final int couiSectionSeekBarStyle = R.attr.couiSectionSeekBarStyle;
    public static final int couiSwitchStyle = R.attr.couiSwitchStyle;
    public static final int couiTintControlNormal = R.attr.couiTintControlNormal;
}
