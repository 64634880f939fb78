package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Style resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class StyleRes2 {
    public static final int AppOplusDialog = R.style.AppOplusDialog;
    /**
     * Same value as StyleRes.DefaultBottomSheetDialog; both read R.style.DefaultBottomSheetDialog.
     */
    public static final int DefaultBottomSheetDialog = R.style.DefaultBottomSheetDialog;
    public static final int PinyinCloudAnimation = R.style.PinyinCloudAnimation;
    public static final int SharePopupAnimation = R.style.SharePopupAnimation;
}
