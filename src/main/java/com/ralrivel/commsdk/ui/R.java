package com.ralrivel.commsdk.ui;

public final class R 
{
    public static final class layout
    {
        public static final int common_exit_dialog = 0x7f030001;
        public static final int common_multi_banner = 0x7f030004;
        public static final int exitdialog = 0x7f030008;
        public static final int float_view = 0x7f030009;
        public static final int layout_widget = 0x7f03000a;
        public static final int market_activity = 0x7f03000c;
        public static final int wallpaperlistview_item = 0x7f03000e;
        public static final int common_splash_banner = 0x7f030006;
        public static final int common_in_dialog = 0x7f030003;
        public static final int common_full_exit_dialog = 0x7f030002;
        public static final int banner_exit_dialog = 0x7f030000;
        public static final int common_single_banner = 0x7f030005;
        public static final int startlay = 0x7f03000d;
    }
    public static final class drawable
    {
        public static final int dm_single_down = 0x7f02003a;
        public static final int wallpapermarket_free = 0x7f02004a;
        public static final int dialog_frame_4 = 0x7f020034;
        public static final int common_button_free = 0x7f020014;
        public static final int btn_close = 0x7f020003;
        public static final int pic_exitgame = 0x7f020045;
        public static final int star = 0x7f020048;
        public static final int btn_free_1 = 0x7f020005;
        public static final int btn_yes_1 = 0x7f02000b;
        public static final int free = 0x7f02003c;
        public static final int dialog_frame_2 = 0x7f020032;
        public static final int exit = 0x7f02003b;
        public static final int googleplay = 0x7f02003d;
        public static final int dialog_hot = 0x7f020037;
        public static final int dialog_frame_0 = 0x7f020030;
        public static final int dialog_frame_1 = 0x7f020031;
        public static final int dialog_new = 0x7f020038;
        public static final int dialog_free = 0x7f020036;
        public static final int common_button_exityes = 0x7f020013;
        public static final int wallpapermarket_head = 0x7f02004b;
        public static final int dialog_frame_3 = 0x7f020033;
        public static final int btn_no_0 = 0x7f020008;
        public static final int dm_single = 0x7f020039;
        public static final int btn_yes_0 = 0x7f02000a;
        public static final int btn_no_1 = 0x7f020009;
        public static final int wallpapermarket_arrow = 0x7f020049;
        public static final int back_touming = 0x7f020001;
        public static final int btn_more_1 = 0x7f020007;
        public static final int common_button_exitcancel = 0x7f020011;
        public static final int icon = 0x7f020043;
        public static final int dialog_frame_5 = 0x7f020035;
        public static final int common_button_exitmore = 0x7f020012;
        public static final int box = 0x7f020002;
        public static final int loading = 0x7f020044;
        public static final int dialog_bg = 0x7f02002f;
        public static final int adactivity_bn_bg = 0x7f020000;
        public static final int btn_free_0 = 0x7f020004;
        public static final int btn_more_0 = 0x7f020006;
    }
    public static final class dimen
    {
        public static final int tvWallpaperName = 0x7f0b000f;
        public static final int wallpaperlistview_item_padding = 0x7f0b000b;
        public static final int gamead_margin_top = 0x7f0b0006;
        public static final int tvWallpaperName_bottom = 0x7f0b000e;
        public static final int tvWallpaperIcon_right = 0x7f0b000c;
        public static final int adactivity_name_paddingleft = 0x7f0b0016;
        public static final int tvWallpaperdescLayout_top = 0x7f0b000d;
        public static final int fullad_margin_left = 0x7f0b0001;
        public static final int fullad_tag_size = 0x7f0b0004;
        public static final int tvWallpaperDesc = 0x7f0b0010;
        public static final int navigation_left = 0x7f0b000a;
        public static final int fullad_margin_bottom = 0x7f0b0002;
        public static final int adactivity_exit_padding = 0x7f0b0013;
        public static final int fullad_margin_top = 0x7f0b0003;
        public static final int adactivity_layout_padding = 0x7f0b0014;
        public static final int activity_vertical_margin = 0x7f0b0012;
        public static final int adactivity_name_paddingtop = 0x7f0b0015;
        public static final int activity_horizontal_margin = 0x7f0b0011;
        public static final int navigation_heigh = 0x7f0b0009;
        public static final int gamead_margin_left = 0x7f0b0005;
        public static final int button_margin_bottom = 0x7f0b0007;
        public static final int button_margin_right = 0x7f0b0008;
        public static final int mybanner_height = 0x7f0b0000;
    }
    public static final class color
    {
        public static final int tvWallpaperDesc = 0x7f090018;
        public static final int tvWallpaperName = 0x7f090017;
        public static final int adactivity_text = 0x7f090019;
    }
    public static final class style
    {
        public static final int EndDialog = 0x7f060007;
        public static final int customized_dialog = 0x7f060009;
        public static final int dialog_splash = 0x7f060008;
        public static final int AppTheme = 0x7f060006;
        public static final int AppBaseTheme = 0x7f060005;
    }
    public static final class id
    {
    	public static final int app_icon = 2131230787;
        public static final int bottom_l_tv = 2131230776;
        public static final int bottom_r_tv = 2131230780;
        public static final int image = 2131230783;
        public static final int img = 2131230754;
        public static final int desc = 2131230766;
        public static final int quit_question = 2131230746;
        public static final int yes = 2131230747;
        public static final int icon = 2131230764;
        public static final int title = 2131230765;
        public static final int fullbanner = 2131230752;
        public static final int wallpaperlistview = 2131230791;
        public static final int no = 2131230748;
        public static final int more = 2131230749;
        public static final int fullimg = 2131230767;
        public static final int top_l_img = 2131230771;
        public static final int image1 = 2131230760;
        public static final int tvWallpaperDesc = 2131230799;
        public static final int bottom_r_img = 2131230779;
        public static final int tv = 2131230784;
        public static final int buttons = 2131230753;
        public static final int layout_root = 2131230750;
        public static final int tvWallpaperName = 2131230798;
        public static final int tvWallpaperIcon = 2131230797;
        public static final int cancel = 2131230781;
        public static final int image3 = 2131230762;
        public static final int close = 2131230759;
        public static final int top_l_tv = 2131230772;
        public static final int bottom_m_tv = 2131230778;
        public static final int image4 = 2131230763;
        public static final int adlay = 2131230792;
        public static final int frame = 2131230757;
        public static final int adimg = 2131230758;
        public static final int top_r_img = 2131230773;
        public static final int closelayout = 2131230785;
        public static final int free = 2131230795;
        public static final int gamead = 2131230756;
        public static final int exit_title = 2131230751;
        public static final int image2 = 2131230761;
        public static final int top_r_tv = 2131230774;
        public static final int bottom_m_img = 2131230777;
        public static final int exit = 2131230794;
        public static final int googleplay = 2131230796;
        public static final int container = 2131230786;
        public static final int mainlay = 2131230793;
        public static final int adlayout = 2131230782;
        public static final int bottom_l_img = 2131230775;
        public static final int tag = 2131230755;
    }
    public static final class string
    {
        public static final int defaultjson = 2131165233;
        public static final int wallpaperMarket_network2 = 2131165229;
        public static final int wallpaperMarket_network0 = 2131165228;
        public static final int app_name = 2131165234;
        public static final int getmsg = 2131165232;
        public static final int mymsg = 2131165231;
        public static final int wallpaperMarket_sdNoExsist = 2131165230;
    }
}
