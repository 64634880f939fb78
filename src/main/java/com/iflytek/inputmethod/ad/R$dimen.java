/*
 * Holds integer identifiers for dimension resources, each a compile-time constant that Android
 * code passes to methods such as Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset. Those methods look up the real size for the current display density and
 * configuration. The class has no state and no behaviour. Java copies static final int constants
 * with literal values into the code that uses them, so a changed value here only takes effect in
 * callers that are recompiled against it.
 */
package com.iflytek.inputmethod.ad;

/**
 * Final, with a private constructor, so it can be neither subclassed nor instantiated. Every value
 * must match the resource table packaged with the app. A mismatch makes a lookup return some other
 * resource's size, or throw Resources.NotFoundException.
 */
public final class R$dimen {
    /**
     * Each value is a resource identifier, not a length. Passing DPX_1 straight to setPadding or
     * setTextSize would treat this ten-digit number as a pixel count, so always resolve it through
     * Resources first.
     */
    public static final int DPX_1 = 2131165238;
    /**
     * The name does not set the size; the actual value lives in the resource definitions and can
     * differ by qualifier such as density or screen width. To change a size, edit the resource,
     * not this constant.
     */
    public static final int DIP_3 = 2131165208;
    public static final int DIP_46 = 2131165219;
    
    public static final int DIP_10 = 2131165185;
    
    public static final int DIP_36 = 2131165212;
    
    public static final int DIP_16 = 2131165195;
    
    public static final int DIP_7 = 2131165230;
    
    /**
     * These settings-row constants each point to a separate resource, and nothing here ties them
     * together. Code that lays out such a row has to fetch every one it needs on its own.
     */
    public static final int setting_common_item_two_height = 2131166243;
    
    public static final int setting_common_item_two_summary_text_width_max = 2131166248;
    
    public static final int setting_common_item_two_preview_width = 2131166246;
    
    public static final int setting_common_item_margin_right_short = 2131166216;
    
    public static final int setting_common_item_two_preview_height = 2131166244;
    
    public static final int setting_common_title_height = 2131166256;
    
    public static final int setting_common_item_margin_left = 2131166214;
    
    /**
     * getDimension returns pixels with any scaling already applied. To use the result as a text
     * size, call setTextSize with TypedValue.COMPLEX_UNIT_PX, because the one-argument setTextSize
     * reads its argument as scaled pixels and would scale it a second time.
     */
    public static final int SP_16 = 2131165257;
    
    public static final int SP_13 = 2131165254;
    
    public static final int SP_10 = 2131165252;
    
    public static final int DIP_2 = 2131165199;
    public static final int DIP_80 = 2131165234;
    public static final int DIP_165 = 2131165196;
    
    public static final int SP_17 = 2131165258;
    public static final int SP_18 = 2131165259;
    public static final int DIP_44 = 2131165217;
    public static final int DIP_30 = 2131165209;
    public static final int SP_15 = 2131165256;
    public static final int SP_12 = 2131165253;
    public static final int SP_14 = 2131165255;
    public static final int DIP_15 = 2131165193;
    public static final int DIP_5 = 2131165222;
    public static final int DIP_12 = 2131165188;
    public static final int DIP_6 = 2131165227;
    public static final int DIP_18 = 2131165197;
    public static final int DIP_32 = 2131165211;
    public static final int DIP_50 = 2131165223;
    public static final int DIP_49 = 2131165221;

    public static final int DIP_60 = 2131165228;

    public static final int DIP_55 = 2131165225;

    public static final int DIP_75 = 2131165232;

    public static final int DIP_58 = 2131165226;

    public static final int DIP_40 = 2131165216;

    public static final int DIP_19 = 2131165198;

    public static final int DIP_300 = 2131165210;

    public static final int DIP_8 = 2131165233;

    public static final int DIP_39 = 2131165214;
    public static final int DIP_11 = 2131165187;
    public static final int DIP_9 = 2131165235;


	/**
	 * Like every constant here, this one is only read. The matching margin is resolved at runtime,
	 * so an override in a qualified resource folder changes the result without touching this
	 * class.
	 */
	public static final int activity_horizontal_margin = 2131165355;
	public static final int activity_vertical_margin = 2131165357;

	public static final int DIP_20 = 2131165200;

	public static final int DIP_4 = 2131165215;

	public static final int DIP_90 = 2131165236;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165979;

    public static final int bbuton_rounded_corner_radius = 2131165378;

	/**
	 * Declaration order and grouping carry no meaning. Lookups work purely by the integer value,
	 * so moving or regrouping lines is harmless as long as no value changes.
	 */
	public static final int abc_config_prefDialogWidth = 2131165299;
	public static final int abc_control_inset_material = 2131165301;
	public static final int abc_control_padding_material = 2131165302;
	public static final int abc_text_size_medium_material = 2131165346;
	public static final int notification_large_icon_height = 2131166167;
	public static final int notification_large_icon_width = 2131166168;
	public static final int abc_select_dialog_padding_start_material = 2131165334;
	public static final int abc_button_padding_horizontal_material = 2131165296;
	public static final int abc_control_corner_material = 2131165300;
	public static final int abc_dialog_padding_material = 2131165312;
	public static final int abc_dialog_padding_top_material = 2131165313;
	public static final int abc_text_size_menu_material = 2131165348;
	public static final int abc_text_size_small_material = 2131165349;
	public static final int abc_text_size_title_material = 2131165352;

	public static final int notification_subtext_size = 2131166175;

	public static final int abc_dialog_min_width_major = 2131165310;
	public static final int abc_dialog_min_width_minor = 2131165311;

    public static final int abc_alert_dialog_button_bar_height = 2131165292;
    public static final int setting_common_item_two_title_text_size = 2131166249;

    public static final int abc_dialog_fixed_width_major = 2131165306;
    public static final int abc_dialog_fixed_width_minor = 2131165307;
    public static final int abc_floating_window_z = 2131165323;
    public static final int setting_common_title_sub_width_mini = 2131166261;
    public static final int setting_common_title_text_size = 2131166262;
    public static final int user_phrase_item_height = 2131166397;

    public static final int setting_common_item_two_summary_text_size = 2131166247;
    public static final int setting_common_title_sub_margin = 2131166258;
    public static final int abc_action_bar_default_height_material = 2131165278;
    public static final int setting_common_title_sub_height = 2131166257;
    public static final int setting_common_title_sub_text_size = 2131166260;
    public static final int abc_button_inset_vertical_material = 2131165295;
    public static final int abc_button_inset_horizontal_material = 2131165294;
    public static final int abc_action_button_min_height_material = 2131165289;
    public static final int abc_action_button_min_width_material = 2131165290;
    public static final int abc_action_button_min_width_overflow_material = 2131165291;
    public static final int abc_seekbar_track_background_height_material = 2131165332;
    public static final int abc_seekbar_track_progress_height_material = 2131165333;
    public static final int abc_text_size_caption_material = 2131165339;
    public static final int abc_text_size_body_1_material = 2131165336;
    public static final int abc_text_size_subhead_material = 2131165350;
    public static final int setting_common_item_two_action_text_size = 2131166236;
    public static final int setting_common_item_two_action_width_big = 2131166237;
    public static final int setting_common_item_two_action_height_big = 2131166234;

    /**
     * Whatever the name suggests, the lookup method must match the resource's stored type.
     * Resources.getDimension throws Resources.NotFoundException when the identified resource is
     * not a dimension.
     */
    public static final int highlight_alpha_material_colored = 2131165971;
    public static final int highlight_alpha_material_dark = 2131165972;
    public static final int highlight_alpha_material_light = 2131165973;
    public static final int disabled_alpha_material_light = 2131165932;
    public static final int disabled_alpha_material_dark = 2131165931;

    /**
     * The pixel lookups round differently. For a resource resolving to 1.5 px,
     * getDimensionPixelSize gives 2 because it rounds. getDimensionPixelOffset gives 1 because it
     * truncates. For 0.3 px the size variant still gives 1, since it keeps a nonzero value at
     * least one pixel, while the offset variant gives 0.
     */
    public static final int DIP_1 = 2131165184;
    public static final int DIP_14 = 2131165192;
    public static final int DIP_29 = 2131165207;

    public static final int abc_action_bar_content_inset_material = 2131165276;
    public static final int abc_action_bar_default_padding_end_material = 2131165279;
    public static final int abc_action_bar_default_padding_start_material = 2131165280;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165282;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165283;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165284;
    public static final int abc_action_bar_stacked_max_height = 2131165285;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165286;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165287;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165288;
    public static final int abc_button_padding_vertical_material = 2131165297;
    public static final int abc_dialog_fixed_height_major = 2131165304;
    public static final int abc_dialog_fixed_height_minor = 2131165305;
    public static final int abc_disabled_alpha_material_dark = 2131165315;
    public static final int abc_disabled_alpha_material_light = 2131165316;
    public static final int abc_dropdownitem_icon_width = 2131165317;
    public static final int abc_dropdownitem_text_padding_left = 2131165318;
    public static final int abc_dropdownitem_text_padding_right = 2131165319;
    public static final int abc_edit_text_inset_bottom_material = 2131165320;
    public static final int abc_edit_text_inset_horizontal_material = 2131165321;
    public static final int abc_edit_text_inset_top_material = 2131165322;
    public static final int abc_list_item_padding_horizontal_material = 2131165327;
    public static final int abc_panel_menu_list_width = 2131165328;
    public static final int abc_search_view_preferred_width = 2131165331;
    public static final int abc_switch_padding = 2131165335;
    public static final int abc_text_size_body_2_material = 2131165337;
    public static final int abc_text_size_button_material = 2131165338;
    public static final int abc_text_size_display_1_material = 2131165340;
    public static final int abc_text_size_display_2_material = 2131165341;
    public static final int abc_text_size_display_3_material = 2131165342;
    public static final int abc_text_size_display_4_material = 2131165343;
    public static final int abc_text_size_headline_material = 2131165344;
    public static final int abc_text_size_large_material = 2131165345;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165351;
    public static final int abc_text_size_title_material_toolbar = 2131165353;

    /**
     * Fetching these at every draw repeats the lookup. Resolving them once, for example in a
     * constructor, gives the same pixels until the configuration changes. After a change such as
     * rotation or a new density, cached pixel values must be read again.
     */
    public static final int setting_common_item_two_preview_margin_right = 2131166245;
    public static final int setting_common_title_sub_padding = 2131166259;

    /**
     * Private so that no instance is ever created; all access goes through the static fields.
     */
    private R$dimen() {}
}
