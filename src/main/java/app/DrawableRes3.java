package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * Drawable resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class DrawableRes3 {
    /**
     * Each field names its resource exactly as in src/main/res. Renaming or deleting a drawable
     * there stops the build here until this field follows.
     */
    public static final int expression_loading_9 = R.drawable.expression_loading_9;
    public static final int ic_art = R.drawable.ic_art;
    public static final int ic_city = R.drawable.ic_city;
    public static final int ic_default_anim = R.drawable.ic_default_anim;
    public static final int ic_default_key_style = R.drawable.ic_default_key_style;
    public static final int ic_dialect = R.drawable.ic_dialect;
    public static final int ic_game = R.drawable.ic_game;
    public static final int ic_humanities = R.drawable.ic_humanities;
    public static final int ic_law = R.drawable.ic_law;
    public static final int ic_life = R.drawable.ic_life;
    public static final int ic_media = R.drawable.ic_media;
    public static final int ic_polytechnic = R.drawable.ic_polytechnic;
    public static final int ic_recommendclassdict = R.drawable.ic_recommendclassdict;
    public static final int ic_sciencey = R.drawable.ic_sciencey;
    /**
     * Field names copy resource names letter for letter, ic_slected and ic_tittle_account
     * included. Renaming only one side breaks the build.
     */
    public static final int ic_slected = R.drawable.ic_slected;
    public static final int ic_sports = R.drawable.ic_sports;
    public static final int ic_tittle_account = R.drawable.ic_tittle_account;
    /**
     * Ids are plain ints. Compare them with ==, and never store them across builds, because a
     * rebuild may renumber them.
     */
    public static final int mark = R.drawable.mark;
    public static final int mark_on = R.drawable.mark_on;
    public static final int plugin_btn = R.drawable.plugin_btn;
    public static final int search_button = R.drawable.search_button;
    public static final int setting_app_def_logo = R.drawable.setting_app_def_logo;
    public static final int setting_clothes = R.drawable.setting_clothes;
    public static final int setting_download_normal = R.drawable.setting_download_normal;
    public static final int setting_download_pre_image_bg = R.drawable.setting_download_pre_image_bg;
    public static final int setting_individual_voice = R.drawable.setting_individual_voice;
    public static final int setting_tab_lexicon_ic = R.drawable.setting_tab_lexicon_ic;
    /**
     * The _pressed fields are ordinary ids. Nothing here picks between a pair, so the caller
     * chooses which one to use.
     */
    public static final int setting_tab_lexicon_ic_pressed = R.drawable.setting_tab_lexicon_ic_pressed;
    public static final int setting_tab_more_advise = R.drawable.setting_tab_more_advise;
    public static final int setting_tab_more_comment = R.drawable.setting_tab_more_comment;
    public static final int setting_tab_more_download = R.drawable.setting_tab_more_download;
    public static final int setting_tab_more_help = R.drawable.setting_tab_more_help;
    public static final int setting_tab_more_ic = R.drawable.setting_tab_more_ic;
    public static final int setting_tab_more_ic_pressed = R.drawable.setting_tab_more_ic_pressed;
    public static final int setting_tab_more_info = R.drawable.setting_tab_more_info;
    public static final int setting_tab_more_mic = R.drawable.setting_tab_more_mic;
    public static final int setting_tab_more_plugin = R.drawable.setting_tab_more_plugin;
    public static final int setting_tab_more_recommend_ic = R.drawable.setting_tab_more_recommend_ic;
    public static final int setting_tab_more_recommend_ic_pressed = R.drawable.setting_tab_more_recommend_ic_pressed;
    public static final int setting_tab_more_refresh = R.drawable.setting_tab_more_refresh;
    public static final int setting_tab_more_share = R.drawable.setting_tab_more_share;
    public static final int setting_tab_skin_ic = R.drawable.setting_tab_skin_ic;
    public static final int setting_tab_skin_ic_pressed = R.drawable.setting_tab_skin_ic_pressed;
    public static final int setting_title_ic = R.drawable.setting_title_ic;
    public static final int setting_update_normal = R.drawable.setting_update_normal;
    public static final int setting_update_pressed = R.drawable.setting_update_pressed;
    public static final int words_bg = R.drawable.words_bg;
}
