package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Dimension resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GreetingsDimens {
    /**
     * Renaming the dimension in src/main/res without renaming this field breaks compilation.
     */
    public static final int biubiu_tab_text_width = R.dimen.biubiu_tab_text_width;
}
