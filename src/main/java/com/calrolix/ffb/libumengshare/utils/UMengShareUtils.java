/*
 * Builds web-page share requests for the Umeng share SDK and opens its share panel from an
 * Activity. Callers get one shared instance from getuMengShareUtils. Both shareWeb overloads wrap
 * the link, title, description and thumbnail in a UMWeb and attach a callback built from this
 * instance and the context. They differ in which platforms they show and which listener gets the
 * result.
 */
package com.calrolix.ffb.libumengshare.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.share.ShareErrorMessageListener;
import app.share.ShareInstallHintListener;

import java.io.Serializable;

public class UMengShareUtils implements Serializable {
    public static UMengShareUtils instance = null;

    public UMengShareUtils(Context context) {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * context passed on later calls goes nowhere.
     */
    public static UMengShareUtils getuMengShareUtils(Context context) {
        if (instance == null){
            instance = new UMengShareUtils(context);
        }
        return instance;
    }

    /**
     * 分享网页
     *
     * @param url 要分享的网页链接
     * @param title 标题
     * @param thumbUrl 图片地址
     * @param desc 描述
     */
    public void shareWeb(Context context, String url, String title, String thumbUrl, String desc){
        // The share panel needs an Activity, so any other context ends the call without sharing or
        // reporting anything.
        if (!(context instanceof Activity)){
            return;
        }
        Activity mActivity = (Activity) context;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // A null or empty thumbUrl leaves the web item without a thumbnail instead of building a
        // UMImage from it.
        if (!TextUtils.isEmpty(thumbUrl)){
            web.setThumb(new UMImage(mActivity, thumbUrl));
        }
        web.setDescription(desc);//描述

        new ShareAction(mActivity)
                .withMedia(web)
                .setCallback(new ShareInstallHintListener(this, context))
                .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    /**
     * 分享网页
     *
     * @param url 要分享的网页链接
     * @param title 标题
     * @param thumbUrl 图片地址
     * @param desc 描述
     */
    public void shareWeb(Context context, String url, String title, String thumbUrl, String desc, SHARE_MEDIA ...types){
        if (!(context instanceof Activity)){
            return;
        }
        Activity mActivity = (Activity) context;
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // Unlike the fixed-list overload, this one sets the thumbnail even when thumbUrl is empty.
        web.setThumb(new UMImage(mActivity, thumbUrl));
        web.setDescription(desc);//描述

        new ShareAction(mActivity)
                .withMedia(web)
                .setCallback(new ShareErrorMessageListener(this, context))
                .setDisplayList(types)
                .open();
    }

}
