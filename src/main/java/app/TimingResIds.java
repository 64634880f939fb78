/*
 * Collects fixed int constants, mostly named for animation durations, plus some named for text
 * line limits, keyboard types, calendar layout and six numbered identifiers. Each is a
 * compile-time constant, so code that reads one gets its value inlined when compiled and must be
 * recompiled if the value here changes.
 */
package app;

public final class TimingResIds {
   /**
    * The abc activity durations are mirrored later by support_-prefixed constants with distinct
    * values, so each name must be used as it stands.
    */
   public static final int abc_config_activityDefaultDur = 2131361792;
   public static final int abc_config_activityShortDur = 2131361793;
   public static final int app_bar_elevation_anim_duration = 2131361794;
   public static final int bottom_sheet_slide_duration = 2131361795;
   public static final int cancel_button_image_alpha = 2131361796;
   public static final int config_tooltipAnimTime = 2131361797;
   public static final int couiAppBarElevationAnimDuration = 2131361798;
   /**
    * The six ordinal identifiers are declared in alphabetical order, so their values do not follow
    * First through Sixth; for example couiFirstIdentifier is 2131361800, above couiFifthIdentifier
    * at 2131361799.
    */
   public static final int couiFifthIdentifier = 2131361799;
   public static final int couiFirstIdentifier = 2131361800;
   public static final int couiFourthIdentifier = 2131361801;
   public static final int couiSecondIdentifier = 2131361802;
   public static final int couiSixthIdentifier = 2131361803;
   public static final int couiThirdIdentifier = 2131361804;
   /**
    * The coui_animation_time entries are likewise alphabetical, not ordered by speed.
    */
   public static final int coui_animation_time_flashing = 2131361805;
   public static final int coui_animation_time_loop = 2131361806;
   public static final int coui_animation_time_moment = 2131361807;
   public static final int coui_animation_time_move = 2131361808;
   public static final int coui_animation_time_move_fast = 2131361809;
   public static final int coui_animation_time_move_slow = 2131361810;
   public static final int coui_animation_time_move_veryfast = 2131361811;
   public static final int coui_animation_time_move_veryslow = 2131361812;
   public static final int coui_floating_button_item_label_label_text_max_line = 2131361813;
   public static final int coui_keyboard_type_security = 2131361814;
   public static final int coui_keyboard_type_unlock = 2131361815;
   public static final int coui_snack_bar_action_text_max_lines = 2131361816;
   public static final int coui_touchsearch_popupwin_default_top_mincoordinate = 2131361817;
   /**
    * Values rise by one per line except before this one: 2131361818 is skipped, so adjacent
    * constants cannot be assumed consecutive.
    */
   public static final int design_snackbar_text_max_lines = 2131361819;
   public static final int design_tab_indicator_anim_duration_ms = 2131361820;
   public static final int hide_password_duration = 2131361821;
   /**
    * Named for a character count rather than a duration.
    */
   public static final int mtrl_badge_max_character_count = 2131361822;
   public static final int mtrl_btn_anim_delay_ms = 2131361823;
   public static final int mtrl_btn_anim_duration_ms = 2131361824;
   public static final int mtrl_calendar_header_orientation = 2131361825;
   public static final int mtrl_calendar_selection_text_lines = 2131361826;
   public static final int mtrl_calendar_year_selector_span = 2131361827;
   public static final int mtrl_card_anim_delay_ms = 2131361828;
   public static final int mtrl_card_anim_duration_ms = 2131361829;
   public static final int mtrl_chip_anim_duration = 2131361830;
   public static final int mtrl_tab_indicator_anim_duration_ms = 2131361831;
   public static final int show_password_duration = 2131361832;
   public static final int status_bar_notification_info_maxnum = 2131361833;
   public static final int support_abc_config_activityDefaultDur = 2131361834;
   public static final int support_abc_config_activityShortDur = 2131361835;
}
