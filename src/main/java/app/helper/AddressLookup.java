package app.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import java.util.Locale;

/**
 * Version of the app and the language it is shown in.
 */
public class AddressLookup {

    /**
     * The stored reply of the last version check, or null before the first check.
     */
    public static AllLastAppVersionData.Version getLastVersion(Context context) {
        return shared.support.data.local.store.AddressLookup.getLastAppVersion(context);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shows the app in the first of the comma-separated languages, e.g. "en" or "zh_tw" (Android N
     * and later, through the configuration's locale list).
     */
    public static void updateLanguage(Context context, String languages) {
        Locale locale = toLocale(languages);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * As updateLanguage, before Android N.
     */
    public static void updateLanguageLegacy(Context context, String languages) {
        Locale locale = toLocale(languages);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale toLocale(String languages) {
        String[] parts = languages.split(",")[0].trim().split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase()) : new Locale(parts[0]);
    }
}
