/*
 * Handles a tap on a push-type row. It records the switch state in the owning PushTipAdapter2's
 * checkedTypes and valueMap, and joins the checked types into a comma-separated string. It then
 * sends that string with method SetUserNotifyAlarmInfo, using the presenter's context and the
 * adapter's key. The response goes to a ReloadOnErrorCallback wrapped in a StringValueCallback.
 */
package app.ui.adapter2;

import android.content.Context;
import android.view.View;

import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.http.request.HttpClientManager;
import app.net.callback.StringValueCallback;
import app.presenter.ReloadOnErrorCallback;
import app.presenter.SettingPresenter;
import util.StringUtils;

import java.util.Arrays;
import java.util.Map;

public class PushTypeClickListener implements View.OnClickListener {

    public final PushType pushType;
    public final PushTipAdapter2.ViewHolder holder;
    public final PushTipAdapter2 owner;

    public PushTypeClickListener(PushTipAdapter2 context, PushTipAdapter2.ViewHolder holder, PushType pushType) {
        this.owner = context;
        this.holder = holder;
        this.pushType = pushType;
    }

    @Override
    public void onClick(View v) {
        String val;
        // isChecked is taken as this push type's new state; valueMap records it as "1" when on and
        // "0" when off.
        if (holder.switchView.isChecked()) {//push type was checked and chosen
            owner.checkedTypes.add(pushType.getPushType()+"");
            owner.valueMap.put(pushType.getPushType(), "1");
        } else {//push type was not checked and chosen
            owner.checkedTypes.remove(pushType.getPushType()+"");
            owner.valueMap.put(pushType.getPushType(), "0");
        }
        if(owner.checkedTypes.size()>0){
            // Arrays.toString gives "[1, 3]" for types "1" and "3"; cutting the brackets and
            // removing spaces leaves "1,3". With nothing checked, val is the empty string.
            String result = Arrays.toString(owner.checkedTypes.toArray(new String[owner.checkedTypes.size()]));
            val = result.subSequence(1, result.length()-1).toString().trim().replace(" ", "");
        }else{
            val = "";
        }
        SettingPresenter presenter = owner.owner;
        String key = owner.key;
        Context ctx = presenter.appContext;
        ReloadOnErrorCallback callback = new ReloadOnErrorCallback(presenter);
        Map map = StringUtils.mapOf("method", "SetUserNotifyAlarmInfo");
        map.put("type", StringUtils.putAndBuild(val, "", map, "acceptWarns", key).append("").toString());
        // Sent as a GET to the shared GetDate service path; the map carries the method name and
        // the built type parameter.
        HttpClientManager.getInstance().sendRequest(ctx, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET,
                Priorities.NORMAL, map, true, false, new StringValueCallback(callback, ctx));
    }

}
