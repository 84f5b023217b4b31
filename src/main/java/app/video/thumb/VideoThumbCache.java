package app.video.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnails of the video list: one JPEG file per video in the cache folder, made by
 * VideoThumbTask on a small pool of its own.
 */
public class VideoThumbCache {
    public static VideoThumbCache instance;

    public final File folder;
    /** Shown until a video's own thumbnail is there. */
    public final Bitmap defaultThumb;
    public final Set<AsyncTask> runningTasks = Collections.synchronizedSet(new HashSet<AsyncTask>());
    public final ExecutorService executor = Executors.newFixedThreadPool(3);

    public VideoThumbCache(Context context) {
        folder = new File(context.getCacheDir(), "video_thumb");
        folder.mkdirs();
        defaultThumb = Bitmap.createBitmap(16, 9, Bitmap.Config.RGB_565);
        defaultThumb.eraseColor(Color.BLACK);
    }

    /** The thumbnail file of the video of this name or address (it need not exist yet). */
    public File getThumbFile(String videoName) {
        if (videoName == null) {
            return null;
        }
        return new File(folder, Integer.toHexString(videoName.hashCode()) + ".jpg");
    }
}
