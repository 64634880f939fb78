package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Style resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StyleRes {
    public static final int CustomDialog = R.style.CustomDialog;
    /**
     * StyleRes2 also has this field. Both read R.style.DefaultBottomSheetDialog, so they hold the
     * same id.
     */
    public static final int DefaultBottomSheetDialog = R.style.DefaultBottomSheetDialog;
    public static final int PopupAnimation = R.style.PopupAnimation;
    public static final int ThemeSharePopupAnimation = R.style.ThemeSharePopupAnimation;
    /**
     * aapt turns the dotted style name Theme.AppCompat.Light into this underscored R name.
     */
    public static final int Theme_AppCompat_Light = R.style.Theme_AppCompat_Light;
    public static final int dialog_theme_no_border = R.style.dialog_theme_no_border;
}
