package app.scan.core.camera;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import qrcode.camera.ScanManager;

/**
 * Watches the light sensor while the scan screen is open and turns the torch on in the dark and
 * off again once it is bright enough.
 */
public class AmbientLightManager {
    public static final float TOO_DARK_LUX = 45.0f;
    public static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private static AmbientLightManager instance;

    public boolean started;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public ScanManager.ScanResultListener scanResultListener;

    public static synchronized AmbientLightManager getInstance() {
        if (instance == null) {
            instance = new AmbientLightManager();
        }
        return instance;
    }

    public class LightSensorListener implements SensorEventListener {
        /** The argument is not used. */
        public LightSensorListener(Object unused) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float lux = event.values[0];
            if (lux <= TOO_DARK_LUX) {
                FlashlightController.setFlashlight(true);
            } else if (lux >= BRIGHT_ENOUGH_LUX) {
                FlashlightController.setFlashlight(false);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
