package app.web.bridge;

/**
 * Answers a named message from the page. Call callback.onResult to send the reply back.
 */
public interface BridgeHandler {

	/**
	 * 处理前端发来的数据
	 * @param data
	 * @param callback 回调接口
	 */
	void handle(String data, MessageCallback callback);
	
}
