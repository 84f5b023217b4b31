package app.ui.misc;

public class NoopTask implements Runnable {
    public NoopTask(JsDialogChromeClient jsDialogChromeClient) {

    }

    @Override
    public void run() {

    }
}
