/*
 * Runs a vehicle scan screen. A DevicePresenter feeds vehicle state to onResult and sends a
 * "PARAM" command when the scan image is tapped. The resulting fault codes appear grouped by
 * system in an expandable list. onCommand shows a blocking loading dialog and schedules the
 * command on delayHandler 3 s later. onDetection fills the adapter and either animates progress
 * through uiHandler messages or, when retesting, jumps straight to full. finishDetection ends a
 * run by clearing queued steps and warning once if a test was pending.
 */
package com.calrolix.ffb.baseview.view.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcustomlayout.view.ProgressLayerView;
import com.calrolix.ffb.libhttpserverapi.entity.AllDetectionInfo;

import app.ui.adapter.DetectionAdapter;
import app.ui.listeners.BackKeyListener;
import app.ui.listeners.ClearDialogOnDismissListener;
import app.ui.listeners.CmdResendHandler;
import app.ui.listeners.CmdResultCallback;
import app.ui.listeners.DetectionDialogDismissListener;
import app.ui.listeners.DetectionHandler;
import app.ui.listeners.DetectionViewUpdater;
import app.ui.listeners.DismissOnConfirmListener;
import app.common.DebugLog;
import app.callbacks.DetectionCallback;
import app.presenter.DevicePresenter;
import app.http.request.HttpClientManager;
import app.cache.store.StorageManager;
import app.dialog.ConfirmDialog;
import remote.api.device.command.request.AddressLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  检测页面
 */
public class DetectionAct extends BaseAct implements View.OnClickListener,DetectionCallback{

	public ExpandableListView expandListView;
	public TextView tvProgress,tvGotoWeiXiu,tvInfor,tvHistoryTest,tvTestingInfo;// 检测结果 检测历史 状态
	public ImageView imgDetection;//检测图片
	public View  detectionView, headerView,warnView,detectionLayout;
	public DevicePresenter presenter;
	public ConfirmDialog warnDialog;
	public TextView carStateText;
	public boolean isReady=false;//是否整车初始化完成
	public boolean isRunning,isStatic;//车辆是否启动 是否静止

	public DetectionAdapter adapter;
	public ProgressLayerView progressLayer;
	/**
	 * Set when the user reopens the last result; onDetection then skips the animation and shows
	 * full progress.
	 */
	public boolean isRetesting= false;
	/**
	 * Set by onDetection once groups are loaded; finishDetection shows the test tip once and
	 * clears it.
	 */
	public boolean hasPendingTest =false;
	public Dialog loadingDialog;
	/** 扫描的百分比 */
	public int progress = 0;
	public ImageView imgWarn;
	public boolean isFirstLoad =true;
	/**
	 * Reset to 0 on each new scan tap.
	 */
	public int counter;
	public String fraction = "";
	/**
	 * Reset to 0 each time onDetection loads groups.
	 */
	public int testIndex;
	public Animation carTestingAnim;

	public List<AllDetectionInfo.Obdcode> obdCodes = new ArrayList<>();
	public List<String> sysTitles = new ArrayList<>();
	public int pendingCount = 0;
	public int sysCount;

	/**
	 * Both handlers are built with this activity, so their messages act on its views and fields.
	 */
	public Handler uiHandler = new DetectionHandler(this);
	public Handler delayHandler = new CmdResendHandler(this);

	/**
	 * 加载框backkey监听
	 */
	public DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

	/**
	 * Shows the pending-test tip at most once per loaded result. It re-enables the scan image,
	 * swaps the warning view for the list, and removes uiHandler messages 1, 2 and 4 so no queued
	 * step runs afterwards.
	 */
	public void finishDetection() {
		if (hasPendingTest) {
			hasPendingTest = false;
			showWarningDialog(String.format(getString(R.string.test_tip)));
		}
		imgDetection.setEnabled(true);
		warnView.setVisibility(View.GONE);
		expandListView.setVisibility(View.VISIBLE);
		tvGotoWeiXiu.setVisibility(View.GONE);
		uiHandler.removeMessages(1);
		uiHandler.removeMessages(2);
		uiHandler.removeMessages(4);
	}

	@Override
	public void onClick(View v) {
		if(v == imgDetection){
			// Tapping before isReady only shows a warning; no command is sent.
			if (isReady) {
				int res = getResources().getColor(R.color.cl_base_title_bar);
				headerView.setBackgroundColor(res);
				detectionView.setBackgroundColor(res);
				progress = 0;
				counter = 0;
				isFirstLoad =true;
				tvGotoWeiXiu.setVisibility(View.GONE);
				// The header colour and counters are reset before this lookup, so with no stored
				// device the screen is reset but nothing is sent.
				final DeviceInfo detailEntity = (DeviceInfo) StorageManager.getInstance(getActivity()).getUserDeviceStore().findFirst(new DeviceInfo());
				if (detailEntity == null) {
					return;
				}
				presenter.sendCommand(detailEntity.getSim_id(), "PARAM","","","",true,false);
				// Cleared so the next onDetection animates a fresh scan.
				isRetesting = false;
			} else {
				showWarningDialog(getString(R.string.text_warning_tip));
			}
		}else if(v == tvHistoryTest){
			tvHistoryTest.setVisibility(View.GONE);
			// onDetection reads this flag to show the result at full progress without the
			// animation.
			isRetesting = true;
			//重新检测
			presenter.loadCurCode();

		}
	}

	@Override
	public void onSave(int position) {

	}

	@Override
	public void onDestroy() {
		// The progress layer's bitmaps are released before the activity is torn down.
		progressLayer.recycleBitmaps();
		super.onDestroy();
		//清楚Handler中延迟的消息
		presenter.timerHandler.removeMessages(2);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The presenter's countdown starts again on every resume, after the base class resumes.
		presenter.startCountdown();
	}

	@Override
	public void initView() {
		setTitle2(getString(R.string.com_detection));
		detectionView = findView(R.id.view_detection);
		carStateText = (TextView) findView(R.id.tv_car_state);
		detectionLayout = findView(R.id.rl_detection);
		imgDetection = (ImageView) findView(R.id.img_detection);
		progressLayer = (ProgressLayerView) findView(R.id.pv);
		progressLayer.setDirection(ProgressLayerView.DIRECT.DOWN);
		tvProgress = (TextView) findView(R.id.tv_progress);
		tvTestingInfo = (TextView) findView(R.id.tv_testing_infor);
		tvGotoWeiXiu = (TextView) findView(R.id.tv_goto_wei_xiu);
		expandListView = (ExpandableListView) findView(R.id.expandListView);
		warnView = findView(R.id.view_warn);
		imgWarn = (ImageView) findView(R.id.img_warn);
		tvInfor = (TextView) findView(R.id.tv_infor);
		tvHistoryTest = (TextView) findView(R.id.tv_history_test);
		headerView =getTopLayout();
		adapter = new DetectionAdapter(getActivity());
		expandListView.setAdapter(adapter);
	}

	@Override
	public void initPresenter() {
		presenter = new DevicePresenter(getActivity(), this);
		tvHistoryTest.setOnClickListener(this);
		imgDetection.setOnClickListener(this);
	}

	@Override
	public <T> void onResult(T entity) {
		DeviceInfo deviceInfo = (DeviceInfo) entity;
		String markerLog = "   markerDataEntity=" + deviceInfo.toString();
		boolean debugEnabled = DebugLog.debugEnabled;
		String motionState = deviceInfo.getMotionState();
		// A null or empty getStatus() gives an empty runStatus. Its first character "1" means running.
		String status = deviceInfo.getStatus();
		String runStatus = TextUtils.isEmpty(status) ? "" : status.substring(0,1);
		// A getMotionState() of "0" means the vehicle is static.
		isStatic = "0".equals(motionState);
		//判断车辆状态
		if(!TextUtils.isEmpty(runStatus) && runStatus.equals("1")){
			isRunning = true;
		}else {
			isRunning = false;
		}
		// 判断页面状态
		runOnUiThread(new DetectionViewUpdater(DetectionAct.this));
	}

	public void checkCmdResult(CmdEntity entity) {
		// Uses the command's macid and cmdNo; CmdResultCallback receives both this activity and
		// the command.
		AddressLookup.queryCmdResult(activity, false, entity.getMacid(), entity.getCmdNo(), new CmdResultCallback(this, entity));
	}

	@Override
	public void onCommand(CmdEntity cmdExecutor) {
		showDetectingDialog(getString(R.string.com_detection_ing), cmdExecutor);
	}

	public void showDetectingDialog(String msg, CmdEntity debugEntity) {
		showLoadingDialog(msg);
		Message handlerMessage = new Message();
		handlerMessage.obj = debugEntity;
		handlerMessage.what = 2;
		// The command rides in msg.obj, so CmdResendHandler handles it 3000 ms later. For example,
		// a command shown at t=0 is handled at t=3 s while the loading dialog stays up.
		delayHandler.sendMessageDelayed(handlerMessage, 3000);
	}

	public void showLoadingDialog(String remarks) {
		loadingDialog = HttpClientManager.getInstance().showProgressWithMessage(activity, remarks);
		// When no dialog is returned, loadingDialog stays null and dismissLoading does nothing.
		if (loadingDialog == null) {
			return;
		}
		// Neither touching outside nor pressing back cancels it; back presses go to keyListener
		// instead.
		loadingDialog.setCancelable(false);
		loadingDialog.setOnDismissListener(new ClearDialogOnDismissListener(this));
		loadingDialog.setOnKeyListener(keyListener);
	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onDetection(AllDetectionInfo allDetectionInfo) {
		if(allDetectionInfo !=null) {
			// A missing or empty fraction becomes "".
			fraction = TextUtils.isEmpty(allDetectionInfo.getFraction()) ? "" : allDetectionInfo.getFraction();
			obdCodes = (List) allDetectionInfo.getData();
			List<AllDetectionInfo.ObdTitle> obdTitles = allDetectionInfo.getObdSys();
			// With no system titles, the list and repair link are hidden and hasPendingTest is
			// left unchanged.
			if (obdTitles == null || obdTitles.size() == 0) {
				expandListView.setVisibility(View.GONE);
				tvGotoWeiXiu.setVisibility(View.GONE);
			} else {
				// One empty list per system id, so codes whose sysId matches no title are dropped
				// below.
				Map<String, List<AllDetectionInfo.Obdcode>> childDatas = new HashMap();
				for (int i = 0, length = obdTitles.size(); i < length; i++) {
					List<AllDetectionInfo.Obdcode> childData = new ArrayList<>();
					childDatas.put(obdTitles.get(i).getSysId(), childData);
				}
				if (obdCodes != null) {
					for (int i = 0, length = obdCodes.size(); i < length; i++) {
						AllDetectionInfo.Obdcode obdcode = obdCodes.get(i);
						if (obdcode != null && childDatas.containsKey(obdcode.getSysId())) {
							// This local shadows the obdCodes field and names the group's own
							// list.
							List<AllDetectionInfo.Obdcode> obdCodes = childDatas.get(obdcode.getSysId());
							obdCodes.add(obdcode);
							childDatas.put(obdcode.getSysId(), obdCodes);
						}
					}
					tvHistoryTest.setVisibility(View.GONE);
					warnView.setVisibility(View.GONE);
					expandListView.setVisibility(View.VISIBLE);
					sysCount = obdTitles.size();
					int testSysIndex = 0;
					int progressTemp = 0;
					// Example: with 5 systems, a retest sets progress 101 and testingGroup 5, past
					// the last group index 4. A fresh scan starts at progress 0 and group 0.
					if (isRetesting) {
						progressTemp = 101;
						testSysIndex = sysCount;
					}
					progress = progressTemp;
					// Groups and child codes are replaced wholesale, never merged with the
					// previous result.
					adapter.childCodes.clear();
					adapter.groups.clear();
					adapter.testingGroup = 0;
					adapter.childCodes.putAll(childDatas);
					adapter.groups.addAll(obdTitles);
					adapter.testingGroup = testSysIndex;
					adapter.notifyDataSetChanged();
					testIndex = 0;
					hasPendingTest = true;
				} else {
					expandListView.setVisibility(View.GONE);
					tvGotoWeiXiu.setVisibility(View.GONE);
				}
			} // end else
			if (!isRetesting) {
				// The animation is built once and reused for later scans.
				if(carTestingAnim ==null){
					carTestingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.car_testing);
					carTestingAnim.setFillEnabled(true);
					carTestingAnim.setFillAfter(true);
					LinearInterpolator lin = new LinearInterpolator();
					carTestingAnim.setInterpolator(lin);
				}
				// Message 1 is queued for 100 ms later and message 2 for now, both handled by
				// uiHandler.
				uiHandler.sendEmptyMessageDelayed(1, 100);
				uiHandler.sendEmptyMessage(2);
			} else {
				// A retest fills the layer at once and sends only message 1, with no delay.
				progressLayer.setProgress(100);
				progress = 101;
				uiHandler.sendEmptyMessage(1);
			}
			// Hidden for every non-null result, whether or not codes were found.
			detectionLayout.setVisibility(View.GONE);
		}
	}

	public void showWarningDialog(String message) {
		// Only one warning at a time: while warnDialog is set, new messages are dropped.
		if (warnDialog != null) {
			return;
		}
		warnDialog = new ConfirmDialog(getActivity());
		warnDialog.title = getString(R.string.str_bm_tip);
		warnDialog.message = message;
		warnDialog.setYesButton(getString(R.string.i_know), new DismissOnConfirmListener(this));
		warnDialog.show();
		// The dismiss listener is attached after show().
		warnDialog.setOnDismissListener(new DetectionDialogDismissListener(this));
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		addBottomView(R.layout.act_detection);
	}
}
