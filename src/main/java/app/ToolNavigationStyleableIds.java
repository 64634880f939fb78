package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Styleable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class ToolNavigationStyleableIds {
    /**
     * This is the whole attribute array passed to obtainStyledAttributes. The int fields after it
     * are indexes into that array, not attribute ids.
     */
    public static final int[] COUINavigationMenuView = R.styleable.COUINavigationMenuView;
    /**
     * Each COUINavigationMenuView_* index is valid only for a TypedArray obtained with the
     * COUINavigationMenuView array.
     */
    public static final int COUINavigationMenuView_couiNaviBackground = R.styleable.COUINavigationMenuView_couiNaviBackground;
    public static final int COUINavigationMenuView_couiNaviIconTint = R.styleable.COUINavigationMenuView_couiNaviIconTint;
    public static final int COUINavigationMenuView_couiNaviMenu = R.styleable.COUINavigationMenuView_couiNaviMenu;
    public static final int COUINavigationMenuView_couiNaviTextColor = R.styleable.COUINavigationMenuView_couiNaviTextColor;
    public static final int COUINavigationMenuView_couiNaviTextSize = R.styleable.COUINavigationMenuView_couiNaviTextSize;
    public static final int COUINavigationMenuView_couiNaviTipsNumber = R.styleable.COUINavigationMenuView_couiNaviTipsNumber;
    public static final int COUINavigationMenuView_couiNaviTipsType = R.styleable.COUINavigationMenuView_couiNaviTipsType;
    public static final int COUINavigationMenuView_couiTabNavigationViewBg = R.styleable.COUINavigationMenuView_couiTabNavigationViewBg;
    public static final int COUINavigationMenuView_couiToolNavigationViewBg = R.styleable.COUINavigationMenuView_couiToolNavigationViewBg;
    public static final int COUINavigationMenuView_navigationType = R.styleable.COUINavigationMenuView_navigationType;
    /**
     * The COUISnackBar_* indexes belong to this array only. Using them with the navigation array
     * reads the wrong attributes.
     */
    public static final int[] COUISnackBar = R.styleable.COUISnackBar;
    public static final int COUISnackBar_couiSnackBarIcon = R.styleable.COUISnackBar_couiSnackBarIcon;
    public static final int COUISnackBar_defaultSnackBarContentText = R.styleable.COUISnackBar_defaultSnackBarContentText;
    public static final int COUISnackBar_snackBarDisappearTime = R.styleable.COUISnackBar_snackBarDisappearTime;
}
