package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Attribute resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationAttrIds {
    /**
     * Values come from R when the app is built, so renaming or removing the resource breaks the
     * build here.
     */
    public static final int couiCenterAlertDialogButtonTextColor = R.attr.couiCenterAlertDialogButtonTextColor;
    public static final int couiNavigationViewStyle = R.attr.couiNavigationViewStyle;
}
