/*
 * Runnable whose run does nothing; the constructor argument is ignored.
 */
package app.ui.misc;

public class NoopTask implements Runnable {
    public NoopTask(WebChromeHandler jsDialogChromeClient) {

    }

    @Override
    public void run() {

    }
}
