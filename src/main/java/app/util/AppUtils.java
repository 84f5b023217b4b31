package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;
import com.calrolix.ffb.common.view.act.AddDefenceAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import app.device.poll.MapSelector;

/**
 * Small app-wide actions: stored values in the app's preferences, sharing, input filters and the
 * fence editor.
 */
public class AppUtils {

    /**
     * Address of the BLE lock the user connected to last (saved as "bleMac"); "" before any.
     */
    public static String getBleMac(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("bleMac", "");
    }

    /**
     * The tree node whose devices the list shows, read back as "unitId" by the list refresh.
     */
    public static void saveUnitId(Context context, String unitId) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString("unitId", unitId).apply();
    }

    /**
     * Marks whether an alarm came in that the user has not yet looked at.
     */
    public static void setAlarmExisted(Context context, boolean existed) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("alarmExisted", existed).apply();
    }

    /**
     * Opens the system share sheet with the text.
     */
    public static void shareApp(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Typed or pasted spaces are dropped from the field.
     */
    public static void disableSpaces(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                return text.contains(" ") ? text.replace(" ", "") : null;
            }
        }});
    }

    /**
     * Opens the fence editor of the current map (Baidu or the web map), for the given fence or,
     * with null, for a new one.
     */
    public static void openAddDefence(Activity activity, AllDefence.Defence defence) {
        Class<?> editor = MapSelector.mapType.equals(MapSelector.baiduType) ? AddDefenceAct.class : GoogleJsAddDefenceAct.class;
        Intent intent = new Intent(activity, editor);
        intent.putExtra("defence", defence);
        activity.startActivity(intent);
    }
}
