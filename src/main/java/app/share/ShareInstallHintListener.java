/*
 * Reports the result of a share action with long toasts. Unlike ShareErrorMessageListener, its
 * error toast names the platform instead of showing the throwable.
 */
package app.share;

import android.content.Context;
import android.widget.Toast;

import com.calrolix.ffb.libumengshare.utils.UMengShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInstallHintListener implements UMShareListener {
    public final Context context;

    public ShareInstallHintListener(UMengShareUtils uMengShareUtils, Context context) {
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
        // The platform fills both placeholders and the throwable is not shown, so every error
        // gives the same text for a given platform.
        Toast.makeText(context, String.format("你的手机未安装%s,请先安装%s,再尝试", share_media, share_media), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
    }
}
