/*
 * Applies a map type picked in the MapSelector popup. It always sets the static mapType. When a
 * callback is present it also refreshes the main menu through the registered switch listener,
 * saves the type under the "mapType" preference that initMapType reads, posts a "refreshLoc" event
 * and switches the main screen to its first tab.
 */
package app.device.poll;

import android.content.Context;
import android.content.SharedPreferences;

import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.ui.adapter.MainMenuAdapter;
import app.ui.adapter.MenuCallback;
import app.ui.listener.SettingsPayCallback;
import app.picker.bridge.PickerContentHelper;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.libbasemap.entity.MapSource;
import com.calrolix.ffb.loopview.loopview.BaseContent;

public class MapTypeSelectListener implements PickerContentHelper.ContentSelectedCallback {

    public final MapSelector.MapSelectCallback callback;

    /**
     * The owner argument is not stored; only the callback is kept.
     */
    public MapTypeSelectListener(MapSelector owner, MapSelector.MapSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSelected(BaseContent category, BaseContent province, BaseContent area) {
        // Only the first picker column is read; the other two arguments are ignored.
        MapSource source = (MapSource) category;
        MapSelector.mapType = source.mapType;
        if (callback != null) {
            // The callback must be a SettingsPayCallback and the switch listener a MenuCallback,
            // or these casts throw.
            SettingsPayCallback target = (SettingsPayCallback) callback;
            //切换地图
            Context context = target.host.fragment.getContext();

            MapSelector.mapType = source.mapType;
            MapSelector.MapSwitchListener switchListener = MapSelector.switchListener;
            if (switchListener != null) {
                MenuCallback handler = (MenuCallback) switchListener;
                // With a current device the menu is rebuilt for that device; otherwise the full
                // menu list is reloaded.
                if (handler.adapter.deviceInfo != null) {
                    MainMenuAdapter controller = handler.adapter;
                    controller.updateDevice(controller.deviceInfo, true);
                } else {
                    handler.adapter.loadMenus();
                }
            }

            SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), 0);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("mapType", source.mapType);

            // commit writes synchronously, so the new type is stored before the refresh event is
            // posted.
            edit.commit();
            ChangeAnswerEvent event = new ChangeAnswerEvent();
            event.answer = "refreshLoc";
            EventBus.getInstance().post(event);
            //自动跳转第一页
            MainMenuAct mainMenuAct = (MainMenuAct) target.host.fragment.getActivity();
            MainMenuAct.selectTab(0);
        }
    }
}
