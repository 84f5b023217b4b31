/*
 * Draws a pulsing ripple. During init the RelativeLayout adds rippleNums filled circle views
 * centred in itself. Each circle gets three infinitely repeating animators: scaleX and scaleY from
 * 1 to scale, and alpha from 1 to 0, staggered by duration / rippleNums. All animators play
 * together in one AnimatorSet; startRipple shows the circle children and starts the set, and
 * stopRipple hides them and cancels and ends it. The running flag makes a repeated start or stop
 * do nothing, both methods are synchronized on the layout, and the circles draw with the layout's
 * shared paint and strokeWidth.
 */
package com.calrolix.ffb.ble.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.calrolix.ffb.ble.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {
    /**
     * 画笔颜色
     */
    private int color = DEFAULT_COLOR;
    /**
     * 画笔宽度
     */
    private float strokeWidth = 0;
    /**
     * 半径大小
     */
    private float radius = 60;
    /**
     * Also the fallback init uses when the color attribute is absent.
     */
    private static final int DEFAULT_COLOR = Color.rgb(0x33, 0x99, 0xcc);
    /**
     * 是否动画正在进行
     */
    private boolean running = false;
    /**
     * 波纹画笔
     */
    private Paint paint = new Paint();
    /**
     * 波纹层布局参数
     */
    private LayoutParams layoutParams;
    /**
     * 属性动画集合，用于播放动画
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * 动画集合
     */
    private ArrayList<Animator> animators = new ArrayList<Animator>();
    /**
     * 时长, 波纹数量, 缓冲
     */
    private int duration = 3000, rippleNums = 6, delayStep;
    /**
     * 扩散大小
     */
    private float scale = 4;


    public RippleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 开始动画
     */
    public synchronized void startRipple() {
        // Only RippleCircleView children are made visible; any other children keep their own
        // visibility.
        if (!isRunning()) {
            int rippleCount = getChildCount();
            for (int i = 0; i < rippleCount; i++) {
                View rippleView = getChildAt(i);
                if (rippleView instanceof RippleCircleView) {
                    rippleView.setVisibility(VISIBLE);
                }
            }
            animatorSet.start();
            running = true;
        }
    }

    /**
     * 停止动画
     */
    public synchronized void stopRipple() {
        if (isRunning()) {
            int rippleCount = getChildCount();
            for (int i = 0; i < rippleCount; i++) {
                View rippleView = getChildAt(i);
                if (rippleView instanceof RippleCircleView) {
                    rippleView.setVisibility(INVISIBLE);
                }
            }
            // The animators repeat forever, so the set must be stopped explicitly; hiding the
            // circles alone would leave it running.
            animatorSet.cancel();
            animatorSet.end();
            running = false;
        }
    }

    /**
     * 根据指定属性初始化
     */
    public final void init(Context context, AttributeSet attrs) {

        // In the layout editor no circles or animators are created, so the preview shows only
        // declared children.
        if (isInEditMode()) return;

        if (attrs != null) {
            // Each attribute falls back to the same default as its field initializer when the XML
            // omits it.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout);
            color = a.getColor(R.styleable.RippleLayout_color, DEFAULT_COLOR);
            strokeWidth = a.getDimension(R.styleable.RippleLayout_strokeWidth, 0);
            radius = a.getDimension(R.styleable.RippleLayout_radius, 60);
            duration = a.getInt(R.styleable.RippleLayout_duration, 3000);
            rippleNums = a.getInt(R.styleable.RippleLayout_rippleNums, 6);
            scale = a.getFloat(R.styleable.RippleLayout_scale, 4);
            a.recycle();
        }
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = 0;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        // 初始化布局参数
        int rippleWidth = (int) ((radius + strokeWidth) * 2);
        // Each circle's box is (radius + strokeWidth) * 2 square; with radius 60 and stroke 0 that
        // is 120 by 120 pixels, centred by the rule below.
        layoutParams = new LayoutParams(rippleWidth, rippleWidth);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        // 初始化动画
        // 缓冲时间
        delayStep = duration / rippleNums;
        // 设置动画主要属性
        animatorSet.setDuration(duration);
        // delayStep is integer division, so any remainder is dropped; a rippleNums of 0 would make
        // that division throw ArithmeticException.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        for (int i = 0; i < rippleNums; i++) {
            RippleCircleView rippleView = new RippleCircleView(getContext());
            // Circles are added from the constructor, before any children inflated from XML, so
            // those later children draw above the ripples.
            addView(rippleView, layoutParams);
            // ObjectAnimator sets scaleX and scaleY on the view by property name; with scale 4 a
            // 120 pixel circle grows to 480 pixels.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            // Ripple i starts i * delayStep milliseconds late; with 3000 ms and 6 ripples
            // delayStep is 500, so the starts fall at 0, 500, ... 2500 ms, spread evenly over one
            // cycle.
            scaleXAnimator.setStartDelay(i * delayStep);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, scale);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setStartDelay(i * delayStep);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);
            // Fading over the same duration and delay as the scaling makes each circle vanish just
            // as it reaches full size.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setDuration(duration);
            alphaAnimator.setStartDelay(i * delayStep);
            animators.add(alphaAnimator);
        }
        // All 3 × rippleNums animators start at once; only their start delays produce the stagger.
        animatorSet.playTogether(animators);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 画圆View
     */
    private class RippleCircleView extends View {

        /**
         * Circles start invisible, so nothing shows until startRipple.
         */
        public RippleCircleView (Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Uses the smaller side so the circle fits a non-square view; it is centred at (r, r)
            // with its radius reduced by strokeWidth.
            int width = Math.min(getWidth(), getHeight());
            int r = width / 2;
            canvas.drawCircle(r, r, r - strokeWidth, paint);
        }
    }
}
