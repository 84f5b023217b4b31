package app.scan.core.decode;

import android.os.Handler;

/**
 * Where the decoder sends its result, and the part of the preview frame it decodes (in frame
 * pixels), or the whole frame when fullScreen is set.
 */
public class CaptureConfig {
    public final Handler handler;
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean fullScreen = true;

    public CaptureConfig(Handler handler) {
        this.handler = handler;
    }
}
