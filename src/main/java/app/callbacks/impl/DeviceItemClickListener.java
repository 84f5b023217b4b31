/*
 * Handles a tap on a device search result row. An expired device is rejected; otherwise it becomes
 * the selected device in the user device store, and two ChangeAnswerEvents are posted so listeners
 * elsewhere can react. The DeviceInfo is taken from the activity's adapter at the tapped position,
 * so the adapter list must stay in step with the displayed rows.
 */
package app.callbacks.impl;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.view.act.SearchDeviceAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import app.cache.store.StorageManager;
import app.db.dao.BaseDao;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.presenter.CurrentUserHolder;
import app.ui.adapter2.DeviceInfoAdapter;
import app.util.AppConfig;

public class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchDeviceAct activity;

    public DeviceItemClickListener(SearchDeviceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceInfoAdapter adapter = SearchDeviceAct.getDeviceAdapter(activity);
        // The position indexes adapter.devices directly, so the list order must match the order of
        // the rows on screen.
        DeviceInfo deviceInfo = adapter.devices.get(position);
        // Expired devices are never selected: in debug mode the tap returns silently, and
        // otherwise the str_expired message is shown before returning.
        if (deviceInfo.isExpire()) {
            boolean debugEnabled = AppConfig.debugEnabled;
            if (!debugEnabled) {
                CurrentUserHolder presenter = SearchDeviceAct.getSearchPresenter(activity);
                String string = activity.getString(R.string.str_expired);
                presenter.showMessage(activity.getActivity(), string);
            }
            return;
        }
        StorageManager storage = StorageManager.getInstance(activity.getActivity());
        BaseDao userDeviceStore = (BaseDao) storage.getUserDeviceStore();
        // Clearing before inserting keeps just the tapped device in the store, instead of adding
        // it to earlier selections.
        userDeviceStore.deleteAll();
        userDeviceStore.insert(deviceInfo);
        EventBus bus = EventBus.getInstance();
        // The answer "refreshLoc" is posted first and "selIndex" second; listeners match on these
        // literal strings, so both must stay identical to what the listeners compare against.
        ChangeAnswerEvent refreshLocEvent = new ChangeAnswerEvent();
        refreshLocEvent.answer = "refreshLoc";
        bus.post(refreshLocEvent);
        String answer = "selIndex";
        ChangeAnswerEvent selIndexEvent = new ChangeAnswerEvent();
        selIndexEvent.answer = answer;
        bus.post(selIndexEvent);
        // onPause2 runs only after both events have been posted.
        activity.onPause2();
    }
}
