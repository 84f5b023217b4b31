/*
 * Routes taps on the settings list by the Setting id of the tapped item, not by its position. Most
 * ids open an activity through startActivity3. Id 9 shows the logout dialog, id 10 opens the map
 * picker, and ids 2 and 6 do nothing. The two renewal entries, ids 5 and 11, first check that a
 * device is stored and otherwise show a no-device toast.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.device.poll.MapSelector;
import util.StringUtils;
import com.calrolix.ffb.baseview.view.act.AboutAct;
import com.calrolix.ffb.baseview.view.act.BaseInfoAct;
import com.calrolix.ffb.baseview.view.act.ModifyPwdAct;
import com.calrolix.ffb.baseview.view.act.MsgNotifyAct;
import com.calrolix.ffb.baseview.view.act.ServiceProviderInfoAct;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.Setting;
import com.calrolix.ffb.common.view.act.OneKeyShareAct;
import com.calrolix.ffb.common.view.act.RenewalOfServiceChargesAct;
import com.calrolix.ffb.common.view.act.WalletAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    public final SettingsFrag fragment;

    public SettingsItemClickListener(SettingsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, cast to int, indexes the adapter's settings list, so it must lie within that
        // list; a Setting id not matched below falls through every branch and does nothing.
        Setting setting = (Setting) this.fragment.settingsAdapter.settings.get((int) id);
        if (setting.getId() == 0) {//个人信息
            this.fragment.startActivity3(this.fragment.getContext(), BaseInfoAct.class, null);
        }
        else if (setting.getId() == 1) {//消息通知
            this.fragment.startActivity3(this.fragment.getContext(), MsgNotifyAct.class, null);
        }
        else if (setting.getId() == 2) {
            // 无操作
        }
        else if (setting.getId() == 3) {//一键分享
            this.fragment.startActivity3(this.fragment.getContext(), OneKeyShareAct.class, null);
        }
        else if (setting.getId() == 4) {//钱包
            this.fragment.startActivity3(this.fragment.getContext(), WalletAct.class, null);
        }
        else if (setting.getId() == 5) {//续费
            // Only the presence of a stored device is checked; the device itself is not handed to
            // the renewal screen.
            DeviceInfo info = (DeviceInfo) StringUtils.getDao(this.fragment).findFirst(new DeviceInfo());
            if (info != null) {
                this.fragment.startActivity3(this.fragment.getContext(), RenewalOfServiceChargesAct.class, null);
            } else {
                Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.str_no_device), Toast.LENGTH_LONG).show();
            }
        }
        else if (setting.getId() == 6) {
            // 无操作
        }
        else if (setting.getId() == 7) {//修改密码
            this.fragment.startActivity3(this.fragment.getContext(), ModifyPwdAct.class, null);
        }
        else if (setting.getId() == 8) {//关于
            this.fragment.startActivity3(this.fragment.getContext(), AboutAct.class, null);
        }
        else if (setting.getId() == 9) {//注销
            this.fragment.showLogoutDialog();
        }
        else if (setting.getId() == 10) {//地图类型设置
            // MapSelector's picker receives a SettingsPayCallback that holds this listener as its
            // host.
            MapSelector.getInstance().showMapPicker(this.fragment.getContext(), new SettingsPayCallback(this));
        }
        else if (setting.getId() == 11) {//SIM卡续费
            DeviceInfo info = (DeviceInfo) StringUtils.getDao(this.fragment).findFirst(new DeviceInfo());
            if (info != null) {
                // Opens the same renewal activity as id 5, told apart by a flag extra set to
                // "sim", whereas id 5 passes no intent.
                Intent intent = new Intent();
                intent.putExtra("flag", "sim");
                this.fragment.startActivity3(this.fragment.getContext(), RenewalOfServiceChargesAct.class, intent);
            } else {
                Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.str_no_device), Toast.LENGTH_LONG).show();
            }
        }
        else if (setting.getId() == 12) {
            this.fragment.startActivity3(this.fragment.getContext(), ServiceProviderInfoAct.class, null);
        }
    }
}
