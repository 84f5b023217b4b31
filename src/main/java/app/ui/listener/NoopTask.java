/*
 * A Runnable whose run does nothing; its constructor argument is ignored.
 */
package app.ui.listener;

public class NoopTask implements Runnable {
    public NoopTask(WebpageChromeClient owner) {
    }

    @Override
    public void run() {
        
    }
}
