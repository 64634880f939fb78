/*
 * Maps fixed names to int ids, one public static final int per name, so other code can read an id
 * by name instead of writing out its number. There are no methods and no mutable state, and
 * callers need no order of calls; they just read fields. Lines with literal values give 733 fields
 * numbers that rise strictly as the names go up in Java String order, so no two of those fields
 * share a value. The last two fields take their values from the R class instead, one from R.id and
 * one from R.drawable.
 */
package app;

/**
 * Each literal field is a constant variable, so javac copies its number into every class that
 * reads it, and such a read does not even trigger initialization of this class. A changed number
 * therefore reaches a caller only when that caller is compiled again. Literal fields can also
 * serve as switch case labels. Being final, the class cannot be extended. With no declared
 * constructor it still gets the implicit public one, so an instance can be created, but it carries
 * nothing beyond the static fields.
 */
public final class ResourceIds {
/**
 * Field order follows String comparison, which ranks uppercase letters before lowercase ones. That
 * puts the four uppercase names first with the smallest values, and BOTTOM_END holds 2131296257,
 * the lowest number in the class. A new field has to go in its sorted place, with a value between
 * its neighbours, or the strict rise that the rest of the list keeps no longer holds.
 */
public static final int BOTTOM_END = 2131296257;
public static final int BOTTOM_START = 2131296258;
/**
 * TOP_END is 2131296264, six above BOTTOM_START's 2131296258. The five numbers in between belong
 * to no field, so looking up 2131296260 against this class finds no name. Gaps like this run
 * through the whole list.
 */
public static final int TOP_END = 2131296264;
public static final int TOP_START = 2131296265;
public static final int abl = 2131296267;
public static final int accessibility_action_clickable_span = 2131296268;
/**
 * The accessibility_custom_action fields fill one unbroken run of 32 values, 2131296269 through
 * 2131296300. They are ranked by their names as strings, not by the trailing number. Digits
 * compare one character at a time, so _10 through _19 sit straight after _1 and before _2.
 */
public static final int accessibility_custom_action_0 = 2131296269;
public static final int accessibility_custom_action_1 = 2131296270;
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
 * Worked check: _0 is 2131296269 and _2 is 2131296281, twelve higher rather than two, while _10 is
 * 2131296271. Adding n to _0 gives the id of action n only for n of 0 or 1. Every other action's
 * id has to be read from its own field.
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
public static final int accessibility_custom_action_3 = 2131296292;
public static final int accessibility_custom_action_30 = 2131296293;
public static final int accessibility_custom_action_31 = 2131296294;
public static final int accessibility_custom_action_4 = 2131296295;
public static final int accessibility_custom_action_5 = 2131296296;
public static final int accessibility_custom_action_6 = 2131296297;
public static final int accessibility_custom_action_7 = 2131296298;
public static final int accessibility_custom_action_8 = 2131296299;
public static final int accessibility_custom_action_9 = 2131296300;
/**
 * action0 ranks before action_bar because the digit 0 (char code 48) sorts below the underscore
 * (char code 95). Its value, 2131296323, leaves 22 numbers unused after
 * accessibility_custom_action_9 at 2131296300.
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
/**
 * actions ranks after every action_ name because, at the seventh character, s (115) sorts above
 * the underscore (95). That gives it 2131296341, one above action_text.
 */
public static final int actions = 2131296341;
public static final int activity_chooser_view_content = 2131296348;
public static final int activity_default_title = 2131296349;
public static final int activity_space_low = 2131296351;
public static final int add = 2131296362;
public static final int alertTitle = 2131296366;
public static final int alert_dialog_bottom_space = 2131296367;
public static final int allSelected = 2131296369;
public static final int always = 2131296372;
public static final int amPm = 2131296373;
public static final int animated_cancel_button = 2131296377;
public static final int animated_hint = 2131296378;
public static final int animated_hint_layout = 2131296379;
public static final int animated_search_icon = 2131296380;
public static final int animated_search_view = 2131296381;
public static final int appBarLayout = 2131296382;
/**
 * assignment jumps to 2131296456 from appBarLayout's 2131296382. The 73 numbers from 2131296383
 * through 2131296455 belong to no field.
 */
public static final int assignment = 2131296456;
public static final int async = 2131296457;
public static final int auth_content = 2131296458;
public static final int auto = 2131296459;
public static final int automatic = 2131296461;
public static final int beginning = 2131296465;
public static final int bidirectional = 2131296466;
public static final int big = 2131296467;
public static final int bigRoundButton = 2131296468;
public static final int blocking = 2131296486;
public static final int body = 2131296487;
public static final int bottom = 2131296489;
public static final int bottom_separate_view = 2131296494;
public static final int bottom_sheet_dialog = 2131296495;
public static final int bottom_sheet_toolbar = 2131296496;
public static final int bottom_title = 2131296499;
public static final int btn_buy = 2131296503;
public static final int btn_confirm = 2131296509;
public static final int btn_flow_info = 2131296518;
public static final int btn_flow_setting = 2131296519;
public static final int btn_open = 2131296524;
public static final int btn_refresh = 2131296525;
public static final int buttonPanel = 2131296531;
public static final int calendar = 2131296532;
/**
 * cancel_action, cancel_btn, cancel_button and cancel_divider take four consecutive values,
 * 2131296535 to 2131296538. cancel_btn and cancel_button are separate constants one apart, so
 * reading the wrong one shifts the id by one.
 */
public static final int cancel_action = 2131296535;
public static final int cancel_btn = 2131296536;
public static final int cancel_button = 2131296537;
public static final int cancel_divider = 2131296538;
/**
 * This trio of checkbox, seekbar and text runs 2131296540 to 2131296542. The key_font_size_preview
 * trio repeats the same suffixes in the same order at 2131297248 to 2131297250, exactly 708
 * higher. Within either trio, seekbar is checkbox plus one and text is checkbox plus two.
 */
public static final int candidate_font_size_preview_checkbox = 2131296540;
public static final int candidate_font_size_preview_seekbar = 2131296541;
public static final int candidate_font_size_preview_text = 2131296542;
public static final int center = 2131296548;
public static final int center_vertical = 2131296550;
public static final int changeable_dialog_custom_container = 2131296555;
public static final int changeable_dialog_message_container = 2131296556;
public static final int changeable_dialog_message_view = 2131296557;
public static final int checkbox = 2131296561;
public static final int checkbox_notification = 2131296562;
public static final int checkboxlayout = 2131296563;
public static final int checkboxtext = 2131296564;
public static final int checked = 2131296565;
public static final int checkedtextview = 2131296566;
/**
 * chip, chip1, chip2, chip3 and chip_group run without a gap from 2131296569 to 2131296573. No
 * name sorts between the numbered ones, so here chip1 plus two does equal chip3 (2131296572). That
 * only works because the digits stay below ten, unlike the accessibility_custom_action run.
 */
public static final int chip = 2131296569;
public static final int chip1 = 2131296570;
public static final int chip2 = 2131296571;
public static final int chip3 = 2131296572;
public static final int chip_group = 2131296573;
public static final int chronometer = 2131296575;
public static final int circle = 2131296576;
public static final int circular = 2131296578;
public static final int clear_text = 2131296582;
public static final int click = 2131296583;
public static final int clickRemove = 2131296584;
public static final int close = 2131296598;
public static final int collapseActionView = 2131296605;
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
/**
 * The contacts_permission fields hold four consecutive values, 2131296650 to 2131296653.
 * phone_permission (2131297528 to 2131297531) and storage_permission (2131297988 to 2131297991)
 * repeat the same four suffixes in the same order. In every set, the _ic field is the _desc field
 * plus one and sub_desc is _desc plus three, for example phone 2131297528 and 2131297531.
 */
public static final int contacts_permission_desc = 2131296650;
public static final int contacts_permission_ic = 2131296651;
public static final int contacts_permission_safe_desc = 2131296652;
public static final int contacts_permission_sub_desc = 2131296653;
public static final int container = 2131296654;
public static final int content = 2131296655;
public static final int contentPanel = 2131296656;
public static final int contentTv = 2131296657;
public static final int coordinator = 2131296662;
/**
 * Every coui_ field fills one unbroken run of 34 values, from coui_alert_dialog_list_divider at
 * 2131296664 to coui_timepicker_minute_text at 2131296697. The number just before the run,
 * 2131296663, belongs to no field.
 */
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
/**
 * The first two names are spelled alertdailog and the third alertdialog, and each must be
 * referenced exactly as written. String order puts the alertdailog pair (2131296684, 2131296685)
 * ahead of the statement field at 2131296686.
 */
public static final int coui_security_alertdailog_checkbox = 2131296684;
public static final int coui_security_alertdailog_message = 2131296685;
public static final int coui_security_alertdialog_statement = 2131296686;
public static final int coui_statusText1 = 2131296687;
public static final int coui_statusText2 = 2131296688;
public static final int coui_statusText3 = 2131296689;
public static final int coui_statusText_select = 2131296690;
public static final int coui_tail_mark = 2131296691;
/**
 * The coui_time_picker_ fields (2131296692 to 2131296695) come before the coui_timepicker_ pair
 * (2131296696, 2131296697) because the underscore (95) sorts below the letter p (112).
 */
public static final int coui_time_picker_ampm = 2131296692;
public static final int coui_time_picker_date = 2131296693;
public static final int coui_time_picker_hour = 2131296694;
public static final int coui_time_picker_minute = 2131296695;
public static final int coui_timepicker_hour_text = 2131296696;
public static final int coui_timepicker_minute_text = 2131296697;
public static final int custom = 2131296714;
public static final int customPanel = 2131296715;
/**
 * The custom_dialog_ fields take 28 consecutive values, 2131296728 through 2131296755. The
 * custom_head_ fields and custom_panel carry the same run on to 2131296759.
 */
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
public static final int cut = 2131296786;
public static final int date_picker_actions = 2131296790;
public static final int day = 2131296791;
public static final int decor_content_parent = 2131296793;
public static final int defaultSmallRoundButton = 2131296794;
public static final int default_activity_button = 2131296795;
/**
 * defualtUpOrDown (2131296796), failUpOrDown (2131296979), upingOrDowning (2131298191) and
 * waitUpOrDown (2131298291) share an ending yet lie far apart. Only the leading characters decide
 * where a name, and so its value, falls.
 */
public static final int defualtUpOrDown = 2131296796;
public static final int delete_btn_container = 2131296798;
public static final int description = 2131296801;
public static final int design_bottom_sheet = 2131296803;
public static final int design_menu_item_action_area = 2131296804;
public static final int design_menu_item_action_area_stub = 2131296805;
public static final int design_menu_item_text = 2131296806;
public static final int design_navigation_view = 2131296807;
public static final int dialog = 2131296810;
public static final int dialog_button = 2131296813;
public static final int disableHome = 2131296821;
public static final int divider = 2131296822;
public static final int divider_line = 2131296823;
public static final int download_progress = 2131296851;
public static final int dropdown = 2131296857;
public static final int dropdown_menu = 2131296858;
/**
 * The three dynamic_permission fields sit together at 2131296859 to 2131296861. The per-permission
 * sets sharing their second words are spread out at 2131296650, 2131297528 and 2131297988.
 */
public static final int dynamic_permission_contacts = 2131296859;
public static final int dynamic_permission_phone = 2131296860;
public static final int dynamic_permission_storage = 2131296861;
public static final int edit_query = 2131296877;
public static final int edittext_container = 2131296880;
public static final int end = 2131296904;
public static final int end_padder = 2131296905;
public static final int et_input = 2131296912;
public static final int expand_activities_button = 2131296921;
public static final int expanded_menu = 2131296922;
public static final int fade = 2131296978;
public static final int failUpOrDown = 2131296979;
/**
 * The six feedback_fetch_ fields run from 2131296981 to 2131296986. The seven
 * layout_feedback_fetch_item_ fields sit separately, from 2131297313 to 2131297319.
 */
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
/**
 * float_window_detail is 2131297023 and float_window_left_icon is 2131297026, so 2131297024 and
 * 2131297025 belong to no field. Stepping through this group by adding one therefore lands on
 * unused numbers.
 */
public static final int float_window_bottom_layout = 2131297020;
public static final int float_window_close_layout = 2131297021;
public static final int float_window_content = 2131297022;
public static final int float_window_detail = 2131297023;
public static final int float_window_left_icon = 2131297026;
public static final int float_window_not_show = 2131297027;
public static final int float_window_right_button = 2131297028;
public static final int float_window_setting_layout = 2131297029;
public static final int float_window_title = 2131297030;
public static final int floating = 2131297031;
/**
 * The seven flow_window_ fields are consecutive, 2131297032 to 2131297038. They form a different
 * group from the float_window_ fields just above.
 */
public static final int flow_window_closed = 2131297032;
public static final int flow_window_content = 2131297033;
public static final int flow_window_icon = 2131297034;
public static final int flow_window_left_button = 2131297035;
public static final int flow_window_right_button = 2131297036;
public static final int flow_window_text_content = 2131297037;
public static final int flow_window_title = 2131297038;
public static final int forever = 2131297055;
public static final int four = 2131297056;
public static final int fragment_container_view_tag = 2131297057;
public static final int friend_share_grid_view = 2131297058;
public static final int ghost_view = 2131297061;
public static final int ghost_view_holder = 2131297062;
public static final int gone = 2131297069;
public static final int group_content_tv = 2131297100;
public static final int group_content_whole = 2131297101;
public static final int group_divider = 2131297102;
public static final int hardware = 2131297110;
public static final int head = 2131297111;
public static final int home = 2131297121;
public static final int homeAsUp = 2131297122;
public static final int hour = 2131297134;
public static final int icon = 2131297135;
public static final int icon_frame = 2131297138;
public static final int icon_group = 2131297139;
public static final int ifRoom = 2131297145;
public static final int image = 2131297147;
public static final int imageView = 2131297148;
public static final int ime_body = 2131297149;
public static final int ime_progress_number = 2131297150;
public static final int img_hint_progress = 2131297152;
public static final int img_hint_refresh = 2131297153;
public static final int img_privacy_icon = 2131297154;
public static final int incoming = 2131297156;
public static final int indeterminate_progress_message = 2131297157;
public static final int info = 2131297158;
/**
 * The eight inner_app_window_ fields run from 2131297160 to 2131297167 with no gap.
 */
public static final int inner_app_window_cancel = 2131297160;
public static final int inner_app_window_content_layout = 2131297161;
public static final int inner_app_window_detail = 2131297162;
public static final int inner_app_window_img = 2131297163;
public static final int inner_app_window_ok = 2131297164;
public static final int inner_app_window_setting = 2131297165;
public static final int inner_app_window_tips = 2131297166;
public static final int inner_app_window_title = 2131297167;
public static final int installGift = 2131297179;
public static final int invisible = 2131297194;
public static final int italic = 2131297195;
public static final int item_touch_helper_previous_elevation = 2131297201;
public static final int itemdiver = 2131297202;
public static final int iv_back = 2131297203;
public static final int iv_button_content_divider = 2131297205;
public static final int iv_close = 2131297207;
public static final int iv_kuyin_logo = 2131297223;
public static final int iv_logo = 2131297226;
public static final int iv_security_button_content_divider = 2131297229;
public static final int iv_share_to_qq = 2131297235;
public static final int iv_share_to_time_line = 2131297236;
public static final int iv_share_to_wechat = 2131297237;
public static final int iv_share_to_weibo = 2131297238;
public static final int iv_snack_bar_icon = 2131297239;
public static final int key_font_size_preview_checkbox = 2131297248;
public static final int key_font_size_preview_seekbar = 2131297249;
public static final int key_font_size_preview_text = 2131297250;
public static final int key_preview = 2131297251;
public static final int key_setting_capital_gridview = 2131297252;
public static final int key_setting_layout = 2131297253;
public static final int key_setting_layout_scroolView = 2131297254;
public static final int key_vibrate_seekbar = 2131297255;
/**
 * keyboard_view (2131297257) and keyboardview (2131297258) are separate fields one apart. Adding
 * or dropping the underscore in a reference quietly selects the other id.
 */
public static final int keyboard_view = 2131297257;
public static final int keyboardview = 2131297258;
public static final int labeled = 2131297265;
public static final int large = 2131297297;
public static final int largeCircle = 2131297298;
public static final int largeLabel = 2131297299;
public static final int largeOval = 2131297300;
public static final int largerCircle = 2131297301;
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
public static final int left = 2131297326;
public static final int left_container = 2131297330;
public static final int line = 2131297333;
/**
 * No field is named line2. As a result, line3 (2131297335) is only one above line1 (2131297334),
 * not two.
 */
public static final int line1 = 2131297334;
public static final int line3 = 2131297335;
public static final int linear = 2131297336;
public static final int listMode = 2131297339;
public static final int listPanel = 2131297340;
public static final int list_divider = 2131297341;
public static final int list_item = 2131297342;
public static final int list_view = 2131297343;
public static final int lottie_layer_name = 2131297360;
/**
 * lv_crashcollector_crashlist sits at 2131297361. The tv_crash_ fields (2131298129 to 2131298132)
 * and tv_crashcollector_ fields (2131298133 to 2131298135) are far away because their prefix sorts
 * later.
 */
public static final int lv_crashcollector_crashlist = 2131297361;
public static final int main_layout = 2131297364;
public static final int masked = 2131297369;
public static final int media_actions = 2131297370;
public static final int medium = 2131297371;
public static final int menu_cancel = 2131297375;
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
/**
 * month and the six month_ fields that follow run from 2131297398 to 2131297404 with no gap. day
 * (2131296791) and year (2131298317) fall wherever their own names sort.
 */
public static final int month = 2131297398;
public static final int month_grid = 2131297399;
public static final int month_navigation_bar = 2131297400;
public static final int month_navigation_fragment_toggle = 2131297401;
public static final int month_navigation_next = 2131297402;
public static final int month_navigation_previous = 2131297403;
public static final int month_title = 2131297404;
/**
 * The 21 mtrl_ fields form one unbroken run, 2131297410 through 2131297430.
 */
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
public static final int navigation_header_container = 2131297433;
public static final int negativeButton = 2131297434;
public static final int never = 2131297435;
public static final int noPoint = 2131297453;
/**
 * nomal (2131297459) and normal (2131297461) are distinct fields two apart, with none between
 * them. Each name must be used exactly as written.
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
/**
 * off is 2131297487 and on is 2131297491. onDown, onLongPress and onMove follow at 2131297492 to
 * 2131297494 because longer names sharing the prefix on sort after it.
 */
public static final int on = 2131297491;
public static final int onDown = 2131297492;
public static final int onLongPress = 2131297493;
public static final int onMove = 2131297494;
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
public static final int phone_permission_desc = 2131297528;
public static final int phone_permission_ic = 2131297529;
public static final int phone_permission_safe_desc = 2131297530;
public static final int phone_permission_sub_desc = 2131297531;
public static final int pickers = 2131297539;
public static final int pin = 2131297540;
public static final int pointWithNum = 2131297557;
/**
 * pointWithNum is 2131297557 and ponitOnly is 2131297558. The second sorts later because n follows
 * i, and each is referenced only by its own spelling.
 */
public static final int ponitOnly = 2131297558;
public static final int popup_item_imageView = 2131297560;
public static final int popup_item_textView = 2131297561;
public static final int popup_list_window_item_icon = 2131297562;
public static final int popup_list_window_item_title = 2131297563;
public static final int positiveButton = 2131297565;
/**
 * The nine preference_ fields run without a gap from 2131297571 to 2131297579.
 */
public static final int preference_category_title = 2131297571;
public static final int preference_checkbox_checkbox = 2131297572;
public static final int preference_checkbox_divider = 2131297573;
public static final int preference_checkbox_summary = 2131297574;
public static final int preference_checkbox_title = 2131297575;
public static final int preference_screen_divider = 2131297576;
public static final int preference_screen_icon = 2131297577;
public static final int preference_screen_summary = 2131297578;
public static final int preference_screen_title = 2131297579;
public static final int priv_auth_check = 2131297583;
public static final int priv_auth_decl = 2131297584;
public static final int progress = 2131297585;
public static final int progress_circular = 2131297587;
public static final int progress_horizontal = 2131297588;
public static final int prompt = 2131297589;
public static final int qr_code_image_view = 2131297595;
public static final int radio = 2131297596;
public static final int radio_button = 2131297598;
/**
 * radio_off (2131297599) sorts before radio_on (2131297600) because f comes before n. radio itself
 * is 2131297596, and 2131297597 belongs to no field.
 */
public static final int radio_off = 2131297599;
public static final int radio_on = 2131297600;
public static final int recommended_recycler_view = 2131297607;
public static final int rectangle = 2131297609;
public static final int recycler_view = 2131297610;
public static final int red_dot = 2131297611;
public static final int request_tip = 2131297618;
public static final int restart = 2131297619;
public static final int reverse = 2131297621;
public static final int right = 2131297623;
public static final int right_icon = 2131297627;
public static final int right_side = 2131297630;
public static final int rl_content = 2131297632;
public static final int rootView = 2131297638;
public static final int round = 2131297640;
public static final int roundRect = 2131297641;
public static final int rounded = 2131297642;
public static final int row_index_key = 2131297643;
/**
 * The sau_dialog_ fields run from 2131297647 to 2131297650. color_sau_dialog_description_head sits
 * apart at 2131296608, placed by its leading word.
 */
public static final int sau_dialog_description = 2131297647;
public static final int sau_dialog_network_prompt = 2131297648;
public static final int sau_dialog_size = 2131297649;
public static final int sau_dialog_vername = 2131297650;
public static final int save_non_transition_alpha = 2131297652;
public static final int save_overlay_view = 2131297653;
public static final int scale = 2131297657;
public static final int screen = 2131297660;
public static final int scrollIndicatorDown = 2131297662;
public static final int scrollIndicatorUp = 2131297663;
public static final int scrollView = 2131297664;
public static final int scroll_panel = 2131297665;
public static final int scroll_text = 2131297666;
public static final int scrollable = 2131297667;
public static final int sdcard_remove_tip = 2131297668;
/**
 * The search_ fields span 2131297670 to 2131297685 but skip 2131297675, 2131297678, 2131297681 and
 * 2131297682. search_voice_btn then jumps to 2131297704.
 */
public static final int search_badge = 2131297670;
public static final int search_bar = 2131297671;
public static final int search_button = 2131297672;
public static final int search_close_btn = 2131297673;
public static final int search_edit_frame = 2131297674;
public static final int search_go_btn = 2131297676;
public static final int search_icon = 2131297677;
public static final int search_mag_icon = 2131297679;
public static final int search_plate = 2131297680;
public static final int search_src = 2131297683;
public static final int search_src_icon = 2131297684;
public static final int search_src_text = 2131297685;
public static final int search_voice_btn = 2131297704;
public static final int second_panel_container = 2131297705;
public static final int secondary = 2131297706;
public static final int security_scroll = 2131297708;
public static final int seekbar = 2131297709;
public static final int seekbar_value = 2131297710;
public static final int select_dialog_listview = 2131297713;
public static final int selected = 2131297724;
public static final int selected_normal = 2131297725;
public static final int set_top_btn_container = 2131297726;
public static final int setting_feedback_icon = 2131297784;
public static final int setting_feedback_title = 2131297785;
/**
 * The eleven setting_key_ fields run from 2131297792 to 2131297802. They are different constants
 * from the key_setting_ fields and key_vibrate_seekbar: key_vibrate_seekbar is 2131297255, while
 * setting_key_vibrate_seekbar is 2131297801.
 */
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
public static final int setting_share_content_image_view = 2131297827;
public static final int setting_share_content_text_view = 2131297828;
public static final int setting_user_define_skin_item = 2131297863;
public static final int setting_user_define_skin_item_backimg = 2131297864;
public static final int setting_user_define_skin_item_selected = 2131297865;
public static final int setting_user_define_skin_item_text = 2131297866;
public static final int shadow = 2131297879;
public static final int share_case_text_view = 2131297881;
public static final int shortcut = 2131297883;
public static final int showCustom = 2131297884;
public static final int showHome = 2131297885;
public static final int showTitle = 2131297886;
public static final int show_group_switch = 2131297888;
public static final int six = 2131297891;
public static final int slide = 2131297911;
public static final int small = 2131297915;
public static final int smallCircle = 2131297916;
public static final int smallCircleButton = 2131297917;
public static final int smallLabel = 2131297918;
public static final int smallOval = 2131297919;
public static final int smart_sug_item_view_desc = 2131297931;
/**
 * snack_bar, snackbar_action and snackbar_text are 2131297934 to 2131297936. The tv_snack_bar_
 * fields sit at 2131298158 and 2131298159, so snackbar_action and tv_snack_bar_action are two
 * separate ids.
 */
public static final int snack_bar = 2131297934;
public static final int snackbar_action = 2131297935;
public static final int snackbar_text = 2131297936;
public static final int software = 2131297941;
public static final int space = 2131297945;
public static final int spacer = 2131297955;
public static final int spinner = 2131297973;
public static final int split_action_bar = 2131297975;
public static final int spread = 2131297976;
public static final int spread_inside = 2131297977;
public static final int src_atop = 2131297978;
public static final int src_in = 2131297980;
public static final int src_over = 2131297981;
public static final int start = 2131297983;
public static final int status_bar_latest_event_content = 2131297986;
public static final int storage_permission_desc = 2131297988;
public static final int storage_permission_ic = 2131297989;
public static final int storage_permission_safe_desc = 2131297990;
public static final int storage_permission_sub_desc = 2131297991;
public static final int stretch = 2131297992;
public static final int submenuarrow = 2131297995;
public static final int submit_area = 2131297997;
public static final int summary_text2 = 2131298001;
/**
 * The nine support_ fields are consecutive, 2131298002 to 2131298010. They do not share values
 * with the like-named action_ fields; for example support_action_bar_spinner is 2131298003 while
 * action_bar_spinner is 2131296328.
 */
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
public static final int tab = 2131298020;
public static final int tabMode = 2131298021;
/**
 * The tag_ fields cover 2131298022 to 2131298030 except 2131298026, which lies unused between
 * tag_accessibility_pane_title and tag_screen_reader_focusable.
 */
public static final int tag_accessibility_actions = 2131298022;
public static final int tag_accessibility_clickable_spans = 2131298023;
public static final int tag_accessibility_heading = 2131298024;
public static final int tag_accessibility_pane_title = 2131298025;
public static final int tag_screen_reader_focusable = 2131298027;
public static final int tag_transition_group = 2131298028;
public static final int tag_unhandled_key_event_manager = 2131298029;
public static final int tag_unhandled_key_listeners = 2131298030;
public static final int tail = 2131298031;
public static final int test_checkbox_android_button_tint = 2131298034;
public static final int test_checkbox_app_button_tint = 2131298035;
public static final int test_radiobutton_android_button_tint = 2131298036;
public static final int test_radiobutton_app_button_tint = 2131298037;
public static final int text = 2131298038;
public static final int text2 = 2131298039;
public static final int textSpacerNoButtons = 2131298041;
public static final int textSpacerNoTitle = 2131298042;
public static final int text_field1 = 2131298044;
public static final int text_flow = 2131298045;
public static final int text_hint = 2131298046;
public static final int text_input_end_icon = 2131298047;
public static final int text_input_start_icon = 2131298048;
/**
 * text_step1_done (2131298052) comes before text_step2 (2131298053) because the strings first
 * differ at the digit, and 1 sorts below 2.
 */
public static final int text_step1 = 2131298051;
public static final int text_step1_done = 2131298052;
public static final int text_step2 = 2131298053;
public static final int text_step2_done = 2131298054;
/**
 * The six textinput_ fields are consecutive, 2131298055 to 2131298060. The text_input_ icons at
 * 2131298047 and 2131298048 form a separate prefix.
 */
public static final int textinput_counter = 2131298055;
public static final int textinput_error = 2131298056;
public static final int textinput_helper_text = 2131298057;
public static final int textinput_placeholder = 2131298058;
public static final int textinput_prefix_text = 2131298059;
public static final int textinput_suffix_text = 2131298060;
public static final int time = 2131298079;
public static final int time_pickers = 2131298080;
public static final int tips = 2131298083;
public static final int tips_icon = 2131298084;
public static final int title = 2131298085;
public static final int titleDividerNoCustom = 2131298086;
public static final int title_template = 2131298092;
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
/**
 * tv_cancle (2131298125) and tv_cancle_btn (2131298126) must be referenced as spelled. They differ
 * from cancel_btn at 2131296536.
 */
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
public static final int tv_download = 2131298139;
public static final int tv_share_title = 2131298157;
public static final int tv_snack_bar_action = 2131298158;
public static final int tv_snack_bar_content = 2131298159;
public static final int tv_title = 2131298175;
public static final int txt_exit = 2131298178;
public static final int txt_name = 2131298179;
public static final int txt_statement = 2131298180;
/**
 * unSelected (2131298181) and unselected (2131298186) differ only in case, and Java treats them as
 * separate identifiers. The capital S (83) sorts below c (99), so unSelected comes before
 * unchecked and the rest of this group.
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
public static final int upingOrDowning = 2131298191;
public static final int useLogo = 2131298193;
/**
 * user_define_key_size_big is 2131298200 and user_define_key_size_small is 2131298204. The three
 * numbers between them belong to no field.
 */
public static final int user_define_key_size_big = 2131298200;
public static final int user_define_key_size_small = 2131298204;
public static final int view_bottom_divider = 2131298258;
public static final int view_button_divider = 2131298259;
public static final int view_offset_helper = 2131298260;
public static final int visible = 2131298274;
public static final int visible_removing_fragment_view_tag = 2131298275;
public static final int waitUpOrDown = 2131298291;
public static final int wechat_text = 2131298300;
public static final int withText = 2131298302;
public static final int withinBounds = 2131298303;
public static final int wizard_bottom_logo = 2131298304;
public static final int wizard_top_title = 2131298305;
public static final int wrap = 2131298306;
public static final int wrap_content = 2131298307;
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
 * zero_corner_chip holds 2131298320, the highest literal here. The literals span 2064 numbers, of
 * which 733 are used. Integer.MAX_VALUE, 2147483647, lies 16185327 above this value, and a larger
 * literal in a new field would not compile as an int.
 */
public static final int zero_corner_chip = 2131298320;

    // Read by code but missing from the ids above: named through R, no number made up.
    public static final int plugin_btn = R.id.plugin_btn;
    /**
     * R is used without an import, so it resolves to a class named R in package app. plugin_btn
     * reads R.id, while setting_clothes reads R.drawable rather than an id. Both count as constant
     * variables only if the R fields they read are constants, which decides whether they can
     * appear as case labels. The strict ordering and uniqueness shown for the literal fields do
     * not extend to these two.
     */
    public static final int setting_clothes = R.drawable.setting_clothes;
}
