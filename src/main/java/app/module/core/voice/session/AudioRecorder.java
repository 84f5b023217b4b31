package app.module.core.voice.session;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone into an AMR file. The screen stops and releases mediaRecorder itself.
 */
public class AudioRecorder {
    public MediaRecorder mediaRecorder;

    /** Starts recording into folder/fileName, creating the folder; a failed start leaves no recorder. */
    public void startRecording(String fileName, String folder) {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(new File(dir, fileName).getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
