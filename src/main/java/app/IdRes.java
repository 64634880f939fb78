/*
 * Gives each name a fixed int value, held as a public static final field of one final class that
 * has no methods and no changing state. A field set from a literal is a compile-time constant, so
 * javac copies its number into every class that reads it. Editing a number here therefore has no
 * effect on callers that are already compiled until they are rebuilt. The literal values rise in
 * the code-point order of the field names, with uppercase before underscore and underscore before
 * lowercase. The closing group copies its values from R.id instead, so those fields follow
 * whatever the resource build assigns.
 */
package app;

/**
 * All members are static, so callers read a value as IdRes.name and never need an instance.
 * Because each literal field is a constant expression, it can serve as a case label in a switch
 * over an int; for example, case IdRes.add matches 2131296362. Two case labels in one switch with
 * the same value stop that switch from compiling, so a new literal used that way must not repeat a
 * number already in the list.
 */
public final class IdRes {

    /**
     * Uppercase code points (65 to 90) come before underscore (95) and lowercase (97 to 122). That
     * is why the all-caps names and UExperPartake hold the lowest values and are declared first.
     * BOTTOM_END is 2131296257 and also the smallest literal in the class, so any value below it
     * is none of these fields. The largest is zero_corner_chip at 2131298320. A range check
     * between those two numbers can cheaply reject foreign ints, but it does not prove a match.
     */
    public static final int BOTTOM_END = 2131296257;

    /**
     * BOTTOM_END and BOTTOM_START differ by one (2131296257 and 2131296258) because 'E' precedes
     * 'S' after the shared "BOTTOM_". The jump to TOP_END (2131296264) is six, not two. Code that
     * needs a corner should name it directly, not step from one corner constant to another.
     */
    public static final int BOTTOM_START = 2131296258;

    public static final int TOP_END = 2131296264;

    /**
     * TOP_START is 2131296265, one above TOP_END, which mirrors the BOTTOM pair. Adding 7 maps
     * BOTTOM_START to TOP_START only because of these particular numbers. Nothing in the class
     * keeps that offset, so a rebuild that renumbers either side would break any arithmetic built
     * on it.
     */
    public static final int TOP_START = 2131296265;

    /**
     * The name is used as it stands. It gets 2131296266 because 'U' follows 'T', which places it
     * after TOP_START. It still precedes abl (2131296267), since every uppercase letter sorts
     * below every lowercase one.
     */
    public static final int UExperPartake = 2131296266;

    public static final int abl = 2131296267;

    /**
     * This field is 2131296268, just below the accessibility_custom_action_ group. The name is
     * shorter at the character where it differs: "action_" against "custom_", and 'a' precedes
     * 'c'. The same comparison applies wherever a name shares a long prefix with a family of
     * numbered fields.
     */
    public static final int accessibility_action_clickable_span = 2131296268;

    /**
     * The 32 fields accessibility_custom_action_0 to _31 are numbered in the string order of their
     * names, not in the numeric order of their suffixes. _0 is 2131296269, _1 is 2131296270, and
     * _10 is 2131296271. So the id for slot n cannot be computed as _0 + n. For n = 2 that sum
     * gives 2131296271, which is the _10 field. To index these by slot, build an explicit array of
     * the named constants.
     */
    public static final int accessibility_custom_action_0 = 2131296269;

    public static final int accessibility_custom_action_1 = 2131296270;

    /**
     * Because "10" sorts as a string right after "1", _10 takes 2131296271, directly after _1. The
     * fields _11 through _19 then fill 2131296272 to 2131296280, one apart. Within that run alone
     * the suffix minus ten does equal the offset from _10, but the pattern stops at _19.
     */
    public static final int accessibility_custom_action_10 = 2131296271;

    public static final int accessibility_custom_action_11 = 2131296272;

    public static final int accessibility_custom_action_12 = 2131296273;

    public static final int accessibility_custom_action_13 = 2131296274;

    public static final int accessibility_custom_action_14 = 2131296275;

    public static final int accessibility_custom_action_15 = 2131296276;

    public static final int accessibility_custom_action_16 = 2131296277;

    public static final int accessibility_custom_action_17 = 2131296278;

    public static final int accessibility_custom_action_18 = 2131296279;

    public static final int accessibility_custom_action_19 = 2131296280;

    /**
     * Tracing the suffix 2: _0 and _1 take 2131296269 and 2131296270, then ten fields (_10 to _19)
     * come before it. That puts _2 at 2131296281, twelve above _0 rather than two. Any table keyed
     * by suffix must look this value up by name.
     */
    public static final int accessibility_custom_action_2 = 2131296281;

    public static final int accessibility_custom_action_20 = 2131296282;

    public static final int accessibility_custom_action_21 = 2131296283;

    public static final int accessibility_custom_action_22 = 2131296284;

    public static final int accessibility_custom_action_23 = 2131296285;

    public static final int accessibility_custom_action_24 = 2131296286;

    public static final int accessibility_custom_action_25 = 2131296287;

    public static final int accessibility_custom_action_26 = 2131296288;

    public static final int accessibility_custom_action_27 = 2131296289;

    public static final int accessibility_custom_action_28 = 2131296290;

    public static final int accessibility_custom_action_29 = 2131296291;

    /**
     * _3 is 2131296292. The fields _20 to _29 fill 2131296282 to 2131296291 after _2, so _3 sits
     * eleven above _2. In the same way, _4 only comes after _30 and _31, at 2131296295, three
     * above _3.
     */
    public static final int accessibility_custom_action_3 = 2131296292;

    public static final int accessibility_custom_action_30 = 2131296293;

    public static final int accessibility_custom_action_31 = 2131296294;

    public static final int accessibility_custom_action_4 = 2131296295;

    public static final int accessibility_custom_action_5 = 2131296296;

    public static final int accessibility_custom_action_6 = 2131296297;

    public static final int accessibility_custom_action_7 = 2131296298;

    public static final int accessibility_custom_action_8 = 2131296299;

    /**
     * _9 ends the group at 2131296300 even though _31 has the largest suffix. A loop over suffixes
     * 0 to 31 would see the value fall twice: at suffix 2 (back from _19's 2131296280 region to
     * 2131296281 after _1's 2131296270 run) and again at 3 and 4. Relying on rising order by
     * suffix gives wrong results here.
     */
    public static final int accessibility_custom_action_9 = 2131296300;

    /**
     * account_auto_backup, account_auto_backup_btn and account_auto_backup_switch run 2131296301
     * to 2131296303, because a name sorts before any longer name that starts with it. The field
     * auto_backup_switch further down (2131296460) holds a separate number. The two switch ids are
     * not interchangeable even though their names overlap.
     */
    public static final int account_auto_backup = 2131296301;

    public static final int account_auto_backup_btn = 2131296302;

    public static final int account_auto_backup_switch = 2131296303;

    public static final int account_backup = 2131296304;

    public static final int account_backup_or_recover_list = 2131296305;

    public static final int account_backup_or_recover_load_error_imageview = 2131296306;

    public static final int account_backup_or_recover_loading_layout = 2131296307;

    public static final int account_backup_or_recover_wait_progressbar = 2131296308;

    public static final int account_backup_or_recover_wait_textview = 2131296309;

    public static final int account_clear_backup = 2131296310;

    public static final int account_detail = 2131296311;

    public static final int account_image = 2131296312;

    public static final int account_item_next = 2131296313;

    public static final int account_item_status = 2131296314;

    public static final int account_item_summary = 2131296315;

    public static final int account_item_title = 2131296316;

    public static final int account_item_with_summary_next = 2131296317;

    public static final int account_item_with_summary_status = 2131296318;

    public static final int account_item_with_summary_summary = 2131296319;

    public static final int account_item_with_summary_title = 2131296320;

    public static final int account_logout = 2131296321;

    public static final int account_recover = 2131296322;

    /**
     * action0 is 2131296323, one below action_bar (2131296324). The digit '0' (48) sorts before
     * '_' (95), so a suffix digit outranks an underscore continuation. This is the reverse of the
     * order a reader might expect from the names.
     */
    public static final int action0 = 2131296323;

    public static final int action_bar = 2131296324;

    public static final int action_bar_activity_content = 2131296325;

    public static final int action_bar_container = 2131296326;

    public static final int action_bar_root = 2131296327;

    public static final int action_bar_spinner = 2131296328;

    public static final int action_bar_subtitle = 2131296329;

    public static final int action_bar_title = 2131296330;

    public static final int action_container = 2131296331;

    public static final int action_context_bar = 2131296332;

    public static final int action_divider = 2131296333;

    public static final int action_image = 2131296334;

    public static final int action_menu_divider = 2131296335;

    public static final int action_menu_presenter = 2131296336;

    public static final int action_mode_bar = 2131296337;

    public static final int action_mode_bar_stub = 2131296338;

    public static final int action_mode_close_button = 2131296339;

    public static final int action_text = 2131296340;

    public static final int actions = 2131296341;

    public static final int activity_about_bottom_bbs = 2131296342;

    public static final int activity_about_bottom_layout = 2131296343;

    public static final int activity_about_bottom_website = 2131296344;

    public static final int activity_about_bottom_weibo = 2131296345;

    public static final int activity_about_top_imageview = 2131296346;

    public static final int activity_about_top_version = 2131296347;

    public static final int activity_chooser_view_content = 2131296348;

    public static final int activity_default_title = 2131296349;

    public static final int activity_default_title_text = 2131296350;

    public static final int activity_space_low = 2131296351;

    public static final int activity_transition_toolbar = 2131296352;

    public static final int ad_cancel_relative_layout = 2131296353;

    public static final int ad_third_party_splash_view = 2131296354;

    public static final int ad_video_music = 2131296355;

    public static final int ad_video_source = 2131296356;

    public static final int ad_video_sub = 2131296357;

    public static final int ad_video_view = 2131296358;

    public static final int ad_video_view_top = 2131296359;

    public static final int ad_web_view = 2131296360;

    public static final int ad_web_view_stub = 2131296361;

    /**
     * add is 2131296362 and adimageview is 2131296364. Neighbours in this list are not always one
     * apart, so a field cannot be found by adding one to the field declared before it. Each
     * constant has to be read by its own name.
     */
    public static final int add = 2131296362;

    public static final int adimageview = 2131296364;

    public static final int adsource = 2131296365;

    public static final int alertTitle = 2131296366;

    public static final int alert_dialog_bottom_space = 2131296367;

    /**
     * allSelected (2131296369) comes before always (2131296372) because the third characters
     * differ, 'l' against 'w'. The capital S matters only against names that share "all", and none
     * is declared here. The step of three between them is another case where neighbours are not
     * one apart.
     */
    public static final int allSelected = 2131296369;

    public static final int always = 2131296372;

    /**
     * amPm follows always, with 2131296373 against 2131296372, because 'm' beats 'l' at the second
     * character. The capital P has no effect on its place. Renaming it to am_pm would not move it
     * past any existing field either, since the first two letters still decide.
     */
    public static final int amPm = 2131296373;

    public static final int anim_danzi = 2131296374;

    public static final int anim_diexie = 2131296375;

    public static final int anim_lianxie = 2131296376;

    public static final int animated_cancel_button = 2131296377;

    public static final int animated_hint = 2131296378;

    public static final int animated_hint_layout = 2131296379;

    public static final int animated_search_icon = 2131296380;

    public static final int animated_search_view = 2131296381;

    public static final int appBarLayout = 2131296382;

    public static final int app_category_content_layout = 2131296383;

    public static final int app_category_content_recycler_view = 2131296384;

    public static final int app_category_grid_view = 2131296385;

    public static final int app_data_layout = 2131296386;

    public static final int app_detail_button_manage = 2131296387;

    public static final int app_detail_clean = 2131296388;

    public static final int app_detail_clean_check = 2131296389;

    public static final int app_detail_data_layout = 2131296390;

    public static final int app_detail_description = 2131296391;

    public static final int app_detail_description_more = 2131296392;

    public static final int app_detail_description_title = 2131296393;

    public static final int app_detail_download_count = 2131296394;

    public static final int app_detail_free = 2131296395;

    public static final int app_detail_free_check = 2131296396;

    public static final int app_detail_logo = 2131296397;

    public static final int app_detail_name = 2131296398;

    public static final int app_detail_preview = 2131296399;

    public static final int app_detail_preview_image_view = 2131296400;

    public static final int app_detail_preview_pager_indicator = 2131296401;

    public static final int app_detail_preview_progress_bar = 2131296402;

    public static final int app_detail_preview_view_pager = 2131296403;

    public static final int app_detail_scroll_view = 2131296404;

    public static final int app_detail_size = 2131296405;

    public static final int app_detail_title_layout = 2131296406;

    public static final int app_download_mgr_root = 2131296407;

    public static final int app_general_category_switch = 2131296408;

    public static final int app_latest_item_manage = 2131296409;

    public static final int app_latest_item_name = 2131296410;

    public static final int app_latest_item_preview = 2131296411;

    public static final int app_latest_more = 2131296412;

    public static final int app_latest_recycler_view = 2131296413;

    public static final int app_latest_title = 2131296414;

    public static final int app_list_scroll = 2131296415;

    public static final int app_load_more = 2131296416;

    public static final int app_load_no_more = 2131296417;

    public static final int app_loop_text = 2131296418;

    public static final int app_recommend_detail_banner_container = 2131296419;

    public static final int app_recommend_details = 2131296420;

    public static final int app_recommend_download_counts = 2131296421;

    public static final int app_recommend_install_btn = 2131296422;

    public static final int app_recommend_item_description = 2131296423;

    public static final int app_recommend_item_download_and_size = 2131296424;

    public static final int app_recommend_item_download_counts = 2131296425;

    public static final int app_recommend_item_manage = 2131296426;

    public static final int app_recommend_item_name = 2131296427;

    public static final int app_recommend_item_preview = 2131296428;

    public static final int app_recommend_item_size = 2131296429;

    public static final int app_recommend_logo = 2131296430;

    public static final int app_recommend_manager_layout = 2131296431;

    public static final int app_recommend_name = 2131296432;

    public static final int app_recommend_recycler_view = 2131296433;

    public static final int app_recommend_scroll = 2131296434;

    public static final int app_recommend_size = 2131296435;

    public static final int app_search_entrance = 2131296436;

    public static final int app_search_frame = 2131296437;

    public static final int app_search_ic = 2131296438;

    public static final int app_search_recommend_label = 2131296439;

    public static final int app_search_suggest_label = 2131296440;

    public static final int app_upd_item = 2131296441;

    public static final int app_upd_item_ad_marker = 2131296442;

    public static final int app_upd_item_changelog = 2131296443;

    public static final int app_upd_item_content = 2131296444;

    public static final int app_upd_item_icon = 2131296445;

    public static final int app_upd_item_install = 2131296446;

    public static final int app_upd_item_seperate = 2131296447;

    public static final int app_upd_item_show_changelog = 2131296448;

    public static final int app_upd_item_size = 2131296449;

    public static final int app_upd_item_title = 2131296450;

    public static final int app_upd_item_version = 2131296451;

    public static final int app_upd_listview = 2131296452;

    public static final int apprecommend_back_re = 2131296453;

    public static final int assignment = 2131296456;

    public static final int async = 2131296457;

    public static final int auth_content = 2131296458;

    public static final int auto = 2131296459;

    public static final int auto_backup_switch = 2131296460;

    public static final int automatic = 2131296461;

    public static final int back_btn = 2131296462;

    public static final int beginning = 2131296465;

    public static final int bidirectional = 2131296466;

    public static final int big = 2131296467;

    /**
     * big is 2131296467 and bigRoundButton is 2131296468, one above. A bare prefix always sorts
     * before any longer name that starts with it, whatever the next letter is. The same rule
     * places selected before selected_normal and wrap before wrap_content.
     */
    public static final int bigRoundButton = 2131296468;

    public static final int blocking = 2131296486;

    public static final int body = 2131296487;

    public static final int bottom = 2131296489;

    public static final int bottom_layout = 2131296491;

    public static final int bottom_listview_container = 2131296492;

    public static final int bottom_separate_view = 2131296494;

    public static final int bottom_sheet_dialog = 2131296495;

    public static final int bottom_sheet_toolbar = 2131296496;

    public static final int bottom_title = 2131296499;

    public static final int bright_picker_seek_bar = 2131296501;

    public static final int browser_download_listview = 2131296502;

    public static final int btn_buy = 2131296503;

    public static final int btn_choose_anim = 2131296504;

    public static final int btn_choose_bg = 2131296505;

    public static final int btn_choose_font = 2131296506;

    public static final int btn_choose_style = 2131296507;

    public static final int btn_close = 2131296508;

    public static final int btn_confirm = 2131296509;

    public static final int btn_delete = 2131296510;

    public static final int btn_download_tengxun = 2131296511;

    public static final int btn_enter = 2131296512;

    public static final int btn_finish = 2131296513;

    public static final int btn_flow_info = 2131296518;

    public static final int btn_flow_setting = 2131296519;

    public static final int btn_refresh = 2131296525;

    public static final int btn_setting = 2131296526;

    public static final int btn_speech = 2131296527;

    public static final int btn_subscribe_ok = 2131296528;

    public static final int buttonPanel = 2131296531;

    public static final int calendar = 2131296532;

    public static final int cancel_action = 2131296535;

    public static final int cancel_btn = 2131296536;

    public static final int cancel_button = 2131296537;

    public static final int cancel_divider = 2131296538;

    public static final int cancel_select = 2131296539;

    public static final int candidate_font_size_preview_checkbox = 2131296540;

    public static final int candidate_font_size_preview_seekbar = 2131296541;

    public static final int candidate_font_size_preview_text = 2131296542;

    public static final int carousel_theme_setting_layout = 2131296543;

    public static final int carousel_theme_setting_layout_bottom = 2131296544;

    public static final int center = 2131296548;

    public static final int center_vertical = 2131296550;

    public static final int changeable_dialog_custom_container = 2131296555;

    public static final int changeable_dialog_message_container = 2131296556;

    public static final int changeable_dialog_message_view = 2131296557;

    public static final int check_iv = 2131296560;

    /**
     * checkbox (2131296561) comes before checkbox_notification (2131296562) and checkboxlayout
     * (2131296563). The underscore (95) sorts below lowercase 'l' (108). So a name with an
     * underscore after a shared stem comes before the joined-word form of the same stem.
     */
    public static final int checkbox = 2131296561;

    public static final int checkbox_notification = 2131296562;

    public static final int checkboxlayout = 2131296563;

    public static final int checkboxtext = 2131296564;

    /**
     * checked is 2131296565 and unchecked is 2131298182. Values that pair up by name are far apart
     * because their first letters differ. Code that maps one state id to the other must use an
     * explicit mapping, not an offset.
     */
    public static final int checked = 2131296565;

    public static final int checkedtextview = 2131296566;

    /**
     * chip is 2131296569, and chip1 to chip3 are 2131296570 to 2131296572. So chipN equals chip +
     * N for N from 1 to 3. chip_group (2131296573) follows directly only because '_' sorts after
     * the digits. Code should not expect a chip4 slot at 2131296573.
     */
    public static final int chip = 2131296569;

    public static final int chip1 = 2131296570;

    public static final int chip2 = 2131296571;

    public static final int chip3 = 2131296572;

    public static final int chip_group = 2131296573;

    public static final int choose_all_switch = 2131296574;

    public static final int chronometer = 2131296575;

    public static final int circle = 2131296576;

    public static final int circleprogressbar = 2131296577;

    public static final int circular = 2131296578;

    public static final int class_dict_on_rect = 2131296579;

    public static final int class_dict_whole = 2131296580;

    public static final int classdict_sub_view_list = 2131296581;

    public static final int clear_text = 2131296582;

    public static final int click = 2131296583;

    public static final int clickRemove = 2131296584;

    public static final int collapseActionView = 2131296605;

    public static final int color_picker_seek_bar = 2131296606;

    public static final int color_preference_header = 2131296607;

    public static final int color_sau_dialog_description_head = 2131296608;

    public static final int color_statement = 2131296609;

    public static final int common_back_image_view = 2131296610;

    public static final int common_back_text_view = 2131296611;

    public static final int common_load_error_image = 2131296612;

    public static final int common_manager_button = 2131296613;

    public static final int common_red_dot_image_view = 2131296614;

    public static final int common_reload_image_view = 2131296615;

    public static final int common_tab_title = 2131296618;

    public static final int common_title_text_view = 2131296619;

    public static final int common_wait_layout = 2131296620;

    public static final int common_wait_progress_bar = 2131296621;

    public static final int common_wait_text_tip = 2131296622;

    public static final int confirm_button = 2131296645;

    public static final int contacts_permission_desc = 2131296650;

    public static final int contacts_permission_ic = 2131296651;

    public static final int contacts_permission_safe_desc = 2131296652;

    public static final int contacts_permission_sub_desc = 2131296653;

    public static final int container = 2131296654;

    public static final int content = 2131296655;

    public static final int contentPanel = 2131296656;

    public static final int contentTv = 2131296657;

    public static final int convert_btn = 2131296661;

    public static final int coordinator = 2131296662;

    public static final int coui_alert_dialog_list_divider = 2131296664;

    public static final int coui_category_root = 2131296665;

    public static final int coui_category_top_divider = 2131296666;

    public static final int coui_dialog_button_divider_1 = 2131296667;

    public static final int coui_dialog_button_divider_2 = 2131296668;

    public static final int coui_draggable_vertical_linear_layout = 2131296669;

    public static final int coui_floating_button_child_fab = 2131296670;

    public static final int coui_floating_button_label = 2131296671;

    public static final int coui_floating_button_label_container = 2131296672;

    public static final int coui_floating_button_main_fab = 2131296673;

    public static final int coui_global_theme = 2131296674;

    public static final int coui_head_mark = 2131296675;

    public static final int coui_keyboard_view_close = 2131296676;

    public static final int coui_keyboard_view_detail = 2131296677;

    public static final int coui_keyboard_view_text = 2131296678;

    public static final int coui_keyboard_view_top = 2131296679;

    public static final int coui_popup_list_view = 2131296680;

    public static final int coui_preference = 2131296681;

    public static final int coui_preference_listview = 2131296682;

    public static final int coui_preference_widget_jump = 2131296683;

    public static final int coui_security_alertdailog_checkbox = 2131296684;

    public static final int coui_security_alertdailog_message = 2131296685;

    public static final int coui_security_alertdialog_statement = 2131296686;

    public static final int coui_statusText1 = 2131296687;

    public static final int coui_statusText2 = 2131296688;

    public static final int coui_statusText3 = 2131296689;

    public static final int coui_statusText_select = 2131296690;

    public static final int coui_tail_mark = 2131296691;

    public static final int coui_time_picker_ampm = 2131296692;

    public static final int coui_time_picker_date = 2131296693;

    public static final int coui_time_picker_hour = 2131296694;

    public static final int coui_time_picker_minute = 2131296695;

    public static final int coui_timepicker_hour_text = 2131296696;

    public static final int coui_timepicker_minute_text = 2131296697;

    public static final int crop_area = 2131296701;

    /**
     * cs_multi_vb is 2131296707 and csb_volume is 2131296709. Here '_' (95) sorts before 'b' (98)
     * at the third character, which is why the shorter-looking csb_volume comes second.
     * cssb_volume at 2131296711 follows for the same reason, since 'b' precedes 's'.
     */
    public static final int cs_multi_vb = 2131296707;

    public static final int csb_volume = 2131296709;

    public static final int cssb_volume = 2131296711;

    public static final int current_account = 2131296712;

    public static final int current_status = 2131296713;

    public static final int custom = 2131296714;

    public static final int customPanel = 2131296715;

    public static final int custom_cand_icon = 2131296719;

    public static final int custom_cand_listview = 2131296721;

    public static final int custom_cand_screen_divider = 2131296722;

    public static final int custom_cand_screen_summary = 2131296723;

    public static final int custom_cand_screen_title = 2131296724;

    public static final int custom_cand_select = 2131296725;

    public static final int custom_dialog_background = 2131296728;

    public static final int custom_dialog_banner_img = 2131296729;

    public static final int custom_dialog_bottom_separator = 2131296730;

    public static final int custom_dialog_buttonLayout = 2131296731;

    public static final int custom_dialog_button_separator = 2131296732;

    public static final int custom_dialog_button_separator_neutral = 2131296733;

    public static final int custom_dialog_cancel = 2131296734;

    public static final int custom_dialog_content = 2131296735;

    public static final int custom_dialog_content_view = 2131296736;

    public static final int custom_dialog_csv = 2131296737;

    public static final int custom_dialog_expandlist_arrow = 2131296738;

    public static final int custom_dialog_expandlist_number = 2131296739;

    public static final int custom_dialog_expandlist_radio = 2131296740;

    public static final int custom_dialog_expandlist_superscript = 2131296741;

    public static final int custom_dialog_expandlist_text = 2131296742;

    public static final int custom_dialog_ifly_logo = 2131296743;

    public static final int custom_dialog_list = 2131296744;

    public static final int custom_dialog_list_background = 2131296745;

    public static final int custom_dialog_list_checkbox = 2131296746;

    public static final int custom_dialog_list_icon = 2131296747;

    public static final int custom_dialog_list_imgage_view_detail = 2131296748;

    public static final int custom_dialog_list_radio = 2131296749;

    public static final int custom_dialog_list_text = 2131296750;

    public static final int custom_dialog_message = 2131296751;

    public static final int custom_dialog_neutral = 2131296752;

    public static final int custom_dialog_ok = 2131296753;

    public static final int custom_dialog_setting = 2131296754;

    public static final int custom_dialog_title = 2131296755;

    public static final int custom_head_arrowImageView = 2131296756;

    public static final int custom_head_progressBar = 2131296757;

    public static final int custom_head_tipsTextView = 2131296758;

    public static final int custom_panel = 2131296759;

    public static final int custom_preview = 2131296760;

    public static final int custom_symbol_title_layout = 2131296761;

    public static final int cut = 2131296786;

    public static final int d_mgr_back = 2131296787;

    public static final int d_mgr_edit = 2131296788;

    public static final int date_picker_actions = 2131296790;

    public static final int day = 2131296791;

    public static final int decor_content_parent = 2131296793;

    public static final int defaultSmallRoundButton = 2131296794;

    public static final int default_activity_button = 2131296795;

    /**
     * The name is used as it stands. It is 2131296796 and sorts after default_activity_button
     * (2131296795) because 'u' beats 'a' at the fourth character. A search for a field spelled
     * "default..." would not find it.
     */
    public static final int defualtUpOrDown = 2131296796;

    public static final int delete = 2131296797;

    public static final int delete_btn_container = 2131296798;

    public static final int description = 2131296801;

    public static final int description_text = 2131296802;

    public static final int design_bottom_sheet = 2131296803;

    public static final int design_menu_item_action_area = 2131296804;

    public static final int design_menu_item_action_area_stub = 2131296805;

    public static final int design_menu_item_text = 2131296806;

    public static final int design_navigation_view = 2131296807;

    public static final int detail_expression_img = 2131296808;

    public static final int detail_root = 2131296809;

    public static final int dialog = 2131296810;

    public static final int dialog_account_image_view = 2131296811;

    public static final int dialog_account_main_text_view = 2131296812;

    public static final int dialog_button = 2131296813;

    public static final int dict_category = 2131296814;

    public static final int dict_description = 2131296815;

    public static final int dict_example = 2131296816;

    public static final int dict_name = 2131296817;

    public static final int dict_size = 2131296818;

    public static final int disableHome = 2131296821;

    public static final int divider = 2131296822;

    public static final int divider_line = 2131296823;

    public static final int download_app_ic = 2131296842;

    public static final int download_app_list = 2131296843;

    public static final int download_app_title = 2131296844;

    public static final int download_item = 2131296845;

    public static final int download_manager_entrance = 2131296846;

    public static final int download_manager_listview = 2131296847;

    public static final int download_nothing_layout = 2131296848;

    public static final int download_nothing_text = 2131296849;

    public static final int download_nothing_tosee_text = 2131296850;

    public static final int download_progress = 2131296851;

    public static final int download_run_progress = 2131296852;

    public static final int download_size = 2131296853;

    public static final int download_stop_progress = 2131296854;

    public static final int download_tosee_button = 2131296855;

    public static final int drag_handle = 2131296856;

    public static final int dropdown = 2131296857;

    public static final int dropdown_menu = 2131296858;

    public static final int dynamic_permission_contacts = 2131296859;

    public static final int dynamic_permission_phone = 2131296860;

    public static final int dynamic_permission_storage = 2131296861;

    public static final int dynamic_skin_guide_skip = 2131296862;

    public static final int edit_expression_checked = 2131296863;

    public static final int edit_expression_description = 2131296864;

    public static final int edit_expression_drag_handle = 2131296865;

    public static final int edit_expression_name = 2131296866;

    public static final int edit_expression_thumbnail = 2131296867;

    public static final int edit_layout = 2131296868;

    public static final int edit_panel = 2131296876;

    public static final int edit_query = 2131296877;

    public static final int edit_select_all = 2131296878;

    public static final int edit_text = 2131296879;

    public static final int edittext_container = 2131296880;

    public static final int enable_offline_speech_switch = 2131296903;

    public static final int end = 2131296904;

    public static final int end_padder = 2131296905;

    public static final int error_txt = 2131296911;

    public static final int et_input = 2131296912;

    public static final int et_text_input = 2131296913;

    public static final int et_text_input_name = 2131296914;

    public static final int exp_convert_bottom_layout = 2131296916;

    public static final int exp_convert_listview = 2131296917;

    public static final int exp_convert_tips = 2131296918;

    public static final int exp_picture_manager_allselect = 2131296919;

    public static final int exp_picture_manager_delete = 2131296920;

    public static final int expand_activities_button = 2131296921;

    public static final int expanded_menu = 2131296922;

    public static final int expresion_picture_grid = 2131296923;

    public static final int expression_author = 2131296924;

    public static final int expression_classify_detail_list_view = 2131296926;

    public static final int expression_classify_empty_tip_layout = 2131296927;

    public static final int expression_convert_catergory_tv = 2131296928;

    public static final int expression_convert_layout = 2131296929;

    public static final int expression_convert_waiting_layout = 2131296930;

    public static final int expression_delete = 2131296931;

    public static final int expression_description = 2131296932;

    public static final int expression_detail_banner_container = 2131296933;

    public static final int expression_detail_gridview = 2131296934;

    public static final int expression_downloadcount = 2131296938;

    public static final int expression_edit_list_view = 2131296939;

    public static final int expression_edit_select_all = 2131296940;

    public static final int expression_empty_tip_layout = 2131296946;

    public static final int expression_gridview = 2131296948;

    public static final int expression_import_whole = 2131296951;

    public static final int expression_install_btn = 2131296952;

    public static final int expression_list_app_download = 2131296953;

    public static final int expression_list_item_description = 2131296954;

    public static final int expression_list_item_state = 2131296955;

    public static final int expression_list_item_thumbnail = 2131296956;

    public static final int expression_list_item_title = 2131296957;

    public static final int expression_name = 2131296959;

    public static final int expression_package_whole = 2131296962;

    public static final int expression_picture_manager_empty_tip_layout = 2131296967;

    public static final int expression_picture_whole = 2131296969;

    public static final int expression_recommend_list_view = 2131296971;

    public static final int expression_size = 2131296973;

    public static final int expression_thumbnail = 2131296975;

    public static final int expression_time = 2131296976;

    /**
     * fade is 2131296978 and failUpOrDown is 2131296979: "fad" sorts before "fai" because 'd'
     * precedes 'i'. This field and defualtUpOrDown, upingOrDowning and waitUpOrDown form a set of
     * four distinct values. A switch that handles all four needs four separate case labels.
     */
    public static final int fade = 2131296978;

    public static final int failUpOrDown = 2131296979;

    public static final int fav_divider = 2131296980;

    public static final int feedback_fetch_button = 2131296981;

    public static final int feedback_fetch_listview = 2131296982;

    public static final int feedback_fetch_title = 2131296983;

    public static final int feedback_fetch_wait_error_imageview = 2131296984;

    public static final int feedback_fetch_wait_layout = 2131296985;

    public static final int feedback_fetch_wait_progressbar = 2131296986;

    public static final int figi_circularProgress = 2131296987;

    public static final int figi_progressText = 2131296988;

    public static final int fill = 2131296989;

    public static final int filled = 2131296992;

    public static final int first_panel_container = 2131296994;

    public static final int fixed = 2131296996;

    public static final int flingRemove = 2131296998;

    public static final int float_action_img = 2131296999;

    public static final int float_action_layout = 2131297000;

    public static final int float_close_img = 2131297003;

    public static final int float_window_close_layout = 2131297021;

    public static final int float_window_detail = 2131297023;

    public static final int float_window_left_icon = 2131297026;

    public static final int float_window_title = 2131297030;

    public static final int floating = 2131297031;

    public static final int font_button_container = 2131297039;

    public static final int font_delete_button = 2131297040;

    public static final int font_detail_description = 2131297041;

    public static final int font_detail_gallery_container = 2131297042;

    public static final int font_detail_info = 2131297043;

    public static final int font_detail_manager_button = 2131297044;

    public static final int font_detail_scroll_view = 2131297045;

    public static final int font_edit_text_view = 2131297046;

    public static final int font_purchase_tip_confirm_button = 2131297047;

    public static final int font_purchased_text_view = 2131297048;

    public static final int font_select_button = 2131297049;

    public static final int font_shop_grid_view = 2131297050;

    public static final int font_shop_item_layout = 2131297051;

    public static final int font_shop_item_preview = 2131297052;

    public static final int font_shop_item_price = 2131297053;

    public static final int font_shop_item_state = 2131297054;

    /**
     * forever is 2131297055 and four is 2131297056. Here 'e' beats 'u' at the third character, so
     * order by name, not by meaning, decides which is lower. six (2131297891) is far away for the
     * same reason.
     */
    public static final int forever = 2131297055;

    public static final int four = 2131297056;

    /**
     * This field and visible_removing_fragment_view_tag (2131298275) are two distinct ints
     * although both names end in "_tag". If they serve as keys for per-object tag storage, each
     * key must stay unique among all keys used on the same object. Otherwise a value stored under
     * one would overwrite the other.
     */
    public static final int fragment_container_view_tag = 2131297057;

    public static final int friend_share_grid_view = 2131297058;

    public static final int ghost_view = 2131297061;

    public static final int ghost_view_holder = 2131297062;

    public static final int gift_icon = 2131297067;

    /**
     * gone (2131297069), invisible (2131297194) and visible (2131298274) are three unrelated
     * constants spread across the range. Their order follows only the first letters g, i and v.
     * They cannot be treated as a small, contiguous enum; a range check between two of them would
     * also accept many other fields.
     */
    public static final int gone = 2131297069;

    public static final int goto_dynamic_skin = 2131297070;

    public static final int goto_expression_import = 2131297071;

    public static final int goto_expression_picture_view = 2131297072;

    public static final int grid_view_title = 2131297098;

    public static final int gridview = 2131297099;

    public static final int group_content_tv = 2131297100;

    public static final int group_content_whole = 2131297101;

    public static final int group_divider = 2131297102;

    public static final int group_name_length_tv = 2131297103;

    public static final int guess_you_like = 2131297105;

    public static final int guess_you_like_layout = 2131297106;

    /**
     * hardware is 2131297110 and software is 2131297941. They sit in different parts of the list
     * only because of 'h' against 's'. Code that toggles between the two should compare against
     * each constant by name, since their difference of 831 has no meaning.
     */
    public static final int hardware = 2131297110;

    public static final int head = 2131297111;

    public static final int head_select_btn = 2131297112;

    public static final int header_text = 2131297113;

    public static final int home = 2131297121;

    public static final int homeAsUp = 2131297122;

    public static final int hor_app_item = 2131297123;

    public static final int hor_app_item_btn = 2131297124;

    public static final int hor_app_item_icon = 2131297125;

    public static final int hor_app_item_name = 2131297126;

    public static final int hor_item_root = 2131297127;

    public static final int horizontal_app_icon = 2131297128;

    public static final int horizontal_app_name = 2131297129;

    public static final int horizontal_download = 2131297130;

    public static final int hot_rcm_title = 2131297131;

    public static final int hot_rec_area = 2131297132;

    public static final int hot_rec_list = 2131297133;

    public static final int hour = 2131297134;

    public static final int icon = 2131297135;

    public static final int icon_frame = 2131297138;

    public static final int icon_group = 2131297139;

    public static final int id_progressbar = 2131297144;

    public static final int ifRoom = 2131297145;

    public static final int image = 2131297147;

    public static final int ime_body = 2131297149;

    public static final int ime_progress_number = 2131297150;

    public static final int img_hint_progress = 2131297152;

    public static final int img_hint_refresh = 2131297153;

    public static final int img_privacy_icon = 2131297154;

    public static final int import_theme_from_pic = 2131297155;

    public static final int incoming = 2131297156;

    public static final int indeterminate_progress_message = 2131297157;

    public static final int info = 2131297158;

    public static final int info_content = 2131297159;

    public static final int input_content_edittext = 2131297171;

    public static final int installGift = 2131297179;

    public static final int install_box = 2131297180;

    public static final int install_btn = 2131297181;

    public static final int integral_guide = 2131297185;

    public static final int integral_guide_close_ic = 2131297186;

    public static final int integral_guide_ll = 2131297187;

    public static final int integral_guide_text = 2131297188;

    public static final int integral_icon = 2131297189;

    public static final int integral_num = 2131297190;

    public static final int invisible = 2131297194;

    public static final int italic = 2131297195;

    public static final int item_touch_helper_previous_elevation = 2131297201;

    public static final int itemdiver = 2131297202;

    public static final int iv_back = 2131297203;

    public static final int iv_button_content_divider = 2131297205;

    public static final int iv_close = 2131297207;

    public static final int iv_ic_del = 2131297218;

    public static final int iv_keyboard_opacity = 2131297221;

    public static final int iv_keyboard_transparency = 2131297222;

    public static final int iv_kuyin_logo = 2131297223;

    public static final int iv_lock = 2131297225;

    public static final int iv_logo = 2131297226;

    public static final int iv_phrase_no_content_tips = 2131297227;

    public static final int iv_security_button_content_divider = 2131297229;

    public static final int iv_select = 2131297230;

    public static final int iv_share_to_qq = 2131297235;

    public static final int iv_share_to_time_line = 2131297236;

    public static final int iv_share_to_wechat = 2131297237;

    public static final int iv_share_to_weibo = 2131297238;

    public static final int iv_snack_bar_icon = 2131297239;

    public static final int iv_vibrate_max = 2131297243;

    public static final int iv_vibrate_min = 2131297244;

    public static final int iv_volume_max = 2131297245;

    public static final int iv_volume_min = 2131297246;

    public static final int key_font_size_preview_checkbox = 2131297248;

    public static final int key_font_size_preview_seekbar = 2131297249;

    public static final int key_font_size_preview_text = 2131297250;

    public static final int key_preview = 2131297251;

    public static final int key_setting_capital_gridview = 2131297252;

    public static final int key_setting_layout = 2131297253;

    public static final int key_setting_layout_scroolView = 2131297254;

    public static final int key_vibrate_seekbar = 2131297255;

    public static final int keyboard_view = 2131297257;

    public static final int keyboardview = 2131297258;

    public static final int label_app_title = 2131297260;

    public static final int label_game_title = 2131297261;

    public static final int label_rec_app_list = 2131297262;

    public static final int label_rec_area = 2131297263;

    public static final int label_rec_game_list = 2131297264;

    public static final int labeled = 2131297265;

    public static final int language_edit_default_en = 2131297270;

    public static final int language_edit_default_zh = 2131297271;

    public static final int language_edit_des = 2131297272;

    public static final int language_edit_drag = 2131297273;

    public static final int language_edit_img = 2131297274;

    public static final int language_edit_list = 2131297275;

    public static final int language_edit_name = 2131297276;

    public static final int language_edit_name_zh = 2131297277;

    public static final int language_manage_container = 2131297278;

    public static final int language_manage_des = 2131297279;

    public static final int language_manage_devider = 2131297280;

    public static final int language_manage_devider_line = 2131297281;

    public static final int language_manage_install = 2131297282;

    public static final int language_manage_languages = 2131297283;

    public static final int language_manage_loading = 2131297284;

    public static final int language_manage_loading_text = 2131297285;

    public static final int language_manage_name = 2131297286;

    public static final int language_manage_no_net = 2131297287;

    public static final int language_manage_select = 2131297288;

    public static final int language_manage_whole_item = 2131297289;

    public static final int language_setting_edit = 2131297291;

    public static final int language_type_en_zh = 2131297292;

    public static final int language_type_en_zh_radio_button = 2131297293;

    public static final int language_type_gloable = 2131297294;

    public static final int language_type_gloable_radio_button = 2131297295;

    public static final int large = 2131297297;

    /**
     * The "large" family runs in one step-by-one block: large 2131297297, largeCircle 298,
     * largeLabel 299, largeOval 300 and largerCircle 301. largerCircle comes last because
     * lowercase 'r' (114) beats every capital after "large". Adding a name such as "largeRect"
     * would land between largeOval and largerCircle and renumber whatever follows.
     */
    public static final int largeCircle = 2131297298;

    public static final int largeLabel = 2131297299;

    public static final int largeOval = 2131297300;

    public static final int largerCircle = 2131297301;

    public static final int layout_choose_anim = 2131297303;

    public static final int layout_choose_bg = 2131297304;

    public static final int layout_choose_font = 2131297305;

    public static final int layout_choose_photo = 2131297306;

    public static final int layout_choose_style = 2131297307;

    public static final int layout_content = 2131297308;

    public static final int layout_custom_notification_button = 2131297309;

    public static final int layout_custom_notification_icon = 2131297310;

    public static final int layout_custom_notification_message = 2131297311;

    public static final int layout_custom_notification_title = 2131297312;

    public static final int layout_feedback_fetch_item_action = 2131297313;

    public static final int layout_feedback_fetch_item_content = 2131297314;

    public static final int layout_feedback_fetch_item_desc = 2131297315;

    public static final int layout_feedback_fetch_item_tip = 2131297316;

    public static final int layout_feedback_fetch_item_title = 2131297317;

    public static final int layout_feedback_fetch_item_usefulIv = 2131297318;

    public static final int layout_feedback_fetch_item_uselessIv = 2131297319;

    public static final int layout_logo = 2131297321;

    public static final int layout_progress = 2131297323;

    public static final int layout_take_video = 2131297325;

    public static final int left = 2131297326;

    public static final int left_container = 2131297330;

    public static final int line = 2131297333;

    /**
     * line1 is 2131297334 and line3 is 2131297335, only one apart with no line2 between them. So
     * lineN cannot be derived as line1 + N - 1. For line3 that formula gives 2131297336, which is
     * linear.
     */
    public static final int line1 = 2131297334;

    public static final int line3 = 2131297335;

    public static final int linear = 2131297336;

    public static final int linear_themesize = 2131297337;

    public static final int link = 2131297338;

    public static final int listMode = 2131297339;

    public static final int listPanel = 2131297340;

    public static final int list_divider = 2131297341;

    public static final int list_item = 2131297342;

    public static final int list_view = 2131297343;

    public static final int ll_csb_volume = 2131297344;

    public static final int ll_cssb_volume = 2131297345;

    public static final int load_error = 2131297349;

    public static final int local_expression_list_view = 2131297352;

    /**
     * The double underscore after "local_font" sorts this field (2131297353) before
     * local_font_grid_view (2131297354). At that position '_' (95) is compared with 'g' (103). The
     * field is not part of the local_font_item_ run that starts at 2131297355. Code that walks
     * that run by value would miss it.
     */
    public static final int local_font__item_state = 2131297353;

    public static final int local_font_grid_view = 2131297354;

    public static final int local_font_item_preview = 2131297355;

    public static final int local_font_item_price = 2131297356;

    public static final int local_font_item_selected = 2131297357;

    public static final int local_font_preview_layout = 2131297358;

    public static final int lottie_layer_name = 2131297360;

    public static final int lv_crashcollector_crashlist = 2131297361;

    public static final int main = 2131297362;

    public static final int main_layout = 2131297364;

    public static final int manage_option_divider = 2131297366;

    public static final int manage_option_layout = 2131297367;

    public static final int masked = 2131297369;

    public static final int media_actions = 2131297370;

    public static final int medium = 2131297371;

    public static final int memtextview = 2131297373;

    public static final int menu_add = 2131297374;

    public static final int menu_cancel = 2131297375;

    public static final int menu_edit = 2131297376;

    public static final int menu_hcr_mode_show = 2131297377;

    public static final int menu_save = 2131297379;

    public static final int message = 2131297381;

    public static final int message_view = 2131297382;

    public static final int middle = 2131297384;

    public static final int middleCircle = 2131297385;

    public static final int mini = 2131297386;

    public static final int minute = 2131297387;

    public static final int minute_layout = 2131297388;

    public static final int mmp_activity_default_title_text = 2131297389;

    public static final int mmp_btn_share = 2131297394;

    public static final int mmp_return_btn_layout = 2131297395;

    public static final int modify_btn_container = 2131297396;

    public static final int modify_tv = 2131297397;

    public static final int month = 2131297398;

    public static final int month_grid = 2131297399;

    public static final int month_navigation_bar = 2131297400;

    public static final int month_navigation_fragment_toggle = 2131297401;

    public static final int month_navigation_next = 2131297402;

    public static final int month_navigation_previous = 2131297403;

    public static final int month_title = 2131297404;

    public static final int more_container = 2131297406;

    public static final int more_setting_list = 2131297407;

    public static final int mtrl_calendar_day_selector_frame = 2131297410;

    public static final int mtrl_calendar_days_of_week = 2131297411;

    public static final int mtrl_calendar_frame = 2131297412;

    public static final int mtrl_calendar_main_pane = 2131297413;

    public static final int mtrl_calendar_months = 2131297414;

    public static final int mtrl_calendar_selection_frame = 2131297415;

    public static final int mtrl_calendar_text_input_frame = 2131297416;

    public static final int mtrl_calendar_year_selector_frame = 2131297417;

    public static final int mtrl_card_checked_layer_id = 2131297418;

    public static final int mtrl_child_content_container = 2131297419;

    public static final int mtrl_internal_children_alpha_tag = 2131297420;

    public static final int mtrl_motion_snapshot_view = 2131297421;

    public static final int mtrl_picker_fullscreen = 2131297422;

    public static final int mtrl_picker_header = 2131297423;

    public static final int mtrl_picker_header_selection_text = 2131297424;

    public static final int mtrl_picker_header_title_and_selection = 2131297425;

    public static final int mtrl_picker_header_toggle = 2131297426;

    public static final int mtrl_picker_text_input_date = 2131297427;

    public static final int mtrl_picker_text_input_range_end = 2131297428;

    public static final int mtrl_picker_text_input_range_start = 2131297429;

    public static final int mtrl_picker_title_text = 2131297430;

    public static final int multiply = 2131297431;

    public static final int navigation_bar = 2131297432;

    public static final int navigation_header_container = 2131297433;

    public static final int negativeButton = 2131297434;

    public static final int never = 2131297435;

    /**
     * newest_image_1 to newest_image_5 are consecutive, 2131297436 to 2131297440. So
     * newest_image_N equals newest_image_1 + N - 1 for N from 1 to 5; for example, N = 4 gives
     * 2131297439. This holds only because no other name sorts between them. A new field such as
     * newest_image_10 would take the slot after _1 and shift the rest.
     */
    public static final int newest_image_1 = 2131297436;

    public static final int newest_image_2 = 2131297437;

    public static final int newest_image_3 = 2131297438;

    public static final int newest_image_4 = 2131297439;

    public static final int newest_image_5 = 2131297440;

    /**
     * newest_image_layout1 to newest_image_layout5 hold 2131297441 to 2131297445, five above the
     * matching newest_image_N. The two runs sit back to back because "layout" sorts after any
     * digit. The offset of five between paired fields comes from the number of fields in each run,
     * not from any rule in the class.
     */
    public static final int newest_image_layout1 = 2131297441;

    public static final int newest_image_layout2 = 2131297442;

    public static final int newest_image_layout3 = 2131297443;

    public static final int newest_image_layout4 = 2131297444;

    public static final int newest_image_layout5 = 2131297445;

    /**
     * newest_text_1 to newest_text_5 run 2131297446 to 2131297450, directly after the layout run.
     * So newest_text_N equals newest_image_N + 10, for example 2131297438 + 10 = 2131297448 for N
     * = 3. Any table that pairs image, layout and text for one slot is safest built from the named
     * fields.
     */
    public static final int newest_text_1 = 2131297446;

    public static final int newest_text_2 = 2131297447;

    public static final int newest_text_3 = 2131297448;

    public static final int newest_text_4 = 2131297449;

    public static final int newest_text_5 = 2131297450;

    /**
     * noPoint (2131297453) sorts before no_data (2131297455) because 'P' (80) sorts below '_'
     * (95). The lowercase names nomal, none and normal come after both. The capital letter in a
     * camel-case name moves it ahead of underscore names that share the same stem.
     */
    public static final int noPoint = 2131297453;

    public static final int no_data = 2131297455;

    public static final int no_data_icon = 2131297456;

    public static final int no_data_text = 2131297457;

    public static final int no_user_phrase_tip = 2131297458;

    /**
     * The name is used as it stands. It is 2131297459 and a separate constant from normal
     * (2131297461). The two are not aliases, so code that tests for one does not match the other.
     */
    public static final int nomal = 2131297459;

    public static final int none = 2131297460;

    public static final int normal = 2131297461;

    public static final int normalLable = 2131297462;

    public static final int normal_bottom_sheet_toolbar = 2131297463;

    public static final int notice_close_btn = 2131297464;

    public static final int notice_content = 2131297465;

    public static final int notice_image = 2131297466;

    public static final int notice_list_view = 2131297467;

    public static final int notice_time_view = 2131297468;

    public static final int notice_title = 2131297469;

    public static final int notice_view_more = 2131297470;

    public static final int notification_background = 2131297471;

    public static final int notification_main_column = 2131297472;

    public static final int notification_main_column_container = 2131297473;

    public static final int off = 2131297487;

    public static final int offline_speech_delete = 2131297490;

    /**
     * on is 2131297491 and off is 2131297487. onDown, onLongPress and onMove follow on at
     * 2131297492 to 2131297494, since a bare prefix comes first and the capitals then order D, L
     * and M. A switch over these values needs each constant listed by name.
     */
    public static final int on = 2131297491;

    public static final int onDown = 2131297492;

    public static final int onLongPress = 2131297493;

    public static final int onMove = 2131297494;

    public static final int operation_float_layout = 2131297497;

    public static final int operation_view = 2131297498;

    public static final int oplus_candidate_font_size_seekbar = 2131297499;

    public static final int oplus_key_font_size_seekbar = 2131297500;

    public static final int oplus_key_sound_seekbar = 2131297501;

    public static final int oplus_key_vibrate_seekbar = 2131297502;

    public static final int oplus_write_brush_size_seekbar = 2131297503;

    public static final int oplus_write_recognize_speed_seekbar = 2131297504;

    public static final int option_dialog_divider = 2131297505;

    public static final int outgoing = 2131297506;

    public static final int outline = 2131297507;

    public static final int oval = 2131297508;

    public static final int packed = 2131297509;

    public static final int page_indicator_dot = 2131297510;

    public static final int panel_container = 2131297512;

    public static final int panel_outside = 2131297513;

    public static final int parallax = 2131297514;

    public static final int parent = 2131297515;

    public static final int parentPanel = 2131297516;

    public static final int parent_matrix = 2131297517;

    public static final int partSelected = 2131297518;

    public static final int part_normal = 2131297519;

    public static final int password_toggle = 2131297520;

    public static final int pb_loading = 2131297521;

    public static final int percent = 2131297523;

    public static final int personalization_speech_content_listview = 2131297526;

    public static final int personalization_speech_handle_btn = 2131297527;

    public static final int phone_permission_desc = 2131297528;

    public static final int phone_permission_ic = 2131297529;

    public static final int phone_permission_safe_desc = 2131297530;

    public static final int phone_permission_sub_desc = 2131297531;

    public static final int pickers = 2131297539;

    public static final int pin = 2131297540;

    /**
     * pointWithNum is 2131297557 and ponitOnly is 2131297558. The spelling puts 'i' against 'n' at
     * the third character, so the value order follows the letters. The name ponitOnly is used as
     * it stands.
     */
    public static final int pointWithNum = 2131297557;

    public static final int ponitOnly = 2131297558;

    public static final int popup_item_imageView = 2131297560;

    public static final int popup_item_textView = 2131297561;

    public static final int popup_list_window_item_icon = 2131297562;

    public static final int popup_list_window_item_title = 2131297563;

    public static final int positiveButton = 2131297565;

    public static final int pre_dialog_msg_frame = 2131297567;

    public static final int pre_iv = 2131297568;

    public static final int pref_dialog_msg = 2131297569;

    public static final int pref_dialog_seek_bar = 2131297570;

    public static final int preference_category_title = 2131297571;

    public static final int preference_checkbox_checkbox = 2131297572;

    public static final int preference_checkbox_divider = 2131297573;

    public static final int preference_checkbox_summary = 2131297574;

    public static final int preference_checkbox_title = 2131297575;

    public static final int preference_screen_divider = 2131297576;

    public static final int preference_screen_icon = 2131297577;

    public static final int preference_screen_summary = 2131297578;

    public static final int preference_screen_title = 2131297579;

    public static final int preview_progress_bar = 2131297580;

    public static final int preview_surface_view = 2131297581;

    public static final int preview_video_view = 2131297582;

    public static final int priv_auth_check = 2131297583;

    public static final int priv_auth_decl = 2131297584;

    public static final int progress = 2131297585;

    public static final int progress_bar = 2131297586;

    public static final int progress_circular = 2131297587;

    public static final int progress_horizontal = 2131297588;

    public static final int purchased_font_grid_view = 2131297592;

    public static final int qq_ic = 2131297593;

    public static final int qq_txt = 2131297594;

    public static final int qr_code_image_view = 2131297595;

    public static final int radio = 2131297596;

    public static final int radioGroup = 2131297597;

    public static final int radio_button = 2131297598;

    public static final int radio_off = 2131297599;

    public static final int radio_on = 2131297600;

    public static final int rcm_app_list = 2131297601;

    public static final int recommended_recycler_view = 2131297607;

    public static final int record = 2131297608;

    public static final int rectangle = 2131297609;

    public static final int recycler_view = 2131297610;

    public static final int red_dot = 2131297611;

    public static final int ref = 2131297612;

    public static final int reminder_webtext = 2131297617;

    public static final int request_tip = 2131297618;

    public static final int restart = 2131297619;

    public static final int reverse = 2131297621;

    public static final int right = 2131297623;

    public static final int right_icon = 2131297627;

    public static final int right_side = 2131297630;

    public static final int rl_content = 2131297632;

    public static final int rl_phrase_no_content_tips = 2131297637;

    public static final int rootView = 2131297638;

    public static final int rotate = 2131297639;

    public static final int round = 2131297640;

    public static final int roundRect = 2131297641;

    public static final int rounded = 2131297642;

    public static final int row_index_key = 2131297643;

    public static final int rv_choose_anim = 2131297644;

    public static final int rv_choose_font = 2131297645;

    public static final int rv_choose_style = 2131297646;

    public static final int sau_dialog_description = 2131297647;

    public static final int sau_dialog_network_prompt = 2131297648;

    public static final int sau_dialog_size = 2131297649;

    public static final int sau_dialog_vername = 2131297650;

    public static final int save_button = 2131297651;

    public static final int save_non_transition_alpha = 2131297652;

    public static final int save_overlay_view = 2131297653;

    public static final int sb_bright_picker = 2131297654;

    public static final int sb_color_picker = 2131297655;

    public static final int sb_keyboard_alpha = 2131297656;

    public static final int scale = 2131297657;

    public static final int screen = 2131297660;

    public static final int scrollIndicatorDown = 2131297662;

    public static final int scrollIndicatorUp = 2131297663;

    public static final int scrollView = 2131297664;

    public static final int scroll_panel = 2131297665;

    public static final int scroll_text = 2131297666;

    public static final int scrollable = 2131297667;

    public static final int search_back = 2131297669;

    public static final int search_badge = 2131297670;

    public static final int search_bar = 2131297671;

    public static final int search_button = 2131297672;

    public static final int search_close_btn = 2131297673;

    public static final int search_edit_frame = 2131297674;

    public static final int search_frame = 2131297675;

    public static final int search_go_btn = 2131297676;

    public static final int search_icon = 2131297677;

    public static final int search_input_layout = 2131297678;

    public static final int search_mag_icon = 2131297679;

    public static final int search_plate = 2131297680;

    public static final int search_result_list = 2131297681;

    public static final int search_skin_name = 2131297682;

    public static final int search_src = 2131297683;

    public static final int search_src_icon = 2131297684;

    public static final int search_src_text = 2131297685;

    public static final int search_suggest_list = 2131297698;

    public static final int search_title = 2131297703;

    public static final int search_voice_btn = 2131297704;

    public static final int second_panel_container = 2131297705;

    public static final int secondary = 2131297706;

    public static final int section_title = 2131297707;

    public static final int security_scroll = 2131297708;

    public static final int seekbar = 2131297709;

    public static final int seekbar_value = 2131297710;

    public static final int select_all = 2131297711;

    public static final int select_all_btn = 2131297712;

    public static final int select_dialog_listview = 2131297713;

    public static final int select_language_name = 2131297716;

    public static final int select_language_selected = 2131297717;

    public static final int select_language_whole = 2131297720;

    public static final int select_logo_iv = 2131297721;

    /**
     * selected (2131297724) and selected_normal (2131297725) are adjacent, and unselected
     * (2131298186) and unselected_normal (2131298187) are adjacent too. The offset from each plain
     * name to its _normal partner is one in both pairs. That holds only while no field is added
     * between them, so the code should not rely on it.
     */
    public static final int selected = 2131297724;

    public static final int selected_normal = 2131297725;

    public static final int set_top_btn_container = 2131297726;

    public static final int setting_about_listview = 2131297727;

    public static final int setting_aitalk_mode = 2131297728;

    public static final int setting_app_recommend_detail_load_error_imageview = 2131297729;

    public static final int setting_app_recommend_detail_wait_layout = 2131297730;

    public static final int setting_app_recommend_detail_wait_progressbar = 2131297731;

    public static final int setting_app_recommend_detail_wait_textview = 2131297732;

    public static final int setting_app_recommend_load_error_imageview = 2131297733;

    public static final int setting_app_recommend_wait_progressbar = 2131297734;

    public static final int setting_app_recommend_wait_textview = 2131297735;

    public static final int setting_brush_width = 2131297736;

    public static final int setting_class_dict_load_error_imageview = 2131297737;

    public static final int setting_class_dict_wait_layout = 2131297738;

    public static final int setting_class_dict_wait_progressbar = 2131297739;

    public static final int setting_class_dict_wait_textview = 2131297740;

    public static final int setting_classdict_divider = 2131297741;

    public static final int setting_classdict_sub_view_load_error_imageview = 2131297742;

    public static final int setting_classdict_sub_view_wait_layout = 2131297743;

    public static final int setting_classdict_sub_view_wait_progressbar = 2131297744;

    public static final int setting_classdict_sub_view_wait_textview = 2131297745;

    public static final int setting_deldownload_btn = 2131297746;

    public static final int setting_detail_content = 2131297747;

    public static final int setting_download_btn_image = 2131297748;

    public static final int setting_download_btn_text = 2131297749;

    public static final int setting_download_icon = 2131297750;

    public static final int setting_download_icon_bg = 2131297751;

    public static final int setting_download_run_progress = 2131297752;

    public static final int setting_download_selected_arrow = 2131297753;

    public static final int setting_download_separate = 2131297754;

    public static final int setting_download_space_btn = 2131297755;

    public static final int setting_download_stop_progress = 2131297756;

    public static final int setting_download_title = 2131297757;

    public static final int setting_downloading_btn_linearLayout = 2131297758;

    public static final int setting_exppicture_cancel = 2131297759;

    public static final int setting_exppicture_picture_detail_layout = 2131297760;

    public static final int setting_exppicture_source = 2131297761;

    public static final int setting_expresion_picture_download = 2131297762;

    public static final int setting_expresion_picture_grid = 2131297763;

    public static final int setting_expresion_picture_load_error_imageview = 2131297764;

    public static final int setting_expresion_picture_manager_grid = 2131297765;

    public static final int setting_expresion_picture_manager_layout_bottom = 2131297766;

    public static final int setting_expresion_picture_preview = 2131297767;

    public static final int setting_expresion_picture_preview_linearLayout = 2131297768;

    public static final int setting_expresion_picture_save = 2131297769;

    public static final int setting_expresion_picture_sendToQQ = 2131297770;

    public static final int setting_expresion_picture_sendToWeixin = 2131297771;

    public static final int setting_expresion_picture_wait_layout = 2131297772;

    public static final int setting_expresion_picture_wait_progressbar = 2131297773;

    public static final int setting_expresion_picture_wait_textview = 2131297774;

    public static final int setting_expression_picture_manager = 2131297775;

    public static final int setting_expression_picture_manager_preview = 2131297776;

    public static final int setting_expression_picture_manager_select = 2131297777;

    public static final int setting_expression_picture_manager_whole = 2131297778;

    public static final int setting_expressionshop_picture_item_bottom = 2131297779;

    public static final int setting_expressionshop_picture_item_frame = 2131297780;

    public static final int setting_expressionshop_picture_item_frame_preview = 2131297781;

    public static final int setting_expressionshop_picture_item_frame_state = 2131297782;

    public static final int setting_expressionshop_picture_item_manager_bottom = 2131297783;

    public static final int setting_feedback_icon = 2131297784;

    public static final int setting_feedback_title = 2131297785;

    public static final int setting_float_layout = 2131297786;

    public static final int setting_friend_share = 2131297787;

    public static final int setting_key_capital_gridview = 2131297792;

    public static final int setting_key_font_capital = 2131297793;

    public static final int setting_key_size = 2131297794;

    public static final int setting_key_size_big = 2131297795;

    public static final int setting_key_size_default_checkbox = 2131297796;

    public static final int setting_key_size_seekbar = 2131297797;

    public static final int setting_key_size_small = 2131297798;

    public static final int setting_key_vibrate = 2131297799;

    public static final int setting_key_vibrate_big = 2131297800;

    public static final int setting_key_vibrate_seekbar = 2131297801;

    public static final int setting_key_vibrate_small = 2131297802;

    public static final int setting_langauge_gloable = 2131297804;

    public static final int setting_load_error_imageview = 2131297805;

    public static final int setting_manager_layout = 2131297806;

    public static final int setting_more_progressbar = 2131297807;

    public static final int setting_more_textview = 2131297808;

    public static final int setting_more_them_content = 2131297810;

    public static final int setting_progress_status = 2131297818;

    public static final int setting_progress_text = 2131297819;

    public static final int setting_qq_share = 2131297820;

    public static final int setting_redownload_btn = 2131297821;

    public static final int setting_search_clear = 2131297822;

    public static final int setting_search_edit = 2131297823;

    public static final int setting_select_default_sound = 2131297824;

    public static final int setting_select_music_keyboard = 2131297825;

    public static final int setting_share_content_image_view = 2131297827;

    public static final int setting_share_content_text_view = 2131297828;

    public static final int setting_skin_local_user_def_icon = 2131297830;

    public static final int setting_skin_local_user_def_text = 2131297831;

    public static final int setting_skin_recycler_view = 2131297832;

    public static final int setting_skin_subscribe_brief_tv = 2131297833;

    public static final int setting_skin_tab_icon_bottom_left = 2131297834;

    public static final int setting_skin_tab_icon_bottom_left_one = 2131297835;

    public static final int setting_skin_tab_icon_bottom_left_two = 2131297836;

    public static final int setting_skin_tab_icon_bottom_right = 2131297837;

    public static final int setting_skin_tab_icon_bottom_right_one = 2131297838;

    public static final int setting_skin_tab_icon_bottom_right_two = 2131297839;

    public static final int setting_skin_tab_icon_top_left = 2131297840;

    public static final int setting_skin_tab_layout_image_frame = 2131297841;

    public static final int setting_skin_tab_layout_image_frame_on = 2131297842;

    public static final int setting_skin_tab_layout_image_frame_preview = 2131297843;

    public static final int setting_skin_tab_layout_image_frame_preview_layout = 2131297844;

    public static final int setting_skin_tab_layout_image_indicator = 2131297845;

    public static final int setting_skin_tab_layout_label = 2131297846;

    public static final int setting_skin_theme_gridview = 2131297847;

    public static final int setting_skin_themeshop_layout_image_frame_on = 2131297848;

    public static final int setting_skin_themeshop_layout_image_frame_preview = 2131297849;

    public static final int setting_skin_themeshop_layout_label = 2131297850;

    public static final int setting_tab_title_common = 2131297852;

    public static final int setting_theme_load_error_imageview = 2131297853;

    public static final int setting_theme_recommend_grid = 2131297854;

    public static final int setting_theme_try_edit = 2131297855;

    public static final int setting_theme_try_root = 2131297856;

    public static final int setting_theme_try_share_linear = 2131297857;

    public static final int setting_theme_try_textview = 2131297858;

    public static final int setting_theme_wait_layout = 2131297859;

    public static final int setting_theme_wait_progressbar = 2131297860;

    public static final int setting_theme_wait_textview = 2131297861;

    public static final int setting_themeshop_tab_layout_image_frame = 2131297862;

    public static final int setting_user_define_skin_item = 2131297863;

    public static final int setting_user_define_skin_item_backimg = 2131297864;

    public static final int setting_user_define_skin_item_selected = 2131297865;

    public static final int setting_user_define_skin_item_text = 2131297866;

    public static final int setting_wait_layout = 2131297867;

    public static final int setting_wait_progressbar = 2131297868;

    public static final int setting_wait_textview = 2131297869;

    public static final int setting_weibo_share = 2131297870;

    public static final int setting_weixin_share = 2131297871;

    public static final int setting_whole_layout = 2131297872;

    public static final int setting_whole_layout_bottom = 2131297873;

    public static final int setting_write_speed_msg = 2131297874;

    public static final int settinglayout = 2131297875;

    public static final int settings_container = 2131297876;

    public static final int shadow = 2131297879;

    public static final int share_case_text_view = 2131297881;

    public static final int shortcut = 2131297883;

    public static final int showCustom = 2131297884;

    public static final int showHome = 2131297885;

    public static final int showTitle = 2131297886;

    public static final int show_group_switch = 2131297888;

    public static final int show_name_edittext = 2131297889;

    /**
     * six is 2131297891, nowhere near four (2131297056). Names that read as numbers are placed by
     * their letters, and a value says nothing about what a field stands for. Compare against the
     * named field, never against a computed number.
     */
    public static final int six = 2131297891;

    public static final int skin_background_detail_setting_selected = 2131297892;

    public static final int skin_background_detail_title = 2131297893;

    public static final int skin_background_setting_list = 2131297894;

    public static final int skin_category_tv = 2131297895;

    public static final int skin_diy_preview_container = 2131297898;

    public static final int skin_hot_container = 2131297899;

    public static final int skin_hot_search = 2131297900;

    public static final int skin_search_button = 2131297901;

    public static final int skin_search_edit_text = 2131297902;

    public static final int skin_search_grid_image_frame = 2131297903;

    public static final int skin_search_grid_item_preview = 2131297904;

    public static final int skin_search_grid_view = 2131297905;

    public static final int skin_search_seek_skin_button = 2131297906;

    public static final int skin_search_suggest_list = 2131297907;

    public static final int skin_search_tip_layout = 2131297908;

    public static final int skin_state_image = 2131297909;

    public static final int slide = 2131297911;

    public static final int slogan = 2131297912;

    public static final int slow_ic = 2131297913;

    public static final int slow_txt = 2131297914;

    public static final int small = 2131297915;

    public static final int smallCircle = 2131297916;

    public static final int smallCircleButton = 2131297917;

    public static final int smallLabel = 2131297918;

    public static final int smallOval = 2131297919;

    public static final int smart_sug_item_view_desc = 2131297931;

    public static final int snack_bar = 2131297934;

    public static final int snackbar_action = 2131297935;

    public static final int snackbar_text = 2131297936;

    public static final int soft_ic = 2131297939;

    public static final int soft_txt = 2131297940;

    public static final int software = 2131297941;

    public static final int space = 2131297945;

    public static final int spacer = 2131297955;

    public static final int spinner = 2131297973;

    public static final int splashview = 2131297974;

    public static final int split_action_bar = 2131297975;

    public static final int spread = 2131297976;

    public static final int spread_inside = 2131297977;

    /**
     * src_atop (2131297978), src_in (2131297980) and src_over (2131297981) share a prefix but are
     * not one apart throughout: src_atop to src_in is a step of two. multiply (2131297431) is far
     * from all three. None of them can be found from another by adding a fixed step.
     */
    public static final int src_atop = 2131297978;

    public static final int src_in = 2131297980;

    public static final int src_over = 2131297981;

    public static final int start = 2131297983;

    public static final int state_btn = 2131297984;

    public static final int status = 2131297985;

    public static final int status_bar_latest_event_content = 2131297986;

    public static final int status_icon = 2131297987;

    public static final int storage_permission_desc = 2131297988;

    public static final int storage_permission_ic = 2131297989;

    public static final int storage_permission_safe_desc = 2131297990;

    public static final int storage_permission_sub_desc = 2131297991;

    public static final int stretch = 2131297992;

    public static final int sub_layout_loading = 2131297994;

    public static final int submenuarrow = 2131297995;

    public static final int submit = 2131297996;

    public static final int submit_area = 2131297997;

    public static final int suggest_search_ic = 2131297998;

    public static final int suggest_search_name = 2131297999;

    public static final int summary_text = 2131298000;

    public static final int summary_text2 = 2131298001;

    public static final int support_action_bar_activity_content = 2131298002;

    public static final int support_action_bar_spinner = 2131298003;

    public static final int support_action_menu_divider = 2131298004;

    public static final int support_action_menu_presenter = 2131298005;

    public static final int support_home = 2131298006;

    public static final int support_progress_circular = 2131298007;

    public static final int support_progress_horizontal = 2131298008;

    public static final int support_split_action_bar = 2131298009;

    public static final int support_up = 2131298010;

    public static final int switchWidget = 2131298012;

    public static final int switch_layout = 2131298015;

    public static final int system_font_layout = 2131298019;

    public static final int tab = 2131298020;

    public static final int tabMode = 2131298021;

    public static final int tag_accessibility_actions = 2131298022;

    public static final int tag_accessibility_clickable_spans = 2131298023;

    public static final int tag_accessibility_heading = 2131298024;

    public static final int tag_accessibility_pane_title = 2131298025;

    public static final int tag_btn = 2131298026;

    public static final int tag_screen_reader_focusable = 2131298027;

    public static final int tag_transition_group = 2131298028;

    public static final int tag_unhandled_key_event_manager = 2131298029;

    public static final int tag_unhandled_key_listeners = 2131298030;

    public static final int tail = 2131298031;

    public static final int tencentBar = 2131298032;

    public static final int tencentBarLinearlayout = 2131298033;

    public static final int test_checkbox_android_button_tint = 2131298034;

    public static final int test_checkbox_app_button_tint = 2131298035;

    public static final int test_radiobutton_android_button_tint = 2131298036;

    public static final int test_radiobutton_app_button_tint = 2131298037;

    /**
     * text (2131298038), text2 (2131298039), textSpacerNoButtons (2131298041), text_field1
     * (2131298044) and textinput_counter (2131298055) show the full code-point order. The digit
     * '2' (50) comes before capital 'S' (83), which comes before '_' (95), which comes before
     * lowercase 'i' (105).
     */
    public static final int text = 2131298038;

    public static final int text2 = 2131298039;

    public static final int textSpacerNoButtons = 2131298041;

    public static final int textSpacerNoTitle = 2131298042;

    public static final int text_field1 = 2131298044;

    public static final int text_flow = 2131298045;

    public static final int text_hint = 2131298046;

    public static final int text_input_end_icon = 2131298047;

    public static final int text_input_start_icon = 2131298048;

    public static final int text_link = 2131298050;

    /**
     * text_step1 (2131298051), text_step1_done (2131298052), text_step2 (2131298053) and
     * text_step2_done (2131298054) are one apart. So the _done field for step N is text_step1 + 2N
     * - 1; for N = 2 that is 2131298051 + 3 = 2131298054. The formula depends on this run of four
     * staying intact.
     */
    public static final int text_step1 = 2131298051;

    public static final int text_step1_done = 2131298052;

    public static final int text_step2 = 2131298053;

    public static final int text_step2_done = 2131298054;

    public static final int textinput_counter = 2131298055;

    public static final int textinput_error = 2131298056;

    public static final int textinput_helper_text = 2131298057;

    public static final int textinput_placeholder = 2131298058;

    public static final int textinput_prefix_text = 2131298059;

    public static final int textinput_suffix_text = 2131298060;

    public static final int theme_author = 2131298061;

    public static final int theme_detail_advertisement_container = 2131298062;

    public static final int theme_detail_gallery_container = 2131298063;

    public static final int theme_details_layout = 2131298064;

    public static final int theme_details_textview = 2131298065;

    public static final int theme_download_times = 2131298066;

    public static final int theme_lock_tip = 2131298067;

    public static final int theme_manager_btn = 2131298068;

    public static final int theme_mark = 2131298069;

    public static final int theme_name = 2131298070;

    public static final int theme_network_titleview = 2131298071;

    public static final int theme_size = 2131298072;

    public static final int theme_time = 2131298073;

    public static final int theme_video_layout = 2131298074;

    public static final int theme_video_play_button = 2131298075;

    public static final int theme_video_preview = 2131298076;

    public static final int theme_video_progress_bar = 2131298077;

    public static final int theme_video_view = 2131298078;

    public static final int time = 2131298079;

    public static final int time_pickers = 2131298080;

    public static final int tips = 2131298083;

    public static final int tips_icon = 2131298084;

    public static final int title = 2131298085;

    public static final int titleDividerNoCustom = 2131298086;

    public static final int title_container = 2131298087;

    public static final int title_divider = 2131298088;

    public static final int title_header = 2131298089;

    public static final int title_layout = 2131298090;

    public static final int title_template = 2131298092;

    public static final int title_text = 2131298093;

    public static final int title_tv = 2131298094;

    public static final int title_view_container = 2131298095;

    public static final int tool = 2131298096;

    public static final int tool_bar = 2131298097;

    public static final int toolbar = 2131298098;

    public static final int top = 2131298099;

    public static final int topPanel = 2131298100;

    public static final int top_separate_view = 2131298110;

    public static final int top_title = 2131298111;

    public static final int touch_outside = 2131298112;

    public static final int touchsearch_popup_container = 2131298113;

    public static final int touchsearch_popup_content_name = 2131298114;

    public static final int touchsearch_popup_content_scrollview = 2131298115;

    public static final int touchsearch_popup_content_textview = 2131298116;

    public static final int transition_current_scene = 2131298117;

    public static final int transition_layout_save = 2131298118;

    public static final int transition_position = 2131298119;

    public static final int transition_scene_layoutid_cache = 2131298120;

    public static final int transition_transform = 2131298121;

    public static final int tv_cancle = 2131298125;

    public static final int tv_cancle_btn = 2131298126;

    public static final int tv_content = 2131298128;

    public static final int tv_crash_exname = 2131298129;

    public static final int tv_crash_msg = 2131298130;

    public static final int tv_crash_time = 2131298131;

    public static final int tv_crash_type = 2131298132;

    public static final int tv_crashcollector_crashdetail = 2131298133;

    public static final int tv_crashcollector_more = 2131298134;

    public static final int tv_crashcollector_title = 2131298135;

    public static final int tv_del = 2131298137;

    public static final int tv_download = 2131298139;

    public static final int tv_font_bright = 2131298142;

    public static final int tv_font_color = 2131298143;

    public static final int tv_keyboard_alpha = 2131298145;

    public static final int tv_max_text_count = 2131298146;

    public static final int tv_multi_vb_summary = 2131298148;

    public static final int tv_multi_vb_tilte = 2131298149;

    public static final int tv_share_title = 2131298157;

    public static final int tv_snack_bar_action = 2131298158;

    public static final int tv_snack_bar_content = 2131298159;

    public static final int tv_space_text = 2131298165;

    public static final int tv_space_text_input = 2131298166;

    public static final int tv_text_count = 2131298168;

    public static final int tv_title = 2131298175;

    public static final int txt_exit = 2131298178;

    public static final int txt_name = 2131298179;

    public static final int txt_statement = 2131298180;

    /**
     * unSelected (2131298181) and unselected (2131298186) differ only in the case of one letter,
     * yet they are distinct ints. A lookup that folds names to lower case before matching would
     * merge them and return whichever it finds first.
     */
    public static final int unSelected = 2131298181;

    public static final int unchecked = 2131298182;

    public static final int unclick = 2131298183;

    public static final int uniform = 2131298184;

    public static final int unlabeled = 2131298185;

    public static final int unselected = 2131298186;

    public static final int unselected_normal = 2131298187;

    public static final int up = 2131298188;

    public static final int update_content = 2131298189;

    public static final int update_tips = 2131298190;

    /**
     * The name is used as it stands. It is 2131298191 and sorts after up (2131298188) and
     * update_tips (2131298190), because 'i' beats 'd' at the third character.
     */
    public static final int upingOrDowning = 2131298191;

    public static final int useLogo = 2131298193;

    public static final int user_define_font_color_colorPicker = 2131298194;

    public static final int user_define_font_color_layout = 2131298195;

    public static final int user_define_font_color_line = 2131298196;

    public static final int user_define_img_big = 2131298197;

    public static final int user_define_key_font_gridview = 2131298198;

    public static final int user_define_key_font_style = 2131298199;

    public static final int user_define_key_size_big = 2131298200;

    public static final int user_define_key_size_layout = 2131298201;

    public static final int user_define_key_size_line = 2131298202;

    public static final int user_define_key_size_seekbar = 2131298203;

    public static final int user_define_key_size_small = 2131298204;

    public static final int user_define_keyboard_key = 2131298205;

    public static final int user_define_keyboard_key_font = 2131298206;

    public static final int user_define_keyboard_style_gridview = 2131298207;

    public static final int user_define_keyboard_transparency_relativelayout = 2131298208;

    public static final int user_define_keyboard_transparency_seekbar = 2131298209;

    public static final int user_define_preview_layout = 2131298210;

    public static final int user_define_preview_title_line = 2131298211;

    public static final int user_define_skin_experience = 2131298212;

    public static final int user_define_skin_last_step = 2131298213;

    public static final int user_define_skin_picture = 2131298214;

    public static final int user_define_skin_setting_layout_scroolView = 2131298215;

    public static final int user_phrase_check = 2131298217;

    public static final int user_phrase_edit_list_view = 2131298218;

    public static final int user_phrase_menu_add_quickcut = 2131298222;

    public static final int user_phrase_menu_export = 2131298225;

    public static final int user_phrase_menu_import = 2131298226;

    public static final int user_phrase_menu_item_tips = 2131298227;

    public static final int user_phrase_menu_item_title = 2131298228;

    public static final int user_phrase_more_manage = 2131298230;

    public static final int user_phrase_more_rename = 2131298231;

    public static final int user_phrase_more_settings = 2131298232;

    public static final int user_phrase_name = 2131298233;

    public static final int user_phrase_show_all = 2131298234;

    public static final int user_phrase_show_setting = 2131298235;

    public static final int userphrase_edit_right_tip = 2131298244;

    public static final int userphrase_edit_save_btn_id = 2131298245;

    public static final int userphrase_edit_title_id = 2131298246;

    public static final int userphrase_edittext_id = 2131298247;

    public static final int userword_content = 2131298248;

    public static final int userword_submit = 2131298249;

    public static final int ver_app_item = 2131298250;

    public static final int ver_app_item_btn = 2131298251;

    public static final int ver_app_item_des = 2131298252;

    public static final int ver_app_item_download = 2131298253;

    public static final int ver_app_item_icon = 2131298254;

    public static final int ver_app_item_name = 2131298255;

    public static final int ver_app_item_size = 2131298256;

    public static final int version = 2131298257;

    public static final int view_bottom_divider = 2131298258;

    public static final int view_button_divider = 2131298259;

    public static final int view_offset_helper = 2131298260;

    public static final int visible = 2131298274;

    public static final int visible_removing_fragment_view_tag = 2131298275;

    public static final int voice_setting_optimize_contact_btn_text = 2131298277;

    public static final int wait_layout = 2131298292;

    public static final int wait_layout_title = 2131298293;

    public static final int wait_progressbar = 2131298294;

    public static final int wait_textview = 2131298296;

    public static final int waiting_tips = 2131298297;

    /**
     * This field is declared after waiting_tips (2131298297), but its value, 2131298291, is lower
     * than wait_layout's 2131298292. By code point "waitU" sorts before "wait_", since 'U' is 85
     * and '_' is 95. So the value keeps the name order even though the declaration does not. Any
     * tool that assumes declaration order equals numeric order would misplace this field.
     */
    public static final int waitUpOrDown = 2131298291;

    public static final int wechat_ic = 2131298299;

    public static final int wechat_text = 2131298300;

    public static final int wechat_txt = 2131298301;

    public static final int withText = 2131298302;

    public static final int withinBounds = 2131298303;

    public static final int wizard_bottom_logo = 2131298304;

    public static final int wizard_top_title = 2131298305;

    /**
     * wrap is 2131298306 and wrap_content is 2131298307. The bare name sorts first and the
     * underscore form follows directly. These two are distinct and are not to be swapped, even
     * though the longer name starts with the shorter.
     */
    public static final int wrap = 2131298306;

    public static final int wrap_content = 2131298307;

    public static final int write_color = 2131298308;

    public static final int wx_guide_add = 2131298309;

    public static final int wx_guide_content = 2131298310;

    public static final int wx_guide_content_center = 2131298311;

    public static final int wx_guide_layout = 2131298312;

    public static final int wx_launcher_content = 2131298313;

    public static final int wx_launcher_find_title = 2131298314;

    public static final int wx_launcher_image = 2131298315;

    public static final int wx_launcher_title = 2131298316;

    public static final int year = 2131298317;

    /**
     * zero_corner_chip holds 2131298320, the largest literal in the class. An int of 2131298321 or
     * more matches none of the literal fields, though it could still equal one of the R.id-sourced
     * values below.
     */
    public static final int zero_corner_chip = 2131298320;

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int btn_open = R.id.btn_open;
    /**
     * Unlike the literals above, close gets its value from R.id.close when IdRes is initialized.
     * If R.id.close is not itself a compile-time constant, neither is this field. It then cannot
     * serve as a switch case label, and callers read it at run time instead of having it inlined.
     */
    public static final int close = R.id.close;
    /**
     * The inner_app_window_ group, from _cancel to _title, takes every value from R.id. These
     * numbers are set by the resource build, so they may fall inside or outside the 2131296257 to
     * 2131298320 span of the literals. No ordering against the literal fields can be assumed.
     */
    public static final int inner_app_window_cancel = R.id.inner_app_window_cancel;
    public static final int inner_app_window_content_layout = R.id.inner_app_window_content_layout;
    public static final int inner_app_window_detail = R.id.inner_app_window_detail;
    public static final int inner_app_window_img = R.id.inner_app_window_img;
    /**
     * inner_app_window_ok and inner_app_window_cancel are separate R.id values. Click or lookup
     * code must compare against each one by name. Nothing here promises they are adjacent or in
     * any order relative to each other.
     */
    public static final int inner_app_window_ok = R.id.inner_app_window_ok;
    public static final int inner_app_window_setting = R.id.inner_app_window_setting;
    public static final int inner_app_window_tips = R.id.inner_app_window_tips;
    public static final int inner_app_window_title = R.id.inner_app_window_title;
    /**
     * prompt mirrors R.id.prompt, and the linked value is fixed only once R and IdRes are both
     * built. If the resource is renamed in R, this line stops compiling. That surfaces the
     * mismatch at build time rather than as a wrong id when the app runs.
     */
    public static final int prompt = R.id.prompt;
    /**
     * sdcard_remove_tip closes the R.id-sourced group. If a resource id could change between
     * builds, this form avoids a literal going stale: the field always carries R's current value.
     * Any class that reads it picks up the new value at run time when R.id is not constant, and on
     * recompilation when it is.
     */
    public static final int sdcard_remove_tip = R.id.sdcard_remove_tip;
}
