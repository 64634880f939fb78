package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Dimension resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class CommonDimensRes {
    /**
     * The value comes from src/main/res, not from the number in the name.
     */
    public static final int DIP_10 = R.dimen.DIP_10;
    public static final int DIP_26 = R.dimen.DIP_26;
    public static final int DIP_50 = R.dimen.DIP_50;
    public static final int setting_common_title_sub_padding = R.dimen.setting_common_title_sub_padding;
}
