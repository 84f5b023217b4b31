/*
 * Sends HTTP requests on shared priority thread pools, shows a modal loading dialog, builds
 * request URLs from the cached user record, interprets JSON replies and downloads files to disk.
 * Each request entry point first checks connectivity, may show the dialog on an Activity, then
 * queues a request task built with this manager, its URL, params and listener. Replies go through
 * handleResponse, which reports to the listener and then calls clearRequests on the singleton to
 * resume the pools. The singleton, the static userDao read by buildUrl, the context field
 * overwritten by every request, and the dialog fields are shared by all callers.
 */
package app.http.request;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.db.cache.CacheManager;
import app.cache.store.UserKeyBuilder;
import app.common.DebugLog;
import ui.interpolator.ElasticInterpolator;
import network.callback.AbstractNetworkCallback;
import network.request.RequestManager;
import network.callback.ListenerMarker;
import network.callback.NetworkCallback;
import network.callback.TypedMarker;
import network.executor.PriorityExecutorManager;
import network.executor.PriorityExecutorManager.PriorityRunnable;
import network.executor.PriorityExecutorManager.TaskPool;
import app.login.LoginHelper;
import app.http.upload.FileBody;
import util.StringUtils;
import common.util.network.address.tools.AddressLookup;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientManager implements ListenerMarker {

	/**
	 * Holds the single loading dialog; showProgress creates one only while this is null, and
	 * dismissDialog resets it.
	 */
	public Dialog progressDialog = null;
	public View progressView;
	public static RequestManager globalListener;

	/**
	 * Bound to the main looper, so the message sent by dismissProgress is handled on the UI
	 * thread.
	 */
	public Handler dismissHandler = new MessageHandler(this, Looper.getMainLooper());
	/**
	 * Common pool used for GET and POST in sendRequest; clearRequests, buildUrl and shutdown
	 * resume or stop it.
	 */
	public PriorityExecutorManager.TaskPool requestQueue = PriorityExecutorManager.getCommonPool();

	public TypedMarker callback;
	public Map<String, Object> extraParams;
	/**
	 * Overwritten by every request entry point; handleResponse reads it for strings and re-login,
	 * so it holds whichever context sent the latest request.
	 */
	public Context context;
	/**
	 * Passed to LoginHelper.login when handleResponse re-logs in after error code 403.
	 */
	public String token = "";
	public String pendingTag;

	public HttpClientManager() {
		new HashMap<String, Object>();
	}

	/**
	 * Written only inside getInstance's synchronized block.
	 */
	public static HttpClientManager instance = null;

	/**
	 * Does not empty any queue; it calls resume on both the common pool and the single-task pool,
	 * and handleResponse calls it after most replies.
	 */
	public void clearRequests() {
		if (DebugLog.debugEnabled) {
		}
		requestQueue.resume();
		PriorityExecutorManager.getSinglePool().resume();

	}

	/**
	 * Clears pending tasks and stops the common pool's executor, then calls resume so the pool
	 * object is not left paused.
	 */
	public void shutdown() {

		if (requestQueue != null) {
			requestQueue.clearQueue();
			// shutdownNow runs when the executor is not yet shut down or is still terminating, and
			// is skipped only once it has fully terminated.
			if (requestQueue.executor != null
					&& (!requestQueue.executor.isShutdown() || requestQueue.executor.isTerminating())) {
				requestQueue.executor.shutdownNow();
			}

			requestQueue.resume();

		}
	}

	/**
	 *
	 * 获取对象.
	 *
	 */
	public static HttpClientManager getInstance() {
		// Lazy creation under the class lock, so concurrent first calls share one instance.
		synchronized (HttpClientManager.class) {
			if (instance == null) {
				instance = new HttpClientManager();
			}
		}
		return instance;
	}

	public static UserKeyBuilder userDao;

	/**
	 * Points CacheManager at the given context and returns the User DAO; unlike loadLastLogin it
	 * leaves the static userDao unchanged.
	 */
	public static UserKeyBuilder getUserDao(Context context) {
		CacheManager.context = context;
		UserKeyBuilder userDao = CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class);
		return userDao;
	}

	/**
	 * Fetches the DAO under the extra "lastLogin" argument and stores it in the static userDao,
	 * which buildUrl then queries for the service URL, user id and mds.
	 */
	public static UserKeyBuilder loadLastLogin(Context context) {
		CacheManager.context = context;
		userDao = CacheManager.Holder.INSTANCE.getDao(UserKeyBuilder.class, User.class, "lastLogin");
		return userDao;
	}

	public static void setGlobalListener(RequestManager globalListener) {
		HttpClientManager.globalListener = globalListener;
	}

	/**
	 * Appended as "bundle_id=<name>_android" to every URL from buildUrl; with the default this
	 * gives bundle_id=xy_Basename_android.
	 */
	public String bundleBaseName = "xy_Basename";

	public void setBundleBaseName(String bundleBaseName) {
		this.bundleBaseName = bundleBaseName;
	}

	public void setCallback(TypedMarker callback) {
		this.callback = callback;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public NetworkCallback progressListener;

	public boolean cancelable;

	/**
	 * 在单任务线程池中以高优先级执行请求.
	 * 
	 * @param context
	 * @param url
	 * @param showDialog
	 *            请求是否添加等待框
	 * @param method
	 * @param priority
	 * @param params
	 * @param useCache
	 *            是否做缓存处理
	 * @param showLoadingAndLastReport
	 * @param listener
	 */
	public synchronized void requestAsync(final Context context, final String url, final boolean showDialog,
			final RequestMethod method, final Priorities priority, final Map<String, ?> params,
			final boolean useCache, final boolean showLoadingAndLastReport, final AbstractNetworkCallback listener) {
		// Without a network the listener gets NETWORK_IS_UNAVAILABLE at once and no dialog or task
		// is created. Otherwise the task runs at HIGH priority on the single-task pool, which is
		// also handed to the task.
		this.context = context;
		if (!AddressLookup.isNetworkAvailable(context)) {
			listener.onError(NetworkReasonEnums.NETWORK_IS_UNAVAILABLE, context.getString(R.string.str_disconnect));
			return;
		} else {

			if (context != null && context instanceof Activity && showDialog) {
				showProgress((Activity) context);
			}

			final PriorityExecutorManager.TaskPool requestQueue = PriorityExecutorManager.getSinglePool();
			requestQueue.execute(new PriorityExecutorManager.PriorityRunnable(Priorities.HIGH,
					new HighPriorityRequest(HttpClientManager.this, url, params, useCache, requestQueue, listener,
							showLoadingAndLastReport, context)));

		}
	}

	/**
	 *
	 * 发送请求.
	 *
	 */
	public void sendRequest(final Context context, final String url, final boolean showDialog,
			final RequestMethod method, final Priorities priority, final Map<String, ?> params,
			final boolean useCache, final boolean showLoadingAndLastReport, final AbstractNetworkCallback listener) {
		// Same connectivity and dialog handling as requestAsync. GET runs on the common pool at
		// the caller's priority, which defaults to NORMAL when null.
		this.context = context;
		if (!AddressLookup.isNetworkAvailable(context)) {
			listener.onError(NetworkReasonEnums.NETWORK_IS_UNAVAILABLE, context.getString(R.string.str_disconnect));
			return;
		} else {
			if (context != null && context instanceof Activity && showDialog) {
				showProgress((Activity) context);
			}
			Priorities priority2 = priority;
			if (priority2 == null)
				priority2 = Priorities.NORMAL;

			if (method == RequestMethod.GET) {
				PriorityRunnable runnable = new PriorityRunnable(priority2, new PriorityRequest(this, priority2, url, params, useCache, showLoadingAndLastReport, listener));
				requestQueue.execute(runnable);
			} else if (method == RequestMethod.POST) {
				// POST goes through the common pool without a priority wrapper.
				requestQueue.execute(new SimpleRequest(this, url, params, showLoadingAndLastReport, listener));
			} else if (method == RequestMethod.DOWNLOAD) {

			}
		}

	}

	/**
	 * Queues a DownloadTask at HIGH priority on the three-thread pool obtained from getTriplePool;
	 * dirName and fileshortName are passed to the task to name the saved file.
	 */
	public synchronized void requestSigned(final Context context, final String url,
			final boolean showLoadingAndLastReport, final String dirName, final String fileshortName,
			final Priorities priority, final Map<String, ?> params, final boolean useCache, final boolean showDialog,
			final AbstractNetworkCallback listener) {
		this.context = context;
		if (!AddressLookup.isNetworkAvailable(context)) {
			listener.onError(NetworkReasonEnums.NETWORK_IS_UNAVAILABLE, context.getString(R.string.str_disconnect));
			return;
		}
		final PriorityExecutorManager.TaskPool requestQueue = PriorityExecutorManager.getTriplePool();
		DownloadTask runnable = new DownloadTask(HttpClientManager.this, url, params, useCache, requestQueue, context,
				showLoadingAndLastReport, dirName, fileshortName, listener);
		requestQueue.execute(new PriorityExecutorManager.PriorityRunnable(Priorities.HIGH,
				runnable));

	}

	/**
	 * Like requestAsync, but queues a ListRequest that also carries the list of file bodies, on
	 * the single-task pool at HIGH priority.
	 */
	public synchronized void requestWithInterceptors(final Context context, final String url, final boolean showDialog,
			final Priorities priority, final Map<String, ?> params, final List<FileBody> files,
			final boolean useCache, final boolean showLoadingAndLastReport, final AbstractNetworkCallback listener) {
		this.context = context;
		if (!AddressLookup.isNetworkAvailable(context)) {
			listener.onError(NetworkReasonEnums.NETWORK_IS_UNAVAILABLE, context.getString(R.string.str_disconnect));
			return;
		}
		if (context != null && context instanceof Activity && showDialog) {
			showProgress((Activity) context);
		}
		TaskPool requestQueue1 = PriorityExecutorManager.getSinglePool();
		requestQueue1.execute(new PriorityExecutorManager.PriorityRunnable(Priorities.HIGH,
				new ListRequest(HttpClientManager.this, url, params, useCache, requestQueue1, files, listener,
						showLoadingAndLastReport, context)));

	}

	public static String buildUrlOf(HttpClientManager paramHttpClientManager, String paramString,
			Map<String, Object> getParams, boolean supportMds) {

		return paramHttpClientManager.buildUrl(paramString, getParams, supportMds);
	}

	public final String buildUrl(String paramString, Map<String, Object> getParams, boolean supportMds) {

		StringBuilder localStringBuilder = new StringBuilder();
		User localUser = null;
		// The service-URL prefix and mds value come only from the first stored user, and only when
		// loadLastLogin has set userDao.
		if (userDao != null) {
			List<User> local = userDao.queryByFields(new User(), null, null, null, null, null);
			if (local.size() > 0) {
				localUser = (User) local.get(0);
				if (!paramString.contains("http://") && !paramString.contains("https://")) {
					localStringBuilder.append(localUser.getServiceUrl());
				}
			}

			// A stored user with an empty user id stops an mds request: the dialog is dismissed,
			// the common pool resumed, and the caller gets an empty string instead of a URL.
			if ((supportMds) && (localUser != null) && (TextUtils.isEmpty(localUser.getUserId()))) {
				dismissProgress();
				requestQueue.resume();
				return "";
			}

		}

		localStringBuilder.append(paramString);

		if ((getParams != null)) {
			// The "?" test looks at the path alone. An empty, non-null map on a path without "?"
			// still adds "?", giving "path?&mds=" when mds is on.
			if (!paramString.contains("?")) {
				localStringBuilder.append("?");
			} else {
				if (getParams.size() > 0) {
					localStringBuilder.append("&");
				}
			}
			Iterator<Map.Entry<String, Object>> localIterator = getParams.entrySet().iterator();
			while (localIterator.hasNext()) {
				Map.Entry<String, Object> localEntry = (Map.Entry<String, Object>) localIterator.next();
				// Key and '=' are written before the value is cast, so a non-String value leaves
				// "key=" and only prints the exception; null or empty values also give "key=".
				try {
					localStringBuilder.append(URLEncoder.encode((String) localEntry.getKey(), "UTF-8"));
					localStringBuilder.append('=');
					String value = (String) localEntry.getValue();
					if (!TextUtils.isEmpty(value)) {
						localStringBuilder.append(URLEncoder.encode(value, "UTF-8"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (localIterator.hasNext())
					localStringBuilder.append('&');
			}

			// Mds
			if (supportMds) {
				// The mds value is appended only when the user has one; otherwise the URL ends in
				// "mds=".
				localStringBuilder.append("&mds=");
				if ((localUser != null) && (!TextUtils.isEmpty(localUser.getMds())))
					localStringBuilder.append(localUser.getMds());
			}

		}

		else {
			if (supportMds) {
				if (!paramString.contains("?")) {
					localStringBuilder.append("?mds=");
					if ((localUser != null) && (!TextUtils.isEmpty(localUser.getMds())))
						localStringBuilder.append(localUser.getMds());
				} else {
					localStringBuilder.append("&mds=");
					if ((localUser != null) && (!TextUtils.isEmpty(localUser.getMds())))
						localStringBuilder.append(localUser.getMds());
				}

			}
		}

		// The check runs on the built URL, so a "?" from the service URL, path or params makes
		// bundle_id join with "&".
		if (!localStringBuilder.toString().contains("?")) {
			localStringBuilder.append(StringUtils.builderOf("?bundle_id=").append(bundleBaseName).append("_android").toString());
		} else {
			localStringBuilder.append(StringUtils.builderOf("&bundle_id=").append(bundleBaseName).append("_android").toString());
		}

		return localStringBuilder.toString();
	}

	/**
	 * Reads the dialog from the view's tag, set in showProgress, and removes the view from its
	 * parent; progressDialog is cleared even when the view is detached.
	 */
	public static void dismissDialog(HttpClientManager paramHttpClientManager) {
		View progressView = paramHttpClientManager.progressView;
		if (progressView != null) {
			ViewGroup parent = (ViewGroup) progressView.getParent();
			if (parent != null) {
				((Dialog) paramHttpClientManager.progressView.getTag()).dismiss();
				parent.removeView(paramHttpClientManager.progressView);
			}
		}
		paramHttpClientManager.progressDialog = null;
	}

	/**
	 * Static, so all managers share it; only createDialog takes it.
	 */
	public static ReentrantReadWriteLock dialogLock = new ReentrantReadWriteLock();

	/**
	 * dismiss loading.
	 */
	@SuppressLint("NewApi")
	public synchronized void dismissProgress() {
		// Dismisses only a showing dialog, and skips dismiss when its base Activity is finishing
		// or destroyed; cancel is still called. Any exception, including a failed ContextWrapper
		// cast, is only printed.
		try {
			// Dialog close
			if (progressDialog != null && progressDialog.isShowing()) {
				Context baseContext = ((ContextWrapper) progressDialog.getContext()).getBaseContext();

				if (baseContext instanceof Activity) {
					if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed()) {
						// 判断 Activity 没有死亡
						progressDialog.dismiss();
					}
				} else { // 如果不是 Activity ，则依然执行关闭
					progressDialog.dismiss();
				}
				progressDialog.cancel();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Always replaces any pending message 1 with one due now, even when no dialog was
			// showing.
			dismissHandler.removeMessages(1);
			dismissHandler.sendEmptyMessageDelayed(1, 0);
		}

	}

	public static TaskPool getRequestQueue(HttpClientManager manager) {
		return manager.requestQueue;
	}

	public static TypedMarker getCallback(HttpClientManager manager) {
		return manager.callback;
	}

	public static Dialog assignDialog(HttpClientManager manager, Dialog dialog) {
		manager.progressDialog = dialog;
		return dialog;
	}

	public static File downloadFileOf(HttpClientManager manager, String url, String destinationDirectoryPath,
			String destinationFileNameWithExtension, AbstractNetworkCallback listener) {
		return manager.downloadFile(url, destinationDirectoryPath, destinationFileNameWithExtension, listener);
	}

	public static void handleResponseOf(HttpClientManager manager, String paramString1, String paramString2,
			AbstractNetworkCallback paramNetworkCallback, boolean paramBoolean) {
		manager.handleResponse(paramString1, paramString2, paramNetworkCallback, paramBoolean);
	}

	/**
	 *
	 * 处理结果.
	 *
	 */
	public final void handleResponse(final String url, String response, AbstractNetworkCallback listener,
			boolean dataOnly) {

		StringUtils.concatPair("onSuccess=", response);
		if (DebugLog.debugEnabled) {
		}

		// 若返回的是网页html，则判定服务器返回数据有问题
		if (response.contains("</html>") || response.contains("</body>")) {
			getInstance().clearRequests();
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			return;
		}

		// 是否直接返回原始数据
		if (dataOnly) {
			listener.onSuccess(url, response);
			getInstance().clearRequests();
			PriorityExecutorManager.getSinglePool().resume();
			return;
		}

		try {

			JSONObject dataJson = new JSONObject(response);

			// A missing "success" or "errorCode" key throws JSONException and ends in the catch
			// block as DATA_ERROR.
			if (!dataJson.getBoolean("success")) {

				String code = dataJson.getString("errorCode");

				// 403：用上次登录的用户重新登录
				if (code.equals("403")) {

					// Reassigns the static userDao to the last-login DAO, which later buildUrl
					// calls then use. The listener gets no callback on this path, and nothing
					// happens if no user is stored.
					UserKeyBuilder userDao = loadLastLogin(context);
					List<User> localUsers = userDao.queryByFields(new User(), null, null, null, null, null);
					if (!localUsers.isEmpty()) {
						final User lastUser = (User) localUsers.get(0);
						LoginHelper.login(context, false, lastUser, token, new ResultHandler(this));
					}

				}
				else if (code.equals("509")) {
					listener.onSuccess(url, response);

					getInstance().clearRequests();
				} else {
					// Uses the message mapped to the code, or a generic "get failed, try again"
					// text when the lookup is empty.
					String resultInfo = AddressLookup.getErrorMessage(context, code);
					if (TextUtils.isEmpty(resultInfo)) {
						resultInfo = String.format(context.getString(R.string.str_get_fail),
								context.getString(R.string.str_please_try_again));
					}
					listener.onError(NetworkReasonEnums.RETURNFALSE, resultInfo);
					// Replies to URLs containing "loginSystem" leave the pools as they are after
					// an error.
					if (!url.contains("loginSystem")) {
						getInstance().clearRequests();
					}

				}
			}
			// success 为 true，数据正常
			else {
				listener.onSuccess(url, response);

				getInstance().clearRequests();

			}
		} catch (JSONException e) {
			// Unlike the other branches, this one also dismisses the loading dialog.
			e.printStackTrace();
			listener.onError(NetworkReasonEnums.DATA_ERROR, context.getString(R.string.str_data_format_error));
			getInstance().clearRequests();
			dismissProgress();
		}

	}

	/**
	 * 下载文件，通过 listener 回调开始、进度、完成和错误.
	 *
	 * @param listener
	 */
	public final File downloadFile(String url, String directoryPath, String shortFileName,
			AbstractNetworkCallback listener) {

		// Missing directories are created first; the file is written to directoryPath + "/" +
		// shortFileName and returned even when the download fails.
		File tDirectoryFile = new File(directoryPath);
		if (!tDirectoryFile.exists()) {
			tDirectoryFile.mkdirs();
		}
		String saveTo = StringUtils.concatTriple(directoryPath, "/", shortFileName);
		File file = new File(saveTo);
		FileOutputStream fos = null;
		InputStream sis = null;

		try {
			java.net.URL target = new URL(url);

			HttpURLConnection urlConn = (HttpURLConnection) target.openConnection();
			// Reading the stream opens the connection, so the later connect call does nothing;
			// onStart fires only after the server responds.
			sis = urlConn.getInputStream();
			int fileSize = urlConn.getContentLength();// 根据响应获取文件大小
			listener.onStart();
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];

			int ch = -1;// ch表示的就是buf[]中实际存储的数据
			int process = 0;// 存储当前读取的长度，回调需要这个参数.
			urlConn.connect();
			long time0 = System.currentTimeMillis();
			while (true) {
				if (sis == null) {
					continue;
				}
				ch = sis.read(buf);
				process += ch;
				if (ch <= 0) {
					break;
				}
				// 每读取完一次buf数组数据，输出到文件
				fos.write(buf, 0, ch);
				long time1 = System.currentTimeMillis();
				double ds = (time1 - time0);
				ds = ds / 1000;
				if (ds != 0) {
					Message msg = new Message();
					// file.length() counts bytes already written. Example: fileSize 2048 gives
					// rate 50 after the first 1024-byte chunk (onProgress) and 100 after the
					// second (onSuccess).
					int rate = fileSize > 0 ? (int) (file.length() * 100 / fileSize) : 0;

					int speed = (int) ((file.length() / 1024) / ds);
					int spendTime = (int) (time1 - time0) / 1000;
					msg.what = 2;
					msg.obj = speed;
					msg.arg1 = rate;
					msg.arg2 = spendTime;

					// With a known Content-Length, onSuccess fires when the written size reaches it.
					// It can fire again on later reads.
					if (rate < 100) {
						listener.onProgress(fileSize, ch, process, true);
					} else {
						listener.onSuccess(url, saveTo);
					}
				}
			}
			urlConn.disconnect();
			fos.close();
			sis.close();
			// With no Content-Length the rate stays 0 inside the loop, so onSuccess is sent only
			// here, after the streams are closed.
			if (fileSize <= 0) {
				listener.onSuccess(url, saveTo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(NetworkReasonEnums.DATA_ERROR, e.getMessage());
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (sis != null)
					sis.close();

			} catch (IOException e) {
				e.printStackTrace();
				listener.onError(NetworkReasonEnums.DATA_ERROR, e.getMessage());
			}
		}
		return file;
	}

	/**
	 * Only one dialog exists at a time; a call while one is set, or on a finishing Activity, does
	 * nothing. The dialog is stored in the view's tag after show for dismissDialog.
	 */
	public synchronized void showProgress(final Activity activity) {
		if ((progressDialog == null) && (!activity.isFinishing())) {
			progressDialog = createDialog(activity);
			progressView = LayoutInflater.from(activity).inflate(R.layout.layout_progress, null);
			progressDialog.setContentView(progressView);
			animateView(progressView);
			progressDialog.show();
			progressView.setTag(progressDialog);
			progressDialog.setOnDismissListener(new DismissListener(this));
		}
	}

	/**
	 *
	 * 创建Dialog.
	 *
	 */
	public Dialog createDialog(final Activity activity) {
		// Construction happens while holding both the write lock's monitor and the lock itself.
		synchronized (dialogLock.writeLock()) {
			try {
				dialogLock.writeLock().lock();
				return new Dialog(activity, R.style.mydialogstyle_duan_oil);
			}finally {
				dialogLock.writeLock().unlock();
			}
		}
	}

	public View messageContainer = null;
	public TextView messageView;

	/**
	 * Builds a separate dialog that progressDialog does not track, so the caller must dismiss the
	 * returned dialog; returns null for a finishing Activity. The bar is fixed at 50 of 100.
	 */
	public Dialog showProgressWithMessage(final Activity activity, final String message) {
		Dialog dialog = null;
		if (!activity.isFinishing()) {
			dialog = new Dialog(activity, R.style.mydialogstyle_duan_oil);
			messageContainer = LayoutInflater.from(activity).inflate(R.layout.layout_progress_has_mgs, null);
			dialog.setContentView(messageContainer);
			dialog.show();

			messageView = (TextView) messageContainer.findViewById(R.id.tv_msg);
			ProgressBar p = (ProgressBar) messageContainer.findViewById(R.id.progressBar2);
			p.setMax(100);
			p.setProgress(50);
			messageView.setText(message);
			View progress = messageContainer.findViewById(R.id.ll_progres);
			animateView(progress);
		}
		return dialog;
	}

	/**
	 *
	 * 加载框的动画效果.
	 *
	 */
	public final void animateView(View view) {
		// Scales the view from half size to full on both axes with an elastic curve.
		PropertyValuesHolder xH = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f);
		PropertyValuesHolder yH = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f);

		// 视图动画变形拉伸效果
		ObjectAnimator objAnima = ObjectAnimator.ofPropertyValuesHolder(view, xH, yH);
		objAnima.setDuration(2000); // 2 second
		// Two repeats play the 2000 ms animation three times, about six seconds in all.
		objAnima.setRepeatCount(2); // 表示动画播放的次数+1
		objAnima.setInterpolator(new ElasticInterpolator());
		objAnima.start();
	}
}
