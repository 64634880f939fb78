package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Style resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ResourceStyles {
    /**
     * Renaming or removing the style in src/main/res breaks the build here.
     */
    public static final int DarkForceStyle = R.style.DarkForceStyle;
    public static final int DefaultBottomSheetDialog = R.style.DefaultBottomSheetDialog;
}
