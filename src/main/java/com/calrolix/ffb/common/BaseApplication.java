/*
 * Android application class that runs its setup only in the app's main process. It restores the
 * last login, configures the shared HttpClientManager, the image queue, the map SDK and the share
 * SDK. It then copies the saved user's server settings into the static AppConfig fields and binds
 * push for an auto-login user. Last, it creates the speaker and registers a PushMessageHandler
 * with XNService. showPushNotification and showNotification both post on channel "0" with
 * notification id 1, so each replaces the one before, and both may speak text. activityConfig, set
 * through setActivityConfig, picks the activity a push notification opens; loadPushTips fills
 * pushTipConfig from an asset file.
 */
package com.calrolix.ffb.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.volleylibrary.imageloader.VImageLoadUtil;
import com.baidu.mapapi.SDKInitializer;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.libcomentity.User;
import com.example.DXSocketLib.Push;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zg118.service.XNService;

import app.push.LoginExpiredHandler;
import app.push.PushMessageHandler;
import app.listener2.ResultCallback;
import app.util.AppConfig;
import app.util.AppUtils;
import app.xml.BaseItemXmlParser;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.login.LoginHelper;
import app.http.request.HttpClientManager;
import network.request.RequestManager;
import app.launch.LoginRedirect;
import app.session.SessionManager;
import app.common.DebugLog;
import app.db.crud.CrudDao;
import app.push.service.PushManager;
import app.sound.SoundManager;
import support.base.context.ContextHelper;

import java.io.InputStream;
import java.util.List;

public class BaseApplication extends Application {

	/**
	 * Stays null until initSpeaker runs at the end of onCreate, and stays null in any process that
	 * returns early; both notification methods check it before playing.
	 */
	public SoundManager speaker;
	/**
	 * Used in two ways: it is cast to LoginRedirect to find the home class, and its runtime class
	 * becomes the target of a notification tap. While it is null, neither happens.
	 */
	public ResultCallback activityConfig;
	/**
	 * Null until loadPushTips parses the asset file, and it stays null if parsing fails.
	 */
	public CrudDao pushTipConfig;

	// Accessor for the activity configuration of the given application
	public static ResultCallback getActivityConfig(BaseApplication application) {
		return application.activityConfig;
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate, so ContextHelper holds this application even in processes where
		// onCreate returns early.
		ContextHelper.attach(this);
	}

	public final void initSpeaker() {
		speaker = SoundManager.getInstance(getApplicationContext());
		// XNService gets as its callback a PushMessageHandler that holds this application.
		XNService.setCallback(new PushMessageHandler(this));
	}

	public void initShareSdk() {
		// Obtains the share API for this application before the QQ Zone and WeChat keys from
		// AppConfig are registered.
		UMShareAPI.get(this);
		PlatformConfig.setQQZone(AppConfig.appKey, AppConfig.appSecret);
		PlatformConfig.setWeixin(AppConfig.wxAppId, AppConfig.signKey);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Debug logging is switched off on every start, in every process.
		DebugLog.debugEnabled = false;
		String name = null;
		// Finds this process's name by matching its pid in the running process list; the loop
		// stops at the first match that has a non-null name.
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> pids = am.getRunningAppProcesses();
		if (pids != null) {
			int pid = android.os.Process.myPid();
			for (RunningAppProcessInfo process : pids) {
				if (process.pid == pid) {
					name = process.processName;
					if (name != null) {
						break;
					}
				}
			}
		}
		// Only the main process initializes the application
		if (name != null && !name.equals(this.getPackageName())) {
			// A process whose name could not be found keeps name null and is not skipped, so the
			// full setup still runs there.
			return;
		}

		// The saved login is loaded before the global listener, the token and the callback are set
		// on HttpClientManager below.
		HttpClientManager.loadLastLogin(this.getApplicationContext());

		SessionManager.initialized = true;
		HttpClientManager.setGlobalListener(new RequestManager(this));

		// The bundle base name and the token come from AppConfig.productName and
		// AppConfig.userName as they stand here, before the saved user's values are copied into
		// AppConfig further down.
		HttpClientManager.getInstance().setBundleBaseName(AppConfig.productName);
		HttpClientManager.getInstance().setToken(AppConfig.userName);
		VImageLoadUtil.initImageQueue(this);

		SDKInitializer.initialize(this.getApplicationContext());

		// 分享sdk
		initShareSdk();

		HttpClientManager.getInstance().setCallback(new LoginExpiredHandler(this));

		// The saved user's service name, server prefix, service URL and login type overwrite
		// AppConfig.appId, brandName, serverUrl and edition. With no saved user, these fields keep
		// their current values.
		User user = LoginHelper.getCurrentUser(this.getApplicationContext());
		if (user != null) {
			AppConfig.appId = user.getServiceName();
			AppConfig.brandName = user.getServerPrefix();
			AppConfig.serverUrl = user.getServiceUrl();
			AppConfig.edition = user.getLoginType();
			// Push is bound only for an auto-login user whose user id and password are both
			// non-empty. The Push object itself is built from the server prefix, the user name and
			// the password.
			if (user.isAuto() && !TextUtils.isEmpty(user.getUserId())
					&& !TextUtils.isEmpty(user.getPsw())) {
				Push push = new Push(user.getServerPrefix(), user.getUserName(), user.getPsw());
				String pushid = PushManager.getInstance().createPushId(this.getApplicationContext(), push);
				PushManager.bindPushService(this.getApplicationContext(), pushid);
			}
		}

		// The speaker is created last, after the push binding above.
		initSpeaker();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public void setActivityConfig(ResultCallback activityConfig) {
		this.activityConfig = activityConfig;
	}

	@SuppressLint("NewApi")
	public void showPushNotification(String msg, String extra, String macid, PushType pushType,
			String messageType) {
		// The alarm flag is set before any check, so it is set even when pushType is null and no
		// notification follows.
		AppUtils.setAlarmExisted(this, true);

		if (activityConfig != null) {
			ChangeAnswerEvent e = new ChangeAnswerEvent();
			// The answer is the home class name with "alarm" appended; for example, a home class
			// com.app.Home gives "com.app.Homealarm".
			String answer = ((LoginRedirect) activityConfig).getHomeClass(this).getName() + "alarm";
			e.setAnswer(answer);
			EventBus.getInstance().post(e);
		}

		// Without a PushType only the event above is posted, with no notification and no sound.
		if (pushType == null)
			return;
		String pushTipText = "";
		String tipResId = "";
		int pushTipResId = 0;
		try {

			// The explain text is used both as the fallback tip and as a string resource name. If
			// a string resource of that name exists in this package, its localized text replaces
			// the raw explain text.
			pushTipText = pushType.getExplain();
			tipResId = pushType.getExplain();
			pushTipResId = getApplicationContext().getResources().getIdentifier(tipResId, "string",
					getApplicationContext().getPackageName());

			if (pushTipResId != 0) {
				pushTipText = getApplicationContext().getResources().getString(pushTipResId);
			}

		} catch (Exception ex) {
			// A lookup failure is only printed, and pushTipText keeps whatever value it had
			// reached.
			ex.printStackTrace();
		}

		NotificationManager notifyManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Channel "0" is created on API 26 and later, and the builder below posts to that same
		// channel id.
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel("0", "ALLEN_NOTIFICATION",
					NotificationManager.IMPORTANCE_LOW);
			channel.enableLights(false);
			channel.setLightColor(Color.RED);
			channel.enableVibration(false);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
		}
		Notification notifyIcon = null;
		NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(BaseApplication.this, "0");

		if (activityConfig != null) {
			// A tap opens the activity of activityConfig's runtime class, with the macid and
			// isPush extras. Request code 0 with FLAG_UPDATE_CURRENT means a later push overwrites
			// the extras of the same pending intent.
			Intent intent = new Intent(BaseApplication.this.getApplicationContext(),
					activityConfig.getClass());
			intent.putExtra("macid", macid);
			intent.putExtra("isPush", true);
			PendingIntent pending = PendingIntent.getActivity(BaseApplication.this, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			ApplicationInfo info = BaseApplication.this.getApplicationInfo();
			String appName = getString(info.labelRes);
			// Ticker and body are the extra text and the tip text joined with no separator. Title
			// and icon come from the application label and icon.
			notifyBuilder.setContentIntent(pending).setSmallIcon(info.icon)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(appName)
					.setTicker(extra + pushTipText).setContentText(extra + pushTipText);
		}
		notifyIcon = notifyBuilder.build();
		notifyIcon.flags = Notification.FLAG_AUTO_CANCEL;
		// Speak the tip text when the message type asks for sound
		if ((TextUtils.isEmpty(messageType) || messageType.equals("1")) && speaker != null
				&& !TextUtils.isEmpty(pushTipText)) {
			// Sound plays only when messageType is null, empty or "1", a speaker exists and the
			// tip text is not empty; other message types stay silent.
			speaker.playSound(pushTipText, true);
		}

		// The fixed id 1 means a new push replaces the previous notification instead of stacking.
		notifyManger.notify(1, notifyIcon);
	}

	public void loadPushTips() {
		BaseItemXmlParser pushTypeXmlParser = new BaseItemXmlParser<>();
		InputStream input = null;
		try {
			AssetManager assetManager = this.getApplicationContext().getResources().getAssets();
			// PushType items are parsed from the PushTip.xml asset, and the result is cast to
			// CrudDao.
			input = assetManager.open("PushTip.xml");
			if (input != null)
				pushTipConfig = (CrudDao) pushTypeXmlParser.parseItems(this.getApplicationContext(),
						PushType.class, input);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				// The stream is closed whether or not parsing succeeded; errors on close are only
				// printed.
				if (input != null)
					input.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@SuppressLint("NewApi")
	public void showNotification(String msg) {
		NotificationManager notifyManger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (android.os.Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel("0", "ALLEN_NOTIFICATION",
					NotificationManager.IMPORTANCE_LOW);
			channel.enableLights(false);
			channel.setLightColor(Color.RED);
			channel.enableVibration(false);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(channel);
		}
		Notification notifyIcon = null;
		NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(BaseApplication.this, "0");

		// The content intent carries no component and no extras.
		Intent intent = new Intent();
		PendingIntent pending = PendingIntent.getActivity(BaseApplication.this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		ApplicationInfo info = BaseApplication.this.getApplicationInfo();
		String appName = getString(info.labelRes);
		notifyBuilder.setContentIntent(pending).setSmallIcon(info.icon)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(appName).setTicker(msg)
				.setContentText(msg);

		notifyIcon = notifyBuilder.build();
		notifyManger.notify(1, notifyIcon);
		// The flag set after the first notify takes effect only through the second notify with the
		// same id 1.
		notifyIcon.flags = Notification.FLAG_AUTO_CANCEL;
		notifyManger.notify(1, notifyIcon);
		if (speaker != null) {
			// A fixed string resource is spoken here, not msg.
			speaker.playSound(getString(R.string.com_rec_voice_info), true);
		}
	}

}
