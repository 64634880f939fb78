package app;

// Resource ids by name: each field names its resource through R (generated from src/main/res).
/**
 * View id resource ids that code reads by name. Each value is the one R gives,
 * so it follows src/main/res.
 */
public final class GreetingsIds {
    /**
     * Field names repeat the resource names exactly, since each field reads R by that name;
     * renaming an id in src/main/res without renaming its field breaks compilation.
     */
    public static final int biubiu_experience_back = R.id.biubiu_experience_back;
    public static final int biubiu_experience_title = R.id.biubiu_experience_title;
    public static final int biubiu_tab_item_superscript_icon = R.id.biubiu_tab_item_superscript_icon;
    public static final int biubiu_tab_item_tv = R.id.biubiu_tab_item_tv;
    /**
     * The componse ids keep the spelling of their resource names; correcting it here alone would
     * not compile.
     */
    public static final int componse_back = R.id.componse_back;
    public static final int componse_choose_img_ic = R.id.componse_choose_img_ic;
    public static final int componse_choose_img_iv = R.id.componse_choose_img_iv;
    public static final int componse_choose_img_ll = R.id.componse_choose_img_ll;
    public static final int componse_choose_img_tv = R.id.componse_choose_img_tv;
    public static final int componse_choose_text_tv = R.id.componse_choose_text_tv;
    public static final int componse_desc = R.id.componse_desc;
    public static final int componse_number_tv = R.id.componse_number_tv;
    public static final int componse_preview_iv = R.id.componse_preview_iv;
    public static final int componse_result_rl = R.id.componse_result_rl;
    public static final int componse_result_save = R.id.componse_result_save;
    public static final int componse_result_share = R.id.componse_result_share;
    public static final int componse_scroll_ll = R.id.componse_scroll_ll;
    public static final int componse_share = R.id.componse_share;
    public static final int componse_share_rl = R.id.componse_share_rl;
    public static final int componse_title = R.id.componse_title;
    public static final int componse_video_layout = R.id.componse_video_layout;
    public static final int componse_video_play_button = R.id.componse_video_play_button;
    public static final int componse_video_preview = R.id.componse_video_preview;
    public static final int componse_videoview = R.id.componse_videoview;
    /**
     * These three start with greetings_ and are distinct ids from the componse ones above.
     */
    public static final int greetings_componse_preview_image = R.id.greetings_componse_preview_image;
    public static final int greetings_componse_preview_ll = R.id.greetings_componse_preview_ll;
    public static final int greetings_componse_waitview = R.id.greetings_componse_waitview;
    public static final int id_plugin_net_msg = R.id.id_plugin_net_msg;
    public static final int id_plugin_new_version = R.id.id_plugin_new_version;
    public static final int id_plugin_size = R.id.id_plugin_size;
    public static final int id_plugin_uptime = R.id.id_plugin_uptime;
    /**
     * One id per share target; each needs a view of that id in a layout that uses it.
     */
    public static final int iv_share_to_qq = R.id.iv_share_to_qq;
    public static final int iv_share_to_time_line = R.id.iv_share_to_time_line;
    public static final int iv_share_to_wechat = R.id.iv_share_to_wechat;
    public static final int iv_share_to_weibo = R.id.iv_share_to_weibo;
    public static final int plugin_description = R.id.plugin_description;
    public static final int plugin_description_linearLayout = R.id.plugin_description_linearLayout;
    public static final int plugin_description_title = R.id.plugin_description_title;
    public static final int plugin_icon = R.id.plugin_icon;
    public static final int plugin_name = R.id.plugin_name;
    public static final int plugin_scrollview = R.id.plugin_scrollview;
    public static final int plugin_setup = R.id.plugin_setup;
    public static final int plugin_state_icon = R.id.plugin_state_icon;
    public static final int plugin_status = R.id.plugin_status;
    public static final int plugin_title = R.id.plugin_title;
    /**
     * pulgin is the resource name's own spelling; these two differ from the plugin_ ids above, and
     * using plugin_ here would not compile.
     */
    public static final int pulgin_install_btn = R.id.pulgin_install_btn;
    public static final int pulgin_update_btn = R.id.pulgin_update_btn;
    public static final int setting_plugin_load_error_imageview = R.id.setting_plugin_load_error_imageview;
    public static final int setting_plugin_wait_layout = R.id.setting_plugin_wait_layout;
    public static final int setting_plugin_wait_progressbar = R.id.setting_plugin_wait_progressbar;
    public static final int setting_plugin_wait_textview = R.id.setting_plugin_wait_textview;
    public static final int theme_manager_btn = R.id.theme_manager_btn;
    /**
     * A plain name: every layout in this module declaring an id named title shares this one value,
     * so finding it depends on the view it is searched from.
     */
    public static final int title = R.id.title;
}
