/*
 * Uploads one log file from the app's files directory on a background HandlerThread. getInstance
 * lazily builds one shared sender. For each message, LogHandler finds the file named by AppInfo
 * plus ".log" and sends it with LogUploader to uploadUrl. When a response comes back, it reports
 * success to the UploadTask singleton, and busy is cleared on every exit path.
 */
package app.lorridex.logsender;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.lorridex.task.UploadTask;
import app.lorridex.util.AppInfo;

import java.io.File;

public class LogSender {
    public static final String TAG = "f.k.a.a.b.b";
    public static LogSender instance;

    // 应用上下文
    public Context context;

    // 消息处理线程
    public HandlerThread thread;

    // 消息处理队列
    public volatile Looper looper;

    public static volatile LogHandler handler;

    // 是否正在上传
    public volatile boolean busy = false;

    // 上传地址
    public String uploadUrl;

    public LogSender(Context context) {
        // 获取应用上下文
        this.context = context.getApplicationContext();

        thread = new HandlerThread(TAG + ":HandlerThread");
        // The thread starts as soon as the sender is built.
        thread.start();
    }

    // 获取日志发送
    public synchronized static LogSender getInstance(Context context) {
        // The method is synchronized so concurrent first calls create one instance; later calls
        // ignore their context argument.
        if (instance == null) {
            instance = new LogSender(context);
        }
        return instance;
    }

    public final class LogHandler extends Handler {
        public LogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            UploadTask task = UploadTask.getInstance(context);
            File filesDir = task.context.getFilesDir();
            // A name of "abc" resolves to filesDir/abc.log.
            File f = new File(filesDir, AppInfo.getLogFileName(task.context) + ".log");
            if (!f.exists()) {
                f = null;
            }
            // A missing file clears busy and returns without uploading.
            if (f == null) {
                busy = false;
                return;
            }
            try {
                // 进行上传
                String response = LogUploader.upload(uploadUrl, f);
                // A null response counts as failure, so onUploadSuccess is not called.
                if (response != null) {
                    // 上传成功
                    UploadTask.getInstance(context).onUploadSuccess();
                }
            } catch (Exception e) {
                // Upload exceptions are printed and swallowed; the handler thread keeps running.
                e.printStackTrace();
            } finally {
                busy = false;
            }
        }
    }
}
