package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Style resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationStyleIds {
    /**
     * Dots in style names become underscores in R, so this stands for Animation.COUI.Dialog.Alpha.
     */
    public static final int Animation_COUI_Dialog_Alpha = R.style.Animation_COUI_Dialog_Alpha;
    public static final int COUIDialogAnimation = R.style.COUIDialogAnimation;
}
