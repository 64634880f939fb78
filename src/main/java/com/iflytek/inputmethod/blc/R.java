package com.iflytek.inputmethod.blc;

public final class R {
    public static final class attr {
        public static final int font = 0x7f01003f;
        public static final int fontProviderAuthority = 0x7f010038;
        public static final int fontProviderCerts = 0x7f01003b;
        public static final int fontProviderFetchStrategy = 0x7f01003c;
        public static final int fontProviderFetchTimeout = 0x7f01003d;
        public static final int fontProviderPackage = 0x7f010039;
        public static final int fontProviderQuery = 0x7f01003a;
        public static final int fontStyle = 0x7f01003e;
        public static final int fontWeight = 0x7f010040;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f0d0000;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f060019;
        public static final int notification_icon_bg_color = 0x7f0600d9;
        public static final int ripple_material_light = 0x7f0600df;
        public static final int secondary_text_default_material_light = 0x7f0600e2;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f07005c;
        public static final int compat_button_inset_vertical_material = 0x7f07005d;
        public static final int compat_button_padding_horizontal_material = 0x7f07005e;
        public static final int compat_button_padding_vertical_material = 0x7f07005f;
        public static final int compat_control_corner_material = 0x7f070060;
        public static final int notification_action_icon_size = 0x7f0700a7;
        public static final int notification_action_text_size = 0x7f0700a8;
        public static final int notification_big_circle_margin = 0x7f0700a9;
        public static final int notification_large_icon_height = 0x7f0700aa;
        public static final int notification_large_icon_width = 0x7f0700ab;
        public static final int notification_right_icon_size = 0x7f0700ac;
        public static final int notification_small_icon_background_padding = 0x7f0700ad;
        public static final int notification_small_icon_size_as_large = 0x7f0700ae;
        public static final int notification_subtext_size = 0x7f0700af;
        public static final int notification_top_pad = 0x7f0700b0;
        public static final int notification_top_pad_large_text = 0x7f0700b1;

        public static final int notification_media_narrow_margin = 0x7f07003d;
        public static final int notification_content_margin_start = 0x7f07003b;
        public static final int notification_main_column_padding_top = 0x7f07003c;
        public static final int notification_right_side_padding_top = 0x7f07003a;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f020410;
        public static final int notification_bg = 0x7f020411;
        public static final int notification_bg_low = 0x7f020412;
        public static final int notification_bg_low_normal = 0x7f020413;
        public static final int notification_bg_low_pressed = 0x7f020414;
        public static final int notification_bg_normal = 0x7f020415;
        public static final int notification_bg_normal_pressed = 0x7f020416;
        public static final int notification_icon_background = 0x7f020417;
        public static final int notification_tile_bg = 0x7f020418;
        public static final int notify_panel_notification_icon_bg = 0x7f02041e;

        public static final int notification_template_icon_bg = 0x7f020549;
        public static final int notification_template_icon_low_bg = 0x7f02054a;

    }

    public static final class id {
        public static final int action_container = 0x7f0a03d2;
        public static final int action_divider = 0x7f0a041e;
        public static final int action_image = 0x7f0a03d3;
        public static final int action_text = 0x7f0a03d4;
        public static final int actions = 0x7f0a041f;
        public static final int async = 0x7f0a004d;
        public static final int blocking = 0x7f0a004e;
        public static final int chronometer = 0x7f0a041d;
        public static final int forever = 0x7f0a004f;
        public static final int icon = 0x7f0a0416;
        public static final int icon_group = 0x7f0a0420;
        public static final int info = 0x7f0a0419;
        public static final int italic = 0x7f0a0050;
        public static final int line1 = 0x7f0a000e;
        public static final int line3 = 0x7f0a000f;
        public static final int normal = 0x7f0a0051;
        public static final int notification_background = 0x7f0a041b;
        public static final int notification_main_column = 0x7f0a0417;
        public static final int notification_main_column_container = 0x7f0a0415;
        public static final int right_icon = 0x7f0a041a;
        public static final int right_side = 0x7f0a0418;


        public static final int text = 0x7f0a0012;
        public static final int text2 = 0x7f0a0014;
        public static final int time = 0x7f0a041c;
        public static final int title = 0x7f0a0036;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f0e0000;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0300f3;
        public static final int notification_action_tombstone = 0x7f0300f4;
        public static final int notification_template_custom_big = 0x7f0300f6;
        public static final int notification_template_icon_group = 0x7f0300f7;
        public static final int notification_template_part_chronometer = 0x7f0300f8;
        public static final int notification_template_part_time = 0x7f0300f9;

    }

    public static final class string {
        public static final int app_name = 0x7f080000;
        public static final int status_bar_notification_info_overflow = 0x7f080015;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f090018;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f090019;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f090024;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f09001a;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f09001b;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f09001c;
        public static final int Widget_Compat_NotificationActionText = 0x7f09001d;
    }

    public static final class styleable {
        public static final int[] FontFamily = {
            0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
            0x7f01003c, 0x7f01003d
        };


        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;


        public static final int[] FontFamilyFont = {
            0x7f01003e, 0x7f01003f, 0x7f010040
        };

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }


}
