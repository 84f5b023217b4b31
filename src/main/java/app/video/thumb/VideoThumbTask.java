package app.video.thumb;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import video.task.VideoPlayTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the first frame of a video, stores it as the video's thumbnail file, and shows it in the
 * row's image view if the row still shows that video.
 */
public class VideoThumbTask extends AsyncTask<String, Void, File> {
    public final VideoThumbCache cache;
    public final ImageView imageView;
    private String videoName;

    public VideoThumbTask(VideoThumbCache cache, ImageView imageView) {
        this.cache = cache;
        this.imageView = imageView;
    }

    @Override
    protected File doInBackground(String... names) {
        videoName = names[0];
        File file = cache.getThumbFile(videoName);
        if (file == null) {
            return null;
        }
        Bitmap frame = VideoPlayTask.firstFrame(videoName);
        if (frame == null) {
            return null;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        cache.runningTasks.remove(this);
        // A recycled row shows another video by now; its tag tells which.
        if (file != null && imageView != null && videoName.equals(imageView.getTag())) {
            Picasso.with(imageView.getContext()).load(file).into(imageView);
        }
    }

    @Override
    protected void onCancelled(File file) {
        cache.runningTasks.remove(this);
    }
}
