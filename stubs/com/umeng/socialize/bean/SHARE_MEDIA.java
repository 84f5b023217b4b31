// Stand-in for the Umeng share SDK's platform names (only those the app lists).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QZONE, QQ, WEIXIN, WEIXIN_CIRCLE
}
