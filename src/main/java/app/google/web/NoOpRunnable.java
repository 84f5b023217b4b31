/*
 * Runnable whose run does nothing; PlayBackChromeClient posts it when a page finishes loading.
 */
package app.google.web;

public class NoOpRunnable implements Runnable {

    public NoOpRunnable(PlayBackChromeClient owner) {
    }

    @Override
    public void run() {

    }
}
