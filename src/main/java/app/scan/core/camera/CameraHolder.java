package app.scan.core.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scan screen's camera: opened on the preview surface in portrait, released by the screen.
 */
public class CameraHolder {
    public static CameraHolder instance;

    public final Context context;
    public Camera camera;
    public Camera.Parameters parameters;
    public Point cameraResolution;

    public CameraHolder(Context context) {
        this.context = context;
    }

    /** Opens the back camera (once) and shows its preview on the surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            cameraResolution = new Point(size.width, size.height);
        }
    }

    /** The preview size in the camera's own (landscape) orientation. */
    public Point getCameraResolution() {
        return cameraResolution;
    }
}
