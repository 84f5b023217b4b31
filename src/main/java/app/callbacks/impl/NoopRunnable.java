/*
 * Runnable whose run method has an empty body.
 */
package app.callbacks.impl;

public class NoopRunnable implements Runnable {

    public NoopRunnable(WebpageChromeClient client) {

    }

    @Override
    public void run() {

    }
}
