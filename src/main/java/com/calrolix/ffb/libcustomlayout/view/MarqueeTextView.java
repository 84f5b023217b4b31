/*
 * Scrolls the text of a single-line view horizontally with a linear Scroller and repeats forever.
 * startMarquee measures the text and sets up a scroll from startX to the offset where the text has
 * left on the left. It gives that scroll a share of rndDuration in proportion to its distance.
 * computeScroll sees the finished scroll and calls restartMarquee, which moves startX to minus the
 * view width so later passes enter from the right. The ready flag keeps a second startMarquee call
 * from overlapping a running pass, and the view stays invisible until the first pass starts.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 文字跑马灯
 * 必需的4个条件
 * setSingleLine
 * setEllipsize null
 * 设定 setHorizontallyScrolling true
 * setFocusable 如果有需要，否则文字会无法垂直居中对齐
 *
 */
public class MarqueeTextView extends TextView {

    public Scroller scroller;
    public int rndDuration = 20000;//值越大，速度越慢

    /**
     * Scroll offset a pass starts from: 0 for the first pass, minus the view width afterwards.
     */
    public int startX = 0;
    public boolean ready = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);

        //当前视图不确认是否全部显示，setSingleLine 一行显示为ture时将禁止换行，放置折叠
        setSingleLine();

        //当前视图未显示完，设置textview显示模式,setEllipsize 当文字超出视图的宽度时，文字自动换行或截取
        //null为默认，不行换行
        setEllipsize(null);

        //隐藏视图
        setVisibility(View.INVISIBLE);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //当前视图不确认是否全部显示，setSingleLine 一行显示为ture时将禁止换行，放置折叠
        setSingleLine();

        //当前视图未显示完，设置textview显示模式,setEllipsize 当文字超出视图的宽度时，文字自动换行或截取
        //null为默认，不行换行
        setEllipsize(null);

        //隐藏视图
        setVisibility(View.INVISIBLE);
    }

    public MarqueeTextView(Context context) {
        this(context, null);

        //当前视图不确认是否全部显示，setSingleLine 一行显示为ture时将禁止换行，放置折叠
        setSingleLine();

        //当前视图未显示完，设置textview显示模式,setEllipsize 当文字超出视图的宽度时，文字自动换行或截取
        //null为默认，不行换行
        setEllipsize(null);

        //隐藏视图
        setVisibility(View.INVISIBLE);
    }

    public void startMarquee() {
        // 确认上一轮滚动完毕
        if (!ready) {
            return;
        }
        setHorizontallyScrolling(true);

        Context context = getContext();
        // 线性匀速
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        scroller = new Scroller(context, linearInterpolator);
        setScroller(scroller);
        // 获取宽度
        TextPaint paint = getPaint();
        Rect bound = new Rect();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), bound);
        int textWidth = bound.width();

        final int finalX = getWidth() + textWidth;
        // Example: width 300 and text 200 give finalX 500; startX -300 scrolls 500 px over 20000
        // ms, while the first pass from 0 scrolls 200 px over 8000 ms.
        int duration = (finalX - (getWidth() + startX)) * rndDuration;
        duration = (int) (duration * 1.0 / finalX);

        setVisibility(View.VISIBLE);
        scroller.startScroll(startX, 0, finalX - (getWidth() + startX), 0, duration);
        invalidate();
        ready = false;
    }

    public void restartMarquee() {
        startX = -1 * getWidth();
        ready = true;
        startMarquee();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null) {
            return;
        }
        boolean finished = scroller.isFinished();
        // ready is false only while a pass started by startMarquee runs, so each finished scroll
        // restarts exactly once.
        if (finished && !ready) {
            restartMarquee();
        }
    }

    public int getRndDuration() {
        return rndDuration;
    }

    public void setRndDuration(int rndDuration) {
        this.rndDuration = rndDuration;
    }
}
