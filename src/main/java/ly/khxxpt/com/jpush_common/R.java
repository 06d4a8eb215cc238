package ly.khxxpt.com.jpush_common;

public final class R {
    private R() {}

    public static final class style {
        public static final int AppTheme = 0x7f110008;
        public static final int MyDialogStyle = 0x7f110137;
        private style() {}
    }

    public static final class string {
        public static final int app_name = 0x7f100032;
        public static final int jiguang_socialize_cancel_btn_str = 0x7f1000b9;
        public static final int jiguang_socialize_send_btn_str = 0x7f1000ba;
        public static final int jiguang_socialize_share = 0x7f1000bb;
        public static final int jiguang_socialize_sina = 0x7f1000bc;
        public static final int jiguang_socialize_text_add_custom_platform = 0x7f1000bd;
        public static final int jiguang_socialize_text_cp_link = 0x7f1000be;
        public static final int jiguang_socialize_text_facebook_key = 0x7f1000bf;
        public static final int jiguang_socialize_text_messenger_key = 0x7f1000c0;
        public static final int jiguang_socialize_text_qq_key = 0x7f1000c1;
        public static final int jiguang_socialize_text_qq_zone_key = 0x7f1000c2;
        public static final int jiguang_socialize_text_sina_key = 0x7f1000c3;
        public static final int jiguang_socialize_text_sina_msg_key = 0x7f1000c4;
        public static final int jiguang_socialize_text_twitter_key = 0x7f1000c5;
        public static final int jiguang_socialize_text_weixin_circle_key = 0x7f1000c6;
        public static final int jiguang_socialize_text_weixin_favorite_key = 0x7f1000c7;
        public static final int jiguang_socialize_text_weixin_key = 0x7f1000c8;
        private string() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        private mipmap() {}
    }

    public static final class layout {
        public static final int activity_main = 0x7f0c0024;
        public static final int activity_select = 0x7f0c002d;
        public static final int activity_sharetype = 0x7f0c002e;
        public static final int jpush_popwin_layout = 0x7f0c0117;
        public static final int jpush_webview_layout = 0x7f0c0118;
        public static final int socialize_share_menu_item = 0x7f0c01c7;
        private layout() {}
    }

    public static final class id {
        public static final int actionbarLayoutId = 0x7f090029;
        public static final int activity_main = 0x7f090055;
        public static final int btn_getuser = 0x7f0900be;
        public static final int btn_login = 0x7f0900bf;
        public static final int btn_share = 0x7f0900c6;
        public static final int btn_share_pop = 0x7f0900c7;
        public static final int fullWebView = 0x7f090265;
        public static final int imgRichpushBtnBack = 0x7f09029b;
        public static final int imgView = 0x7f09029d;
        public static final int plat_list = 0x7f09040f;
        public static final int popLayoutId = 0x7f090411;
        public static final int pushPrograssBar = 0x7f090430;
        public static final int rlRichpushTitleBar = 0x7f090476;
        public static final int share_list = 0x7f0904bc;
        public static final int socialize_image_view = 0x7f0904c7;
        public static final int socialize_text_view = 0x7f0904c8;
        public static final int tvRichpushTitle = 0x7f09055c;
        public static final int wvPopwin = 0x7f0905f7;
        private id() {}
    }

    public static final class drawable {
        public static final int icon_jiguang = 0x7f08018c;
        public static final int jiguang_socialize_copy = 0x7f0801c3;
        public static final int jiguang_socialize_copyurl = 0x7f0801c4;
        public static final int jiguang_socialize_cp_link = 0x7f0801c5;
        public static final int jiguang_socialize_facebook = 0x7f0801c6;
        public static final int jiguang_socialize_menu_default = 0x7f0801c7;
        public static final int jiguang_socialize_messenger = 0x7f0801c8;
        public static final int jiguang_socialize_qq = 0x7f0801c9;
        public static final int jiguang_socialize_qzone = 0x7f0801ca;
        public static final int jiguang_socialize_sina = 0x7f0801cb;
        public static final int jiguang_socialize_twitter = 0x7f0801cc;
        public static final int jiguang_socialize_wechat = 0x7f0801cd;
        public static final int jiguang_socialize_wxcircle = 0x7f0801ce;
        public static final int jiguang_socialize_wxfavorite = 0x7f0801cf;
        public static final int jiguang_test_img = 0x7f0801d0;
        public static final int jpush_ic_richpush_actionbar_back = 0x7f0801d1;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f0801d2;
        public static final int jpush_richpush_btn_selector = 0x7f0801d3;
        public static final int jpush_richpush_progressbar = 0x7f0801d4;
        private drawable() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f07005a;
        public static final int activity_vertical_margin = 0x7f07005f;
        public static final int alphabet_size = 0x7f070060;
        public static final int jiguang_socialize_pad_window_height = 0x7f0700dd;
        public static final int jiguang_socialize_pad_window_width = 0x7f0700de;
        private dimen() {}
    }

    public static final class color {
        public static final int colorAccent = 0x7f0600e2;
        public static final int colorPrimary = 0x7f0600e3;
        public static final int colorPrimaryDark = 0x7f0600e4;
        private color() {}
    }
}
