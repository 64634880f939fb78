package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id, layout, string resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GameKeyboardRes {
    /**
     * View ids of the game phrase screens and their list rows. Renaming an id in src/main/res
     * without renaming its field here breaks compilation of that R reference.
     */
    public static final class id {
        public static final int drag_handle = R.id.drag_handle;
        public static final int game_phrase_add = R.id.game_phrase_add;
        public static final int game_phrase_back = R.id.game_phrase_back;
        public static final int game_phrase_cancel = R.id.game_phrase_cancel;
        public static final int game_phrase_count = R.id.game_phrase_count;
        public static final int game_phrase_delete = R.id.game_phrase_delete;
        public static final int game_phrase_delete_bar = R.id.game_phrase_delete_bar;
        public static final int game_phrase_edit = R.id.game_phrase_edit;
        public static final int game_phrase_edit_list = R.id.game_phrase_edit_list;
        public static final int game_phrase_list = R.id.game_phrase_list;
        public static final int game_phrase_manage_btn = R.id.game_phrase_manage_btn;
        public static final int game_phrase_save = R.id.game_phrase_save;
        public static final int game_phrase_select_all = R.id.game_phrase_select_all;
        public static final int game_phrase_title = R.id.game_phrase_title;
        public static final int phrase_tv = R.id.phrase_tv;
        public static final int user_phrase_check = R.id.user_phrase_check;
        public static final int user_phrase_name = R.id.user_phrase_name;
    }

    /**
     * Layouts of the game phrase screens; each must exist in src/main/res under exactly this name.
     */
    public static final class layout {
        public static final int game_drag_phrase_manage_item_view = R.layout.game_drag_phrase_manage_item_view;
        public static final int game_keyboard_manage_phrase = R.layout.game_keyboard_manage_phrase;
        public static final int game_phrase_edit_activity = R.layout.game_phrase_edit_activity;
        public static final int game_phrase_manager_activity = R.layout.game_phrase_manager_activity;
    }

    /**
     * Strings of the game phrase screens; callers read them through these public static fields
     * without touching R.
     */
    public static final class string {
        public static final int allselect = R.string.allselect;
        public static final int cancel_allselect = R.string.cancel_allselect;
        public static final int game_phrase_delete_confirm = R.string.game_phrase_delete_confirm;
        public static final int game_phrase_delete_single_confirm = R.string.game_phrase_delete_single_confirm;
        public static final int game_phrase_manage = R.string.game_phrase_manage;
        public static final int game_phrase_select = R.string.game_phrase_select;
    }
}
