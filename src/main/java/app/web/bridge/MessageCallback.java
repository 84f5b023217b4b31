/*
 * Receives a single string result from an asynchronous bridge exchange.
 */
package app.web.bridge;

/**
 * 回调接口
 *
 */
public interface MessageCallback {

	void onResult(String result);

}
