package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id, layout, string resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GameKeyboardRes {
    public static final class id {
        public static final int drag_handle = R.id.drag_handle;
        public static final int phrase_tv = R.id.phrase_tv;
        public static final int user_phrase_check = R.id.user_phrase_check;
        public static final int user_phrase_name = R.id.user_phrase_name;
    }

    public static final class layout {
        public static final int game_drag_phrase_manage_item_view = R.layout.game_drag_phrase_manage_item_view;
        public static final int game_keyboard_manage_phrase = R.layout.game_keyboard_manage_phrase;
    }

    public static final class string {
        public static final int game_phrase_manage = R.string.game_phrase_manage;
    }
}
