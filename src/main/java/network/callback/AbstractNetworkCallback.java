package network.callback;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

public abstract class AbstractNetworkCallback {

    /**
     * Default no-op hooks, so subclasses override onStart or onProgress only when they need them.
     */
    public void onStart() {

    }

    /**
     * 当文件下载时调用该方法
     *
     * @param transferedBytes 已下载的字节数
     * @param totalSize       下载内容的总字节数
     * @param speed           当前状态下下载的速度
     * @param isUper          是否是上传
     */
    public void onProgress(long transferedBytes, long totalSize, long speed, boolean isUper) {

    }

    /**
     * Subclasses must implement both the failure and the success result.
     */
    public abstract void onError(NetworkReasonEnums reason, String msg);

    public abstract void onSuccess(String url, String responseMsg);

}
