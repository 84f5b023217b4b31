package video.task;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import app.ui.listeners.VideosPlayCallback;

import java.util.HashMap;

/**
 * Takes the first frame of the video to be played and shows it on the player until playback
 * starts.
 */
public class VideoPlayTask extends AsyncTask<String, Void, Bitmap> {
    public final VideosPlayCallback callback;

    public VideoPlayTask(VideosPlayCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... uris) {
        return firstFrame(uris[0]);
    }

    /** The first frame of the video at uri (a web address or a file path), or null when it can't be read. */
    public static Bitmap firstFrame(String uri) {
        if (uri == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.startsWith("http")) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap frame) {
        if (frame != null && callback.videosPlayAct.videoPlayer != null) {
            callback.videosPlayAct.videoPlayer.thumbImageView.setImageBitmap(frame);
        }
    }
}
