package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Styleable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class PreferenceStyleable {
    /**
     * This int[] is the attribute set passed when reading styled attributes. The int fields after
     * it are indices into this array, not attribute ids.
     */
    public static final int[] COUIJumpPreference = R.styleable.COUIJumpPreference;
    public static final int COUIJumpPreference_coui_jump_mark = R.styleable.COUIJumpPreference_coui_jump_mark;
    public static final int COUIJumpPreference_coui_jump_status1 = R.styleable.COUIJumpPreference_coui_jump_status1;
    public static final int COUIJumpPreference_coui_jump_status2 = R.styleable.COUIJumpPreference_coui_jump_status2;
    public static final int COUIJumpPreference_coui_jump_status3 = R.styleable.COUIJumpPreference_coui_jump_status3;
    /**
     * Same pattern: the COUIPreference_ fields below are indices into this array.
     */
    public static final int[] COUIPreference = R.styleable.COUIPreference;
    public static final int COUIPreference_couiAssignment = R.styleable.COUIPreference_couiAssignment;
    public static final int COUIPreference_couiShowDivider = R.styleable.COUIPreference_couiShowDivider;
}
