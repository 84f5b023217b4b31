package app.lorridex.task;

import android.content.Context;

import app.lorridex.util.AppInfo;
import app.lorridex.util.Logger;

import java.io.File;

/**
 * The crash log waiting for upload; once the server has taken it, the log is deleted so it is not
 * sent again.
 */
public class UploadTask {
    public static final String TAG = "f.k.a.a.b.a";
    public static UploadTask instance;

    public final Context context;

    public UploadTask(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized UploadTask getInstance(Context context) {
        if (instance == null) {
            instance = new UploadTask(context);
        }
        return instance;
    }

    public void onUploadSuccess() {
        File file = new File(context.getFilesDir(), AppInfo.getLogFileName(context) + ".log");
        if (file.exists() && !file.delete()) {
            Logger.error(TAG, "uploaded crash log not deleted: " + file);
        }
    }
}
