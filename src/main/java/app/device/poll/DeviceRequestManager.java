/*
 * Queues one polling task per device on a priority executor and lets callers pause, resume,
 * restart or stop them as a group. addDevice wraps each device in a normal-priority LoadTask,
 * records the task and the device's coordinates, and submits it. The recorded tasks let
 * setActive(true) resubmit everything when the queue has been emptied. LoadTask and RefreshHandler
 * both receive this manager, and the static accessors expose its flags, callback, sender and
 * interval. The queue must be set before use: start and setActive return early without it, and
 * addDevice submits to it directly.
 */
package app.device.poll;

import android.os.Handler;
import android.os.Looper;

import app.callback2.ProgressListener;
import app.common.thread.PriorityThreadPool.ExecutorWrapper;
import app.common.thread.PriorityThreadPool.PriorityTask;
import app.model.MyLatlng;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libcomentity.DeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceRequestManager {
	public List<PriorityTask> tasks = new ArrayList<>();
	public List<MyLatlng> points = new ArrayList<>();
	public boolean                      stopped  = false;
	public boolean running =false;
	public Handler                      handler = new RefreshHandler(this, Looper.getMainLooper());
	public   long              interval = 666;
	/**
	 * The lock is static, so notifyAll in setActive wakes threads waiting on it for every manager,
	 * not just this one.
	 */
	public static Object           lock = new Object();
	public ProgressListener   sender;
	public ExecutorWrapper queue;
	public DeviceRequestManager.ResultCallback callback;

	public static ExecutorWrapper getQueue(DeviceRequestManager manager) {
		return manager.queue;
	}

	public static boolean isRunning(DeviceRequestManager manager) {
		return manager.running;
	}

	public static ResultCallback getCallback(DeviceRequestManager manager) {
		return manager.callback;
	}

	public static List<PriorityTask> getTasks(DeviceRequestManager manager) {
		return manager.tasks;
	}

	public static ProgressListener getSender(DeviceRequestManager manager) {
		return manager.sender;
	}

	public static long getInterval(DeviceRequestManager manager) {
		return manager.interval;
	}

	public static boolean setRunning(DeviceRequestManager manager, boolean running) {
		manager.running = running;
		return running;
	}

	public synchronized void start() {
		if (queue == null) {
			return;
		}
		running = false;
		stopped = false;
		ExecutorWrapper wrapper = queue;
		wrapper.configure(true);
		wrapper.pause();
		wrapper.shutdown();
		wrapper.clearQueue();
		// Removing pending what=0 messages before posting one keeps at most one refresh queued
		// when start is called repeatedly.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 0);
	}
	public void stop() {
		stopped = true;
		// Clearing the task list means a later setActive(true) has nothing to resubmit. The
		// stopped flag is set even when no queue exists.
		tasks.clear();
		points.clear();
		ExecutorWrapper wrapper = queue;
		if (wrapper == null) {
			return;
		}
		wrapper.clearQueue();
		wrapper.shutdown();
	}

	public synchronized void setActive(boolean flag) {
		if (queue == null) {
			return;
		}
		if (flag) {
			ExecutorWrapper wrapper = queue;
			wrapper.configure(true);
			wrapper.pause();
			// Holding the queue, a task that has started reads its place (getHttpRequestSize) only
			// once every task is queued again and the manager runs.
			synchronized (wrapper) {
				// Re-queue the known tasks if the queue was emptied
				if (wrapper.getQueueSize() == 0 && tasks.size() > 0) {
					PriorityTask task;
					// The update clause submits each task after the body fetches it, so tasks are
					// resubmitted in the order they were added.
					for (Iterator<PriorityTask> iterator = tasks.iterator();
						 iterator.hasNext(); queue.execute2(task)) {
						task = iterator.next();
					}
				}
				running = true;
				stopped = false;
			}
			queue.resume();
			// Wake up threads waiting for the manager to become active
			synchronized (lock) {
				lock.notifyAll();
			}
		} else {
			running = false;
			queue.pause();
		}
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * The points and tasks lists grow together, so the third device added sits at index 2 in both.
	 */
	public  synchronized void addDevice(DeviceInfo deviceInfo) {
		LoadTask runnable = new LoadTask(this, deviceInfo);
		PriorityTask task = new PriorityTask(Priorities.NORMAL, runnable);
		MyLatlng myLatlng = new MyLatlng();
		myLatlng.lat = deviceInfo.getLat();
		myLatlng.lng = deviceInfo.getLng();
		points.add(myLatlng);
		tasks.add(task);
		queue.execute2(task);
	}
	public interface ResultCallback {
		void onResult(DeviceInfo  info, int i);
	}
	
}
