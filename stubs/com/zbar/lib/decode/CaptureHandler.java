// Working replacement of zbar's capture handler: asks the open camera (CameraHolder) for preview
// frames one at a time, decodes each with zxing (FrameDecoder) on its own thread, and sends the
// text to the scan screen's handler as message 300; quitSynchronously() stops it.
package com.zbar.lib.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.scan.core.camera.CameraHolder;
import app.scan.core.decode.CaptureConfig;

public class CaptureHandler implements Camera.PreviewCallback {
    public final CaptureConfig config;
    private final HandlerThread thread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private volatile boolean running = true;

    public CaptureHandler(CaptureConfig config) {
        this.config = config;
        thread.start();
        decodeHandler = new Handler(thread.getLooper());
        Camera camera = CameraHolder.instance.camera;
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (!running || data == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = FrameDecoder.decode(data, size.width, size.height, config.left, config.top,
                        config.width, config.height, config.fullScreen);
                if (!running) {
                    return;
                }
                if (text != null) {
                    running = false;
                    Message.obtain(config.handler, 300, text).sendToTarget();
                } else {
                    camera.setOneShotPreviewCallback(CaptureHandler.this);
                }
            }
        });
    }

    /** Stops asking for frames and ends the decode thread, waiting for it. */
    public void quitSynchronously() {
        running = false;
        Camera camera = CameraHolder.instance == null ? null : CameraHolder.instance.camera;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
        thread.quit();
        try {
            thread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
