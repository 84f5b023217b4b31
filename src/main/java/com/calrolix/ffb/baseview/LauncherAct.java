/*
 * Launch screen that hides the top bar, asks the server whether a newer version exists, starts
 * crash-log upload and moves on through LauncherHandler. Message 0 is posted to that handler right
 * away from getDelayTime, and again two seconds after a permission grant or a passed check.
 */
package com.calrolix.ffb.baseview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import app.lorridex.CrashUploader;
import app.lorridex.logsender.LogSender;
import app.lorridex.util.AppInfo;
import app.helper.AddressLookup;
import app.http.request.HttpClientManager;
import app.launch.LauncherCallback;
import app.launch.LauncherHandler;
import app.net.callback.LastAppVersionCallback;
import app.util.AppConfig;

public class LauncherAct extends BaseAct {

	public Handler handler = new LauncherHandler(this, Looper.getMainLooper());


	@Override
    public long getDelayTime() {
        // The message goes out immediately, and the returned 50 replaces BaseAct's 0 for the base
        // class.
        handler.sendEmptyMessageDelayed(0, 0);
        return 50;
    }

	@Override
	public void initView(Bundle savedInstanceState){
		super.initView(savedInstanceState);
		this.getTopLayout().setVisibility(View.GONE);
		checkVersion();
		/**
		 * 初始化异常捕获SDK
		 */
		CrashUploader.setDebug(true);
		CrashUploader.init(getApplicationContext(), "");
		Context crashContext = CrashUploader.context;
		// Upload starts only when init produced both a context and an upload URL and AppInfo
		// allows it. The sender's handler runs on its own thread's looper.
		if (crashContext != null && CrashUploader.uploadUrl != null) {
			if (AppInfo.canUpload(crashContext)) {
				AppInfo.prepare(CrashUploader.context);
				LogSender logSender = LogSender.getInstance(CrashUploader.context);
				logSender.uploadUrl = CrashUploader.uploadUrl;
				logSender.looper = logSender.thread.getLooper();
				LogSender.handler = logSender.new LogHandler(logSender.looper);
				// 只启动一次日志发送
				if (logSender.thread != null && !logSender.busy) {
					// The start message is sent only while busy is false, and busy is then set, so
					// a later launch in the same process sends no second one.
					LogSender.handler.sendMessage(LogSender.handler.obtainMessage());
					logSender.busy = true;
				}
			}
		} else {
			String tag = CrashUploader.TAG;
		}

	}

	@Override
	public void onPermissionGranted(){
		handler.sendEmptyMessageDelayed(0, 2000);
	}
	@Override
	public void onPermissionCheckPassed(){
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	public void checkVersion() {
		Context appContext = getApplicationContext();
		// The installed version code is sent as the version parameter together with
		// AppConfig.productName. The reply is parsed by LastAppVersionCallback, which hands it to
		// LauncherCallback.
		int currentVersion = AddressLookup.getVersionCode(appContext);
		String versionName = currentVersion + "";

		String appName = AppConfig.productName;
		LauncherCallback onHttpEventListener = new LauncherCallback(this);
		String lastAppName = appName;
		String url = String.format("http://api.tracker.example/GetDateServices.asmx/getIsLastAppVersion?appName=%s&platform=android&version=%s", lastAppName, versionName);
		HttpClientManager.getInstance().requestAsync(appContext, url, false, RequestMethod.GET, Priorities.NORMAL, null, false, false, new LastAppVersionCallback(appContext, onHttpEventListener));
	}

	@Override
	public void checkPermissions() {
		this.locationAndContactsTask();
	}
	@Override
    public void onPermissionDenied(int requestCode) {

    }

    /**
     * Left empty, so this screen is not removed from the ActivityStack the way BaseAct's version
     * would remove it.
     */
    @Override
	public void finishCurrent() {

	}

	@Override
	public void onPermissionCancel() {

	}

}
