/*
 * Reports the outcome of a share action with long toasts for success, failure and cancel, shown
 * through the context given at construction. The start callback does nothing.
 */
package app.share;

import android.content.Context;
import android.widget.Toast;

import com.calrolix.ffb.libumengshare.utils.UMengShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import util.StringUtils;

public class ShareErrorMessageListener implements UMShareListener {
    public final Context context;

    public ShareErrorMessageListener(UMengShareUtils uMengShareUtils, Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The failure text is a fixed prefix followed by the throwable's message.
        Toast.makeText(context, StringUtils.newBuilder("失败").append(throwable.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
    }
}
