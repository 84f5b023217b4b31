/*
 * Runnable whose run does nothing; the client argument is ignored.
 */
package app.ui.misc;

public class NoopRunnable implements Runnable {
    public NoopRunnable(WebpageChromeClient client) {}

    @Override
    public void run() {
    }
}
