/*
 * Download callback for one chat voice record. On success it passes the record and the saved file
 * path to the adapter's duration reader, so the length shown comes from the file just written.
 * Errors are dropped, and the record's length stays as it was.
 */
package chat.voice;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllMultimediaRecord;

import network.callback.AbstractNetworkCallback;

public class MsgVoiceDownloadCallback extends AbstractNetworkCallback {

    public final ChatVoiceAdapter adapter;
    public final AllMultimediaRecord.MultimediaRecord record;

    public MsgVoiceDownloadCallback(ChatVoiceAdapter adapter, AllMultimediaRecord.MultimediaRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onSuccess(String requestUrl, String savedFilePath) {
        ChatVoiceAdapter.readVoiceDurationOf(adapter, record, savedFilePath);
    }

    @Override
    public void onError(NetworkReasonEnums reasonEnums, String message) {
        // 忽略下载错误
    }
}
