package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {

        }

        public static final int alpha = 2130903043;
        public static final int font = 2130903045;
        public static final int fontProviderAuthority = 2130903046;
        public static final int fontProviderCerts = 2130903047;
        public static final int fontProviderFetchStrategy = 2130903048;
        public static final int fontProviderFetchTimeout = 2130903049;
        public static final int fontProviderPackage = 2130903050;
        public static final int fontProviderQuery = 2130903051;
        public static final int fontStyle = 2130903052;
        public static final int fontVariationSettings = 2130903053;
        public static final int fontWeight = 2130903054;
        public static final int ttcIndex = 2130903063;
    }

    public static final class color {
        private color() {

        }

        public static final int notification_action_color_filter = 2131034119;
        public static final int notification_icon_bg_color = 2131034120;
        public static final int ripple_material_light = 2131034121;
        public static final int secondary_text_default_material_light = 2131034122;
    }

    public static final class dimen {
        private dimen() {

        }

        public static final int compat_button_inset_horizontal_material = 2131099652;
        public static final int compat_button_inset_vertical_material = 2131099653;
        public static final int compat_button_padding_horizontal_material = 2131099654;
        public static final int compat_button_padding_vertical_material = 2131099655;
        public static final int compat_control_corner_material = 2131099656;
        public static final int compat_notification_large_icon_max_height = 2131099657;
        public static final int compat_notification_large_icon_max_width = 2131099658;
        public static final int notification_action_icon_size = 2131099659;
        public static final int notification_action_text_size = 2131099660;
        public static final int notification_big_circle_margin = 2131099661;
        public static final int notification_content_margin_start = 2131099662;
        public static final int notification_large_icon_height = 2131099663;
        public static final int notification_large_icon_width = 2131099664;
        public static final int notification_main_column_padding_top = 2131099665;
        public static final int notification_media_narrow_margin = 2131099666;
        public static final int notification_right_icon_size = 2131099667;
        public static final int notification_right_side_padding_top = 2131099668;
        public static final int notification_small_icon_background_padding = 2131099669;
        public static final int notification_small_icon_size_as_large = 2131099670;
        public static final int notification_subtext_size = 2131099671;
        public static final int notification_top_pad = 2131099672;
        public static final int notification_top_pad_large_text = 2131099673;
    }

    public static final class drawable {
        private drawable() {

        }

        public static final int notification_action_background = 2131165278;
        public static final int notification_bg = 2131165279;
        public static final int notification_bg_low = 2131165280;
        public static final int notification_bg_low_normal = 2131165281;
        public static final int notification_bg_low_pressed = 2131165282;
        public static final int notification_bg_normal = 2131165283;
        public static final int notification_bg_normal_pressed = 2131165284;
        public static final int notification_icon_background = 2131165285;
        public static final int notification_template_icon_bg = 2131165286;
        public static final int notification_template_icon_low_bg = 2131165287;
        public static final int notification_tile_bg = 2131165288;
        public static final int notify_panel_notification_icon_bg = 2131165289;
    }

    public static final class id {
        private id() {

        }

        public static final int action_container = 2131230720;
        public static final int action_divider = 2131230721;
        public static final int action_image = 2131230722;
        public static final int action_text = 2131230724;
        public static final int actions = 2131230725;
        public static final int async = 2131230728;
        public static final int blocking = 2131230729;
        public static final int chronometer = 2131230754;
        public static final int forever = 2131230763;
        public static final int icon = 2131230765;
        public static final int icon_group = 2131230766;
        public static final int info = 2131230767;
        public static final int italic = 2131230768;
        public static final int line1 = 2131230771;
        public static final int line3 = 2131230772;
        public static final int normal = 2131230775;
        public static final int notification_background = 2131230776;
        public static final int notification_main_column = 2131230777;
        public static final int notification_main_column_container = 2131230778;
        public static final int right_icon = 2131230781;
        public static final int right_side = 2131230782;
        public static final int tag_transition_group = 2131230793;
        public static final int tag_unhandled_key_event_manager = 2131230794;
        public static final int tag_unhandled_key_listeners = 2131230795;
        public static final int text = 2131230796;
        public static final int text2 = 2131230797;
        public static final int time = 2131230799;
        public static final int title = 2131230800;
    }

    public static final class integer {
        private integer() {

        }

        public static final int status_bar_notification_info_maxnum = 2131296257;
    }

    public static final class layout {
        private layout() {

        }

        public static final int notification_action = 2131361797;
        public static final int notification_action_tombstone = 2131361798;
        public static final int notification_template_custom_big = 2131361799;
        public static final int notification_template_icon_group = 2131361800;
        public static final int notification_template_part_chronometer = 2131361801;
        public static final int notification_template_part_time = 2131361802;
    }

    public static final class string {
        private string() {

        }

        public static final int status_bar_notification_info_overflow = 2131623947;
    }

    public static final class style {
        private style() {

        }

        public static final int TextAppearance_Compat_Notification = 2131689475;
        public static final int TextAppearance_Compat_Notification_Info = 2131689476;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689477;
        public static final int TextAppearance_Compat_Notification_Time = 2131689478;
        public static final int TextAppearance_Compat_Notification_Title = 2131689479;
        public static final int Widget_Compat_NotificationActionContainer = 2131689481;
        public static final int Widget_Compat_NotificationActionText = 2131689482;
    }

    public static final class styleable {
        private styleable() {

        }

        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130903043};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903045, 2130903052, 2130903053, 2130903054, 2130903063};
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
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
    }
}
