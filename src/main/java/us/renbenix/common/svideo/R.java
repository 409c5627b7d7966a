package us.renbenix.common.svideo;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130903350;
        public static final int fontProviderAuthority = 2130903352;
        public static final int fontProviderCerts = 2130903353;
        public static final int fontProviderFetchStrategy = 2130903354;
        public static final int fontProviderFetchTimeout = 2130903355;
        public static final int fontProviderPackage = 2130903356;
        public static final int fontProviderQuery = 2130903357;
        public static final int fontStyle = 2130903358;
        public static final int fontWeight = 2130903360;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034291;
        public static final int notification_icon_bg_color = 2131034292;
        public static final int notification_material_background_media_default_color = 2131034293;
        public static final int primary_text_default_material_dark = 2131034311;
        public static final int ripple_material_light = 2131034317;
        public static final int secondary_text_default_material_dark = 2131034318;
        public static final int secondary_text_default_material_light = 2131034319;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099729;
        public static final int compat_button_inset_vertical_material = 2131099730;
        public static final int compat_button_padding_horizontal_material = 2131099731;
        public static final int compat_button_padding_vertical_material = 2131099732;
        public static final int compat_control_corner_material = 2131099733;
        public static final int notification_action_icon_size = 2131099896;
        public static final int notification_action_text_size = 2131099897;
        public static final int notification_big_circle_margin = 2131099898;
        public static final int notification_content_margin_start = 2131099899;
        public static final int notification_large_icon_height = 2131099900;
        public static final int notification_large_icon_width = 2131099901;
        public static final int notification_main_column_padding_top = 2131099902;
        public static final int notification_media_narrow_margin = 2131099903;
        public static final int notification_right_icon_size = 2131099904;
        public static final int notification_right_side_padding_top = 2131099905;
        public static final int notification_small_icon_background_padding = 2131099906;
        public static final int notification_small_icon_size_as_large = 2131099907;
        public static final int notification_subtext_size = 2131099908;
        public static final int notification_top_pad = 2131099909;
        public static final int notification_top_pad_large_text = 2131099910;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131167216;
        public static final int notification_bg = 2131167217;
        public static final int notification_bg_low = 2131167218;
        public static final int notification_bg_low_normal = 2131167219;
        public static final int notification_bg_low_pressed = 2131167220;
        public static final int notification_bg_normal = 2131167221;
        public static final int notification_bg_normal_pressed = 2131167222;
        public static final int notification_icon_background = 2131167223;
        public static final int notification_template_icon_bg = 2131167224;
        public static final int notification_template_icon_low_bg = 2131167225;
        public static final int notification_tile_bg = 2131167226;
        public static final int notify_panel_notification_icon_bg = 2131167227;

        private drawable() {}
    }

    public static final class id {
        public static final int action0 = 2131230777;
        public static final int action_container = 2131230785;
        public static final int action_divider = 2131230787;
        public static final int action_image = 2131230788;
        public static final int action_text = 2131230794;
        public static final int actions = 2131230796;
        public static final int async = 2131230824;
        public static final int blocking = 2131230847;
        public static final int cancel_action = 2131230862;
        public static final int chronometer = 2131230876;
        public static final int end_padder = 2131230977;
        public static final int forever = 2131231040;
        public static final int icon = 2131231081;
        public static final int icon_group = 2131231082;
        public static final int info = 2131231098;
        public static final int italic = 2131231105;
        public static final int line1 = 2131231131;
        public static final int line3 = 2131231132;
        public static final int media_actions = 2131231165;
        public static final int normal = 2131231208;
        public static final int notification_background = 2131231210;
        public static final int notification_main_column = 2131231211;
        public static final int notification_main_column_container = 2131231212;
        public static final int right_icon = 2131231298;
        public static final int right_side = 2131231299;
        public static final int status_bar_latest_event_content = 2131231398;
        public static final int text = 2131231446;
        public static final int text2 = 2131231448;
        public static final int time = 2131231461;
        public static final int title = 2131231465;

        private id() {}
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296261;
        public static final int status_bar_notification_info_maxnum = 2131296272;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131427654;
        public static final int notification_action_tombstone = 2131427655;
        public static final int notification_media_action = 2131427656;
        public static final int notification_media_cancel_action = 2131427657;
        public static final int notification_template_big_media = 2131427658;
        public static final int notification_template_big_media_custom = 2131427659;
        public static final int notification_template_big_media_narrow = 2131427660;
        public static final int notification_template_big_media_narrow_custom = 2131427661;
        public static final int notification_template_custom_big = 2131427662;
        public static final int notification_template_icon_group = 2131427663;
        public static final int notification_template_lines_media = 2131427664;
        public static final int notification_template_media = 2131427665;
        public static final int notification_template_media_custom = 2131427666;
        public static final int notification_template_part_chronometer = 2131427667;
        public static final int notification_template_part_time = 2131427668;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131689512;
        public static final int status_bar_notification_info_overflow = 2131689598;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755367;
        public static final int TextAppearance_Compat_Notification_Info = 2131755368;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755369;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755370;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755371;
        public static final int TextAppearance_Compat_Notification_Media = 2131755372;
        public static final int TextAppearance_Compat_Notification_Time = 2131755373;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755374;
        public static final int TextAppearance_Compat_Notification_Title = 2131755375;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755376;
        public static final int Widget_Compat_NotificationActionContainer = 2131755548;
        public static final int Widget_Compat_NotificationActionText = 2131755549;

        private style() {}
    }

    public static final class styleable {
        public static final int[] FontFamily = { 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903350, 2130903358, 2130903359, 2130903360, 2130903906 };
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

        private styleable() {}
    }
}
