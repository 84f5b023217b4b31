package com.calrolix.ffb.libumengshare;

public final class R {

    public static final class style {
        public static final int ACPLDialog = 2131886080;
        public static final int Theme_UMDefault = 2131886456;
        public static final int Theme_UMDialog = 2131886457;
        public static final int umeng_socialize_action_bar_item_im = 2131886616;
        public static final int umeng_socialize_action_bar_item_tv = 2131886617;
        public static final int umeng_socialize_action_bar_itemlayout = 2131886618;
        public static final int umeng_socialize_divider = 2131886619;
        public static final int umeng_socialize_edit_padding = 2131886620;
        public static final int umeng_socialize_list_item = 2131886621;
        public static final int umeng_socialize_popup_dialog = 2131886622;
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493070;
        public static final int umeng_socialize_oauth_dialog = 2131493075;
    }

    public static final class id {
        public static final int progress_bar_parent = 2131296669;
        public static final int socialize_image_view = 2131296821;
        public static final int socialize_text_view = 2131296822;
        public static final int umeng_back = 2131297010;
        public static final int umeng_share_btn = 2131297011;
        public static final int umeng_socialize_follow = 2131297012;
        public static final int umeng_socialize_follow_check = 2131297013;
        public static final int umeng_socialize_titlebar = 2131297014;
        public static final int umeng_title = 2131297015;
        public static final int webView = 2131297042;
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231063;
        public static final int umeng_socialize_btn_bg = 2131231064;
        public static final int umeng_socialize_copy = 2131231065;
        public static final int umeng_socialize_copyurl = 2131231066;
        public static final int umeng_socialize_delete = 2131231067;
        public static final int umeng_socialize_edit_bg = 2131231068;
        public static final int umeng_socialize_fav = 2131231069;
        public static final int umeng_socialize_menu_default = 2131231070;
        public static final int umeng_socialize_more = 2131231071;
        public static final int umeng_socialize_qq = 2131231072;
        public static final int umeng_socialize_qzone = 2131231073;
        public static final int umeng_socialize_share_music = 2131231074;
        public static final int umeng_socialize_share_video = 2131231075;
        public static final int umeng_socialize_share_web = 2131231076;
        public static final int umeng_socialize_wechat = 2131231077;
        public static final int umeng_socialize_wxcircle = 2131231078;
    }

    public static final class color {
        public static final int umeng_socialize_color_group = 2131099870;
        public static final int umeng_socialize_comments_bg = 2131099871;
        public static final int umeng_socialize_divider = 2131099872;
        public static final int umeng_socialize_edit_bg = 2131099873;
        public static final int umeng_socialize_grid_divider_line = 2131099874;
        public static final int umeng_socialize_list_item_bgcolor = 2131099875;
        public static final int umeng_socialize_list_item_textcolor = 2131099876;
        public static final int umeng_socialize_shareactivity = 2131099877;
        public static final int umeng_socialize_shareactivitydefault = 2131099878;
        public static final int umeng_socialize_text_friends_list = 2131099879;
        public static final int umeng_socialize_text_share_content = 2131099880;
        public static final int umeng_socialize_text_time = 2131099881;
        public static final int umeng_socialize_text_title = 2131099882;
        public static final int umeng_socialize_text_ucenter = 2131099883;
        public static final int umeng_socialize_ucenter_bg = 2131099884;
        public static final int umeng_socialize_web_bg = 2131099885;
    }
}
