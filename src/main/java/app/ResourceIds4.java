/*
 * Holds a flat table of named int constants that other code reads by name. There are no methods
 * and no instance state, and nothing changes after class initialization. Most fields are
 * compile-time constants, so javac copies their values into each class that reads them. Three
 * fields, magic_speech_command, speech_command and speech_command_short, are blank finals that the
 * static block at the end assigns. Field names run in ASCII order and the values rise strictly
 * with them, from 2131755008 to 2131757625, with gaps between some neighbours. Reading one of the
 * inlined constants does not initialize this class, but reading one of the three blank finals
 * does.
 */
package app;

/**
 * Declared final and with no constructor of its own, so the compiler supplies a public no-argument
 * one. Every member is static, so any instance would carry no fields; callers only use
 * ClassName.field. Each value here is distinct, so a lookup from value back to name would find at
 * most one field.
 */
public final class ResourceIds4 {
    /**
     * The first run steps by one per field, from 2131755008 here to 2131755015 at abc_capital_on:
     * eight names for eight consecutive numbers. abc_search_hint then jumps to 2131755026, so the
     * ten numbers in between are not named in this class.
     */
    public static final int abc_action_bar_home_description = 2131755008;
    public static final int abc_action_bar_up_description = 2131755009;
    public static final int abc_action_menu_overflow_description = 2131755010;
    public static final int abc_action_mode_done = 2131755011;
    public static final int abc_activity_chooser_view_see_all = 2131755012;
    public static final int abc_activitychooserview_choose_application = 2131755013;
    public static final int abc_capital_off = 2131755014;
    public static final int abc_capital_on = 2131755015;
    /**
     * The abc_search... and abc_searchview... names resume the count by one from 2131755026 to
     * 2131755034 at abc_toolbar_collapse_description. This shows that a gap before a run does not
     * break the one-step pattern inside it.
     */
    public static final int abc_search_hint = 2131755026;
    public static final int abc_searchview_description_clear = 2131755027;
    public static final int abc_searchview_description_query = 2131755028;
    public static final int abc_searchview_description_search = 2131755029;
    public static final int abc_searchview_description_submit = 2131755030;
    public static final int abc_searchview_description_voice = 2131755031;
    public static final int abc_shareactionprovider_share_with = 2131755032;
    public static final int abc_shareactionprovider_share_with_application = 2131755033;
    public static final int abc_toolbar_collapse_description = 2131755034;
    /**
     * The accessibility_ block carries on straight from abc_toolbar_collapse_description
     * (2131755034) with no gap: this field is 2131755035. The run climbs by one to
     * accessibility_wx_confirm at 2131755044, ten fields in all.
     */
    public static final int accessibility_qq_back_msg = 2131755035;
    public static final int accessibility_qq_canel_msg = 2131755036;
    public static final int accessibility_qq_group = 2131755037;
    public static final int accessibility_qq_not_support = 2131755038;
    public static final int accessibility_qq_search_msg = 2131755039;
    public static final int accessibility_qq_send_btn_msg = 2131755040;
    public static final int accessibility_qq_send_msg = 2131755041;
    public static final int accessibility_qq_send_to_msg = 2131755042;
    public static final int accessibility_wx_back = 2131755043;
    public static final int accessibility_wx_confirm = 2131755044;
    /**
     * The steps widen here. ad_download_msg is 2131755052, eight above the previous field, and
     * advertisement is 2131755055, three above that. Adding an offset to one field's value
     * therefore does not reliably give the next field's value.
     */
    public static final int ad_download_msg = 2131755052;
    public static final int advertisement = 2131755055;
    public static final int app_name = 2131755067;
    public static final int app_notifi = 2131755069;
    public static final int app_upd_download_msg = 2131755075;
    public static final int auth_decl_content = 2131755085;
    public static final int auth_decl_content_cancel = 2131755086;
    public static final int auth_decl_title = 2131755088;
    public static final int auto_send_picture_description = 2131755089;
    public static final int auto_update_download = 2131755094;
    public static final int autoupdate_summary_detail = 2131755095;
    public static final int build_id = 2131755118;
    public static final int bundle_mmp_download_toast_msg = 2131755120;
    /**
     * Even with gaps, the button_text_ names keep ascending order: cancel is 2131755127,
     * cancel_download 2131755128, check 2131755129, then confirm 2131755132. A name inserted
     * alphabetically between two of them needs a value strictly between its neighbours to keep the
     * ordering that holds across the whole class.
     */
    public static final int button_text_cancel = 2131755127;
    public static final int button_text_cancel_download = 2131755128;
    public static final int button_text_check = 2131755129;
    public static final int button_text_confirm = 2131755132;
    public static final int button_text_confirm_download = 2131755133;
    public static final int button_text_download = 2131755136;
    public static final int button_text_hide_download = 2131755139;
    public static final int button_text_high_update = 2131755140;
    public static final int button_text_iknown = 2131755141;
    public static final int button_text_immediately_install = 2131755142;
    public static final int button_text_immediately_update = 2131755144;
    public static final int button_text_incremental_update = 2131755145;
    public static final int button_text_normal_update = 2131755149;
    public static final int candidate_text_tip_big = 2131755159;
    public static final int candidate_text_tip_default = 2131755161;
    public static final int candidate_text_tip_preview = 2131755163;
    public static final int candidate_text_tip_preview_content_text = 2131755164;
    public static final int candidate_text_tip_small = 2131755165;
    public static final int candidate_text_tip_title = 2131755166;
    /**
     * cannot_open_systemAlbum sorts before cannot_open_systemCamera because names are compared by
     * raw character code, and 'A' (65) comes before 'C' (67). The values follow the same order:
     * 2131755167, then 2131755168.
     */
    public static final int cannot_open_systemAlbum = 2131755167;
    public static final int cannot_open_systemCamera = 2131755168;
    public static final int channel_id = 2131755176;
    /**
     * The class_dict_ names come before the classdict_ names because '_' (95) is below 'd' (100).
     * The values agree: class_dict_version_low is 2131755212 and classdict_desc is 2131755213, the
     * next number up.
     */
    public static final int class_dict_file_damaged = 2131755205;
    public static final int class_dict_size_limit_tip = 2131755210;
    public static final int class_dict_version_high = 2131755211;
    public static final int class_dict_version_low = 2131755212;
    public static final int classdict_desc = 2131755213;
    public static final int classdict_share_text1 = 2131755214;
    public static final int classdict_share_text2 = 2131755215;
    public static final int classdict_share_text3 = 2131755216;
    public static final int classdict_share_text4 = 2131755217;
    public static final int cloud_all = 2131755239;
    public static final int cloud_close = 2131755240;
    public static final int cloud_fast_net = 2131755241;
    public static final int cloud_wifi = 2131755243;
    public static final int confirm_continue = 2131755269;
    public static final int content_recommend_to_friend = 2131755277;
    /**
     * coutesy_reminder is 2131755378, a jump of 101 from content_recommend_to_friend at
     * 2131755277. Gaps here can be large as well as small, and nothing in the class fills them.
     */
    public static final int coutesy_reminder = 2131755378;
    public static final int data_err = 2131755467;
    public static final int declaration = 2131755470;
    public static final int dialog_message_install_detail = 2131755492;
    public static final int dialog_update_noref = 2131755500;
    public static final int dictionary_off = 2131755502;
    public static final int dictionary_on = 2131755503;
    public static final int disable_text = 2131755505;
    /**
     * The downloadType_ names sort before download_desc because uppercase 'T' (84) is below '_'
     * (95) in character order. Their sixteen values run without a break from 2131755528 to
     * 2131755543 at downloadType_user_dictionary. download_desc follows at 2131755546.
     */
    public static final int downloadType_aitalk_package = 2131755528;
    public static final int downloadType_application = 2131755529;
    public static final int downloadType_expression_package = 2131755530;
    public static final int downloadType_expression_package_download = 2131755531;
    public static final int downloadType_expression_picture = 2131755532;
    public static final int downloadType_expression_picture_download = 2131755533;
    public static final int downloadType_hotword_dictionary = 2131755534;
    public static final int downloadType_layout_package = 2131755535;
    public static final int downloadType_mmp_application = 2131755536;
    public static final int downloadType_mmp_application_desc = 2131755537;
    public static final int downloadType_plugin_package = 2131755538;
    public static final int downloadType_stroke_package = 2131755539;
    public static final int downloadType_theme_download = 2131755540;
    public static final int downloadType_theme_package = 2131755541;
    public static final int downloadType_unknown = 2131755542;
    public static final int downloadType_user_dictionary = 2131755543;
    public static final int download_desc = 2131755546;
    /**
     * The download_item_action_ values skip numbers inside the group: delete is 2131755552 and
     * free is 2131755554. The name prefix alone does not give a contiguous range to test against.
     */
    public static final int download_finished = 2131755548;
    public static final int download_item_action_delete = 2131755552;
    public static final int download_item_action_free = 2131755554;
    public static final int download_item_action_goon_load = 2131755555;
    public static final int download_item_action_install = 2131755556;
    public static final int download_item_action_retry = 2131755560;
    public static final int download_kuyin_hint = 2131755564;
    public static final int download_kuyin_title = 2131755565;
    public static final int download_msg = 2131755569;
    public static final int download_pending = 2131755574;
    public static final int download_running = 2131755575;
    public static final int download_stop_status = 2131755576;
    public static final int download_toast = 2131755579;
    /**
     * From downloading_kuyin_hint (2131755583) through
     * dynamic_permission_dined_dialog_storage_title (2131755602), twenty fields rise by exactly
     * one each. This is the longest unbroken run among the fields declared here.
     */
    public static final int downloading_kuyin_hint = 2131755583;
    public static final int downloading_kuyin_title = 2131755584;
    public static final int dynamic_permission_dialog_button = 2131755585;
    public static final int dynamic_permission_dialog_contacts_desc = 2131755586;
    public static final int dynamic_permission_dialog_contacts_sub_desc = 2131755587;
    public static final int dynamic_permission_dialog_phone_desc = 2131755588;
    public static final int dynamic_permission_dialog_phone_sub_desc = 2131755589;
    public static final int dynamic_permission_dialog_safe_desc = 2131755590;
    public static final int dynamic_permission_dialog_storage_desc = 2131755591;
    public static final int dynamic_permission_dialog_storage_sub_desc = 2131755592;
    public static final int dynamic_permission_dialog_tip = 2131755593;
    public static final int dynamic_permission_dialog_title = 2131755594;
    public static final int dynamic_permission_dined_dialog_contacts_msg = 2131755595;
    public static final int dynamic_permission_dined_dialog_contacts_title = 2131755596;
    public static final int dynamic_permission_dined_dialog_negative_button = 2131755597;
    public static final int dynamic_permission_dined_dialog_phone_msg = 2131755598;
    public static final int dynamic_permission_dined_dialog_phone_title = 2131755599;
    public static final int dynamic_permission_dined_dialog_positive_button = 2131755600;
    public static final int dynamic_permission_dined_dialog_storage_msg = 2131755601;
    public static final int dynamic_permission_dined_dialog_storage_title = 2131755602;
    /**
     * error_sdcard_invalid is 2131755659, a jump of 57 from the last dynamic_permission_ field at
     * 2131755602. error_sdcard_read_only follows at 2131755660.
     */
    public static final int error_sdcard_invalid = 2131755659;
    public static final int error_sdcard_read_only = 2131755660;
    public static final int exppicture_toast_collect_succeed = 2131755688;
    public static final int expression_edit = 2131755692;
    public static final int expression_load_failed_toast_tip = 2131755699;
    public static final int expression_nosupport = 2131755701;
    public static final int expression_nosupport_qq = 2131755704;
    public static final int expression_nosupport_weixin = 2131755705;
    public static final int expression_picture_download_failed_toast_tip = 2131755706;
    public static final int expression_share = 2131755710;
    /**
     * The four expression_share_textN fields are consecutive, 2131755711 through 2131755714. In
     * the values shown, textN equals text1 plus N minus 1, and they sit one above expression_share
     * at 2131755710.
     */
    public static final int expression_share_text1 = 2131755711;
    public static final int expression_share_text2 = 2131755712;
    public static final int expression_share_text3 = 2131755713;
    public static final int expression_share_text4 = 2131755714;
    public static final int fake_setting_title = 2131755726;
    /**
     * feedback_fetch_no_data (2131755728) and feedback_fetch_title (2131755729) lead straight into
     * the figi_install_ run. That run climbs by one from 2131755730 at error to 2131755734 at
     * trying, so seven fields in a row differ by one.
     */
    public static final int feedback_fetch_no_data = 2131755728;
    public static final int feedback_fetch_title = 2131755729;
    public static final int figi_install_error = 2131755730;
    public static final int figi_install_loading = 2131755731;
    public static final int figi_install_mashang_finish = 2131755732;
    public static final int figi_install_not_hurry = 2131755733;
    public static final int figi_install_trying = 2131755734;
    public static final int flow_notification_start_it = 2131755739;
    public static final int flow_notification_stop_it = 2131755740;
    public static final int flow_notification_title = 2131755741;
    public static final int flow_notification_tool_description = 2131755742;
    public static final int flow_notification_tool_description_title = 2131755743;
    public static final int flow_notification_user_query_guide = 2131755744;
    public static final int flow_notification_user_recharge_guide = 2131755745;
    public static final int friend_share_qr_code_tag = 2131755762;
    public static final int gallery_name = 2131755773;
    public static final int go_to_feedback = 2131755787;
    public static final int handwrite_area_setting_title = 2131755828;
    public static final int handwrite_area_setting_title_toast = 2131755829;
    public static final int handwrite_close = 2131755830;
    public static final int handwrite_cloud_setting_title = 2131755832;
    public static final int handwrite_enlarge = 2131755833;
    public static final int handwrite_fullscreen = 2131755834;
    public static final int handwrite_keyboard = 2131755835;
    public static final int hotword_weixin_share_def_text = 2131755878;
    /**
     * The fifteen http_error_ fields form one unbroken run, 2131755879 at bad_request to
     * 2131755893 at unknown. The run starts one above hotword_weixin_share_def_text (2131755878).
     * http_error_ok is 2131755891 only because of where its name sorts, between
     * network_exception_retry and space_not_enough.
     */
    public static final int http_error_bad_request = 2131755879;
    public static final int http_error_data = 2131755880;
    public static final int http_error_exist_running_task = 2131755881;
    public static final int http_error_file_create_failed = 2131755882;
    public static final int http_error_file_is_empty = 2131755883;
    public static final int http_error_file_name_invalid = 2131755884;
    public static final int http_error_file_not_found = 2131755885;
    public static final int http_error_file_read_exception = 2131755886;
    public static final int http_error_file_write_exception = 2131755887;
    public static final int http_error_general = 2131755888;
    public static final int http_error_network_exception = 2131755889;
    public static final int http_error_network_exception_retry = 2131755890;
    public static final int http_error_ok = 2131755891;
    public static final int http_error_space_not_enough = 2131755892;
    public static final int http_error_unknown = 2131755893;
    public static final int install_start = 2131755907;
    public static final int layout_desc = 2131755967;
    public static final int load_bitmap_fail = 2131755974;
    public static final int load_fail_click_retry_tip = 2131755975;
    public static final int load_more_fail_tip = 2131755977;
    public static final int logo_menu_notify_action = 2131755987;
    public static final int logo_menu_notify_action_down = 2131755988;
    public static final int logo_menu_notify_action_watch = 2131755989;
    /**
     * Declared with no initializer, so this is a blank final that the static block must assign
     * exactly once. It is not a constant variable, so it cannot be a switch case label, and
     * readers load it at run time instead of having the value copied in. Its assigned value,
     * 2131755995, still sits between logo_menu_notify_action_watch (2131755989) and
     * message_default_need_not_update_softwire (2131756013), so the ascending order also holds for
     * this field.
     */
    public static final int magic_speech_command;
    /**
     * The message_ names ascend with gaps of different sizes. For example,
     * message_default_no_version_info is 2131756014 and message_download_failed is 2131756026.
     */
    public static final int message_default_need_not_update_softwire = 2131756013;
    public static final int message_default_no_version_info = 2131756014;
    public static final int message_download_failed = 2131756026;
    public static final int message_exist_higher_version_format = 2131756027;
    public static final int message_file_damage_format = 2131756028;
    public static final int message_format_nonsupport = 2131756029;
    public static final int message_get_version_info = 2131756032;
    public static final int message_platform_error_format = 2131756043;
    public static final int message_version_too_high_format = 2131756052;
    public static final int message_version_too_low_format = 2131756053;
    public static final int more_notice = 2131756075;
    public static final int more_time_download = 2131756076;
    public static final int most_time_download = 2131756078;
    public static final int net_unavailable_check_retry_tip = 2131756119;
    public static final int network_connection_exception = 2131756121;
    public static final int never_remind_again_cancel = 2131756124;
    public static final int not_installed = 2131756134;
    public static final int not_notice = 2131756135;
    public static final int notice_center = 2131756137;
    public static final int oem_security = 2131756144;
    public static final int offline_speech = 2131756148;
    public static final int offline_speech_update = 2131756164;
    public static final int offline_speech_update_cancel = 2131756165;
    public static final int plugin_desc_notify = 2131756218;
    public static final int plugin_install = 2131756223;
    public static final int privacy_policy = 2131756240;
    public static final int private_auth_decel = 2131756241;
    public static final int qq_share_result_msg = 2131756247;
    public static final int refresh_down = 2131756257;
    public static final int refresh_loosen = 2131756258;
    public static final int refreshing = 2131756259;
    /**
     * The request_..._permission names for contacts, phone and storage are ordered by full name,
     * not grouped by kind. The contacts_and_phone entries (2131756264 to 2131756266) come before
     * the contacts-only entries (2131756268 to 2131756272).
     */
    public static final int request_contacts_and_phone_permission_again_content = 2131756264;
    public static final int request_contacts_and_phone_permission_content = 2131756265;
    public static final int request_contacts_and_phone_permission_title = 2131756266;
    public static final int request_contacts_permission_again_content = 2131756268;
    public static final int request_contacts_permission_content = 2131756269;
    public static final int request_contacts_permission_failed_toast_tip = 2131756270;
    public static final int request_contacts_permission_title = 2131756271;
    public static final int request_contacts_permission_toast_tip = 2131756272;
    /**
     * The request_external_storage_permission_ values have wide internal gaps.
     * content_load_local_exp_package is 2131756304 and content_share is 2131756312, so a caller
     * cannot step through this group with arithmetic.
     */
    public static final int request_external_storage_permission_again_content_update = 2131756290;
    public static final int request_external_storage_permission_backup_dict = 2131756292;
    public static final int request_external_storage_permission_backup_dict_again = 2131756293;
    public static final int request_external_storage_permission_content_load_local_exp_package = 2131756304;
    public static final int request_external_storage_permission_content_share = 2131756312;
    public static final int request_external_storage_permission_content_share_again = 2131756313;
    public static final int request_external_storage_permission_content_update = 2131756316;
    public static final int request_external_storage_permission_download_dict = 2131756317;
    public static final int request_external_storage_permission_download_dict_again = 2131756318;
    public static final int request_external_storage_permission_failed_toast_tip = 2131756319;
    public static final int request_external_storage_permission_title = 2131756323;
    public static final int request_external_storage_permission_toast_tip = 2131756324;
    public static final int request_phone_permission_again_content = 2131756328;
    public static final int request_phone_permission_content = 2131756329;
    public static final int request_phone_permission_failed_toast_tip = 2131756330;
    public static final int request_phone_permission_title = 2131756331;
    public static final int request_phone_permission_toast_tip = 2131756332;
    public static final int request_record_permission_failed_toast_tip = 2131756335;
    public static final int request_record_permission_toast_tip = 2131756337;
    public static final int scan_photo_fail = 2131756358;
    public static final int scan_sd_card_msg = 2131756360;
    public static final int scan_sd_card_titile = 2131756361;
    public static final int setting_account_add_tip = 2131756389;
    public static final int setting_account_tip = 2131756444;
    /**
     * The setting_acount_ fields come in adjacent name and name_msg pairs. Each pair takes one
     * even and the next odd number, for example clip_board_recover 2131756448 and
     * clip_board_recover_msg 2131756449. Twenty fields here run unbroken up to
     * user_phrase_recover_msg at 2131756467.
     */
    public static final int setting_acount_clip_board_recover = 2131756448;
    public static final int setting_acount_clip_board_recover_msg = 2131756449;
    public static final int setting_acount_custom_phrase_recover = 2131756450;
    public static final int setting_acount_custom_phrase_recover_msg = 2131756451;
    public static final int setting_acount_dou_tu_recover = 2131756452;
    public static final int setting_acount_dou_tu_recover_msg = 2131756453;
    public static final int setting_acount_emoticon_recover = 2131756454;
    public static final int setting_acount_emoticon_recover_msg = 2131756455;
    public static final int setting_acount_expression_recover = 2131756456;
    public static final int setting_acount_expression_recover_msg = 2131756457;
    public static final int setting_acount_setting_recover = 2131756458;
    public static final int setting_acount_setting_recover_msg = 2131756459;
    public static final int setting_acount_skin_recover = 2131756460;
    public static final int setting_acount_skin_recover_msg = 2131756461;
    public static final int setting_acount_speech_dict_recover = 2131756462;
    public static final int setting_acount_speech_dict_recover_msg = 2131756463;
    public static final int setting_acount_user_dict_recover = 2131756464;
    public static final int setting_acount_user_dict_recover_msg = 2131756465;
    public static final int setting_acount_user_phrase_recover = 2131756466;
    public static final int setting_acount_user_phrase_recover_msg = 2131756467;
    public static final int setting_aitalk_speech_language_title = 2131756475;
    public static final int setting_app_recommend_install_text = 2131756483;
    public static final int setting_cantonese_speech_language_title = 2131756513;
    public static final int setting_changsha_speech_language_title = 2131756515;
    public static final int setting_chinese_speech_language_title = 2131756517;
    public static final int setting_custom_cand_summary = 2131756535;
    public static final int setting_default_share_url = 2131756551;
    public static final int setting_dialect_speech_language_title = 2131756554;
    public static final int setting_dongbei_speech_language_title = 2131756581;
    public static final int setting_en_2_kr_speech_language_title = 2131756588;
    public static final int setting_en_2_zh_speech_language_title = 2131756590;
    public static final int setting_english_speech_language_title = 2131756594;
    public static final int setting_expression_top_management = 2131756608;
    public static final int setting_font_size_style = 2131756612;
    public static final int setting_friend_share_content_title = 2131756613;
    public static final int setting_friend_share_content_title_withqrcode = 2131756614;
    public static final int setting_friend_share_qr_code_title = 2131756615;
    public static final int setting_gansu_speech_language_title = 2131756619;
    public static final int setting_get_skin_fail = 2131756625;
    public static final int setting_guizhou_speech_language_title = 2131756627;
    public static final int setting_hebei_speech_language_title = 2131756631;
    public static final int setting_hefei_speech_language_title = 2131756632;
    public static final int setting_henan_speech_language_title = 2131756635;
    public static final int setting_hot_word_has_new = 2131756636;
    public static final int setting_hot_word_update = 2131756637;
    public static final int setting_hotword_share_def_text = 2131756643;
    public static final int setting_kejia_speech_language_title = 2131756650;
    /**
     * setting_key_ABC sorts before setting_key_capital_big because uppercase 'A' (65) is below
     * lowercase 'c' (99). The values keep that order: 2131756651 and 2131756652.
     */
    public static final int setting_key_ABC = 2131756651;
    public static final int setting_key_capital_big = 2131756652;
    public static final int setting_key_capital_default = 2131756653;
    public static final int setting_key_capital_small = 2131756654;
    public static final int setting_key_font_size_setting = 2131756657;
    public static final int setting_key_setting = 2131756659;
    /**
     * The setting_key_size_ trio is consecutive (2131756660 to 2131756662) in name order big,
     * default, small. setting_key_vibrate, _big and _small are likewise consecutive at 2131756667
     * to 2131756669.
     */
    public static final int setting_key_size_big = 2131756660;
    public static final int setting_key_size_default = 2131756661;
    public static final int setting_key_size_small = 2131756662;
    public static final int setting_key_text_size = 2131756666;
    public static final int setting_key_vibrate = 2131756667;
    public static final int setting_key_vibrate_big = 2131756668;
    public static final int setting_key_vibrate_small = 2131756669;
    public static final int setting_letter_capital = 2131756688;
    public static final int setting_minnan_speech_language_title = 2131756703;
    public static final int setting_mms_package = 2131756704;
    public static final int setting_momo_package = 2131756706;
    public static final int setting_nanchang_speech_language_title = 2131756712;
    public static final int setting_nanjing_speech_language_title = 2131756713;
    public static final int setting_ningxia_speech_language_title = 2131756716;
    public static final int setting_no_network_text = 2131756718;
    public static final int setting_pinyin_cloud = 2131756743;
    public static final int setting_plugin = 2131756747;
    public static final int setting_qq_package = 2131756760;
    public static final int setting_qq_to_pc_classname = 2131756761;
    public static final int setting_qzone_package = 2131756762;
    public static final int setting_recommend_app_uninstalled_error_toast = 2131756764;
    public static final int setting_ref_title = 2131756769;
    public static final int setting_reload_button_text = 2131756771;
    public static final int setting_renren_package = 2131756775;
    public static final int setting_sdcard_not_exist = 2131756780;
    public static final int setting_shandong_speech_language_title = 2131756794;
    public static final int setting_shanghai_speech_language_title = 2131756795;
    public static final int setting_shanxitaiyuan_speech_language_title = 2131756796;
    public static final int setting_shanxixian_speech_language_title = 2131756797;
    public static final int setting_sicuan_speech_language_title = 2131756799;
    public static final int setting_sina_weibo4g_package = 2131756800;
    public static final int setting_sina_weibo_package = 2131756801;
    public static final int setting_skin_install_error = 2131756803;
    public static final int setting_sougou_ime_package = 2131756809;
    public static final int setting_speech_language_title = 2131756843;
    public static final int setting_suggestion_feedback = 2131756878;
    public static final int setting_suggestion_feedback_normal = 2131756879;
    /**
     * The setting_suggestion_feedback_ fields run by one from 2131756878 to 2131756884, and
     * setting_suzhou_speech_language_title continues at 2131756885. Values follow full-name order
     * even across unrelated prefixes.
     */
    public static final int setting_suggestion_feedback_qq_key = 2131756880;
    public static final int setting_suggestion_feedback_qq_title = 2131756881;
    public static final int setting_suggestion_feedback_qq_urladdress = 2131756882;
    public static final int setting_suggestion_feedback_weixin = 2131756883;
    public static final int setting_suggestion_feedback_weixin_install_prompt = 2131756884;
    public static final int setting_suzhou_speech_language_title = 2131756885;
    public static final int setting_taiwan_speech_language_title = 2131756892;
    public static final int setting_tencent_mm_package = 2131756893;
    public static final int setting_tencent_wblog_package = 2131756894;
    public static final int setting_theme_share_def_url = 2131756896;
    public static final int setting_themeshop_waiting_text = 2131756901;
    public static final int setting_tianjin_speech_language_title = 2131756902;
    public static final int setting_tim_package = 2131756903;
    public static final int setting_translate_speech_language_title = 2131756917;
    public static final int setting_user_def_caidan_title = 2131756921;
    public static final int setting_version_and_update = 2131756932;
    public static final int setting_vibrate_duration_title = 2131756937;
    public static final int setting_waiting_button_text = 2131756938;
    public static final int setting_waiting_getmore_text = 2131756939;
    public static final int setting_wanbei_speech_language_title = 2131756940;
    public static final int setting_weixin_to_friend_classname = 2131756941;
    public static final int setting_weixin_to_pc_classname = 2131756942;
    public static final int setting_wuhan_speech_language_title = 2131756952;
    public static final int setting_yunnan_speech_language_title = 2131756953;
    public static final int setting_zh_2_en_speech_language_title = 2131756954;
    public static final int setting_zh_2_jp_speech_language_title = 2131756956;
    /**
     * The settings_ fields come after every setting_ field because, at the eighth character, '_'
     * (95) is below 's' (115). The values confirm it: setting_zh_2_jp_speech_language_title is
     * 2131756956 and settings_exppicture_local_enable is 2131756976.
     */
    public static final int settings_exppicture_local_enable = 2131756976;
    public static final int settings_letter_capital_key = 2131756983;
    public static final int settings_skin_local_enable = 2131756997;
    public static final int settings_skin_local_normal = 2131756998;
    /**
     * share (2131757008) sorts ahead of share_current_window (2131757010) because a name that is a
     * prefix of another sorts first. The share_ fields then run by one from 2131757010 to
     * share_to_weibo at 2131757017.
     */
    public static final int share = 2131757008;
    public static final int share_current_window = 2131757010;
    public static final int share_default_title = 2131757011;
    public static final int share_more_button_text = 2131757012;
    public static final int share_popwindow_title_share = 2131757013;
    public static final int share_to_qq_friend = 2131757014;
    public static final int share_to_qzone = 2131757015;
    public static final int share_to_renren = 2131757016;
    public static final int share_to_weibo = 2131757017;
    public static final int sign_already = 2131757029;
    public static final int skin_change_enableing_text = 2131757039;
    public static final int skin_enable_failed_pkg_not_found = 2131757056;
    public static final int skin_share_text1 = 2131757060;
    public static final int skin_share_text2 = 2131757061;
    public static final int skin_share_text3 = 2131757062;
    public static final int skin_share_text4 = 2131757063;
    public static final int skin_share_text5 = 2131757064;
    public static final int skin_theme_desc = 2131757070;
    public static final int skin_toast_enable_failed = 2131757071;
    public static final int skin_toast_enable_succeed = 2131757072;
    public static final int smart_load_library_fail = 2131757085;
    public static final int smart_no_enough_iknow = 2131757086;
    public static final int smart_no_enough_space = 2131757087;
    public static final int space_speech_cancelled_msg = 2131757096;
    public static final int space_speech_close_tips = 2131757097;
    public static final int space_speech_open_tips = 2131757107;
    public static final int space_speech_opened_msg = 2131757108;
    public static final int space_speech_setting_msg = 2131757109;
    public static final int space_speech_setting_title = 2131757110;
    public static final int space_speech_settings_open = 2131757111;
    public static final int speech_aitalk_switch_tips_lib = 2131757119;
    /**
     * speech_command and speech_command_short are blank finals like magic_speech_command, assigned
     * in the static block. Their values, 2131757120 and 2131757136, fit between
     * speech_aitalk_switch_tips_lib (2131757119) and statement (2131757202), so the ordering holds
     * through them too.
     */
    public static final int speech_command;
    public static final int speech_command_short;
    public static final int statement = 2131757202;
    public static final int statement_terms = 2131757205;
    public static final int status_bar_notification_info_overflow = 2131757207;
    public static final int summary_update_download = 2131757221;
    /**
     * The support_abc_ fields run by one from 2131757222 to 2131757226, starting right after
     * summary_update_download (2131757221). theme_desc then jumps to 2131757319.
     */
    public static final int support_abc_searchview_description_clear = 2131757222;
    public static final int support_abc_searchview_description_search = 2131757223;
    public static final int support_abc_searchview_description_submit = 2131757224;
    public static final int support_abc_searchview_description_voice = 2131757225;
    public static final int support_abc_toolbar_collapse_description = 2131757226;
    public static final int theme_desc = 2131757319;
    public static final int theme_weixin_share_def_text = 2131757347;
    public static final int tip_connection_network_fail_dialog = 2131757357;
    public static final int tip_suggestion_send_no_net = 2131757361;
    public static final int tip_suggestion_send_server_busy = 2131757362;
    public static final int tip_suggestion_sendsucc = 2131757363;
    public static final int title_update = 2131757382;
    public static final int title_update_notice = 2131757383;
    public static final int update_later = 2131757424;
    public static final int update_now = 2131757427;
    public static final int update_package_download_exist = 2131757428;
    public static final int update_package_download_resume = 2131757429;
    public static final int update_package_download_running = 2131757430;
    public static final int update_package_size = 2131757431;
    public static final int update_package_third_incremental_advice = 2131757432;
    public static final int update_package_third_normal_advice = 2131757433;
    public static final int user_define_skin = 2131757437;
    public static final int user_phrase_add_btn_text = 2131757444;
    public static final int user_phrase_add_group_title = 2131757447;
    public static final int user_phrase_edit_tip_content = 2131757454;
    public static final int user_phrase_expand_list_delete_text = 2131757455;
    public static final int user_phrase_expand_list_look_text = 2131757456;
    public static final int user_phrase_expand_list_modify_group_text = 2131757457;
    public static final int user_phrase_expand_list_modify_text = 2131757458;
    public static final int user_phrase_expand_list_set_top_text = 2131757459;
    /**
     * The user_phrase_file_alert_ names occupy 2131757460 to 2131757464 in the order close,
     * import_tip, no_sdcard, root, sdcard. The run continues by one from the
     * user_phrase_expand_list_ fields above, which end at 2131757459.
     */
    public static final int user_phrase_file_alert_close = 2131757460;
    public static final int user_phrase_file_alert_import_tip = 2131757461;
    public static final int user_phrase_file_alert_no_sdcard = 2131757462;
    public static final int user_phrase_file_alert_root = 2131757463;
    public static final int user_phrase_file_alert_sdcard = 2131757464;
    public static final int user_phrase_group_name = 2131757471;
    public static final int user_phrase_limit_toast = 2131757474;
    public static final int user_phrase_no_content_tip = 2131757512;
    public static final int userdef_skin_share_text1 = 2131757518;
    public static final int userdef_skin_share_text2 = 2131757519;
    public static final int userdef_skin_share_text3 = 2131757520;
    /**
     * The vibrate_ fields are consecutive, 2131757526 to 2131757531, and are ordered purely by
     * name. duration_long (2131757527) is below duration_short (2131757529), so comparing these
     * values gives name order, not any other order.
     */
    public static final int vibrate_disable = 2131757526;
    public static final int vibrate_duration_long = 2131757527;
    public static final int vibrate_duration_normal = 2131757528;
    public static final int vibrate_duration_short = 2131757529;
    public static final int vibrate_duration_very_long = 2131757530;
    public static final int vibrate_duration_very_short = 2131757531;
    public static final int waiting_dialog_content = 2131757587;
    public static final int waiting_dialog_title = 2131757588;
    public static final int wechat_account = 2131757590;
    public static final int wechat_account_copy_tip = 2131757591;
    public static final int wechat_account_declaration = 2131757592;
    public static final int wechat_account_name = 2131757593;
    public static final int wechat_contact = 2131757594;
    public static final int wx_launcher_setting_text_content = 2131757620;
    public static final int wx_launcher_setting_text_findtitle = 2131757621;
    public static final int wx_launcher_setting_title = 2131757622;
    public static final int wx_share_to_friend = 2131757623;
    public static final int wx_share_to_timeline = 2131757624;
    /**
     * Last and highest value in the table. Every value lies between 2131755008 and 2131757625, so
     * all are positive and below Integer.MAX_VALUE (2147483647). Comparing or storing them as int
     * cannot overflow or change sign.
     */
    public static final int ymdw = 2131757625;

    static {
        // Runs once, during class initialization, which the first read of any of these three blank
        // finals triggers. Reads of the inlined constants above do not trigger it. Each blank
        // final must be assigned exactly once here: leaving one out, or assigning one twice, fails
        // compilation.
        magic_speech_command = 2131755995;
        // This assignment and the one after keep speech_command below speech_command_short
        // (2131757120 then 2131757136), matching their name order like every other pair of fields
        // in the class.
        speech_command = 2131757120;
        speech_command_short = 2131757136;
    }
}
