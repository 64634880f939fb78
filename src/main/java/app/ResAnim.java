/*
 * Holds int ids for animation resources as public static final fields of a final class with no
 * methods. Values rise with declaration order, from 2130772000 for abc_fade_in to 2130772111 for
 * theme_share_popup_exit. Six fields are blank finals assigned in the static block: the coui close
 * and open slide enter and exit ids, loading and splash_fade_in. Every other field carries its
 * value inline and is a compile-time constant.
 */
package app;

/**
 * 动画资源
 */

public final class ResAnim {
    /**
     * Inline constant: javac writes 2130772000 into each class that reads it, and reading it does
     * not initialize ResAnim. A changed value reaches those callers only after they are
     * recompiled.
     */
    public static final int abc_fade_in = 2130772000;
    public static final int abc_fade_out = 2130772001;
    public static final int abc_grow_fade_in_from_bottom = 2130772002;
    public static final int abc_popup_enter = 2130772003;
    public static final int abc_popup_exit = 2130772004;
    public static final int abc_shrink_fade_out_from_bottom = 2130772005;
    public static final int abc_slide_in_bottom = 2130772006;
    public static final int abc_slide_in_top = 2130772007;
    public static final int abc_slide_out_bottom = 2130772008;
    public static final int abc_slide_out_top = 2130772009;
    public static final int abc_tooltip_enter = 2130772010;
    public static final int abc_tooltip_exit = 2130772011;
    public static final int android_alert_dialog_enter = 2130772012;
    public static final int android_alert_dialog_exit = 2130772013;
    public static final int android_decelerate_quint = 2130772014;
    public static final int android_grow_fade_in = 2130772015;
    public static final int android_shrink_fade_out = 2130772016;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772017;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772018;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772019;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772020;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772021;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772022;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772023;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772024;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772025;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772026;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772027;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772028;
    public static final int coui_activity_close_slide = 2130772029;
    public static final int coui_activity_open_slide = 2130772030;
    public static final int coui_bottom_dialog_enter = 2130772031;
    public static final int coui_bottom_dialog_exit = 2130772032;
    public static final int coui_center_dialog_enter = 2130772033;
    public static final int coui_center_dialog_exit = 2130772034;
    public static final int coui_checkbox_part_to_unselected_animator1 = 2130772035;
    public static final int coui_checkbox_part_to_unselected_animator2 = 2130772036;
    public static final int coui_checkbox_part_to_unselected_animator3 = 2130772037;
    public static final int coui_checkbox_part_to_unselected_animator4 = 2130772038;
    public static final int coui_checkbox_part_to_unselected_animator5 = 2130772039;
    public static final int coui_checkbox_selected_to_unselected_animator1 = 2130772040;
    public static final int coui_checkbox_selected_to_unselected_animator2 = 2130772041;
    public static final int coui_checkbox_selected_to_unselected_animator3 = 2130772042;
    public static final int coui_checkbox_selected_to_unselected_animator4 = 2130772043;
    public static final int coui_checkbox_selected_to_unselected_animator5 = 2130772044;
    /**
     * Blank final assigned 2130772045 in the static block. It is not a constant expression, so
     * case ResAnim.coui_close_slide_enter does not compile, while case
     * ResAnim.coui_close_slide_enter_alpha_interpolator does.
     */
    public static final int coui_close_slide_enter;
    public static final int coui_close_slide_enter_alpha_interpolator = 2130772046;
    public static final int coui_close_slide_enter_translate_interpolator = 2130772047;
    /**
     * Also a blank final, 2130772048, sitting between the inline 2130772047 above and 2130772049
     * below. Reading it from another class initializes ResAnim first.
     */
    public static final int coui_close_slide_exit;
    public static final int coui_close_slide_exit_alpha_interpolator = 2130772049;
    public static final int coui_curve_ease = 2130772050;
    public static final int coui_curve_opacity_inout = 2130772051;
    public static final int coui_decelerate_cubic = 2130772052;
    public static final int coui_fade_in_fast = 2130772053;
    public static final int coui_fade_out_fast = 2130772054;
    public static final int coui_grow_fade_in_from_bottom = 2130772055;
    public static final int coui_open_slide_alpha_interpolator = 2130772056;
    /**
     * This field and the next are blank finals with the consecutive values 2130772057 and
     * 2130772058, both set in the static block.
     */
    public static final int coui_open_slide_enter;
    public static final int coui_open_slide_exit;
    public static final int coui_open_slide_translate_interpolator = 2130772059;
    public static final int coui_push_down_exit = 2130772060;
    public static final int coui_push_down_exit_activitydialog = 2130772061;
    public static final int coui_push_down_interpolator = 2130772062;
    public static final int coui_push_up_enter_activitydialog = 2130772063;
    public static final int coui_push_up_interpolator = 2130772064;
    public static final int coui_shrink_fade_out_from_bottom = 2130772065;
    public static final int coui_slide_interpolator = 2130772066;
    public static final int coui_task_close_slide_enter = 2130772067;
    public static final int coui_task_close_slide_exit = 2130772068;
    public static final int coui_task_open_slide_enter = 2130772069;
    public static final int coui_task_open_slide_exit = 2130772070;
    public static final int coui_task_scale_down = 2130772071;
    public static final int coui_task_scale_up = 2130772072;
    public static final int coui_task_slide = 2130772073;
    public static final int coui_zoom_fade_enter = 2130772074;
    public static final int design_bottom_sheet_slide_in = 2130772075;
    public static final int design_bottom_sheet_slide_out = 2130772076;
    public static final int design_snackbar_in = 2130772077;
    public static final int design_snackbar_out = 2130772078;
    public static final int fadepush_in = 2130772082;
    public static final int fadepush_out = 2130772083;
    public static final int fragment_close_enter = 2130772084;
    public static final int fragment_close_exit = 2130772085;
    public static final int fragment_fade_enter = 2130772086;
    public static final int fragment_fade_exit = 2130772087;
    public static final int fragment_fast_out_extra_slow_in = 2130772088;
    public static final int fragment_open_enter = 2130772089;
    public static final int fragment_open_exit = 2130772090;
    public static final int imageview_rotate = 2130772091;
    public static final int interpolator_panel = 2130772092;
    /**
     * Blank final assigned 2130772093 in the static block; code that compares an id against it
     * must use an equality test rather than a case label.
     */
    public static final int loading;
    public static final int magnifier_fade_in = 2130772094;
    public static final int magnifier_fade_out = 2130772095;
    public static final int mtrl_bottom_sheet_slide_in = 2130772096;
    public static final int mtrl_bottom_sheet_slide_out = 2130772097;
    public static final int mtrl_card_lowers_interpolator = 2130772098;
    public static final int pinyincloud_in = 2130772099;
    public static final int pop_right_in = 2130772100;
    public static final int pop_right_out = 2130772101;
    public static final int popup_enter = 2130772102;
    public static final int popup_enter_none = 2130772103;
    public static final int popup_exit = 2130772104;
    /**
     * Blank final with the value 2130772109, read at run time from the static block like the other
     * five blank finals.
     */
    public static final int splash_fade_in;
    public static final int theme_share_popup_enter = 2130772110;
    public static final int theme_share_popup_exit = 2130772111;

    static {
        // Runs once when ResAnim is initialized and assigns all six blank finals. Each must be
        // assigned exactly once here, or compilation fails. A read made from inside the same
        // initialization cycle, before this block finishes, would see 0.
        coui_close_slide_enter = 2130772045;
        coui_close_slide_exit = 2130772048;
        coui_open_slide_enter = 2130772057;
        coui_open_slide_exit = 2130772058;
        loading = 2130772093;
        splash_fade_in = 2130772109;
    }
}
