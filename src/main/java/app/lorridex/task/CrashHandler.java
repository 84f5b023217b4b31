package app.lorridex.task;

import android.content.Context;

import app.lorridex.util.AppInfo;
import app.lorridex.util.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches an uncaught exception, appends it to the crash log for the next upload, then lets the
 * handler that was in place before go on with it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "f.k.a.a.c";
    public static CrashHandler instance;

    public final Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            writeLog(thread, ex);
        } catch (Exception e) {
            Logger.error(TAG, "crash log not written: " + e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /** One entry: the app header, the time, the thread and the stack trace with its causes. */
    public void writeLog(Thread thread, Throwable ex) throws Exception {
        AppInfo.prepare(context);
        File file = new File(context.getFilesDir(), AppInfo.getLogFileName(context) + ".log");
        PrintWriter writer = new PrintWriter(new FileWriter(file, true));
        try {
            writer.print(AppInfo.header);
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            writer.println("thread: " + thread.getName());
            ex.printStackTrace(writer);
            writer.println();
        } finally {
            writer.close();
        }
        Logger.debug(TAG, "crash log written to " + file);
    }
}
