package com.jakewharton.rxbinding2.support.v4.kotlin;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130903394;
        public static final int fontProviderAuthority = 2130903396;
        public static final int fontProviderCerts = 2130903397;
        public static final int fontProviderFetchStrategy = 2130903398;
        public static final int fontProviderFetchTimeout = 2130903399;
        public static final int fontProviderPackage = 2130903400;
        public static final int fontProviderQuery = 2130903401;
        public static final int fontStyle = 2130903402;
        public static final int fontWeight = 2130903404;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034535;
        public static final int notification_icon_bg_color = 2131034536;
        public static final int ripple_material_light = 2131034555;
        public static final int secondary_text_default_material_light = 2131034557;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131100491;
        public static final int compat_button_inset_vertical_material = 2131100492;
        public static final int compat_button_padding_horizontal_material = 2131100493;
        public static final int compat_button_padding_vertical_material = 2131100494;
        public static final int compat_control_corner_material = 2131100495;
        public static final int notification_action_icon_size = 2131100730;
        public static final int notification_action_text_size = 2131100731;
        public static final int notification_big_circle_margin = 2131100732;
        public static final int notification_content_margin_start = 2131100733;
        public static final int notification_large_icon_height = 2131100734;
        public static final int notification_large_icon_width = 2131100735;
        public static final int notification_main_column_padding_top = 2131100736;
        public static final int notification_media_narrow_margin = 2131100737;
        public static final int notification_right_icon_size = 2131100738;
        public static final int notification_right_side_padding_top = 2131100739;
        public static final int notification_small_icon_background_padding = 2131100740;
        public static final int notification_small_icon_size_as_large = 2131100741;
        public static final int notification_subtext_size = 2131100742;
        public static final int notification_top_pad = 2131100743;
        public static final int notification_top_pad_large_text = 2131100744;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165580;
        public static final int notification_bg = 2131165581;
        public static final int notification_bg_low = 2131165582;
        public static final int notification_bg_low_normal = 2131165583;
        public static final int notification_bg_low_pressed = 2131165584;
        public static final int notification_bg_normal = 2131165585;
        public static final int notification_bg_normal_pressed = 2131165586;
        public static final int notification_icon_background = 2131165587;
        public static final int notification_template_icon_bg = 2131165588;
        public static final int notification_template_icon_low_bg = 2131165589;
        public static final int notification_tile_bg = 2131165590;
        public static final int notify_panel_notification_icon_bg = 2131165591;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296316;
        public static final int action_divider = 2131296318;
        public static final int action_image = 2131296319;
        public static final int action_text = 2131296325;
        public static final int actions = 2131296326;
        public static final int async = 2131296338;
        public static final int blocking = 2131296349;
        public static final int chronometer = 2131296400;
        public static final int forever = 2131296508;
        public static final int icon = 2131296540;
        public static final int icon_group = 2131296541;
        public static final int info = 2131296552;
        public static final int italic = 2131296555;
        public static final int line1 = 2131296608;
        public static final int line3 = 2131296609;
        public static final int normal = 2131296667;
        public static final int notification_background = 2131296668;
        public static final int notification_main_column = 2131296669;
        public static final int notification_main_column_container = 2131296670;
        public static final int right_icon = 2131296703;
        public static final int right_side = 2131296704;
        public static final int tag_transition_group = 2131296820;
        public static final int text = 2131296827;
        public static final int text2 = 2131296829;
        public static final int time = 2131296844;
        public static final int title = 2131296845;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361813;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493003;
        public static final int notification_action_tombstone = 2131493004;
        public static final int notification_template_custom_big = 2131493011;
        public static final int notification_template_icon_group = 2131493012;
        public static final int notification_template_part_chronometer = 2131493016;
        public static final int notification_template_part_time = 2131493017;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886319;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131951975;
        public static final int TextAppearance_Compat_Notification_Info = 2131951976;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951978;
        public static final int TextAppearance_Compat_Notification_Time = 2131951981;
        public static final int TextAppearance_Compat_Notification_Title = 2131951983;
        public static final int Widget_Compat_NotificationActionContainer = 2131952217;
        public static final int Widget_Compat_NotificationActionText = 2131952218;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = new int[]{2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903394, 2130903402, 2130903403, 2130903404, 2130903893};

        private styleable() {
        }
    }
}
