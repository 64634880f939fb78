package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id, layout resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class R2 {
    /**
     * View ids of the key feedback menu. Renaming or removing one of them in src/main/res breaks
     * the build here, not at run time.
     */
    public static final class id {
        public static final int bottom_placeholder_view = R.id.bottom_placeholder_view;
        public static final int csb_vibrate_rotor_motor = R.id.csb_vibrate_rotor_motor;
        public static final int csb_volume = R.id.csb_volume;
        public static final int cssb_vibrate_linear_motor = R.id.cssb_vibrate_linear_motor;
        public static final int fl_feedback = R.id.fl_feedback;
        public static final int iv_vibrate_max = R.id.iv_vibrate_max;
        public static final int iv_vibrate_min = R.id.iv_vibrate_min;
        public static final int iv_volume_max = R.id.iv_volume_max;
        public static final int iv_volume_min = R.id.iv_volume_min;
        public static final int left_placeholder_view = R.id.left_placeholder_view;
        public static final int medium_view = R.id.medium_view;
        public static final int right_placeholder_view = R.id.right_placeholder_view;
        public static final int sv_feedback = R.id.sv_feedback;
        public static final int top_placeholder_view = R.id.top_placeholder_view;
        public static final int tv_vibrate_title = R.id.tv_vibrate_title;
        public static final int tv_volume_title = R.id.tv_volume_title;
    }

    /**
     * Same rule: the layout must keep this name in src/main/res.
     */
    public static final class layout {
        public static final int menu_key_feedback_layout = R.layout.menu_key_feedback_layout;
    }
}
