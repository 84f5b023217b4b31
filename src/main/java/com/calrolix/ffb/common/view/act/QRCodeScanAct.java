/*
 * Runs a barcode scan screen on the camera preview. onCreateAct inflates the layout, and initScan
 * creates the shared camera holder, the inactivity timer, the scan-line animation and the
 * light-sensor registration. Once a preview surface exists, either already at onResume or later in
 * surfaceCreated, initCamera opens the camera, scales the crop box from view pixels to
 * camera-resolution pixels and starts a CaptureHandler with that config. dispatchDecodeResult
 * forwards a decoded string to handleDecodeResult, which posts it on the event bus and closes the
 * screen. onPause stops decoding and releases the camera, so every resume has to reopen it.
 */
package com.calrolix.ffb.common.view.act;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calrolix.ffb.cmd.BaseAct;
import com.calrolix.ffb.common.R;
import com.zbar.lib.decode.CaptureHandler;

import app.callbacks.impl.FlashToggleListener;
import app.callbacks.impl.PlaybackCompletionListener;
import app.callbacks.impl.ScanCallback;
import app.callbacks.impl.ScanHandler;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.scan.core.camera.AmbientLightManager;
import app.scan.core.camera.CameraHolder;
import app.scan.core.camera.FlashlightController;
import app.scan.core.decode.CaptureConfig;
import app.scan.core.timer.InactivityTimer;

import java.io.IOException;

/**
 * 二维码扫描
 */
public class QRCodeScanAct extends BaseAct implements SurfaceHolder.Callback,
        View.OnClickListener {
    /**
     * Whole preview container. Its width and height are the divisors when initCamera scales the
     * crop box. It stays null until initScan looks it up.
     */
    public RelativeLayout captureContainer = null;
    /**
     * Scan window inside the container. Its left, top, width and height become the crop rectangle
     * handed to the decoder.
     */
    public RelativeLayout cropLayout = null;


    /**
     * Non-null only between a successful initCamera and the next onPause, which quits it and
     * clears the field.
     */
    public CaptureHandler captureHandler;
    /**
     * True while the preview surface exists. It decides whether onResume opens the camera at once
     * or waits for surfaceCreated.
     */
    public boolean hasSurface;
    public InactivityTimer inactivityTimer;
    public MediaPlayer mediaPlayer;
    /**
     * Recomputed on every onResume from the ringer mode, and read by initBeepSound and
     * playBeepAndVibrate.
     */
    public boolean playBeep;
    public boolean vibrate;
    public boolean destroyed = true;
    public CheckBox flashCheckBox;

    /**
     * Attached to each MediaPlayer that initBeepSound creates.
     */
    public final MediaPlayer.OnCompletionListener beepCompletionListener =
            new PlaybackCompletionListener(this);

    public Bitmap scanBitmap;

    public Handler mHandler;

    public QRCodeScanAct() {
        // Created in the constructor so it exists before any lifecycle callback. initCamera passes
        // it into every CaptureConfig.
        mHandler = new ScanHandler(this);
    }

    // accessors used by the scan callbacks
    public static InactivityTimer getInactivityTimer(QRCodeScanAct act) {
        return act.inactivityTimer;
    }

    public static Bitmap getScanBitmap(QRCodeScanAct act) {
        return act.scanBitmap;
    }

    public static CheckBox getFlashCheckBox(QRCodeScanAct act) {
        return act.flashCheckBox;
    }

    /**
     * Static entry point that hands a decoded string and its bitmap to handleDecodeResult.
     */
    public static void dispatchDecodeResult(QRCodeScanAct act, String result, Bitmap barcode) {
        act.handleDecodeResult(result, barcode);
    }

    @Override
    public void onCreateAct(Bundle savedInstanceState) {
        super.onCreateAct(savedInstanceState);
        addBottomView(R.layout.act_qr_code_scan);
        initScan();
    }

    @Override
    public void onTitleClick(int what) {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.com_scan_device_qrcode));
        flashCheckBox = (CheckBox) findView(R.id.cb_capture_flash);
    }

    @Override
    public void initData() {
        flashCheckBox.setOnCheckedChangeListener(new FlashToggleListener(this));
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onDestroy() {
        // The timer is created in initScan during onCreateAct, so it is set here whenever creation
        // completed.
        inactivityTimer.cancel();
        // unregister the ambient light sensor
        AmbientLightManager lightManager = AmbientLightManager.getInstance();
        // The light manager is a shared singleton. Unregister only when it is marked started, and
        // clear the flag so the next initScan registers again.
        if (lightManager.started) {
            SensorManager sensorManager = lightManager.sensorManager;
            if (sensorManager != null) {
                lightManager.started = false;
                sensorManager.unregisterListener(lightManager.sensorListener);
            }
        }
        // Release and null the player so initBeepSound builds a fresh one if it runs again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop the decode handler before the camera goes away. Nulling it lets initCamera create a
        // new one on the next resume.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        // turn the flash off and release the camera
        CameraHolder cameraHolder = CameraHolder.instance;
        // Turn the flash off before releasing the camera. Nulling the field tells the holder that
        // the driver must be reopened.
        if (cameraHolder.camera != null) {
            FlashlightController.setFlashlight(false);
            cameraHolder.camera.release();
            cameraHolder.camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(com.zbar.lib.R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, open the camera now. Otherwise register for surface
        // callbacks and let surfaceCreated open it. PUSH_BUFFERS is the type older Android
        // versions need for camera preview; newer versions ignore it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes both disable the beep, so initBeepSound then skips
        // creating a player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface instead of using the
        // old holder.
        hasSurface = false;
    }

    /**
     * 处理扫描结果
     */
    public final void handleDecodeResult(String result, Bitmap barcode) {

        // A null or empty result only shows a toast and leaves the screen open.
        if(TextUtils.isEmpty(result)){
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            ChangeAnswerEvent event = new ChangeAnswerEvent();
            // The event carries the caller's "notifyData" extra, which is null when the caller did
            // not supply one, with the decoded text as its object. Then the screen finishes.
            event.answer = getIntent().getStringExtra("notifyData");
            event.object = result;
            EventBus.getInstance().post(event);
            finish();
        }
    }

    private void initBeepSound() {
        // The player is built only when the beep is allowed and none exists yet. Volume keys then
        // control the music stream on this screen.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    com.zbar.lib.R.raw.beep);
            try {
                // A raw resource lives inside the APK, so the data source needs the descriptor's
                // start offset and length and not just the descriptor. The caller may close the
                // descriptor once setDataSource returns.
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // If loading fails, the field is cleared so playBeepAndVibrate skips the sound.
                // The next onResume tries again.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Plays the beep only when it is enabled and the player exists, then vibrates for 200 ms if
     * vibration is on.
     */
    public static void playBeepAndVibrate(QRCodeScanAct activity) {
        if (activity.playBeep && activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
        }
        if (activity.vibrate) {
            Vibrator vibrator = (Vibrator) activity
                    .getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    public final void initCamera(SurfaceHolder surfaceHolder) {

        CaptureConfig captureConfig = new CaptureConfig(mHandler);
        try {
            // An IOException or RuntimeException from here on returns early and creates no capture
            // handler, so nothing is decoded until the next resume.
            CameraHolder.instance.openDriver(surfaceHolder);

            Point point = CameraHolder.instance.getCameraResolution();
            // The resolution's x and y are swapped before scaling. Multiplying before dividing
            // keeps integer precision. Example: resolution 1280x720 gives width 720 and height
            // 1280. With a 1080x1920 container and a crop at left 180, top 480, size 720x720, this
            // yields x=120, y=320 and a 480x480 crop. A container not yet laid out (width 0)
            // throws ArithmeticException, which the RuntimeException catch turns into a return.
            int width = point.y;
            int height = point.x;
            int x = cropLayout.getLeft() * width / captureContainer.getWidth();
            int y = cropLayout.getTop() * height / captureContainer.getHeight();
            int cropWidth = cropLayout.getWidth() * width
                    / captureContainer.getWidth();
            int cropHeight = cropLayout.getHeight() * height
                    / captureContainer.getHeight();
            captureConfig.left = x;
            captureConfig.top = y;
            captureConfig.width = cropWidth;
            captureConfig.height = cropHeight;
            captureConfig.fullScreen = false;
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A handler is only created when none exists. onPause nulls it each time.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(captureConfig);
        }
    }

    private void initScan() {

        Application application = getApplication();

        // The holder is a static singleton built lazily with the Application context, so it
        // outlives this activity.
        if (CameraHolder.instance == null) {
            CameraHolder.instance = new CameraHolder(application);
        }

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        // 查询控件
        captureContainer = (RelativeLayout) findViewById(com.zbar.lib.R.id.capture_containter);
        cropLayout = (RelativeLayout) findViewById(com.zbar.lib.R.id.capture_crop_layout);
        ImageView scanLight = (ImageView) findViewById(com.zbar.lib.R.id.capture_scan_line);

        // The scan line slides from its start down to 80% of the parent's height. It takes 1.5 s
        // each way, reverses forever and moves at linear speed.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.8f);
        animation.setDuration(1500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        scanLight.setAnimation(animation);
        // register the ambient light sensor
        AmbientLightManager lightManager = AmbientLightManager.getInstance();
        Context context = getActivity();
        // Registration happens once across screens through the shared started flag. The flag is
        // set even when the device has no light sensor, and then no listener is registered.
        if (!lightManager.started) {
            lightManager.started = true;
            lightManager.sensorManager = (SensorManager) context.getApplicationContext()
                    .getSystemService(Context.SENSOR_SERVICE);
            Sensor lightSensor = lightManager.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                lightManager.sensorListener = lightManager.new LightSensorListener(null);
                lightManager.sensorManager.registerListener(lightManager.sensorListener,
                        lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // Each initScan replaces the manager's result listener, so scan results go to the newest
        // scan screen.
        AmbientLightManager.getInstance().scanResultListener =
                new ScanCallback(this);
        cameraTask();
    }

}
