package app.lorridex.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * What the crash log needs to know about the app, the device and the process.
 */
public class AppInfo {
    /** App and device lines written at the top of every crash entry; filled by prepare. */
    public static String header;

    /** Crashes are caught in the app's main process only (the one named like the package). */
    public static boolean shouldCatchCrashes(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    /** An upload is tried only while a network is connected. */
    public static boolean canUpload(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Collects the header once: package, version, device and Android release. */
    public static void prepare(Context context) {
        if (header != null) {
            return;
        }
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
            Logger.error("AppInfo", e.toString());
        }
        header = "package: " + context.getPackageName() + "\nversion: " + version
                + "\ndevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nandroid: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\n";
    }

    /** The crash log's file name, without ".log", in the app's files folder. */
    public static String getLogFileName(Context context) {
        return context.getPackageName() + "_crash";
    }
}
