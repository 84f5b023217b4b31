/*
 * Turns each text change in the search box into a delayed code-0 message for the activity's UI
 * handler, replacing any message still pending. When the box is cleared, it also empties the
 * result list at once.
 */
package app.callbacks.impl;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.calrolix.ffb.common.view.act.SearchDeviceAct;

import app.ui.adapter2.DeviceInfoAdapter;

public class DeviceSearchTextWatcher implements TextWatcher {
    private final SearchDeviceAct activity;

    public DeviceSearchTextWatcher(SearchDeviceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Message msg = new Message();
        String query = s.toString();
        msg.obj = query;
        msg.what = 0;
        Handler handler = SearchDeviceAct.getUiHandler(activity);
        // Example: typing "abc" quickly posts three messages, each one removing the one before, so
        // only "abc" is delivered.
        handler.removeMessages(0);
        Handler handler2 = SearchDeviceAct.getUiHandler(activity);
        // debounce: search runs one second after the last keystroke
        handler2.sendMessageDelayed(msg, 1000L);
        // Clearing happens immediately. The delayed message with the empty text still arrives, and
        // DeviceSearchHandler ignores any text shorter than two characters.
        if (TextUtils.isEmpty(s.toString())) {
            DeviceInfoAdapter adapter = SearchDeviceAct.getDeviceAdapter(activity);
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 无操作
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 无操作
    }
}
