/*
 * Sends the delete request for one video when the user confirms. It builds a DeleteVideo request
 * with the video's id and sends it as a GET to the shared date-service path through
 * HttpClientManager. The reply goes to a RawStringCallback that wraps a DeleteSuccessCallback,
 * which holds the presenter and the row position.
 */
package app.ui.listeners;

import android.content.Context;

import app.presenter.DeleteSuccessCallback;
import app.presenter.VideoListPresenter;
import app.net.callback.RawStringCallback;
import app.http.request.HttpClientManager;
import app.dialog.ConfirmDialog;
import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频删除确认监听接口，点击“确定删除”时执行这个接口回调
 * 职责：
 * - 发送删除视频请求到服务器
 * - 传递删除位置到删除回调
 */
public class VideoDeleteConfirmListener implements ConfirmDialog.YesClickCallback {
    public final VideoAct videoAct;
    public final AllVideo.Video video;
    public final int position;

    public VideoDeleteConfirmListener(VideoAct videoAct, AllVideo.Video video, int position) {
        this.videoAct = videoAct;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(ConfirmDialog confirmDialog) {
        // 调用删除方法
        VideoListPresenter videoPresenter = videoAct.videoPresenter;
        // "" + id turns a null id into the string "null" rather than throwing.
        String id = video.getId();
        int position = this.position;
        Context context = videoPresenter.context;

        // 设置删除视频的回调
        DeleteSuccessCallback deleteSuccessCallback = new DeleteSuccessCallback(videoPresenter, position);

        // 准备参数
        Map params = new HashMap();
        params.put("method", "DeleteVideo");
        params.put("Id", "" + id);
        // 发送请求
        HttpClientManager instance = HttpClientManager.getInstance();
        String str = "/GetDateServices.asmx/GetDate";
        boolean show = true;
        RequestMethod method = RequestMethod.GET;
        Priorities priorities = Priorities.NORMAL;
        boolean cache = true;
        boolean compress = false;
        instance.sendRequest(context, str, show, method, priorities, params, cache, compress, new RawStringCallback(deleteSuccessCallback, context));
    }
}
