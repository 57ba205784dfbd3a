package com.cytelix.apprater;

public final class R {

    private R() {
    }

    public static final class attr {
        /**
         * <code>attr raterCardStyle</code>
         */
        public static int raterCardStyle = 0x7f0303fc;
        /**
         * <code>attr raterNegativeButtonStyle</code>
         */
        public static int raterNegativeButtonStyle = 0x7f0303fd;
        /**
         * <code>attr raterNegativeDrawableStyle</code>
         */
        public static int raterNegativeDrawableStyle = 0x7f0303fe;
        /**
         * <code>attr raterNegativeViewStyle</code>
         */
        public static int raterNegativeViewStyle = 0x7f0303ff;
        /**
         * <code>attr textOutlineColor</code>
         */
        public static int textOutlineColor = 0x7f0304e3;
        /**
         * <code>attr textOutlineWidth</code>
         */
        public static int textOutlineWidth = 0x7f0304e5;

        private attr() {
        }
    }

    public static final class color {
        /**
         * <code>color rate_me_button_bg_negative_color_dark</code>
         */
        public static int rate_me_button_bg_negative_color_dark = 0x7f05033d;
        /**
         * <code>color rate_me_button_bg_negative_color_light</code>
         */
        public static int rate_me_button_bg_negative_color_light = 0x7f05033e;
        /**
         * <code>color rate_me_button_color</code>
         */
        public static int rate_me_button_color = 0x7f05033f;
        /**
         * <code>color rate_me_button_negative_color</code>
         */
        public static int rate_me_button_negative_color = 0x7f050340;
        /**
         * <code>color rate_me_button_positive_color</code>
         */
        public static int rate_me_button_positive_color = 0x7f050341;
        /**
         * <code>color rate_me_button_text_color</code>
         */
        public static int rate_me_button_text_color = 0x7f050342;
        /**
         * <code>color rate_me_card_bg_color_dark</code>
         */
        public static int rate_me_card_bg_color_dark = 0x7f050343;
        /**
         * <code>color rate_me_card_bg_color_light</code>
         */
        public static int rate_me_card_bg_color_light = 0x7f050344;
        /**
         * <code>color rate_me_dialog_bg_color</code>
         */
        public static int rate_me_dialog_bg_color = 0x7f050345;
        /**
         * <code>color rate_me_text_color_dark</code>
         */
        public static int rate_me_text_color_dark = 0x7f050346;
        /**
         * <code>color rate_me_text_color_light</code>
         */
        public static int rate_me_text_color_light = 0x7f050347;
        /**
         * <code>color rater_consent_background_color</code>
         */
        public static int rater_consent_background_color = 0x7f050348;
        /**
         * <code>color rater_green</code>
         */
        public static int rater_green = 0x7f050349;
        /**
         * <code>color rater_green_pressed</code>
         */
        public static int rater_green_pressed = 0x7f05034a;
        /**
         * <code>color rater_orange</code>
         */
        public static int rater_orange = 0x7f05034b;
        /**
         * <code>color rater_red</code>
         */
        public static int rater_red = 0x7f05034c;
        /**
         * <code>color rater_red_pressed</code>
         */
        public static int rater_red_pressed = 0x7f05034d;
        /**
         * <code>color rater_red_pressed_transp</code>
         */
        public static int rater_red_pressed_transp = 0x7f05034e;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * <code>dimen rate_me_button_height</code>
         */
        public static int rate_me_button_height = 0x7f0603ab;
        /**
         * <code>dimen rate_me_button_width</code>
         */
        public static int rate_me_button_width = 0x7f0603ac;
        /**
         * <code>dimen rate_me_content_text_size</code>
         */
        public static int rate_me_content_text_size = 0x7f0603ad;
        /**
         * <code>dimen rate_me_title_text_size</code>
         */
        public static int rate_me_title_text_size = 0x7f0603ae;

        private dimen() {
        }
    }

    public static final class drawable {
        /**
         * <code>drawable ic_close_rate</code>
         */
        public static int ic_close_rate = 0x7f070132;
        /**
         * <code>drawable rate_button_background</code>
         */
        public static int rate_button_background = 0x7f070200;
        /**
         * <code>drawable rate_green_button_selector</code>
         */
        public static int rate_green_button_selector = 0x7f070201;
        /**
         * <code>drawable rate_me_button_shape</code>
         */
        public static int rate_me_button_shape = 0x7f070207;
        /**
         * <code>drawable rate_me_ic_thumbs_down</code>
         */
        public static int rate_me_ic_thumbs_down = 0x7f070208;
        /**
         * <code>drawable rate_me_ic_thumbs_up</code>
         */
        public static int rate_me_ic_thumbs_up = 0x7f070209;

        private drawable() {
        }
    }

    public static final class font {
        /**
         * <code>font impact</code>
         */
        public static int impact = 0x7f080006;
        /**
         * <code>font montserrat_light</code>
         */
        public static int montserrat_light = 0x7f08000a;
        /**
         * <code>font montserrat_regular</code>
         */
        public static int montserrat_regular = 0x7f08000c;
        /**
         * <code>font my_riad_pro_bold</code>
         */
        public static int my_riad_pro_bold = 0x7f08000e;
        /**
         * <code>font roboto_bold</code>
         */
        public static int roboto_bold = 0x7f080011;
        /**
         * <code>font roboto_light</code>
         */
        public static int roboto_light = 0x7f080012;
        /**
         * <code>font roboto_regular</code>
         */
        public static int roboto_regular = 0x7f080013;

        private font() {
        }
    }

    public static final class id {
        /**
         * <code>id btnFeedback</code>
         */
        public static int btnFeedback = 0x7f0900a4;
        /**
         * <code>id btnRate</code>
         */
        public static int btnRate = 0x7f0900aa;
        /**
         * <code>id buttonDislike</code>
         */
        public static int buttonDislike = 0x7f0900af;
        /**
         * <code>id buttonLike</code>
         */
        public static int buttonLike = 0x7f0900b0;
        /**
         * <code>id buttonNegative</code>
         */
        public static int buttonNegative = 0x7f0900b1;
        /**
         * <code>id buttonPositive</code>
         */
        public static int buttonPositive = 0x7f0900b3;
        /**
         * <code>id centerGuideline</code>
         */
        public static int centerGuideline = 0x7f0900c5;
        /**
         * <code>id ivRateBackground</code>
         */
        public static int ivRateBackground = 0x7f0901e0;
        /**
         * <code>id ivRateClose</code>
         */
        public static int ivRateClose = 0x7f0901e1;
        /**
         * <code>id ivRateImageNormal</code>
         */
        public static int ivRateImageNormal = 0x7f0901e2;
        /**
         * <code>id ivRateImageWide</code>
         */
        public static int ivRateImageWide = 0x7f0901e3;
        /**
         * <code>id layoutRateActions</code>
         */
        public static int layoutRateActions = 0x7f0901fe;
        /**
         * <code>id textViewAskMeLater</code>
         */
        public static int textViewAskMeLater = 0x7f0903aa;
        /**
         * <code>id textViewQuestion</code>
         */
        public static int textViewQuestion = 0x7f0903ab;
        /**
         * <code>id textViewTitle</code>
         */
        public static int textViewTitle = 0x7f0903ac;
        /**
         * <code>id tvDislike</code>
         */
        public static int tvDislike = 0x7f0903fb;
        /**
         * <code>id tvLike</code>
         */
        public static int tvLike = 0x7f090407;
        /**
         * <code>id tvRateDescription</code>
         */
        public static int tvRateDescription = 0x7f090413;
        /**
         * <code>id tvRateSubtitle</code>
         */
        public static int tvRateSubtitle = 0x7f090414;
        /**
         * <code>id tvRateTitle</code>
         */
        public static int tvRateTitle = 0x7f090415;
        /**
         * <code>id tvTakes2Seconds</code>
         */
        public static int tvTakes2Seconds = 0x7f09041e;

        private id() {
        }
    }

    public static final class layout {
        /**
         * <code>layout dialog_fragment_rate_me</code>
         */
        public static int dialog_fragment_rate_me = 0x7f0c0048;
        /**
         * <code>layout rate_custom_dialog</code>
         */
        public static int rate_custom_dialog = 0x7f0c00ca;
        /**
         * <code>layout rate_custom_dialog_page_2</code>
         */
        public static int rate_custom_dialog_page_2 = 0x7f0c00cb;

        private layout() {
        }
    }

    public static final class string {
        /**
         * <code>string rate_5_stars</code>
         */
        public static int rate_5_stars = 0x7f1301a3;
        /**
         * <code>string rate_feedback</code>
         */
        public static int rate_feedback = 0x7f1301a4;
        /**
         * <code>string rate_info_text</code>
         */
        public static int rate_info_text = 0x7f1301a5;
        /**
         * <code>string rate_me_ask_me_later</code>
         */
        public static int rate_me_ask_me_later = 0x7f1301a9;
        /**
         * <code>string rate_me_button_negative_1</code>
         */
        public static int rate_me_button_negative_1 = 0x7f1301aa;
        /**
         * <code>string rate_me_button_negative_text_2</code>
         */
        public static int rate_me_button_negative_text_2 = 0x7f1301ab;
        /**
         * <code>string rate_me_button_positive_1</code>
         */
        public static int rate_me_button_positive_1 = 0x7f1301ac;
        /**
         * <code>string rate_me_button_positive_text_2</code>
         */
        public static int rate_me_button_positive_text_2 = 0x7f1301ad;
        /**
         * <code>string rate_me_content_1</code>
         */
        public static int rate_me_content_1 = 0x7f1301af;
        /**
         * <code>string rate_me_content_2</code>
         */
        public static int rate_me_content_2 = 0x7f1301b0;
        /**
         * <code>string rate_me_title_1</code>
         */
        public static int rate_me_title_1 = 0x7f1301b2;
        /**
         * <code>string rate_me_title_2</code>
         */
        public static int rate_me_title_2 = 0x7f1301b3;
        /**
         * <code>string rate_takes_2_seconds</code>
         */
        public static int rate_takes_2_seconds = 0x7f1301b5;
        /**
         * <code>string rate_your_support_helps</code>
         */
        public static int rate_your_support_helps = 0x7f1301b7;

        private string() {
        }
    }

    public static final class style {
        /**
         * <code>style BaseRaterNegativeButton</code>
         */
        public static int BaseRaterNegativeButton = 0x7f140122;
        /**
         * <code>style BaseRaterNegativeDrawable</code>
         */
        public static int BaseRaterNegativeDrawable = 0x7f140123;
        /**
         * <code>style BaseRaterNegativeView</code>
         */
        public static int BaseRaterNegativeView = 0x7f140124;
        /**
         * <code>style NegativeRaterButtonDark</code>
         */
        public static int NegativeRaterButtonDark = 0x7f140145;
        /**
         * <code>style NegativeRaterButtonLight</code>
         */
        public static int NegativeRaterButtonLight = 0x7f140146;
        /**
         * <code>style RateMeDialogTheme</code>
         */
        public static int RateMeDialogTheme = 0x7f140155;
        /**
         * <code>style RaterCardViewDark</code>
         */
        public static int RaterCardViewDark = 0x7f140156;
        /**
         * <code>style RaterCardViewLight</code>
         */
        public static int RaterCardViewLight = 0x7f140157;
        /**
         * <code>style RaterNegativeDrawableDark</code>
         */
        public static int RaterNegativeDrawableDark = 0x7f140158;
        /**
         * <code>style RaterNegativeDrawableLight</code>
         */
        public static int RaterNegativeDrawableLight = 0x7f140159;
        /**
         * <code>style RaterNegativeViewDark</code>
         */
        public static int RaterNegativeViewDark = 0x7f14015a;
        /**
         * <code>style RaterNegativeViewLight</code>
         */
        public static int RaterNegativeViewLight = 0x7f14015b;
        /**
         * <code>style RaterThemeDark</code>
         */
        public static int RaterThemeDark = 0x7f14015c;
        /**
         * <code>style RaterThemeLight</code>
         */
        public static int RaterThemeLight = 0x7f14015d;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * <code>attr textOutlineColor</code>
         */
        public static int OutlinedTextView_textOutlineColor = 0;
        /**
         * <code>attr textOutlineWidth</code>
         */
        public static int OutlinedTextView_textOutlineWidth = 1;
        public static int[] OutlinedTextView = {
                0x7f0304e3, 0x7f0304e5
        };
        public static int raterCardStyle_raterCardStyle = 0;
        public static int[] raterCardStyle = {
                0x7f0303fc
        };
        public static int raterNegativeButtonStyle_raterNegativeButtonStyle = 0;
        public static int[] raterNegativeButtonStyle = {
                0x7f0303fd
        };
        public static int raterNegativeDrawableStyle_raterNegativeDrawableStyle = 0;
        public static int[] raterNegativeDrawableStyle = {
                0x7f0303fe
        };
        public static int raterNegativeViewStyle_raterNegativeViewStyle = 0;
        public static int[] raterNegativeViewStyle = {
                0x7f0303ff
        };

        private styleable() {
        }
    }
}
