package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Drawable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class PhraseDrawableRes {
    /**
     * Renaming the drawable in src/main/res means renaming it here too, or this line no longer
     * compiles.
     */
    public static final int fang_zhen_keyboard_clip_board_bg = R.drawable.fang_zhen_keyboard_clip_board_bg;
}
