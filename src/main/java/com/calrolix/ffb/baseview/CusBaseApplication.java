/*
 * Sets up process-wide services and builds the app's notifications. onCreate sets a LoginRedirect
 * activity config, keeps a SoundManager in voicePlayer and registers a PushMessageHandler with
 * XNService. showPushNotification and showNotification both post on channel "0" with notification
 * id 1, so a newer notification replaces the previous one, and both use voicePlayer for speech.
 * loadPushTips fills pushTips from the PushTip.xml asset, and initShareSdk passes AppConfig keys
 * to the share SDK.
 */
package com.calrolix.ffb.baseview;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.common.BaseApplication;
import com.calrolix.ffb.common.entity.PushType;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zg118.service.XNService;

import app.db.crud.CrudDao;
import app.event.ChangeAnswerEvent;
import app.event.EventBus;
import app.launch.LoginRedirect;
import app.launch.PushMessageHandler;
import app.sound.SoundManager;
import app.util.AppConfig;
import app.util.AppUtils;
import app.xml.BaseItemXmlParser;

import java.io.InputStream;

public class CusBaseApplication extends BaseApplication {

    public SoundManager voicePlayer;

    @Override
    @SuppressLint("NewApi")
    public void showPushNotification(String macId, String name, String nickName,
                                     PushType pushType, String isVoice) {

        // 设置有警报标志
        AppUtils.setAlarmExisted(this, true);

        // Listeners receive the main menu class name plus "alarm" as the answer. This event and
        // the alarm flag are set even when pushType is null, which skips the notification.
        ChangeAnswerEvent changeAnswerEvent = new ChangeAnswerEvent();
        changeAnswerEvent.setAnswer(MainMenuAct.class.getName()+"alarm");
        EventBus.getInstance().post(changeAnswerEvent);
        // 声音通知
        if (pushType != null) {
            // The spoken and shown text starts as the raw explain value. If a string resource of
            // that name exists, its localized text replaces it, and a lookup failure keeps the raw
            // value.
            String soundName = "";
            try {
                soundName = pushType.getExplain();
                int resInt = getApplicationContext().getResources().getIdentifier(
                        pushType.getExplain(), "string",
                        getApplicationContext().getPackageName());
                if (resInt != 0) {
                    soundName = getApplicationContext().getResources().getString(resInt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 这个是通知栏manager
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O, and the builder below always targets id "0", so
            // the channel has to be registered before posting.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel mChannel = new NotificationChannel("0", "DANA_NOTIFICATION", NotificationManager.IMPORTANCE_LOW);
                mChannel.enableLights(false);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(false);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                mNotificationManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
            Intent intent = new Intent(getApplicationContext(), MainMenuAct.class);

            // Tapping opens the main menu with nickName under "macid" and isPush set. Request code
            // 0 with FLAG_UPDATE_CURRENT makes the latest extras replace those of an earlier
            // pending intent.
            intent.putExtra("macid", nickName);
            intent.putExtra("isPush", true);
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            ApplicationInfo appInfo = getApplicationInfo();
            String label = getString(appInfo.labelRes);


            builder.setContentIntent(pi).setSmallIcon(appInfo.icon)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                    .setContentTitle(label) // 设置通知栏标题
                    .setTicker(name + soundName)
                    .setContentText(name + soundName);

            Notification notify = builder.build();
            notify.flags = Notification.FLAG_AUTO_CANCEL;
            // Speech plays when isVoice is null, empty or "1", and only if the sound manager
            // exists and there is text to speak.
            if (TextUtils.isEmpty(isVoice) || isVoice.equals("1")) {
                if (voicePlayer != null && !TextUtils.isEmpty(soundName))
                    voicePlayer.playSound(soundName, true);
            }
            notificationManager.notify(1, notify);
        }

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed right after the base context attaches, before any classes
        // from secondary dex files are loaded.
        android.support.multidex.MultiDex.install(this);
    }

    public CrudDao pushTips;

    @Override
    public void initShareSdk() {
        // The share SDK is set up first, then QQ Zone and WeChat get their keys from AppConfig.
        UMShareAPI.get(this);
        PlatformConfig.setQQZone(AppConfig.appKey, AppConfig.appSecret);
        PlatformConfig.setWeixin(AppConfig.wxAppId, AppConfig.signKey);
    }

    @Override
    public void onCreate() {
        // 初始化app
        super.onCreate();
        setActivityConfig(new LoginRedirect(this));
        initServices();
    }

    private void initServices() {
        voicePlayer = SoundManager.getInstance(getApplicationContext());
        XNService.setCallback(new PushMessageHandler(this));
    }

    @Override
    public void loadPushTips() {
        // If the asset is missing or parsing throws, the error is printed and pushTips keeps its
        // previous value, which is null on a first load. The finally block closes the stream on
        // every path.
        BaseItemXmlParser typeParser = new BaseItemXmlParser();
        InputStream is = null;
        try {
            is = getApplicationContext().getResources().getAssets().open("PushTip.xml");
            if(null!=is){
                pushTips = (CrudDao) typeParser.parseItems(getApplicationContext(), PushType.class, is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (is!=null){
                try{
                    is.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Shows msg as ticker and text under the app label, replacing any notification with id 1. It
     * then speaks the fixed info voice string rather than msg, and its content intent names no
     * activity.
     */
    @SuppressLint("NewApi")
    @Override
    public void showNotification(String msg) {
        String tickertextString = msg;
        NotificationManager nmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel mChannel = new NotificationChannel("0", "DANA_NOTIFICATION", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
        Intent intent = new Intent();
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        ApplicationInfo appInfo = getApplicationInfo();
        String label = getString(appInfo.labelRes);


        builder.setContentIntent(pi).setSmallIcon(appInfo.icon)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                .setContentTitle(label) // 设置通知栏标题
                .setTicker(tickertextString)
                .setContentText(tickertextString);

        Notification notification = builder.build();
        nmanager.notify(1, notification);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nmanager.notify(1, notification);
        if (voicePlayer != null)
            voicePlayer.playSound(getString(com.calrolix.ffb.common.R.string.com_rec_voice_info), true);
    }

}
