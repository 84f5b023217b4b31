package app.scan.core.camera;

import android.hardware.Camera;

/**
 * Turns the open camera's torch on or off.
 */
public class FlashlightController {

    public static void setFlashlight(boolean on) {
        CameraHolder holder = CameraHolder.instance;
        if (holder == null || holder.camera == null) {
            return;
        }
        Camera.Parameters parameters = holder.camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        holder.camera.setParameters(parameters);
        holder.parameters = parameters;
    }
}
