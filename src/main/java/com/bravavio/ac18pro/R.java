package com.bravavio.ac18pro;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_dialog_bottom_enter=0x7f01000f;
        public static final int anim_dialog_bottom_exit=0x7f010010;
        public static final int cycle_7=0x7f01002c;
        public static final int dialog_anim_default_enter=0x7f010032;
        public static final int dialog_anim_default_exit=0x7f010033;

        public static final int shake=0x7f010053;

        public static final int slide_in_bottom=0x7f010056;
        public static final int slide_in_left=0x7f010057;
        public static final int slide_in_right=0x7f010058;
        public static final int slide_out_bottom=0x7f010059;
        public static final int slide_out_left=0x7f01005a;
        public static final int slide_out_right=0x7f01005b;

        public static final int update_app_window_in=0x7f010064;
        public static final int update_app_window_out=0x7f010065;
        public static final int window_bottom_in=0x7f010066;
        public static final int window_bottom_out=0x7f010067;
        public static final int window_ios_in=0x7f010068;
        public static final int window_ios_out=0x7f010069;
        public static final int window_left_in=0x7f01006a;
        public static final int window_left_out=0x7f01006b;
        public static final int window_right_in=0x7f01006c;
        public static final int window_right_out=0x7f01006d;
        public static final int window_scale_in=0x7f01006e;
        public static final int window_scale_out=0x7f01006f;
        public static final int window_top_in=0x7f010070;
        public static final int window_top_out=0x7f010071;

        private anim() {}
    }

    public static final class array {
        public static final int dev_group_name_default_list=0x7f030001;

        public static final int logcat_tag_array=0x7f030002;
        public static final int preset_list=0x7f030003;
        public static final int spinner_string=0x7f030004;


        private array() {}
    }

    public static final class attr {
        public static final int ballColor=0x7f040094;
        public static final int ballRadius=0x7f040095;
        public static final int bg_color=0x7f0400ab;
        public static final int borderColor=0x7f0400b9;
        public static final int borderWidth=0x7f0400bc;

        public static final int check=0x7f040116;
        public static final int circleColor=0x7f040138;
        public static final int custom_drawable_bottom_height=0x7f0401e4;
        public static final int custom_drawable_bottom_width=0x7f0401e5;
        public static final int custom_drawable_left_height=0x7f0401e6;
        public static final int custom_drawable_left_width=0x7f0401e7;
        public static final int custom_drawable_right_height=0x7f0401e8;
        public static final int custom_drawable_right_width=0x7f0401e9;
        public static final int custom_drawable_top_height=0x7f0401ea;
        public static final int custom_drawable_top_width=0x7f0401eb;
        public static final int double_click_zoom=0x7f040207;

        public static final int drawImage=0x7f04020b;
        public static final int drawImageSize=0x7f04020c;

        public static final int drawText=0x7f04020e;
        public static final int drawTextBound=0x7f04020f;
        public static final int drawTextColor=0x7f040210;
        public static final int drawTextSize=0x7f040211;
        public static final int drawTintColor=0x7f040212;

        public static final int icon_state_textview_drawable_bottom_height=0x7f0402be;
        public static final int icon_state_textview_drawable_bottom_width=0x7f0402bf;
        public static final int icon_state_textview_drawable_left_height=0x7f0402c0;
        public static final int icon_state_textview_drawable_left_width=0x7f0402c1;
        public static final int icon_state_textview_drawable_right_height=0x7f0402c2;
        public static final int icon_state_textview_drawable_right_width=0x7f0402c3;
        public static final int icon_state_textview_drawable_top_height=0x7f0402c4;
        public static final int icon_state_textview_drawable_top_width=0x7f0402c5;

        public static final int innerViewMargin=0x7f0402da;
        public static final int margin_lean_side=0x7f040384;
        public static final int max_zoom=0x7f0403b5;
        public static final int min_zoom=0x7f0403c6;
        public static final int outCircleColor=0x7f04041d;
        public static final int petalColor=0x7f040439;
        public static final int petalCount=0x7f04043a;
        public static final int petalLength=0x7f04043b;
        public static final int petalWidth=0x7f04043c;
        public static final int playIcon=0x7f040444;
        public static final int position=0x7f04044a;
        public static final int progress_current=0x7f040463;
        public static final int progress_max=0x7f040464;
        public static final int progress_reached_bar_height=0x7f040465;
        public static final int progress_reached_color=0x7f040466;
        public static final int progress_text_color=0x7f040467;
        public static final int progress_text_offset=0x7f040468;
        public static final int progress_text_size=0x7f040469;
        public static final int progress_text_visibility=0x7f04046a;
        public static final int progress_unreached_bar_height=0x7f04046b;
        public static final int progress_unreached_color=0x7f04046c;

        public static final int ringColor=0x7f04048b;
        public static final int ringWidth=0x7f04048c;


        public static final int sectorPressedColor=0x7f0404c0;
        public static final int side_length=0x7f0404e8;

        public static final int text=0x7f0405a9;
        public static final int text_color=0x7f0405e8;
        public static final int text_size=0x7f0405e9;

        public static final int timeTextSize=0x7f040601;


        public static final int triangleColor=0x7f040654;
        public static final int triangleEdgeLength=0x7f040655;
        public static final int trianglePressedColor=0x7f040656;



        public static final int voiceLineColor=0x7f04069d;
        public static final int voiceLineWidth=0x7f04069e;
        public static final int voiceTextColor=0x7f04069f;
        public static final int voiceTextSize=0x7f0406a0;


        private attr() {}
    }

    public static final class color {
        public static final int ac18_welcome_color=0x7f060019;
        public static final int accent=0x7f06001a;
        public static final int app_dialog_button_color_selector=0x7f060052;
        public static final int av_loading_ball_circle=0x7f060055;
        public static final int av_loading_ball_ring=0x7f060056;

        public static final int bg_card=0x7f06005b;

        public static final int bg_gray=0x7f06005c;


        public static final int bg_user_center_color=0x7f06005d;

        public static final int black=0x7f06005e;
        public static final int black5=0x7f06005f;
        public static final int black_1=0x7f060062;
        public static final int black_2=0x7f060063;
        public static final int black_3=0x7f060064;
        public static final int black_4=0x7f060065;
        public static final int black_5=0x7f060066;
        public static final int black_6=0x7f060067;
        public static final int blue_0=0x7f060068;
        public static final int blue_1=0x7f060069;
        public static final int blue_2=0x7f06006a;
        public static final int btn_green_disable=0x7f060071;
        public static final int btn_green_disable2=0x7f060072;
        public static final int btn_green_normal=0x7f060073;
        public static final int btn_green_pressed=0x7f060074;
        public static final int btn_red_disable=0x7f060075;
        public static final int btn_red_normal=0x7f060076;
        public static final int btn_red_pressed=0x7f060077;
        public static final int btn_text_green_disable=0x7f060078;
        public static final int btn_text_green_normal=0x7f060079;
        public static final int btn_text_green_pressed=0x7f06007a;
        public static final int button_disabled=0x7f06007b;
        public static final int colorAppBackground=0x7f060085;
        public static final int colorBlack=0x7f060086;
        public static final int colorEventAlin=0x7f060087;
        public static final int colorEventCar=0x7f060088;
        public static final int colorEventFl=0x7f060089;
        public static final int colorEventIpcAll=0x7f06008a;
        public static final int colorEventIpcBicycle=0x7f06008b;
        public static final int colorEventIpcCar=0x7f06008c;
        public static final int colorEventIpcCover=0x7f06008d;
        public static final int colorEventIpcDriven=0x7f06008e;
        public static final int colorEventIpcElectricbicycle=0x7f06008f;
        public static final int colorEventIpcFace=0x7f060090;
        public static final int colorEventIpcFd=0x7f060091;
        public static final int colorEventIpcFlame=0x7f060092;
        public static final int colorEventIpcIo=0x7f060093;
        public static final int colorEventIpcLpr=0x7f060094;
        public static final int colorEventIpcMd=0x7f060095;
        public static final int colorEventIpcMoto=0x7f060096;
        public static final int colorEventIpcNoRecording=0x7f060097;
        public static final int colorEventIpcPd=0x7f060098;
        public static final int colorEventIpcRegionDetectEnter=0x7f060099;
        public static final int colorEventIpcRegionDetectFallingObject=0x7f06009a;
        public static final int colorEventIpcRegionDetectLeave=0x7f06009b;
        public static final int colorEventIpcRegionDetectStay=0x7f06009c;
        public static final int colorEventIpcVideoGate=0x7f06009d;
        public static final int colorEventLpr=0x7f06009e;
        public static final int colorEventMd=0x7f06009f;
        public static final int colorEventPd=0x7f0600a0;
        public static final int colorFullScreenBtnBg=0x7f0600a1;
        public static final int colorGray=0x7f0600a2;
        public static final int colorGrayTransparent=0x7f0600a3;


        public static final int colorKeyBlank=0x7f0600a6;
        public static final int colorKeyPressed=0x7f0600a7;
        public static final int colorNormal=0x7f0600a8;
        public static final int colorPlaybackIcon=0x7f0600a9;
        public static final int colorRealplayIcon=0x7f0600ad;
        public static final int colorRecordGreen=0x7f0600ae;
        public static final int colorRecordPink=0x7f0600af;
        public static final int colorRecordRed=0x7f0600b0;
        public static final int colorToolbarBg=0x7f0600b1;
        public static final int colorToolbarBgFullScreenEnd=0x7f0600b2;
        public static final int colorToolbarBgFullScreenStart=0x7f0600b3;
        public static final int colorWhite=0x7f0600b4;
        public static final int color_33ffffff=0x7f0600b6;
        public static final int common_accent_color=0x7f0600b7;
        public static final int common_button_disable_color=0x7f0600b8;
        public static final int common_button_pressed_color=0x7f0600b9;
        public static final int common_cancel_text_color=0x7f0600ba;
        public static final int common_confirm_text_color=0x7f0600bc;
        public static final int common_icon_color=0x7f0600c8;
        public static final int common_line_color=0x7f0600c9;
        public static final int common_primary_color=0x7f0600ca;
        public static final int common_primary_dark_color=0x7f0600cb;
        public static final int common_text_color=0x7f0600cc;
        public static final int common_text_hint_color=0x7f0600cd;

        public static final int common_window_background_color=0x7f0600ce;

        public static final int diablefont=0x7f06010a;
        public static final int divider=0x7f06011f;
        public static final int full_screen_back_bar_bg_color=0x7f060129;
        public static final int gray_1=0x7f06012b;
        public static final int gray_10=0x7f06012c;
        public static final int gray_11=0x7f06012d;
        public static final int gray_12=0x7f06012e;
        public static final int gray_13=0x7f06012f;
        public static final int gray_2=0x7f060130;
        public static final int gray_3=0x7f060131;
        public static final int gray_4=0x7f060132;
        public static final int gray_5=0x7f060133;
        public static final int gray_6=0x7f060134;
        public static final int gray_7=0x7f060135;
        public static final int gray_8=0x7f060136;
        public static final int gray_9=0x7f060137;

        public static final int gray_normal=0x7f060138;
        public static final int gray_normal_alpha_half=0x7f060139;
        public static final int green_1=0x7f06013a;

        public static final int green_3=0x7f06013b;

        public static final int hb_app_background=0x7f06013c;
        public static final int home_page_bg_color=0x7f06013f;
        public static final int player_ctrl_btn_color=0x7f060357;
        public static final int primary=0x7f060358;

        public static final int primary_dark=0x7f060359;

        public static final int ptz_more_btn=0x7f060362;
        public static final int ptz_more_btn_pressed=0x7f060363;
        public static final int purple_200=0x7f060364;
        public static final int purple_500=0x7f060365;
        public static final int purple_700=0x7f060366;
        public static final int rec_date_color=0x7f06036b;
        public static final int red_alert=0x7f06036c;
        public static final int splitter_line1=0x7f060389;
        public static final int store_free_color=0x7f06038a;
        public static final int store_used_color=0x7f06038b;
        public static final int subtitle_color=0x7f06038c;
        public static final int teal_200=0x7f060393;
        public static final int teal_700=0x7f060394;
        public static final int text_hint=0x7f06039a;
        public static final int text_primary=0x7f06039b;
        public static final int text_secondary=0x7f06039c;
        public static final int title_text_color=0x7f06039e;
        public static final int transparent=0x7f0603a1;
        public static final int warn_color=0x7f0603f6;
        public static final int white=0x7f0603f7;
        public static final int white_1=0x7f0603fb;
        public static final int white_2=0x7f0603fc;
        public static final int white_3=0x7f0603fd;
        public static final int white_4=0x7f0603fe;
        public static final int white_40=0x7f0603ff;
        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070052;
        public static final int activity_vertical_margin=0x7f070054;
        public static final int audio_player_icon_size=0x7f07007b;
        public static final int bottom_navigation_height=0x7f07007c;
        public static final int content_margin=0x7f07008a;
        public static final int content_margin_little=0x7f07008b;
        public static final int fab_margin=0x7f0700cb;
        public static final int fixed_height=0x7f0700cf;
        public static final int font_content_size=0x7f0700d0;
        public static final int icon_bottom_text_size=0x7f0700d8;
        public static final int icon_size=0x7f0700d9;
        public static final int main_navigate_tab_bar_height=0x7f070198;
        public static final int player_toolbar_icon_size=0x7f0702ca;
        public static final int player_toolbar_icon_size1=0x7f0702cb;
        public static final int setting_layout_margin_size=0x7f0702f5;
        public static final int setting_sub_title_text_size=0x7f0702f6;
        public static final int setting_title_img_size=0x7f0702f7;
        public static final int setting_title_text_size=0x7f0702f8;
        public static final int shifting_height=0x7f0702f9;
        public static final int shifting_height_bottom_padding_active=0x7f0702fa;
        public static final int shifting_height_bottom_padding_inactive=0x7f0702fb;
        public static final int statusbar_view_height=0x7f070305;
        private dimen() {}
    }

}
