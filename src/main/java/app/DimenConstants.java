package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Dimension resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class DimenConstants {
    /**
     * Each value is R's id, fixed at build time. A renamed or missing dimen in src/main/res fails
     * compilation here.
     */
    public static final int DIP_10 = R.dimen.DIP_10;
    public static final int DIP_2 = R.dimen.DIP_2;
    public static final int DIP_20 = R.dimen.DIP_20;
    public static final int DIP_24 = R.dimen.DIP_24;
    public static final int DIP_40 = R.dimen.DIP_40;
    public static final int DIP_5 = R.dimen.DIP_5;
    public static final int DIP_6 = R.dimen.DIP_6;
    public static final int DIP_70 = R.dimen.DIP_70;
    public static final int DIP_8 = R.dimen.DIP_8;
}
