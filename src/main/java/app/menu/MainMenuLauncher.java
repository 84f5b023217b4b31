/*
 * Opens the main menu and the track playback screen. The playback Activity is chosen by the map
 * type, which MapSelector reads from the context before each launch.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;

import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;
import com.calrolix.ffb.common.view.act.PlayBackAct;
import com.calrolix.ffb.libcomentity.User;

import app.device.poll.MapSelector;
import app.util.AppUtils;

public class MainMenuLauncher extends AppUtils {

    public static MainMenuLauncher instance;

    /**
     * Created lazily on the first call; the static field is public, so it can also be set
     * directly.
     */
    public static MainMenuLauncher getInstance() {
        if (instance == null) {
            instance = new MainMenuLauncher();
        }
        return instance;
    }

    public void startMainMenu(Context context, User user) {
        MapSelector.initMapType(context);
        // Both known map types open the same MainMenuAct, and any other value of mapType starts
        // nothing.
        if (MapSelector.mapType.equals(MapSelector.googleType)) {
            context.startActivity(new Intent(context, MainMenuAct.class));
        } else if (MapSelector.mapType.equals(MapSelector.baiduType)) {
            context.startActivity(new Intent(context, MainMenuAct.class));
        }
    }

    public void startPlayBack(Context context, Intent intent) {
        MapSelector.initMapType(context);
        if (MapSelector.mapType.equals(MapSelector.googleType)) {
            // The caller's intent keeps its extras and only its target class changes; for an
            // unknown map type it is started with whatever target it already had.
            intent.setClass(context, GoogleJsPlayBackAct.class);
        } else if (MapSelector.mapType.equals(MapSelector.baiduType)) {
            intent.setClass(context, PlayBackAct.class);
        }
        context.startActivity(intent);
    }
}
