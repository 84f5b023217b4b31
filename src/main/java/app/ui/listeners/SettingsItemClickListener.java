/*
 * Routes taps on the settings list to screens by the id of the tapped Setting. Profile, push
 * settings, sharing, wallet, renewal, password change and about each open their own activity, and
 * id 9 asks for logout confirmation. The row id, not its position, is used as the index into the
 * adapter's settings list.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppConfig;
import com.calrolix.ffb.baseview.view.act.AboutAct;
import com.calrolix.ffb.baseview.view.act.BaseInfoAct;
import com.calrolix.ffb.baseview.view.act.ModifyPwdAct;
import com.calrolix.ffb.baseview.view.act.SettingsAct;
import com.calrolix.ffb.common.entity.Setting;
import com.calrolix.ffb.common.view.act.AppMsgTelAlarmNotifyAct;
import com.calrolix.ffb.common.view.act.AppPushAlarmSwitchAct;
import com.calrolix.ffb.common.view.act.OneKeyShareAct;
import com.calrolix.ffb.common.view.act.RenewalOfServiceChargesAct;
import com.calrolix.ffb.common.view.act.WalletAct;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final SettingsAct settingsAct;

    public SettingsItemClickListener(final SettingsAct settingsAct) {
        this.settingsAct = settingsAct;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView,
                            final View view,
                            final int position,
                            final long id) {
        // The long row id is cast to int and used as a list index, e.g. id 3 reads
        // settings.get(3), whose own getId then picks the branch, so the list index and the
        // Setting id can differ.
        Setting bean = (Setting) SettingsAct.getSettingsAdapter(settingsAct).settings.get((int) id);
        // Ids are compared one by one from 0 to 9; an id outside that range opens nothing.
        if (bean.getId() == 0) {
            // 个人信息
            settingsAct.startActivity2(settingsAct.getActivity(), BaseInfoAct.class, null);
        } else if (bean.getId() == 1) {
            // 推送设置
            if (!AppConfig.logEnabled) {
                // AppConfig.logEnabled chooses the push screen: false opens AppPushAlarmSwitchAct,
                // true opens AppMsgTelAlarmNotifyAct.
                settingsAct.startActivity2(settingsAct.getActivity(), AppPushAlarmSwitchAct.class, null);
            } else {
                settingsAct.startActivity2(settingsAct.getActivity(), AppMsgTelAlarmNotifyAct.class, null);
            }
        } else if (bean.getId() == 2) {
        } else if (bean.getId() == 3) {
            // 一键分享
            settingsAct.startActivity2(settingsAct.getActivity(), OneKeyShareAct.class, null);
        } else if (bean.getId() == 4) {
            // 我的钱包
            settingsAct.startActivity2(settingsAct.getActivity(), WalletAct.class, null);
        } else if (bean.getId() == 5) {
            // 服务续费
            settingsAct.startActivity2(settingsAct.getActivity(), RenewalOfServiceChargesAct.class, null);
        } else if (bean.getId() == 6) {
        } else if (bean.getId() == 7) {
            // 修改密码
            settingsAct.startActivity2(settingsAct.getActivity(), ModifyPwdAct.class, null);
        } else if (bean.getId() == 8) {
            // 关于app
            settingsAct.startActivity2(settingsAct.getActivity(), AboutAct.class, null);
        } else if (bean.getId() == 9) {
            // 进入确认退出提示弹出框
            settingsAct.showLogoutDialog();
        }
    }
}
