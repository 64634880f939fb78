/*
 * Holds int ids for animation resources as public static final literals, one per field, with no
 * state or behavior beyond them. The values run upward from 0x7f010020 in the order the fields are
 * written, and no two fields share a value. Names are grouped by prefix, and each group takes the
 * next run of values.
 */
package app;

public final class ResourceAnim {
    /**
     * Does nothing; all members are static constants, so there is no reason to build an instance,
     * though the public constructor allows it.
     */
    public ResourceAnim() {
    }

    /**
     * Every field is a compile-time constant that Java copies into the classes reading it, so a
     * changed value takes effect there only after they are recompiled. This first run, 0x7f010020
     * to 0x7f01002b, gives twelve consecutive values to the twelve abc_ fields.
     */
    public static final int abc_fade_in = 0x7f010020;
    public static final int abc_fade_out = 0x7f010021;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010022;
    public static final int abc_popup_enter = 0x7f010023;
    public static final int abc_popup_exit = 0x7f010024; 
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010025;
    public static final int abc_slide_in_bottom = 0x7f010026;
    public static final int abc_slide_in_top = 0x7f010027;
    public static final int abc_slide_out_bottom = 0x7f010028;
    public static final int abc_slide_out_top = 0x7f010029;
    public static final int abc_tooltip_enter = 0x7f01002a;
    public static final int abc_tooltip_exit = 0x7f01002b;
    /**
     * The android_ group continues without a break at 0x7f01002c and ends at 0x7f010030, five
     * fields for five values.
     */
    public static final int android_alert_dialog_enter = 0x7f01002c;
    public static final int android_alert_dialog_exit = 0x7f01002d;
    public static final int android_decelerate_quint = 0x7f01002e;
    public static final int android_grow_fade_in = 0x7f01002f;
    public static final int android_shrink_fade_out = 0x7f010030;
    /**
     * The btn_ fields take 0x7f010031 through 0x7f01003c, twelve values in a row, with checkbox
     * names before radio names.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010031;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010032;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010033;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010034;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010035;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010036;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010037;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010038;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010039;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01003a;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01003b;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01003c;
    /**
     * The coui_ run is the longest block: 0x7f01003d to 0x7f01006a, 46 consecutive values for 46
     * fields.
     */
    public static final int coui_activity_close_slide = 0x7f01003d;
    public static final int coui_activity_open_slide = 0x7f01003e;
    public static final int coui_bottom_dialog_enter = 0x7f01003f;
    public static final int coui_bottom_dialog_exit = 0x7f010040;
    public static final int coui_center_dialog_enter = 0x7f010041;
    public static final int coui_center_dialog_exit = 0x7f010042;
    /**
     * Each animator suffix number is part of the name only; the part_to_unselected series holds
     * 0x7f010043 to 0x7f010047 and the selected_to_unselected series 0x7f010048 to 0x7f01004c.
     */
    public static final int coui_checkbox_part_to_unselected_animator1 = 0x7f010043;
    public static final int coui_checkbox_part_to_unselected_animator2 = 0x7f010044;
    public static final int coui_checkbox_part_to_unselected_animator3 = 0x7f010045;
    public static final int coui_checkbox_part_to_unselected_animator4 = 0x7f010046;
    public static final int coui_checkbox_part_to_unselected_animator5 = 0x7f010047;
    public static final int coui_checkbox_selected_to_unselected_animator1 = 0x7f010048;
    public static final int coui_checkbox_selected_to_unselected_animator2 = 0x7f010049;
    public static final int coui_checkbox_selected_to_unselected_animator3 = 0x7f01004a;
    public static final int coui_checkbox_selected_to_unselected_animator4 = 0x7f01004b;
    public static final int coui_checkbox_selected_to_unselected_animator5= 0x7f01004c;
    public static final int coui_close_slide_enter = 0x7f01004d;
    /**
     * Fields ending in _interpolator share the same numbering as the animations around them; the
     * class draws no line between kinds, only names and values.
     */
    public static final int coui_close_slide_enter_alpha_interpolator = 0x7f01004e;
    public static final int coui_close_slide_enter_translate_interpolator = 0x7f01004f;
    public static final int coui_close_slide_exit = 0x7f010050;
    public static final int coui_close_slide_exit_alpha_interpolator = 0x7f010051;
    public static final int coui_curve_ease = 0x7f010052;
    public static final int coui_curve_opacity_inout = 0x7f010053;
    public static final int coui_decelerate_cubic = 0x7f010054;
    public static final int coui_fade_in_fast = 0x7f010055;
    public static final int coui_fade_out_fast = 0x7f010056;
    public static final int coui_grow_fade_in_from_bottom = 0x7f010057;
    public static final int coui_open_slide_alpha_interpolator = 0x7f010058;
    public static final int coui_open_slide_enter = 0x7f010059;
    public static final int coui_open_slide_exit = 0x7f01005a;
    public static final int coui_open_slide_translate_interpolator = 0x7f01005b;
    public static final int coui_push_down_exit = 0x7f01005c;
    public static final int coui_push_down_exit_activitydialog = 0x7f01005d;
    public static final int coui_push_down_interpolator = 0x7f01005e;
    public static final int coui_push_up_enter_activitydialog = 0x7f01005f;
    public static final int coui_push_up_interpolator = 0x7f010060;
    public static final int coui_shrink_fade_out_from_bottom = 0x7f010061;
    public static final int coui_slide_interpolator = 0x7f010062;
    public static final int coui_task_close_slide_enter = 0x7f010063;
    public static final int coui_task_close_slide_exit = 0x7f010064;
    public static final int coui_task_open_slide_enter = 0x7f010065;
    public static final int coui_task_open_slide_exit = 0x7f010066;
    public static final int coui_task_scale_down= 0x7f010067;
    public static final int coui_task_scale_up = 0x7f010068;
    public static final int coui_task_slide = 0x7f010069;
    public static final int coui_zoom_fade_enter = 0x7f01006a;
    /**
     * After the coui_ block, the design_, expression_ and fadepush_ fields continue from
     * 0x7f01006b to 0x7f010073 with no gap.
     */
    public static final int design_bottom_sheet_slide_in = 0x7f01006b;
    public static final int design_bottom_sheet_slide_out = 0x7f01006c;
    public static final int design_snackbar_in = 0x7f01006d;
    public static final int design_snackbar_out = 0x7f01006e;
    public static final int expression_doutu_collect_anim = 0x7f01006f;
    public static final int expression_tips_in = 0x7f010070;
    public static final int expression_tips_out= 0x7f010071;
    public static final int fadepush_in = 0x7f010072;
    public static final int fadepush_out = 0x7f010073;
    /**
     * The fragment_ group takes seven values in a row, 0x7f010074 through 0x7f01007a.
     */
    public static final int fragment_close_enter = 0x7f010074;
    public static final int fragment_close_exit = 0x7f010075;
    public static final int fragment_fade_enter = 0x7f010076; 
    public static final int fragment_fade_exit = 0x7f010077;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010078; 
    public static final int fragment_open_enter = 0x7f010079;
    public static final int fragment_open_exit = 0x7f01007a;
    public static final int imageview_rotate = 0x7f01007b;
    public static final int interpolator_panel = 0x7f01007c;
    /**
     * The first break in the sequence comes here: 0x7f01007d is skipped between interpolator_panel
     * at 0x7f01007c and magnifier_fade_in at 0x7f01007e, so every value from 0x7f010020 to
     * 0x7f01007c is used by exactly one field.
     */
    public static final int magnifier_fade_in = 0x7f01007e;
    public static final int magnifier_fade_out = 0x7f01007f;
    /**
     * The mtrl_ fields take 0x7f010080 to 0x7f010082; the bottom-sheet pair sits next to the card
     * interpolator with no gap.
     */
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010080;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010081;
    public static final int mtrl_card_lowers_interpolator = 0x7f010082;
    /**
     * pinyincloud_in through slide_out_right run unbroken from 0x7f010083 to 0x7f01008c.
     */
    public static final int pinyincloud_in = 0x7f010083;
    public static final int pop_right_in = 0x7f010084;
    public static final int pop_right_out = 0x7f010085;
    public static final int popup_enter = 0x7f010086;
    public static final int popup_enter_none = 0x7f010087;
    public static final int popup_exit = 0x7f010088;
    public static final int slide_in_left = 0x7f010089;
    public static final int slide_in_right = 0x7f01008a;
    public static final int slide_out_left = 0x7f01008b;
    public static final int slide_out_right = 0x7f01008c;
    /**
     * Second break: 0x7f01008d is skipped, so the last two fields take 0x7f01008e and 0x7f01008f,
     * the highest value in the class.
     */
    public static final int theme_share_popup_enter = 0x7f01008e;
    public static final int theme_share_popup_exit = 0x7f01008f;
}
