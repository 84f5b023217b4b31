/*
 * A two-method callback that the Volley listeners invoke with either the URL and response text or
 * an error reason.
 */
package network.callback;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

/**
 * @Description: http 回调接口
 */
public interface NetworkCallback {

    void onSuccess(String url, String response);

    void onError(NetworkReasonEnums reason, String msg);

}
