package com.bramerel.mirror;

public final class R {
    public static final class array {
        public static final int customImages = 2131230720;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class bool {
        public static final int largeheap = 2131165184;
    }

    public static final class color {
        public static final int Beige = 2131296256;
        public static final int Bisque = 2131296257;
        public static final int BurlyWood = 2131296258;
        public static final int DarkKhaki = 2131296259;
        public static final int DarkSeaGreen = 2131296260;
        public static final int fontcolor = 2131296261;
        public static final int red = 2131296262;
    }

    public static final class dimen {
        public static final int activity_campaign_close_btn_size = 2131034115;
        public static final int activity_campaign_close_padding = 2131034116;
        public static final int activity_campaign_padding = 2131034117;
        public static final int activity_horizontal_margin = 2131034114;
        public static final int activity_vertical_margin = 2131034118;
        public static final int photo_height = 2131034112;
        public static final int photo_width = 2131034113;
    }

    public static final class drawable {
        public static final int background_menu = 2130837504;
        public static final int bg = 2130837505;
        public static final int bg_kolaz = 2130837506;
        public static final int camera_btn = 2130837507;
        public static final int camera_btnsel = 2130837508;
        public static final int checkbox_selected = 2130837509;
        public static final int checkbox_up = 2130837510;
        public static final int close_button_wams = 2130837511;
        public static final int effect_btn = 2130837512;
        public static final int filter1 = 2130837513;
        public static final int filter10 = 2130837514;
        public static final int filter11 = 2130837515;
        public static final int filter12 = 2130837516;
        public static final int filter13 = 2130837517;
        public static final int filter14 = 2130837518;
        public static final int filter15 = 2130837519;
        public static final int filter16 = 2130837520;
        public static final int filter17 = 2130837521;
        public static final int filter18 = 2130837522;
        public static final int filter19 = 2130837523;
        public static final int filter2 = 2130837524;
        public static final int filter20 = 2130837525;
        public static final int filter3 = 2130837526;
        public static final int filter4 = 2130837527;
        public static final int filter5 = 2130837528;
        public static final int filter6 = 2130837529;
        public static final int filter7 = 2130837530;
        public static final int filter8 = 2130837531;
        public static final int filter9 = 2130837532;
        public static final int gallery_btn = 2130837533;
        public static final int gallery_btnsel = 2130837534;
        public static final int ic_launcher = 2130837535;
        public static final int loading = 2130837536;
        public static final int mode1 = 2130837537;
        public static final int mode10 = 2130837538;
        public static final int mode11 = 2130837539;
        public static final int mode12 = 2130837540;
        public static final int mode13 = 2130837541;
        public static final int mode14 = 2130837542;
        public static final int mode15 = 2130837543;
        public static final int mode16 = 2130837544;
        public static final int mode17 = 2130837545;
        public static final int mode18 = 2130837546;
        public static final int mode2 = 2130837547;
        public static final int mode3 = 2130837548;
        public static final int mode4 = 2130837549;
        public static final int mode5 = 2130837550;
        public static final int mode6 = 2130837551;
        public static final int mode7 = 2130837552;
        public static final int mode8 = 2130837553;
        public static final int mode9 = 2130837554;
        public static final int mode_btn = 2130837555;
        public static final int no_media = 2130837556;
        public static final int no_texture = 2130837557;
        public static final int on_focus_checkbox = 2130837558;
        public static final int pin1 = 2130837559;
        public static final int pin10 = 2130837560;
        public static final int pin100 = 2130837561;
        public static final int pin11 = 2130837562;
        public static final int pin12 = 2130837563;
        public static final int pin13 = 2130837564;
        public static final int pin14 = 2130837565;
        public static final int pin15 = 2130837566;
        public static final int pin16 = 2130837567;
        public static final int pin17 = 2130837568;
        public static final int pin18 = 2130837569;
        public static final int pin19 = 2130837570;
        public static final int pin2 = 2130837571;
        public static final int pin20 = 2130837572;
        public static final int pin21 = 2130837573;
        public static final int pin22 = 2130837574;
        public static final int pin23 = 2130837575;
        public static final int pin24 = 2130837576;
        public static final int pin25 = 2130837577;
        public static final int pin26 = 2130837578;
        public static final int pin27 = 2130837579;
        public static final int pin28 = 2130837580;
        public static final int pin29 = 2130837581;
        public static final int pin3 = 2130837582;
        public static final int pin30 = 2130837583;
        public static final int pin31 = 2130837584;
        public static final int pin32 = 2130837585;
        public static final int pin33 = 2130837586;
        public static final int pin34 = 2130837587;
        public static final int pin35 = 2130837588;
        public static final int pin36 = 2130837589;
        public static final int pin37 = 2130837590;
        public static final int pin38 = 2130837591;
        public static final int pin39 = 2130837592;
        public static final int pin4 = 2130837593;
        public static final int pin40 = 2130837594;
        public static final int pin41 = 2130837595;
        public static final int pin42 = 2130837596;
        public static final int pin43 = 2130837597;
        public static final int pin44 = 2130837598;
        public static final int pin45 = 2130837599;
        public static final int pin46 = 2130837600;
        public static final int pin47 = 2130837601;
        public static final int pin48 = 2130837602;
        public static final int pin49 = 2130837603;
        public static final int pin5 = 2130837604;
        public static final int pin50 = 2130837605;
        public static final int pin51 = 2130837606;
        public static final int pin52 = 2130837607;
        public static final int pin53 = 2130837608;
        public static final int pin54 = 2130837609;
        public static final int pin55 = 2130837610;
        public static final int pin56 = 2130837611;
        public static final int pin57 = 2130837612;
        public static final int pin58 = 2130837613;
        public static final int pin59 = 2130837614;
        public static final int pin6 = 2130837615;
        public static final int pin60 = 2130837616;
        public static final int pin61 = 2130837617;
        public static final int pin62 = 2130837618;
        public static final int pin63 = 2130837619;
        public static final int pin64 = 2130837620;
        public static final int pin65 = 2130837621;
        public static final int pin66 = 2130837622;
        public static final int pin67 = 2130837623;
        public static final int pin68 = 2130837624;
        public static final int pin69 = 2130837625;
        public static final int pin7 = 2130837626;
        public static final int pin70 = 2130837627;
        public static final int pin71 = 2130837628;
        public static final int pin72 = 2130837629;
        public static final int pin73 = 2130837630;
        public static final int pin74 = 2130837631;
        public static final int pin75 = 2130837632;
        public static final int pin76 = 2130837633;
        public static final int pin77 = 2130837634;
        public static final int pin78 = 2130837635;
        public static final int pin79 = 2130837636;
        public static final int pin8 = 2130837637;
        public static final int pin80 = 2130837638;
        public static final int pin81 = 2130837639;
        public static final int pin82 = 2130837640;
        public static final int pin83 = 2130837641;
        public static final int pin84 = 2130837642;
        public static final int pin85 = 2130837643;
        public static final int pin86 = 2130837644;
        public static final int pin87 = 2130837645;
        public static final int pin88 = 2130837646;
        public static final int pin89 = 2130837647;
        public static final int pin9 = 2130837648;
        public static final int pin90 = 2130837649;
        public static final int pin91 = 2130837650;
        public static final int pin92 = 2130837651;
        public static final int pin93 = 2130837652;
        public static final int pin94 = 2130837653;
        public static final int pin95 = 2130837654;
        public static final int pin96 = 2130837655;
        public static final int pin97 = 2130837656;
        public static final int pin98 = 2130837657;
        public static final int pin99 = 2130837658;
        public static final int remove_btn = 2130837659;
        public static final int remove_btnsel = 2130837660;
        public static final int reso1 = 2130837661;
        public static final int reso2 = 2130837662;
        public static final int reso3 = 2130837663;
        public static final int reso4 = 2130837664;
        public static final int reso5 = 2130837665;
        public static final int reso6 = 2130837666;
        public static final int reso7 = 2130837667;
        public static final int reso8 = 2130837668;
        public static final int reso9 = 2130837669;
        public static final int reso_btn = 2130837670;
        public static final int save_btn = 2130837671;
        public static final int share_btn = 2130837672;
        public static final int sticker_btn = 2130837673;
        public static final int texture1 = 2130837674;
        public static final int texture2 = 2130837675;
        public static final int texture3 = 2130837676;
        public static final int texture4 = 2130837677;
        public static final int texture5 = 2130837678;
        public static final int unityads_background_button_pause = 2130837679;
        public static final int unityads_icon_play = 2130837680;
        public static final int unityads_icon_speaker_base = 2130837681;
        public static final int unityads_icon_speaker_triangle = 2130837682;
        public static final int unityads_icon_speaker_waves = 2130837683;
    }

    public static final class id {
        public static final int adView = 2131427333;
        public static final int adjust_height = 2131427328;
        public static final int adjust_width = 2131427329;
        public static final int bgListViewH = 2131427350;
        public static final int bgsContainerR = 2131427348;
        public static final int closeI = 2131427349;
        public static final int effectI = 2131427344;
        public static final int frmQueue = 2131427355;
        public static final int imgQueue = 2131427356;
        public static final int imgQueueMultiSelected = 2131427357;
        public static final int titleI = 2131427358;
        public static final int bottomContainerL = 2131427359;
        public static final int bottomContainerR = 2131427335;
        public static final int cameraI = 2131427360;
        public static final int galeryI = 2131427361;
        public static final int unityAdsMuteButtonSpeakerWaves = 2131427362;
        public static final int unityAdsMuteButtonSpeakerX = 2131427363;
        public static final int unityAdsPauseButton = 2131427364;
        public static final int unityAdsVideoView = 2131427365;
        public static final int unityAdsVideoSkipText = 2131427366;
        public static final int unityAdsVideoBufferingText = 2131427367;
        public static final int unityAdsVideoCountDown = 2131427368;
        public static final int unityAdsVideoTimeLeftPrefix = 2131427369;
        public static final int unityAdsVideoTimeLeftSuffix = 2131427371;
        public static final int unityAdsVideoTimeLeftText = 2131427370;
        public static final int unityAdsAudioToggleView = 2131427372;
        public static final int btnClose = 2131427332;
        public static final int removeI = 2131427341;
        public static final int image = 2131427331;
        public static final int gridGallery = 2131427351;
        public static final int horizontalScrollView1 = 2131427340;
        public static final int imageI = 2131427338;
        public static final int modeI = 2131427342;
        public static final int nextI = 2131427354;
        public static final int none = 2131427330;
        public static final int pinsI = 2131427345;
        public static final int resoI = 2131427343;
        public static final int imgNoMedia = 2131427352;
        public static final int llBottomContainer = 2131427353;
        public static final int imageForSaveR = 2131427336;
        public static final int mainContainerR = 2131427334;
        public static final int mainR = 2131427337;
        public static final int progress = 2131427339;
        public static final int saveI = 2131427346;
        public static final int shareI = 2131427347;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }

    public static final class layout {
        public static final int activity_campaign = 2130903040;
        public static final int activity_editor = 2130903041;
        public static final int custom_gallery = 2130903042;
        public static final int custom_gallery_item = 2130903043;
        public static final int horizontal_listview_item = 2130903044;
        public static final int main_activity = 2130903045;
        public static final int unityads_button_audio_toggle = 2130903046;
        public static final int unityads_button_pause = 2130903047;
        public static final int unityads_view_video_paused = 2130903048;
        public static final int unityads_view_video_play = 2130903049;
    }

    public static final class string {
        public static final int Banner = 2130968577;
        public static final int Click = 2130968578;
        public static final int Exit = 2130968579;
        public static final int Start = 2130968580;
        public static final int accept = 2130968581;
        public static final int actionCount = 2130968582;
        public static final int action_settings = 2130968583;
        public static final int album_name = 2130968584;
        public static final int app_name = 2130968585;
        public static final int auth_google_play_services_client_facebook_display_name = 2130968586;
        public static final int auth_google_play_services_client_google_display_name = 2130968587;
        public static final int common_google_play_services_unknown_issue = 2130968576;
        public static final int create_calendar_message = 2130968588;
        public static final int create_calendar_title = 2130968589;
        public static final int decline = 2130968590;
        public static final int exitDialog = 2130968591;
        public static final int external_storage_message = 2130968592;
        public static final int fb_not_installed = 2130968593;
        public static final int hello_world = 2130968594;
        public static final int instagram_not_installed = 2130968595;
        public static final int log_action_id_and_ad_type_distinction = 2130968596;
        public static final int log_init = 2130968597;
        public static final int log_loading = 2130968598;
        public static final int log_no_action_id = 2130968599;
        public static final int log_no_actions = 2130968600;
        public static final int log_no_providers = 2130968601;
        public static final int log_start_loading_ads = 2130968602;
        public static final int log_wams_not_initialized = 2130968603;
        public static final int log_wams_not_ready = 2130968604;
        public static final int log_wams_ready = 2130968605;
        public static final int max_photo_alert = 2130968606;
        public static final int messageSaved = 2130968607;
        public static final int min_photo_alert = 2130968608;
        public static final int no = 2130968609;
        public static final int noCamera = 2130968610;
        public static final int number_of_filter = 2130968611;
        public static final int number_of_pins = 2130968612;
        public static final int number_of_texture = 2130968613;
        public static final int ok = 2130968614;
        public static final int saveToGalery = 2130968615;
        public static final int setAsWp = 2130968616;
        public static final int store_picture_message = 2130968617;
        public static final int store_picture_title = 2130968618;
        public static final int title_activity_test_single_touch = 2130968619;
        public static final int twitter_not_installed = 2130968620;
        public static final int unityads_buffering_text = 2130968621;
        public static final int unityads_default_video_length_text = 2130968622;
        public static final int unityads_lib_name = 2130968623;
        public static final int unityads_mute_character = 2130968624;
        public static final int unityads_skip_video_prefix = 2130968625;
        public static final int unityads_skip_video_suffix = 2130968626;
        public static final int unityads_skip_video_text = 2130968627;
        public static final int unityads_tap_to_continue = 2130968628;
        public static final int unityads_video_end_prefix = 2130968629;
        public static final int unityads_video_end_suffix = 2130968630;
        public static final int yes = 2130968631;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int btn = 2131099650;
        public static final int title_bar = 2131099651;
        public static final int Theme_IAPTheme = 2131099652;
        public static final int Theme_Transparent = 2131099653;
        public static final int Transparent = 2131099654;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = {2130771968, 2130771969, 2130771970};
        public static final int[] LoadingImageView = {2130771971, 2130771972, 2130771973};
    }
}
