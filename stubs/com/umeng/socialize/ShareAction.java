// Stand-in for the Umeng share SDK's share panel: keeps the media, listener and platforms; open()
// reports to the listener at once. No platform client is reachable here, so the first listed
// platform starts and fails as not installed; an empty list counts as cancelled. No network.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public final Activity activity;
    public UMWeb media;
    public UMShareListener listener;
    public SHARE_MEDIA[] displayList;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public void open() {
        if (listener == null) {
            return;
        }
        if (displayList == null || displayList.length == 0) {
            listener.onCancel(null);
            return;
        }
        SHARE_MEDIA media = displayList[0];
        listener.onStart(media);
        listener.onError(media, new Throwable(media + " client not installed"));
    }
}
