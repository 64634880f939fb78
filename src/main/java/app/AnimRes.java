/*
 * Groups fixed int values under animation-style names as public static final fields. The class has
 * no methods and no state beyond these values. The fields are not declared in numeric order, and
 * no two of them share a value.
 */
package app;

public final class AnimRes 
{	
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

	/**
	 * From here down the values are not contiguous with the block above and are declared out of
	 * order, so the next free value cannot be read off the last line.
	 */
	public static final int  pop_right_in = 2130772100;

	public static final int  pop_right_out = 2130772101;

	public static final int  popup_enter = 2130772102;

	public static final int  popup_enter_none = 2130772103;

	public static final int  popup_exit = 2130772104;

	public static final int  pinyincloud_in = 2130772099;

	public static final int  magnifier_fade_in = 2130772094;

	public static final int  magnifier_fade_out = 2130772095;

	public static final int  theme_share_popup_enter = 2130772110;

	public static final int  theme_share_popup_exit = 2130772111;

	public static final int  fadepush_in = 2130772082;

	public static final int  fadepush_out = 2130772083;

	/**
	 * Unlike the other fields, this one is assigned in a static initializer, so it is not a
	 * compile-time constant. Other classes read it when AnimRes is initialized instead of inlining
	 * it, and it cannot serve as a switch case label.
	 */
	public static final int  imageview_rotate;
	static 
	{
		imageview_rotate = 2130772091;
	}


	/**
	 * These twelve run consecutively upward from the lowest value in the class.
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

}
