package com.example.paytool;

public final class R {

    private R() {
    }

    public static final class attr {

        public static int actualImageScaleType = 0x7f020027;
        public static int actualImageUri = 0x7f020028;
        public static int alpha = 0x7f02002e;
        public static int backgroundImage = 0x7f02003a;
        public static int fadeDuration = 0x7f020087;
        public static int failureImage = 0x7f020088;
        public static int failureImageScaleType = 0x7f020089;
        public static int font = 0x7f020090;
        public static int fontProviderAuthority = 0x7f020092;
        public static int fontProviderCerts = 0x7f020093;
        public static int fontProviderFetchStrategy = 0x7f020094;
        public static int fontProviderFetchTimeout = 0x7f020095;
        public static int fontProviderPackage = 0x7f020096;
        public static int fontProviderQuery = 0x7f020097;
        public static int fontStyle = 0x7f020099;
        public static int fontVariationSettings = 0x7f02009a;
        public static int fontWeight = 0x7f02009b;
        public static int overlayImage = 0x7f0200da;
        public static int placeholderImage = 0x7f0200e2;
        public static int placeholderImageScaleType = 0x7f0200e3;
        public static int pressedStateOverlayImage = 0x7f0200e9;
        public static int progressBarAutoRotateInterval = 0x7f0200ea;
        public static int progressBarImage = 0x7f0200eb;
        public static int progressBarImageScaleType = 0x7f0200ec;
        public static int retryImage = 0x7f0200f7;
        public static int retryImageScaleType = 0x7f0200f8;
        public static int roundAsCircle = 0x7f0200fa;
        public static int roundBottomLeft = 0x7f0200fc;
        public static int roundBottomRight = 0x7f0200fd;
        public static int roundTopLeft = 0x7f020100;
        public static int roundTopRight = 0x7f020101;
        public static int roundWithOverlayColor = 0x7f020103;
        public static int roundedCornerRadius = 0x7f020104;
        public static int roundingBorderColor = 0x7f020105;
        public static int roundingBorderPadding = 0x7f020106;
        public static int roundingBorderWidth = 0x7f020107;
        public static int ttcIndex = 0x7f020162;
        public static int viewAspectRatio = 0x7f020163;

        private attr() {
        }
    }


    public static final class color {

        public static int notification_action_color_filter = 0x7f04005a;
        public static int notification_icon_bg_color = 0x7f04005b;
        public static int primary_text_default_material_dark = 0x7f040060;
        public static int ripple_material_light = 0x7f040065;
        public static int secondary_text_default_material_dark = 0x7f040066;
        public static int secondary_text_default_material_light = 0x7f040067;

        private color() {
        }
    }


    public static final class dimen {

        public static int compat_button_inset_horizontal_material = 0x7f05005f;
        public static int compat_button_inset_vertical_material = 0x7f050060;
        public static int compat_button_padding_horizontal_material = 0x7f050061;
        public static int compat_button_padding_vertical_material = 0x7f050062;
        public static int compat_control_corner_material = 0x7f050063;
        public static int compat_notification_large_icon_max_height = 0x7f050064;
        public static int compat_notification_large_icon_max_width = 0x7f050065;
        public static int notification_action_icon_size = 0x7f05007b;
        public static int notification_action_text_size = 0x7f05007c;
        public static int notification_big_circle_margin = 0x7f05007d;
        public static int notification_content_margin_start = 0x7f05007e;
        public static int notification_large_icon_height = 0x7f05007f;
        public static int notification_large_icon_width = 0x7f050080;
        public static int notification_main_column_padding_top = 0x7f050081;
        public static int notification_media_narrow_margin = 0x7f050082;
        public static int notification_right_icon_size = 0x7f050083;
        public static int notification_right_side_padding_top = 0x7f050084;
        public static int notification_small_icon_background_padding = 0x7f050085;
        public static int notification_small_icon_size_as_large = 0x7f050086;
        public static int notification_subtext_size = 0x7f050087;
        public static int notification_top_pad = 0x7f050088;
        public static int notification_top_pad_large_text = 0x7f050089;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int notification_action_background = 0x7f0600ee;
        public static int notification_bg = 0x7f0600ef;
        public static int notification_bg_low = 0x7f0600f0;
        public static int notification_bg_low_normal = 0x7f0600f1;
        public static int notification_bg_low_pressed = 0x7f0600f2;
        public static int notification_bg_normal = 0x7f0600f3;
        public static int notification_bg_normal_pressed = 0x7f0600f4;
        public static int notification_icon_background = 0x7f0600f5;
        public static int notification_template_icon_bg = 0x7f0600f6;
        public static int notification_template_icon_low_bg = 0x7f0600f7;
        public static int notification_tile_bg = 0x7f0600f8;
        public static int notify_panel_notification_icon_bg = 0x7f0600f9;

        private drawable() {
        }
    }


    public static final class id {

        public static int action_container = 0x7f07002f;
        public static int action_divider = 0x7f070031;
        public static int action_image = 0x7f070032;
        public static int action_text = 0x7f070038;
        public static int actions = 0x7f07003a;
        public static int async = 0x7f07004a;
        public static int blocking = 0x7f070058;
        public static int bottom = 0x7f070059;
        public static int center = 0x7f070069;
        public static int centerCrop = 0x7f07006a;
        public static int centerInside = 0x7f07006b;
        public static int chronometer = 0x7f070074;
        public static int end = 0x7f0700af;
        public static int fitCenter = 0x7f0700b5;
        public static int fitEnd = 0x7f0700b6;
        public static int fitStart = 0x7f0700b7;
        public static int fitXY = 0x7f0700b8;
        public static int focusCrop = 0x7f0700b9;
        public static int forever = 0x7f0700bb;
        public static int icon = 0x7f0700c6;
        public static int icon_group = 0x7f0700c7;
        public static int info = 0x7f0700d2;
        public static int italic = 0x7f0700d3;
        public static int line1 = 0x7f0700e4;
        public static int line3 = 0x7f0700e5;
        public static int none = 0x7f0700fa;
        public static int normal = 0x7f0700fb;
        public static int notification_background = 0x7f0700fc;
        public static int notification_main_column = 0x7f0700fd;
        public static int notification_main_column_container = 0x7f0700fe;
        public static int right_icon = 0x7f070138;
        public static int right_side = 0x7f070139;
        public static int tag_transition_group = 0x7f070185;
        public static int tag_unhandled_key_event_manager = 0x7f070186;
        public static int tag_unhandled_key_listeners = 0x7f070187;
        public static int text = 0x7f07018a;
        public static int text2 = 0x7f07018b;
        public static int time = 0x7f070192;
        public static int title = 0x7f070193;
        public static int top = 0x7f07019c;

        private id() {
        }
    }


    public static final class integer {

        public static int cancel_button_image_alpha = 0x7f080002;
        public static int status_bar_notification_info_maxnum = 0x7f080004;

        private integer() {
        }
    }

    public static final class layout {

        public static int notification_action = 0x7f0a0054;
        public static int notification_action_tombstone = 0x7f0a0055;
        public static int notification_template_custom_big = 0x7f0a0056;
        public static int notification_template_icon_group = 0x7f0a0057;
        public static int notification_template_part_chronometer = 0x7f0a0058;
        public static int notification_template_part_time = 0x7f0a0059;

        private layout() {
        }
    }


    public static final class string {

        public static int app_name = 0x7f0e0021;
        public static int status_bar_notification_info_overflow = 0x7f0e0152;

        private string() {
        }
    }


    public static final class style {

        public static int TextAppearance_Compat_Notification = 0x7f0f0105;
        public static int TextAppearance_Compat_Notification_Info = 0x7f0f0106;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f0f0107;
        public static int TextAppearance_Compat_Notification_Time = 0x7f0f0108;
        public static int TextAppearance_Compat_Notification_Title = 0x7f0f0109;
        public static int Widget_Compat_NotificationActionContainer = 0x7f0f0178;
        public static int Widget_Compat_NotificationActionText = 0x7f0f0179;

        private style() {
        }
    }


    public static final class styleable {


        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int GenericDraweeHierarchy_actualImageScaleType = 0;
        public static int GenericDraweeHierarchy_backgroundImage = 1;
        public static int GenericDraweeHierarchy_fadeDuration = 2;
        public static int GenericDraweeHierarchy_failureImage = 3;
        public static int GenericDraweeHierarchy_failureImageScaleType = 4;
        public static int GenericDraweeHierarchy_overlayImage = 5;
        public static int GenericDraweeHierarchy_placeholderImage = 6;
        public static int GenericDraweeHierarchy_placeholderImageScaleType = 7;
        public static int GenericDraweeHierarchy_pressedStateOverlayImage = 8;
        public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 9;
        public static int GenericDraweeHierarchy_progressBarImage = 10;
        public static int GenericDraweeHierarchy_progressBarImageScaleType = 11;
        public static int GenericDraweeHierarchy_retryImage = 12;
        public static int GenericDraweeHierarchy_retryImageScaleType = 13;
        public static int GenericDraweeHierarchy_roundAsCircle = 14;
        public static int GenericDraweeHierarchy_roundBottomEnd = 15;
        public static int GenericDraweeHierarchy_roundBottomLeft = 16;
        public static int GenericDraweeHierarchy_roundBottomRight = 17;
        public static int GenericDraweeHierarchy_roundBottomStart = 18;
        public static int GenericDraweeHierarchy_roundTopEnd = 19;
        public static int GenericDraweeHierarchy_roundTopLeft = 20;
        public static int GenericDraweeHierarchy_roundTopRight = 21;
        public static int GenericDraweeHierarchy_roundTopStart = 22;
        public static int GenericDraweeHierarchy_roundWithOverlayColor = 23;
        public static int GenericDraweeHierarchy_roundedCornerRadius = 24;
        public static int GenericDraweeHierarchy_roundingBorderColor = 25;
        public static int GenericDraweeHierarchy_roundingBorderPadding = 26;
        public static int GenericDraweeHierarchy_roundingBorderWidth = 27;
        public static int GenericDraweeHierarchy_viewAspectRatio = 28;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int SimpleDraweeView_actualImageResource = 0;
        public static int SimpleDraweeView_actualImageScaleType = 1;
        public static int SimpleDraweeView_actualImageUri = 2;
        public static int SimpleDraweeView_backgroundImage = 3;
        public static int SimpleDraweeView_fadeDuration = 4;
        public static int SimpleDraweeView_failureImage = 5;
        public static int SimpleDraweeView_failureImageScaleType = 6;
        public static int SimpleDraweeView_overlayImage = 7;
        public static int SimpleDraweeView_placeholderImage = 8;
        public static int SimpleDraweeView_placeholderImageScaleType = 9;
        public static int SimpleDraweeView_pressedStateOverlayImage = 10;
        public static int SimpleDraweeView_progressBarAutoRotateInterval = 11;
        public static int SimpleDraweeView_progressBarImage = 12;
        public static int SimpleDraweeView_progressBarImageScaleType = 13;
        public static int SimpleDraweeView_retryImage = 14;
        public static int SimpleDraweeView_retryImageScaleType = 15;
        public static int SimpleDraweeView_roundAsCircle = 16;
        public static int SimpleDraweeView_roundBottomEnd = 17;
        public static int SimpleDraweeView_roundBottomLeft = 18;
        public static int SimpleDraweeView_roundBottomRight = 19;
        public static int SimpleDraweeView_roundBottomStart = 20;
        public static int SimpleDraweeView_roundTopEnd = 21;
        public static int SimpleDraweeView_roundTopLeft = 22;
        public static int SimpleDraweeView_roundTopRight = 23;
        public static int SimpleDraweeView_roundTopStart = 24;
        public static int SimpleDraweeView_roundWithOverlayColor = 25;
        public static int SimpleDraweeView_roundedCornerRadius = 26;
        public static int SimpleDraweeView_roundingBorderColor = 27;
        public static int SimpleDraweeView_roundingBorderPadding = 28;
        public static int SimpleDraweeView_roundingBorderWidth = 29;
        public static int SimpleDraweeView_viewAspectRatio = 30;
        public static int[] ColorStateListItem = {
                0x010101a5, 0x0101031f, 0x7f02002e
        };
        public static int[] FontFamily = {
                0x7f020092, 0x7f020093, 0x7f020094, 0x7f020095,
                0x7f020096, 0x7f020097, 0x7f020098
        };
        public static int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f020090, 0x7f020099, 0x7f02009a,
                0x7f02009b, 0x7f020162
        };
        public static int[] GenericDraweeHierarchy = {
                0x7f020027, 0x7f02003a, 0x7f020087, 0x7f020088,
                0x7f020089, 0x7f0200da, 0x7f0200e2, 0x7f0200e3,
                0x7f0200e9, 0x7f0200ea, 0x7f0200eb, 0x7f0200ec,
                0x7f0200f7, 0x7f0200f8, 0x7f0200fa, 0x7f0200fb,
                0x7f0200fc, 0x7f0200fd, 0x7f0200fe, 0x7f0200ff,
                0x7f020100, 0x7f020101, 0x7f020102, 0x7f020103,
                0x7f020104, 0x7f020105, 0x7f020106, 0x7f020107,
                0x7f020163
        };
        public static int[] GradientColor = {
                0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2,
                0x010101a3, 0x010101a4, 0x01010201, 0x0101020b,
                0x01010510, 0x01010511, 0x01010512, 0x01010513
        };
        public static int[] GradientColorItem = {
                0x010101a5, 0x01010514
        };
        public static int[] SimpleDraweeView = {
                0x7f020026, 0x7f020027, 0x7f020028, 0x7f02003a,
                0x7f020087, 0x7f020088, 0x7f020089, 0x7f0200da,
                0x7f0200e2, 0x7f0200e3, 0x7f0200e9, 0x7f0200ea,
                0x7f0200eb, 0x7f0200ec, 0x7f0200f7, 0x7f0200f8,
                0x7f0200fa, 0x7f0200fb, 0x7f0200fc, 0x7f0200fd,
                0x7f0200fe, 0x7f0200ff, 0x7f020100, 0x7f020101,
                0x7f020102, 0x7f020103, 0x7f020104, 0x7f020105,
                0x7f020106, 0x7f020107, 0x7f020163
        };

        private styleable() {
        }
    }
}
