/*
 * Download callback for VoiceChatAdapter. On success it passes the saved local path and the record
 * to measureDurationOf, which reads the file's length, stores it and posts it to the row. Failed
 * downloads are ignored, and prepareRecord requests the file again on a later bind if it is still
 * missing.
 */
package chat.voice;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.AbstractNetworkCallback;

/**
 * 语音文件下载完成后测量时长。
 */
public class VoiceDownloadCallback extends AbstractNetworkCallback {

    public final VoiceChatAdapter adapter;
    public final AllMultimediaRecord.MultimediaRecord record;

    public VoiceDownloadCallback(VoiceChatAdapter adapter, AllMultimediaRecord.MultimediaRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onSuccess(String serverUrl, String localFilePath) {
        VoiceChatAdapter.measureDurationOf(adapter, record, localFilePath);
    }

    @Override
    public void onError(NetworkReasonEnums reason, String message) {
        // 下载失败时不做处理
    }
}
