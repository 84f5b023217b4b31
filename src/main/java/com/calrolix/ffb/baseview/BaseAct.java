/*
 * Base screen for the app's activities, built on BActivity's callbacks. initData limits push and
 * voice to the "cn" and "cn_hant" map types, attachBaseContext picks the UI language from the
 * AppConfig.languages list against the device locale, and initView fetches the shared
 * ActivityStack, shows a labelled back button and runs checkUpdate on the login and main menu
 * screens. The flags and language settings live in static AppConfig fields, so every subclass
 * reads the same values. finishCurrent depends on initView having stored the ActivityStack first.
 */
package com.calrolix.ffb.baseview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.widget.TextView;

import com.calrolix.ffb.baseview.view.act.AboutAct;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.libbaseact.base.BActivity;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import app.common.ActivityStack;
import app.device.poll.MapSelector;
import app.helper.AddressLookup;
import app.http.request.HttpClientManager;
import app.launch.UpdateInstaller;
import app.util.AppConfig;

import java.util.Locale;

public abstract class BaseAct extends BActivity {
	    public ActivityStack permissionHelper;

		@Override
		public void initData(Bundle savedInstanceState) {
			// Push and voice keep their current AppConfig values only for the "cn" and "cn_hant"
			// map types; any other type turns both off, so neither flag is ever switched on here.
			String deviceType = MapSelector.initMapType(this);
			if (!deviceType.equals("cn")&&!deviceType.equals("cn_hant")) {
				AppConfig.pushEnabled=false;
			}else if (AppConfig.pushEnabled) {
				AppConfig.pushEnabled=true;
			}else {
				AppConfig.pushEnabled=false;
			}
			if (!deviceType.equals("cn")&&!deviceType.equals("cn_hant")) {
				AppConfig.voiceEnabled=false;
			}else if (AppConfig.voiceEnabled) {
				AppConfig.voiceEnabled=true;
			}else {
				AppConfig.voiceEnabled=false;
			}
		}

		/**
		 * app多语言切换
		 */
	@Override
	public void attachBaseContext(Context newBase) {
		String languages= AppConfig.languages;
		String deviceLanguage= Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?LocaleList.getDefault().get(0).toString().toLowerCase():
				Locale.getDefault().toString().toLowerCase();
		// An empty list leaves the device locale. A single entry is always forced. With several
		// entries, the device keeps its own language if it contains any entry. For example, with
		// entries "en,zh" a device "zh_cn" matches on "zh", while a device "fr_fr" matches
		// nothing, so the whole list string goes to the language update. Entries are compared as
		// written against the lowercased device value.
		if (!TextUtils.isEmpty(languages)){
			String[] currentLanguages=languages.split(",");
			if (currentLanguages.length==1){
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						//切换语言
						AddressLookup.updateLanguage(newBase,languages);
					} else {
						AddressLookup.updateLanguageLegacy(newBase,languages);
					}
			}else {
				for (String currentLanguage : currentLanguages) {
					if (deviceLanguage.contains(currentLanguage)){
						super.attachBaseContext(newBase);
						return;
					}
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					AddressLookup.updateLanguage(newBase, languages);
				} else {
					AddressLookup.updateLanguageLegacy(newBase, languages);
				}
			}

		}
		super.attachBaseContext(newBase);
	}



    @Override
	public void initView(Bundle savedInstanceState) {
		permissionHelper = ActivityStack.getInstance();
		TextView backButton = showBackButton();
		backButton.setText(getString(com.calrolix.ffb.common.R.string.home_fanhui));
		if (this instanceof LoginAct) {
			//登录界面默认检查更新
			checkUpdate(getApplicationContext());
		}else if (this instanceof MainMenuAct) {
			checkUpdate(getApplicationContext());
		}
	}

	@Override
	public void onPermissionGranted(){}
	@Override
	public void onPermissionCheckPassed(){}
	@Override
	public long getDelayTime() {
		return 0;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

    /**
     * The progress dialog belongs to the shared HttpClientManager, so it is closed here and in
     * onDestroy to keep it from outliving this screen.
     */
    @Override
	public void onPause() {
		HttpClientManager.getInstance().dismissProgress();
		super.onPause();
	}

    @Override
	public void onDestroy() {
		HttpClientManager.getInstance().dismissProgress();
		super.onDestroy();
	}

	/**
	 * A saved lastToken first shows the uninstall dialog with the app label. The stored
	 * latest-version record then decides the prompt: a null record or isLastest 0 stops here. Any
	 * other value opens the update dialog, whose last argument is true except when the given
	 * context is an AboutAct, and attaches an UpdateInstaller for that record.
	 */
	public void checkUpdate(final Context context) {
		if (!TextUtils.isEmpty(AppConfig.lastToken)) {
			ApplicationInfo appInfo = getApplicationInfo();
			String label = getString(appInfo.labelRes);
			showUninstallDialog(getActivity(), AppConfig.lastToken, label);
		}
		AllLastAppVersionData.Version versionData = AddressLookup.getLastVersion(context);
		if (null == versionData) {
			return;
		}

		int update = versionData.getIsLastest();
		if (update == 0) {//不需要提示更新
			return;
		}

        checkUpdate(versionData.getDownloadUrl(), context.getString(com.calrolix.ffb.common.R.string.soft_update_title), context.getString(com.calrolix.ffb.common.R.string.main_gengxin), !(context instanceof AboutAct)).updateCallback = new UpdateInstaller(this, versionData);

	}
	@Override
	public void finishCurrent() {
        permissionHelper.finishActivity(this);
	}

}
