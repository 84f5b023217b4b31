/*
 * Dispatches taps on the index fragment's menu grid by the MainMenu id at the tapped position. It
 * first resolves the menu's explain text. Before handling the id, it requires a stored DeviceInfo
 * and a device that has not expired, and it resets AppState on every tap that finds a device.
 * Depending on the id, it opens screens, starts location, shows dialogs or builds a UserInfo
 * session for command pages. Several ids also need a logged-in user.
 */
package app.ui.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.google.view.act.GoogleTorlaVioAct;
import com.calrolix.ffb.baseview.view.act.AlbumAct;
import com.calrolix.ffb.baseview.view.act.BLELockAct;
import com.calrolix.ffb.baseview.view.act.CarConditionAct;
import com.calrolix.ffb.baseview.view.act.DetectionAct;
import com.calrolix.ffb.baseview.view.act.DeviceDetailsAct;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.baseview.view.act.ScanBLEAct;
import com.calrolix.ffb.baseview.view.act.StatisticalReportAct;
import com.calrolix.ffb.baseview.view.act.TrackAct;
import com.calrolix.ffb.baseview.view.act.TripAct;
import com.calrolix.ffb.baseview.view.act.VideoAct;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.cmd.view.act.WebpageIndexAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.MainMenu;
import com.calrolix.ffb.common.view.act.DefenceAct;
import com.calrolix.ffb.common.view.act.WebpageMoreAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libcomentity.UserTypeConfig;

import java.util.HashMap;

import util.StringUtils;
import app.db.crud.CrudDao;
import app.db.dao.BaseDao;
import app.device.poll.MapSelector;
import f.e.a.j.a.service.BaiduLocator;
import app.login.LoginHelper;
import app.menu.MainMenuLauncher;
import app.session.SessionManager;
import app.util.AppState;
import app.util.AppUtils;

public class MenuItemClickListener implements AdapterView.OnItemClickListener {
	public final IndexFrag frag;

	public MenuItemClickListener(IndexFrag indexFrag) {
		frag = indexFrag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MainMenu menu = (MainMenu) frag.menuAdapter.menus.get(position);
		String explainStr = null;
		try {
			// The explain value is treated as a string resource name. getIdentifier returns 0 when
			// no such resource exists, and the raw text is then used as is; the same fallback
			// applies if the lookup throws.
			int explainId = frag.activity.getApplicationContext().getResources().getIdentifier(menu.getExplain(), "string",
					frag.activity.getPackageName());
			if (explainId != 0) {
				explainStr = frag.getString(explainId);
			} else {
				explainStr = menu.getExplain();
			}
		} catch (Exception e) {
			e.printStackTrace();
			explainStr = menu.getExplain();
		}
		// Id 21 opens the BLE scan screen when no BLE MAC is stored and the lock screen otherwise;
		// this runs before the device checks below.
		if (menu.getId() == 21) {
			if (TextUtils.isEmpty(AppUtils.getBleMac(frag.activity))) {
				frag.startActivity3(frag.getContext(), ScanBLEAct.class, null);
			} else {
				frag.startActivity3(frag.getContext(), BLELockAct.class, null);
			}
		}
		// The first stored DeviceInfo is the device every branch below works on; with none, a
		// message is shown and nothing opens.
		CrudDao dao = StringUtils.getDao(frag);
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo = (DeviceInfo) ((BaseDao) dao).findFirst(deviceInfo);
		if (null == deviceInfo) {
			frag.devicePresenter.showMessage(frag.getContext(), frag.getString(R.string.str_no_device));
			return;
		}

		// 重置状态
		AppState.getInstance().reset();
		// An expired device shows the expiry dialog instead of any menu action, as
		// DeviceStatusTask does.
		if (deviceInfo.isExpire()) {// 失效
			((MainMenuAct) frag.getActivity()).showExpireDialog(deviceInfo);
			return;
		}
		if (menu.getId() == 0) {
			// 实时跟踪
			if (MapSelector.mapType.equals(MapSelector.googleType)) {
				frag.startActivity3(frag.getContext(), GoogleTorlaVioAct.class, null);
			} else {
				frag.startActivity3(frag.getContext(), TrackAct.class, null);
			}
		} else if (menu.getId() == 1 || menu.getId() == 14) {
			User user = LoginHelper.getCurrentUser(frag.getContext());
			if (null == user) {
				return;
			}
			// UserInfo combines the user's credentials with the device's sim id, name and product
			// type, and is stored on the SessionManager singleton.
			UserInfo info = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(),
					deviceInfo.getSim_id(), user.getMds());
			info.setUserId(user.getUserId());
			info.setDeviceName(deviceInfo.getUser_name());
			info.setProductType(deviceInfo.getProduct_type());
			SessionManager.getInstance(frag.getContext()).userInfo = info;
			UserTypeConfig.ShowParameterConfig paramConfig = frag.menuAdapter.paramConfig;
			if (null != paramConfig) {
				HashMap<String, String> ext = paramConfig.ExtData;
				if (null != ext && !ext.isEmpty()) {
					String voiceValue = ext.get("isVoice");
					if (!TextUtils.isEmpty(voiceValue)) {
						frag.startVoiceCmd(voiceValue, explainStr);
					}
					String recordValue = ext.get("twoWayRecord");
					if (!TextUtils.isEmpty(recordValue)) {
						frag.startTwoWayVoiceCmd(recordValue, explainStr);
					}
				}
			}
		} else if (menu.getId() == 2) {
			User user = LoginHelper.getCurrentUser(frag.getContext());
			if (null == user) {
				return;
			}
			UserInfo info = new UserInfo(user.getServiceUrl(), user.getUserName(), user.getPsw(),
					deviceInfo.getSim_id(), user.getMds());
			info.setUserId(user.getUserId());
			info.setDeviceName(deviceInfo.getUser_name());
			info.setProductType(deviceInfo.getProduct_type());
			SessionManager session = SessionManager.getInstance(frag.getContext());
			session.userInfo = info;
			Intent intent = new Intent(session.context, WebpageIndexAct.class);
			session.context.startActivity(intent);
		} else if (menu.getId() == 3) {
		} else if (menu.getId() == 4) {
			// 车辆定位
			frag.navigateOnNextFix = true;
			((BaiduLocator) frag.locatorFactory.getLocator(frag.getContext(), true, frag))
					.startLocation();
		} else if (menu.getId() == 5) {
			// 设防
			frag.startActivity3(frag.getContext(), DefenceAct.class, null);
		} else if (menu.getId() == 6) {
			// 监控回放
			frag.getHelper().dismiss();
			// Playback starts with an empty Intent, after the fragment's helper has been dismissed
			// just above.
			MainMenuLauncher.getInstance().startPlayBack(frag.getContext(), new Intent());
		} else if (menu.getId() == 7) {
			// 历史报表
			frag.startActivity3(frag.getContext(), StatisticalReportAct.class, null);
		} else if (menu.getId() == 8) {
			// 车辆详情
			frag.startActivity3(frag.getContext(), DeviceDetailsAct.class, null);
		} else if (menu.getId() == 9) {
			// 行程分析
			frag.startActivity3(frag.getContext(), TripAct.class, null);
		} else if (menu.getId() == 10) {
			// 智能诊断
			frag.startActivity3(frag.getContext(), DetectionAct.class, null);
		} else if (menu.getId() == 11) {
			// 相册
			frag.startActivity3(frag.getContext(), AlbumAct.class, null);
		} else if (menu.getId() == 12) {
			// 视频
			frag.startActivity3(frag.getContext(), VideoAct.class, null);
		} else if (menu.getId() == 13) {
			// 车况
			frag.startActivity3(frag.getContext(), CarConditionAct.class, null);
		} else if (menu.getId() == 15) {
			// Ids 15 and 16 open the same password dialog and differ only in the flag.
			frag.showPasswordDialog(frag.getContext(), explainStr, false);
		} else if (menu.getId() == 16) {
			frag.showPasswordDialog(frag.getContext(), explainStr, true);
		} else if (menu.getId() == 17) {
			// 电池检测
			User user = LoginHelper.getCurrentUser(frag.getContext());
			// Battery detection needs a logged-in user; without one the tap does nothing.
			if (null == user) {
				return;
			}
			// The page URL carries the user's mds and the device's sim id as query values.
			// WebpageMoreAct receives it under websiteUrl, with the device name as its title.
			String url = String.format("https://portal.example/app/BmsPage.aspx?mds=%s&macid=%s",
					user.getMds(), deviceInfo.getSim_id());
			Intent intent = new Intent();
			intent.putExtra("websiteUrl", url);
			intent.putExtra("title", deviceInfo.getUser_name());
			frag.startActivity3(frag.getContext(), WebpageMoreAct.class, intent);
		} else if (menu.getId() == 18) {
			// 安防-设置防盗
			frag.showConfirmDialog(frag.getContext(), frag.getResources().getString(R.string.set_defend_tip), true);
		} else if (menu.getId() == 19) {
			// 安防-取消防盗
			frag.showConfirmDialog(frag.getContext(), frag.getResources().getString(R.string.cancel_set_defend_tip), false);
		} else if (menu.getId() == 20) {
			// 跳转加载html网页
			UserTypeConfig.ShowParameterConfig paramConfig = frag.menuAdapter.paramConfig;
			// Id 20 opens a web report only when the menu parameter config exists, its ExtData is
			// non-empty, the wechatTheme value is non-empty and a user is logged in. Any missing
			// piece ends the tap silently.
			if (null == paramConfig) {
				return;
			}
			HashMap<String, String> ext = paramConfig.ExtData;
			if (null == ext || ext.isEmpty()) {
				return;
			}
			// Only the presence of wechatTheme is checked; its value does not go into the URL.
			String pageValue = ext.get("wechatTheme");
			if (TextUtils.isEmpty(pageValue)) {
				return;
			}
			User user = LoginHelper.getCurrentUser(frag.getContext());
			if (null == user) {
				return;
			}
			// Same URL shape as the battery page, but pointing at the report page.
			String url = String.format("https://portal.example/app/ReportPage.aspx?mds=%s&macid=%s",
					user.getMds(), deviceInfo.getSim_id());
			Intent intent = new Intent();
			intent.putExtra("websiteUrl", url);
			intent.putExtra("title", deviceInfo.getUser_name());
			frag.startActivity3(frag.getContext(), WebpageMoreAct.class, intent);
		}
	}
}
