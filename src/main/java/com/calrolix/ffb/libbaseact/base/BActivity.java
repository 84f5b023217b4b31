/*
 * An abstract base screen whose onCreate runs subclass hooks in a fixed order around inflating the
 * shared act_base layout. The title-bar helpers find views in act_base by id and attach one shared
 * ActivityClickListener. A resumed flag tracks whether the UI may still be updated. The class also
 * runs runtime permission requests under codes 123 and 124 through the d_2 and e_2 callbacks.
 * checkUpdate builds the version-update flow, choosing its settings from the time-zone offset,
 * installed packages, notification permission and Wi-Fi state.
 */
package com.calrolix.ffb.libbaseact.base;

import a.b.a.a.a.c_2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.ffb.libbaseact.R;

import app.common.ActivityStack;
import app.common.DebugLog;

import app.ui.listener2.ActivityCallbacks;
import app.ui.listener2.ActivityClickListener;
import app.ui.listener2.ActivityHolder;
import app.ui.listener2.DialogHelper;
import app.ui.listener2.DownloadDialogFactory;
import app.ui.listener2.DownloadErrorListener;
import app.ui.listener2.DownloadStartListener;
import app.ui.listener2.UninstallClickListener;
import app.ui.listener2.VersionDialogFactory;

import app.ui.state.AppConfig;

import h.a.a.d_2;
import h.a.a.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

public abstract class BActivity extends AppCompatActivity implements ActivityCallbacks, d_2, e_2 {
    public static final String TAG = BActivity.class.getName();
    /**
     * Requested together by locationAndContactsTask under code 124.
     */
    public static final String[] locationAndContactsPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    //屏幕宽度
    public int screenWidth = 450;

    //当前Activity
    public Activity activity;

    //top
    public RelativeLayout topLayout;
    //返回Button
    public Button backButton;
    //返回ImageView
    public ImageView backImage;
    //右边Button
    public Button rightButton;
    //右上角ImageView
    public ImageView rightImage;
    //RadioGroup
    public RadioGroup radioGroup;
    //title
    public TextView titleText;

    public DialogHelper helper;

    /**
     * Once set, showUninstallDialog neither builds nor shows another dialog, so it works as a
     * show-once guard; setDialogBuilder can replace it.
     */
    public AlertDialog.Builder dialogBuilder = null;

    /**
     * One listener instance receives the taps of every title-bar view these helpers show.
     */
    public View.OnClickListener clickListener = new ActivityClickListener(this);

    /*** 标记Activity是否处于可操作状态（即活跃状态，而不是已经结束或者正在结束），用来避免更新UI引起崩溃 */
    public boolean resumed = true;

    /**
     * Holds the updater built on checkUpdate's regular path; the early-return path leaves it
     * unchanged.
     */
    public f.a.a.d.a.a_2 updater;

    /**
     * 获取版本更新的延时时间
     *
     * @return
     */
    public abstract long getDelayTime();

    /*
     * The ActivityCallbacks steps that onCreate and the title-bar clicks run. Screens override
     * either a step or one of the names listed in it; a name that is not overridden does nothing.
     */
    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // These run first in onCreate, before super.onCreate and setContentView, so no view of
        // act_base can be found yet.
        restoreState(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        // Runs right after setContentView(act_base), so from here on the base layout's views can
        // be found.
        initView(savedInstanceState);
        onInit(savedInstanceState);
        initContent(savedInstanceState);
        onCreateAct(savedInstanceState);
        onCreateContent(savedInstanceState);
        initContentView(savedInstanceState);
    }

    @Override
    public void onFinish() {
        initView();
        initViews();
    }

    @Override
    public void onResume2() {
        // Runs after both view stages, so presenters and listeners can rely on views that already
        // exist.
        initPresenter();
        initData();
        initListener();
        initListeners();
    }

    @Override
    public void onPageSelected(int position) {
        onRightClick(position);
        onTitleClick(position);
        onRightButtonClick(position);
        onSave(position);
    }

    @Override
    public void onPause2() {
        finishCurrent();
        onLeftClick();
    }

    /**
     * Every hook below is an empty default, so a subclass overrides only the ones it needs.
     */
    public void restoreState(Bundle savedInstanceState) {}
    public void initData(Bundle savedInstanceState) {}
    public void initView(Bundle savedInstanceState) {}
    public void onInit(Bundle savedInstanceState) {}
    public void initContent(Bundle savedInstanceState) {}
    public void onCreateAct(Bundle savedInstanceState) {}
    public void onCreateContent(Bundle savedInstanceState) {}
    public void initContentView(Bundle savedInstanceState) {}
    public void initView() {}
    public void initViews() {}
    public void initPresenter() {}
    public void initData() {}
    public void initListener() {}
    public void initListeners() {}
    public void onRightClick(int index) {}
    public void onTitleClick(int index) {}
    public void onRightButtonClick(int index) {}
    public void onSave(int index) {}
    public void finishCurrent() {}
    public void onLeftClick() {}

    /**
     * 检查权限，界面初始化后调用
     */
    public void checkPermissions() {}

    /**
     * 拒绝允许使用权限
     */
    public void onPermissionDenied(int requestCode) {}

    public void onPermissionCancel() {}

    /**
     * These static accessors return null until the matching show or init helper has run.
     */
    public static Button getBackButton(BActivity activity) {
        return activity.backButton;
    }

    public static ImageView getBackImage(BActivity activity) {
        return activity.backImage;
    }

    public static Button getRightButton(BActivity activity) {
        return activity.rightButton;
    }

    public static ImageView getRightImage(BActivity activity) {
        return activity.rightImage;
    }

    public static f.a.a.d.a.d_2 createDownloadTask(BActivity activity, String downloadUrl, String title, String content) {
        return activity.createDownloadTask(downloadUrl, title, content);
    }

    /**
     * Setting the builder back to null lets showUninstallDialog show its dialog again.
     */
    public static AlertDialog.Builder setDialogBuilder(BActivity activity, AlertDialog.Builder dialogBuilder) {
        activity.dialogBuilder = dialogBuilder;
        return dialogBuilder;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restoreState and initData(Bundle) see the saved bundle before the superclass call and
        // before any content view exists.
        onCreate2(savedInstanceState);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(AppConfig.mode);
        activity = this;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeigh = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        int densityDpi = displayMetrics.densityDpi;
        // Replaces the 450 px default; setTitle2 reads it later.
        this.screenWidth = screenWidth;
        // Registered here and removed from ActivityStack in onDestroy.
        ActivityStack.getInstance().addActivity(activity);
        setContentView(R.layout.act_base);
        // Creation order: content hooks (onSaveState), view hooks (onFinish), then presenter, data
        // and listener hooks (onResume2), and finally checkPermissions.
        onSaveState(savedInstanceState);
        onFinish();
        onResume2();
        checkPermissions();
    }

    @Override
    public void onDestroy() {
        // Any dialog still open is dismissed, then the activity is removed from the stack before
        // the superclass tears down.
        getHelper().dismiss();
        ActivityStack.getInstance().finishActivity(activity);
        super.onDestroy();
    }



    @Override
    public void onPause() {
        super.onPause();
        // Dialogs are only hidden on pause; onResume dismisses them.
        getHelper().hide();
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;
    }

    /**
     * 判断当前Activity是否正处于Active状态（即没有被销毁或处于被销毁的过程中）
     *
     * @return true， 活动状态，否则，false
     */
    public boolean isActive() {
        return resumed;
    }

    public RelativeLayout getTopLayout() {
        // Looked up again on every call, so it returns null until act_base is set.
        topLayout = (RelativeLayout) findView(R.id.top);
        return topLayout;
    }

    @Override
    public void onStop() {
        resumed = false;
        super.onStop();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        resumed = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Created on first use, so calls from onPause, onResume or onDestroy always get a helper.
     */
    public DialogHelper getHelper() {
        if (null == helper) {
            helper = new DialogHelper(this);
        }
        return helper;
    }

    /**
     * 初始化返回按钮
     *
     * @return
     */
    public Button showBackButton() {
        // The back button and back image share one slot: showing one hides the other.
        backButton = (Button) findView(R.id.btn_base_back);
        findView(R.id.iv_base_back).setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);
        return backButton;
    }

    /**
     * 初始化返回按钮图片
     *
     * @return
     */
    public ImageView showBackImage() {
        backImage = (ImageView) findView(R.id.iv_base_back);
        backImage.setVisibility(View.VISIBLE);
        findView(R.id.btn_base_back).setVisibility(View.GONE);
        backImage.setOnClickListener(clickListener);
        return backImage;
    }

    /**
     * 初始化右边按钮
     *
     * @return
     */
    public Button initRightButton() {
        // Unlike the back helpers, this does not hide iv_base_right, so both right-side views can
        // be visible at once.
        rightButton = (Button) findView(R.id.btn_base_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(clickListener);
        return rightButton;
    }

    /**
     * 初始化右边按钮图片
     *
     * @return
     */
    public ImageView initRightImage() {
        rightImage = (ImageView) findView(R.id.iv_base_right);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(clickListener);
        return rightImage;
    }

    /**
     * 显示RadioGroup
     *
     * @param text
     * @return
     */
    public RadioGroup showRadioGroup(String text) {
        radioGroup = (RadioGroup) findViewById(R.id.rg_group);
        radioGroup.setVisibility(View.VISIBLE);
        return radioGroup;
    }

    //获取控件ID
    public <T extends View> T findView(int viewId) {
        // Goes through the AppCompat delegate. The result takes whatever type the caller assigns
        // it to, so a wrong type fails with ClassCastException at the call site.
        return getDelegate().findViewById(viewId);
    }
    /**
     * 添加至底部
     *
     * @param layoutId
     * @return
     */
    public View addBottomView(int layoutId) {
        FrameLayout bottomLayout = (FrameLayout) findView(R.id.base_other_bottom);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_* attributes are dropped and addView gives
        // it the container's default layout params.
        View bottomView = inflater.inflate(layoutId,null);
        bottomLayout.addView(bottomView);
        return bottomView;
    }

    public final f.a.a.d.a.d_2 createDownloadTask(String downloadUrl, String title, String content) {
        // title is stored only when non-empty, download_url always (even when null), and content
        // always, as an empty string when none is given.
        f.a.a.d.a.d_2 builder = new f.a.a.d.a.d_2();
        if (!TextUtils.isEmpty(title)) {
            builder.a.putString("title", title);
        }
        builder.a.putString("download_url", downloadUrl);

        if (!TextUtils.isEmpty(content)) {
            builder.a.putString("content", content);
        } else {
            builder.a.putString("content", "");
        }
        return builder;
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();

        getHelper().dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页返回
        if (requestCode == 16061) {
            String yes = getString(R.string.str_yes);
            String no = getString(R.string.str_no);
        }
    }

    @h.a.a.a_2(123)
    public void cameraTask() {
        // When c_2.a returns true for cameraPermissions, the subclass is told at once. Otherwise
        // the rationale text, request code 123 and the camera permission go to the other c_2.a
        // overload. 123 also matches the annotation and one of the codes that a(...) handles.
        if (c_2.a(this, cameraPermissions)) {
            onPermissionGranted();
        } else {
            c_2.a(
                    this,
                    getString(R.string.rationale_camera),
                    123,
                    Manifest.permission.CAMERA);
        }
    }
    @h.a.a.a_2(124)
    public void locationAndContactsTask() {
        // Same flow as cameraTask, with the location and storage permissions, their rationale text
        // and code 124.
        if (c_2.a(this, locationAndContactsPermissions)) {
            onPermissionGranted();
        } else {
            c_2.a(
                    this,
                    getString(R.string.rationale_location_contacts),
                    124,
                    locationAndContactsPermissions);
        }
    }

    /**
     * Called by cameraTask and locationAndContactsTask when their c_2.a check returns true.
     */
    public abstract void onPermissionGranted();

    /**
     * Called from a(...) when no permission in the denied list trips the permanently-denied test.
     */
    public abstract void onPermissionCheckPassed();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to c_2.a together with this activity, wrapped in an Object array.
        c_2.a(requestCode, permissions, grantResults, new Object[]{this});
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 权限被允许回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void b(int requestCode, List<String> perms) {
        String tag = TAG;
        String message = "onPermissionsGranted:" + requestCode + ":" + perms.size();
        boolean debug = DebugLog.debugEnabled;
    }

    /**
     * 权限被拒绝回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void a(int requestCode, List<String> perms) {
        String tag = TAG;
        String message = "onPermissionsDenied:" + requestCode + ":" + perms.size();
        boolean debug = DebugLog.debugEnabled;

        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        h.a.a.a.e_2<? extends Activity> permissionHelper = h.a.a.a.e_2.a(this);
        // Set on the first permission for which permissionHelper.a returns false; the loop stops
        // there.
        boolean permanentlyDenied = false;
        for (String perm : perms) {
            if (!permissionHelper.a(perm)) {
                permanentlyDenied = true;
                break;
            }
        }
        if (permanentlyDenied) {
            AppSettingsDialogHolderActivity.d = new ActivityHolder(this);
            // The settings dialog is built only for codes 123 and 124; a permanent denial under
            // any other code leads to nothing further.
            if (124 == requestCode
                    || 123 == requestCode) {
                // Each text starts as null, so every isEmpty fallback picks the library or
                // platform string resource.
                String rationale = null;
                rationale = TextUtils.isEmpty(rationale) ? getString(pub.devrel.easypermissions.R.string.rationale_ask_again) : rationale;
                String title = null;
                title = TextUtils.isEmpty(title) ? getString(pub.devrel.easypermissions.R.string.title_settings_dialog) : title;
                String posText = null;
                posText = TextUtils.isEmpty(posText) ? getString(android.R.string.ok) : posText;
                String negText = null;
                negText = TextUtils.isEmpty(negText) ? getString(android.R.string.cancel) : negText;
                // 16061 is passed as the request code; onActivityResult tests for the same value.
                new AppSettingsDialog(this, -1, rationale, title, posText, negText, 16061, 0, null).b();
            }
        } else {
            onPermissionCheckPassed();
        }
    }

    /**
     * 接受允许使用权限回调
     *
     * @param requestCode
     */
    @Override
    public void d(int requestCode) {
        String tag = TAG;
        String message = "onRationaleAccepted:" + requestCode;
        boolean debug = DebugLog.debugEnabled;
    }

    /**
     * 拒绝允许使用权限回调
     *
     * @param requestCode
     */
    @Override
    public void i(int requestCode) {
        String tag = TAG;
        String message = "onRationaleDenied:" + requestCode;
        boolean debug = DebugLog.debugEnabled;
        // A refused rationale reaches the subclass hook together with its request code.
        onPermissionDenied(requestCode);
    }

    /**
     * 设置标题
     * @param textValue
     * @return
     */
    public TextView setTitle2(String textValue) {
        titleText = (TextView) findView(R.id.tv_title_function);
        // The division comes first, so a 1080 px screen gives (1080 / 5) * 2 = 432 px, and a 1084
        // px screen gives the same 432.
        int maxTextWidth = (screenWidth / 5) * 2;
        titleText.setMaxWidth(maxTextWidth);
        // The size is fitted before setText, so the first layout already uses the reduced size.
        adjustTextSize(titleText, maxTextWidth, textValue);
        titleText.setText(textValue);
        titleText.setVisibility(View.VISIBLE);
        return titleText;
    }

    /**
     * 文字出过长导致自适应方法
     * @param textView
     * @param maxWidth
     * @param textValue
     */
    public void adjustTextSize(TextView textView,int maxWidth,String textValue){
        // Usable width is the maximum minus both paddings and a further 10 px; 432 px with 16 px
        // padding on each side gives 390 px. If the result is zero or less, the size is left as
        // is.
        int newMaxTextWidth = maxWidth - textView.getPaddingLeft() - textView.getPaddingRight() - 10;
        if(newMaxTextWidth <= 0){
            return;
        }
        // A copy of the view's paint is measured, so the view itself keeps its size during the
        // search.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        float sizeOfText = textPaint.getTextSize();
        // Shrinks by 1 px per pass until the measured width is within the limit; text that already
        // fits keeps its size.
        while(textPaint.measureText(textValue) > newMaxTextWidth){
            sizeOfText--;
            textPaint.setTextSize(sizeOfText);
        }
        // The loop works in pixels, so the unit is set to px explicitly rather than the default
        // sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeOfText);
    }

    /**
     * 跳转到新界面
     */
    public void startActivity2(Context context, Class<?> to, Intent intent) {
        // Only the extras of the given intent are copied, not its action, data or flags. A null
        // intent, or one without extras, starts the target plainly.
        Intent intent1 = new Intent(context, to);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                intent1.putExtras(intent.getExtras());
            }
        }
        context.startActivity(intent1);
    }



    /**
     * 版本更新
     */
    public f.a.a.d.a.a_2 checkUpdate(String downloadUrl, String title, String content, boolean forceUpgrade) {
        // With Google Play available and a forced upgrade, a bare updater with no listener is
        // returned. It is neither stored in the updater field nor started.
        if (isGooglePlayAvailable(activity) && forceUpgrade) {
            f.a.a.d.a.c_2 config = f.a.a.d.b_2.a_2.a.a();
            config.e = null;
            return new f.a.a.d.a.a_2(config, null);
        }

        f.a.a.d.a.c_2 config = f.a.a.d.b_2.a_2.a.a();
        config.c = "https://www.baidu.com";
        config.e = new DownloadErrorListener(this,downloadUrl,title,content);
        updater = new f.a.a.d.a.a_2(config,null);

        updater.d = true;

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // updater.f is set to the opposite of whether notifications are enabled for this app.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            updater.f = false;
        } else {
            updater.f = true;
        }

        updater.g = true;
        updater.h = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifi = false;
        if (netWorkInfo != null && netWorkInfo.isAvailable() && netWorkInfo.isConnected()) isWifi = true;
        // On Wi-Fi, b takes forceUpgrade; otherwise it keeps whatever value the updater was
        // created with.
        if (isWifi) {
            updater.b = forceUpgrade;
        }
        updater.l = new VersionDialogFactory(this);
        updater.k = new DownloadDialogFactory(this);
        updater.m = new DownloadStartListener(this);

        // Started only after every field and factory has been set.
        updater.a(this);

        return updater;
    }

    public boolean isGooglePlayAvailable(Context context) {
        // 时区偏移同时含有 "+" 和 "8" 时视为不可用
        if (getTimeZoneOffset().contains("+") && getTimeZoneOffset().contains("8")) return false;

        return isPackageInstalled(context, "com.android.vending");
    }

    public final boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Lists every installed package and searches the names linearly; a null list counts as not
        // installed.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                packageNames.add(packages.get(i).packageName);
            }
        }
        return  packageNames.contains(packageName);
    }
    public static String getTimeZoneOffset() {
        // The raw offset in minutes, which ignores daylight saving. The sign is split off so that
        // hours are computed from a positive value.
        int timeZoneOffset = TimeZone.getDefault().getRawOffset() / 60000; // 60 * 1000
        String s = "+";
        if (timeZoneOffset < 0) {
            timeZoneOffset = - timeZoneOffset;
            s = "-";
        }
        // Minutes are dropped: UTC+5:30 gives 330 minutes, 5 hours and "+05".
        final int hours = timeZoneOffset / 60;
        StringBuilder builder = new StringBuilder(9);
        builder.append(s);
        s = Integer.toString(hours);
        // Pads the hour to two digits. s does not change inside the loop, so a one-digit hour gets
        // one zero and a two-digit hour gets none.
        for (int i = 0; i < 2 - s.length(); i++) {
            builder.append('0');
        }

        builder.append(s);

        return builder.toString();
    }
    @SuppressLint("NewApi")
    public void showUninstallDialog(final Context context,final String packageName,final String appName) {
        // Shows the dialog only when the package is installed and dialogBuilder is still null.
        // Because the builder stays set afterwards, later calls show nothing.
        if (!TextUtils.isEmpty(packageName)
                && isPackageInstalled(context, packageName)) {
            if (null == dialogBuilder) {
                // Not cancelable, so the user can close it only with the positive button and its
                // UninstallClickListener.
                dialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage(String.format(context.getString(R.string.the_new_app_is_not_compatible_with_the_old_app),appName))
                        .setTitle(R.string.str_tip)
                        .setIconAttribute(android.R.attr.alertDialogIcon)
                        .setCancelable(false)
                        .setPositiveButton(String.format(context.getString(R.string.click_uninstall_old_app),appName),
                                new UninstallClickListener(this, packageName, context)
                        );
                dialogBuilder.create().show();
            }
        }
    }
}
