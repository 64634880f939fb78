package app;

/**
 * Ten background colors as hex strings, in fixed order.
 */
public final class ThemeColors {
    public static final String[] COLORS = new String[] {
        "#f0e2fe", "#feeee2", "#8bf2fe", "#ffd1da", "#bbfff8",
        "#fddcf2", "#b9fbb1", "#e5d3ff", "#f2f7bc", "#caecff"
    };
}
