/*
 * Callback that discards its result. The dispatcher argument is not kept.
 */
package app.web.bridge;

public class NoOpCallback implements MessageCallback {

	public NoOpCallback(MessageDispatcher dispatcher) {
	}

	@Override
	public void onResult(String data) {

	}

}
