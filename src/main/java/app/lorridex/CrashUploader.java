/*
 * Installs crash capture once per process. init stores the upload address, using a built-in
 * default when none is given. It keeps the context and creates the shared CrashHandler if none
 * exists. When AppInfo allows it, init puts that handler in front of the previous default
 * uncaught-exception handler. setDebug turns both logging switches on or off together.
 */
package app.lorridex;

import android.content.Context;
import android.text.TextUtils;

import app.lorridex.task.CrashHandler;
import app.lorridex.util.AppInfo;
import app.lorridex.util.LogConfig;
import app.lorridex.util.Logger;

public class CrashUploader {
    public static final String TAG = "f.k.a.a.a";
    public static Context context = null;
    public static boolean installed = false;
    public static String uploadUrl = null;

    public static void setDebug(boolean isDebug) {
        LogConfig.enabled = isDebug;
        Logger.enabled = isDebug;
    }

    public static void init(Context context, String uploadUrl) {
        // A null context returns before installed is set, so a later call can still install.
        if (context == null) {
            return;
        }
        if (CrashUploader.installed) {
            // 已经安装了，不需要重复安装
            return;
        }
        // Null or empty input, for example "", selects the default address.
        CrashUploader.uploadUrl = TextUtils.isEmpty(uploadUrl) ? "http://crash-upload.example:3894/uploadfile/upload.action" : uploadUrl;
        CrashUploader.context = context;
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler(context);
        }
        CrashHandler handler = CrashHandler.instance;
        if (handler.context != null) {
            // 判断是否需要捕获崩溃
            if (AppInfo.shouldCatchCrashes(handler.context)) {
                // 设置默认异常处理器为自身
                handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(handler);
            }
        }
        // This is set even when crash catching was skipped, so later calls return early without
        // checking AppInfo again.
        CrashUploader.installed = true;
    }
}
