package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.dialog.CountdownHandler;
import app.dialog.CountdownTask;

/**
 * A button that, once started, is disabled and counts down each second ("09" + counting text),
 * then shows its normal text again. A countdown still running when the screen is destroyed
 * (stop) carries on when the screen comes back (restoreState).
 */
public class TimeButton extends Button {

	/** When each button's unfinished countdown ends (elapsed realtime), by view id. */
	public static final Map<Integer, Long> RUNNING = new HashMap<Integer, Long>();

	public long length = 60000L;
	public long remainingTime;
	public String countingText = "";
	public String normalText = "";
	public Timer timer;
	public TimerTask timerTask;
	public final Handler handler = new CountdownHandler(this);

	public TimeButton(Context context) {
		super(context);
	}

	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static long getRemainingTime(TimeButton button) {
		return button.remainingTime;
	}

	public static void setRemainingTime(TimeButton button, long remainingTime) {
		button.remainingTime = remainingTime;
	}

	public static String getCountingText(TimeButton button) {
		return button.countingText;
	}

	public static String getNormalText(TimeButton button) {
		return button.normalText;
	}

	public static void clearTimer(TimeButton button) {
		if (button.timerTask != null) {
			button.timerTask.cancel();
			button.timerTask = null;
		}
		if (button.timer != null) {
			button.timer.cancel();
			button.timer = null;
		}
	}

	/** Text shown after the seconds while counting. */
	public TimeButton setCountingText(String countingText) {
		this.countingText = countingText;
		return this;
	}

	/** Text shown when not counting. */
	public TimeButton setNormalText(String normalText) {
		this.normalText = normalText;
		if (timer == null) {
			setText(normalText);
		}
		return this;
	}

	/** How long a countdown lasts, in milliseconds. */
	public TimeButton setLength(long length) {
		this.length = length;
		return this;
	}

	public void start() {
		countFrom(length);
	}

	public void countFrom(long time) {
		clearTimer(this);
		remainingTime = time;
		setEnabled(false);
		timer = new Timer();
		timerTask = new CountdownTask(this);
		timer.schedule(timerTask, 0, 1000);
	}

	/** Ends the countdown for now, remembering when it would have finished. */
	public void stop() {
		if (timer != null && remainingTime >= 0) {
			RUNNING.put(getId(), SystemClock.elapsedRealtime() + remainingTime);
		}
		clearTimer(this);
	}

	/** Takes up a countdown this button left unfinished in stop. */
	public void restoreState(Bundle savedInstanceState) {
		Long end = RUNNING.remove(getId());
		if (end != null) {
			long left = end - SystemClock.elapsedRealtime();
			if (left > 0) {
				countFrom(left);
			}
		}
	}
}
