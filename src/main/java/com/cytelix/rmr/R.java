package com.cytelix.rmr;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int RmrBackdropFadeColor = 2130903040;
        public static int RmrCancelButton = 2130903041;
        public static int RmrFavoriteIconColor = 2130903042;
        public static int RmrGenreBubbleColor = 2130903043;
        public static int RmrPlayMixBackgroundGradient = 2130903044;
        public static int RmrResultBackButton = 2130903045;
        public static int RmrSearchButtonColor = 2130903046;
        public static int RmrSearchCloseIconColor = 2130903047;
        public static int RmrSearchSeparatorItemColor = 2130903048;

        private attr() {
        }
    }

    public static final class color {
        public static int colorDarkRed = 2131034184;
        public static int colorLightGray = 2131034188;
        public static int colorPink = 2131034192;
        public static int rmr_library_bg_dark = 2131034961;
        public static int rmr_library_black = 2131034962;
        public static int rmr_library_black_color = 2131034963;
        public static int rmr_library_btn_cancel_dark = 2131034964;
        public static int rmr_library_btn_dark = 2131034965;
        public static int rmr_library_btn_light = 2131034966;
        public static int rmr_library_colorDarkGray = 2131034967;
        public static int rmr_library_colorGray = 2131034968;
        public static int rmr_library_colorPink = 2131034969;
        public static int rmr_library_favorite_icon_color = 2131034970;
        public static int rmr_library_light_gray_color = 2131034971;
        public static int rmr_library_pink_color = 2131034972;
        public static int rmr_library_semi_transparent = 2131034973;
        public static int rmr_library_separator_dark_gray_color = 2131034974;
        public static int rmr_library_separator_gray_color = 2131034975;
        public static int rmr_library_transparent_black = 2131034976;
        public static int rmr_library_white = 2131034977;
        public static int rmr_library_white_color = 2131034978;

        private color() {
        }
    }

    public static final class dimen {
        public static int mixCategoryTitleFontSize = 2131100371;
        public static int mixImageHeight = 2131100372;
        public static int mixImageWidth = 2131100373;
        public static int toolbar = 2131100601;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int rmr_library_back_button_circle = 2131165716;
        public static int rmr_library_background_favorite = 2131165717;
        public static int rmr_library_background_search_input_field = 2131165718;
        public static int rmr_library_background_search_tag = 2131165719;
        public static int rmr_library_background_search_tag_pink = 2131165720;
        public static int rmr_library_bpm_gradient_background = 2131165721;
        public static int rmr_library_genre_rounded_corner = 2131165722;
        public static int rmr_library_ic_arrow_back = 2131165723;
        public static int rmr_library_ic_circle = 2131165724;
        public static int rmr_library_ic_close = 2131165725;
        public static int rmr_library_ic_fast_forward = 2131165726;
        public static int rmr_library_ic_icon_heart_active = 2131165727;
        public static int rmr_library_ic_icon_heart_active_black = 2131165728;
        public static int rmr_library_ic_icon_heart_active_white = 2131165729;
        public static int rmr_library_ic_icon_heart_deactive = 2131165730;
        public static int rmr_library_ic_icon_heart_deactive_black = 2131165731;
        public static int rmr_library_ic_icon_microphone = 2131165732;
        public static int rmr_library_ic_icon_musicicon = 2131165733;
        public static int rmr_library_ic_icon_musicmixes = 2131165734;
        public static int rmr_library_ic_icon_zen_playlist = 2131165735;
        public static int rmr_library_ic_library_arrow_back_ios_24 = 2131165736;
        public static int rmr_library_ic_music_logo = 2131165737;
        public static int rmr_library_ic_pause_circle = 2131165738;
        public static int rmr_library_ic_play_circle = 2131165739;
        public static int rmr_library_ic_playlist = 2131165740;
        public static int rmr_library_ic_playlist_selected = 2131165741;
        public static int rmr_library_ic_search = 2131165742;
        public static int rmr_library_play_mix_background_gradient = 2131165743;
        public static int rmr_library_play_mix_background_gradient_dark = 2131165744;
        public static int rmr_library_play_music_selector = 2131165745;
        public static int rmr_library_rock_my_run_logo = 2131165746;
        public static int rmr_library_quamevio_logo = 2131165747;
        public static int rmr_library_rounded_corner = 2131165748;
        public static int rmr_library_selector_playlist = 2131165749;
        public static int rmr_library_shape_rounded_pink_button = 2131165750;

        private drawable() {
        }
    }

    public static final class font {
        public static int montserrat_bold = 2131230727;
        public static int montserrat_light = 2131230730;
        public static int montserrat_medium = 2131230731;

        private font() {
        }
    }

    public static final class id {
        public static int appBar = 2131296364;
        public static int app_bar = 2131296366;
        public static int artistName = 2131296371;
        public static int botMargin = 2131296390;
        public static int bpmClassText = 2131296404;
        public static int bpmImage = 2131296405;
        public static int bpmText = 2131296406;
        public static int btnAddToFavorites = 2131296412;
        public static int btnBack = 2131296413;
        public static int btnCancel = 2131296414;
        public static int btnCloseSearchScreen = 2131296415;
        public static int btnDetailsBack = 2131296418;
        public static int btnPlayMix = 2131296425;
        public static int btnSearch = 2131296427;
        public static int btn_got_it = 2131296430;
        public static int cardview_bpm = 2131296445;
        public static int cardview_image_cover = 2131296446;
        public static int cardview_tags = 2131296447;
        public static int categoryTitle = 2131296449;
        public static int favoriteIcon = 2131296592;
        public static int favoritesHearth = 2131296593;
        public static int forwardIcon = 2131296616;
        public static int groupSearch = 2131296637;
        public static int guidelineHorizontal = 2131296651;
        public static int guidelineVertical50 = 2131296657;
        public static int imageSearch = 2131296688;
        public static int imgViewPlaylist = 2131296690;
        public static int ivMixBackdrop = 2131296731;
        public static int leftMargin = 2131296771;
        public static int mixDetails = 2131296830;
        public static int mixDetailsLayout = 2131296831;
        public static int mixImage = 2131296832;
        public static int mixSelectionFragmentContainer = 2131296833;
        public static int mixTitle = 2131296834;
        public static int modal_details = 2131296835;
        public static int modal_image = 2131296836;
        public static int modal_microphone_fact = 2131296837;
        public static int modal_microphone_image = 2131296838;
        public static int modal_music_book_fact = 2131296839;
        public static int modal_music_book_image = 2131296840;
        public static int modal_song_fact = 2131296841;
        public static int modal_song_image = 2131296842;
        public static int musicRecyclerViewFavorites = 2131296884;
        public static int music_recyclerView = 2131296887;
        public static int noFavoritesMessage = 2131296911;
        public static int noResultMessage = 2131296912;
        public static int pbSearch = 2131296967;
        public static int playIcon = 2131296971;
        public static int playerBackground = 2131296972;
        public static int poweredText = 2131296975;
        public static int progressBar = 2131296979;
        public static int recyclerView = 2131296995;
        public static int result_title = 2131297010;
        public static int rightMargin = 2131297014;
        public static int quameVioLogo = 2131297023;
        public static int rvCategoryTags = 2131297043;
        public static int rvFeaturedArtists = 2131297045;
        public static int rvMixGenres = 2131297048;
        public static int rvMixes = 2131297049;
        public static int rvSearchItems = 2131297052;
        public static int searchView = 2131297068;
        public static int seeAllText = 2131297084;
        public static int separatorView = 2131297099;
        public static int separatorView2 = 2131297100;
        public static int songName = 2131297120;
        public static int textSearch = 2131297187;
        public static int toolbar_layout = 2131297224;
        public static int topMargin = 2131297230;
        public static int tvBpmText = 2131297263;
        public static int tvCategoryName = 2131297265;
        public static int tvFeaturedArtistName = 2131297280;
        public static int tvFeaturedArtistsText = 2131297281;
        public static int tvGenreBubbleItem = 2131297283;
        public static int tvMixBpm = 2131297291;
        public static int tvMixDescription = 2131297292;
        public static int tvMixTitle = 2131297293;
        public static int tvScreenTitle = 2131297304;
        public static int tvTagName = 2131297309;
        public static int zen_powered_text = 2131297390;

        private id() {
        }
    }

    public static final class layout {
        public static int rmr_library_activity_mix_details = 2131493070;
        public static int rmr_library_bpm_item = 2131493071;
        public static int rmr_library_dialog_fragment_favorites = 2131493072;
        public static int rmr_library_dialog_fragment_information = 2131493073;
        public static int rmr_library_dialog_fragment_result = 2131493074;
        public static int rmr_library_dialog_fragment_search = 2131493075;
        public static int rmr_library_featured_artist_item = 2131493076;
        public static int rmr_library_fragment_mix_selection = 2131493077;
        public static int rmr_library_genre_bubble = 2131493078;
        public static int rmr_library_layout_mix_player = 2131493079;
        public static int rmr_library_layout_search_category_item = 2131493080;
        public static int rmr_library_layout_search_logo = 2131493081;
        public static int rmr_library_layout_search_tag_item = 2131493082;
        public static int rmr_library_logo_item = 2131493083;
        public static int rmr_library_mix_category_item = 2131493084;
        public static int rmr_library_mix_details_content = 2131493085;
        public static int rmr_library_mix_item = 2131493086;
        public static int rmr_library_music_cardview = 2131493087;
        public static int rmr_library_music_cardview_favorites = 2131493088;

        private layout() {
        }
    }

    public static final class string {
        public static int musicMixes = 2131951989;
        public static int no_more_skip_message = 2131951996;
        public static int no_more_skip_title = 2131951997;
        public static int rmr_library_bpm = 2131952070;
        public static int rmr_library_favorite = 2131952071;
        public static int rmr_library_featured_artists = 2131952072;
        public static int rmr_library_mix_description = 2131952073;
        public static int rmr_library_mix_details = 2131952074;
        public static int rmr_library_mix_title = 2131952075;
        public static int rmr_library_modal_details = 2131952076;
        public static int rmr_library_modal_microphone_fact = 2131952077;
        public static int rmr_library_modal_music_book_fact = 2131952078;
        public static int rmr_library_modal_music_song_fact = 2131952079;
        public static int rmr_library_modal_title = 2131952080;
        public static int rmr_library_no_favorites = 2131952081;
        public static int rmr_library_no_results = 2131952082;
        public static int rmr_library_play_mix = 2131952083;
        public static int rmr_library_powered_by = 2131952084;
        public static int rmr_library_rmr_user_name = 2131952085;
        public static int rmr_library_rmr_user_secret = 2131952086;
        public static int rmr_library_search = 2131952087;
        public static int rmr_library_search_music_mixes = 2131952088;
        public static int rmr_library_search_view_hint = 2131952089;
        public static int search = 2131952107;
        public static int textBPM = 2131952175;
        public static int textCancel = 2131952176;
        public static int textNotPlaying = 2131952177;
        public static int textOk = 2131952178;
        public static int textPoweredBy = 2131952179;
        public static int textSearchPlaylist = 2131952181;
        public static int textSeeAll = 2131952182;
        public static int textUnknown = 2131952183;
        public static int textUnknownArtist = 2131952184;
        public static int user_name = 2131952250;
        public static int user_secret = 2131952251;

        private string() {
        }
    }

    public static final class style {
        public static int BaseRmrDetailsTheme = 2132017445;
        public static int BaseRmrFloatingDialog = 2132017446;
        public static int BaseRmrMusicPlayer = 2132017447;
        public static int BaseRmrResultDialog = 2132017448;
        public static int BaseRmrSearchDialog = 2132017449;
        public static int BaseRmrTheme = 2132017450;
        public static int RmrDetailsActivity_Dark = 2132017502;
        public static int RmrDetailsActivity_Light = 2132017503;
        public static int RmrFavoritesDialog_Dark = 2132017504;
        public static int RmrFavoritesDialog_Light = 2132017505;
        public static int RmrFloatingDialog_Dark = 2132017506;
        public static int RmrFloatingDialog_Light = 2132017507;
        public static int RmrResultDialog_Dark = 2132017508;
        public static int RmrResultDialog_Light = 2132017509;
        public static int RmrSearchDialog_Dark = 2132017510;
        public static int RmrSearchDialog_Light = 2132017511;
        public static int RmrTheme_Dark = 2132017512;
        public static int RmrTheme_Light = 2132017513;
        public static int rmr_library_DialogBackgroundFullScreen = 2132018332;

        private style() {
        }
    }

    public static final class styleable {
        public static int RmrBackdropFadeColor_RmrBackdropFadeColor = 0;
        public static int RmrCancelButton_RmrCancelButton = 0;
        public static int RmrFavoriteIconColor_RmrFavoriteIconColor = 0;
        public static int RmrGenreBubbleColor_RmrGenreBubbleColor = 0;
        public static int RmrPlayMixBackgroundGradient_RmrPlayMixBackgroundGradient = 0;
        public static int RmrResultBackButton_RmrResultBackButton = 0;
        public static int RmrSearchButtonColor_RmrSearchButtonColor = 0;
        public static int RmrSearchCloseIconColor_RmrSearchCloseIconColor = 0;
        public static int RmrSearchSeparatorItemColor_RmrSearchSeparatorItemColor = 0;
        public static int[] RmrBackdropFadeColor = {R.attr.RmrBackdropFadeColor};
        public static int[] RmrCancelButton = {R.attr.RmrCancelButton};
        public static int[] RmrFavoriteIconColor = {R.attr.RmrFavoriteIconColor};
        public static int[] RmrGenreBubbleColor = {R.attr.RmrGenreBubbleColor};
        public static int[] RmrPlayMixBackgroundGradient = {R.attr.RmrPlayMixBackgroundGradient};
        public static int[] RmrResultBackButton = {R.attr.RmrResultBackButton};
        public static int[] RmrSearchButtonColor = {R.attr.RmrSearchButtonColor};
        public static int[] RmrSearchCloseIconColor = {R.attr.RmrSearchCloseIconColor};
        public static int[] RmrSearchSeparatorItemColor = {R.attr.RmrSearchSeparatorItemColor};

        private styleable() {
        }
    }
}
