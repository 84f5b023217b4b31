/*
 * Draws a progress display from two bitmaps: a skeleton image always, and over it a vehicle image
 * revealed from the top or bottom in proportion to progress, or a filled bar for LEFT and RIGHT,
 * with the percentage centred on top. initAttributes passes both bitmaps to
 * AddressLookup.scaleBitmap with the screen width and a height derived from the display. It then
 * reads the styled attributes and routes them through the setters that load the paints. Negative
 * progress is the error state, entered through setErrorInfo; onDraw then fills the view with
 * errorColor and centres errorInfo instead. With reverse, the default, the drawn share is 100
 * minus progress.
 */
package com.calrolix.ffb.libcustomlayout.view;

import lib.common.util.graphics.bitmap.AddressLookup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.calrolix.ffb.libcustomlayout.R;

import java.text.DecimalFormat;

public class ProgressLayerView extends View {

    /**
     * Static, so every instance shares them; each initAttributes call overwrites defaultHeight,
     * and onMeasure uses both for wrap_content sides.
     */
    public static int defaultWidth = 200;
    public static int defaultHeight = 400;

    //是否反向显示进度
    public boolean reverse;
    //进度颜色
    public int layerColor;
    /**
     * Fill colour used in the error state; setErrorInfo puts it on fillPaint.
     */
    public int errorColor;
    //文字颜色
    public int textColor;
    //文字大小
    public float textSize;
    //是否显示进度数字
    public boolean textEnabled;
    //进度方向
    public DIRECT direction;
    //进度
    public int progress;
    //绘制进度文字画笔
    public Paint textPaint;
    //填充画笔
    public Paint fillPaint;
    //进度动画
    public ValueAnimator animator;
    //error info
    public String errorInfo;

    /**
     * Display width in pixels and two thirds of the display height, both read once in
     * initAttributes.
     */
    public int screenWidth;
    public int viewHeight;

    /**
     * vehicleBitmap is the layer revealed by progress over skeletonBitmap.
     */
    public Bitmap vehicleBitmap;
    public Bitmap skeletonBitmap;

    /**
     * Smaller of screenWidth / 16 and viewHeight / 8; the bitmap height is 14 units.
     */
    public int unitSize = 0;

    public ProgressLayerView(Context context) {
        super(context, null, 0);
        initAttributes(null);
    }

    public ProgressLayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(attrs);
    }

    public ProgressLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 初始化属性
     *
     * @param attrs
     */
    public void initAttributes(AttributeSet attrs) {

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Integer division comes first: a 1920 px display gives 1920 / 3 * 2 = 1280.
        viewHeight = dm.heightPixels / 3 * 2;


        // Example on 1080 x 1920: 1080 / 16 = 67 and 1280 / 8 = 160, so unitSize is 67 and the
        // bitmaps get height 938.
        unitSize = (screenWidth / 16) > (viewHeight / 8) ? (viewHeight / 8) : (screenWidth / 16);

        DecimalFormat df = new DecimalFormat("#0");
        defaultHeight = Integer.parseInt(df.format(viewHeight * 135 / 960));

        vehicleBitmap = ((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.im_whole_vehicle)).getBitmap();
        defaultHeight = unitSize * 14;
        vehicleBitmap = AddressLookup.scaleBitmap(vehicleBitmap,screenWidth, defaultHeight);

        skeletonBitmap = ((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.im_skeleton)).getBitmap();
        skeletonBitmap = AddressLookup.scaleBitmap(skeletonBitmap,screenWidth, defaultHeight);


        textPaint = new Paint();
        textPaint.setStrokeWidth(0);
        textPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);


        //获取属性配置
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressLayerView);
        // An index matching no DIRECT gives null; the default index maps to UP.
        direction = DIRECT.getDirection(ta.getInt(R.styleable.ProgressLayerView_pv_direction, DIRECT.UP.getIndex()));
        progress = ta.getInteger(R.styleable.ProgressLayerView_pv_progress, 0);
        layerColor = ta.getColor(R.styleable.ProgressLayerView_pv_layer_color, 0x33333333);
        reverse = ta.getBoolean(R.styleable.ProgressLayerView_pv_layer_reverse, true);
        textColor = ta.getColor(R.styleable.ProgressLayerView_pv_text_color, 0xffffffff);
        // The default of 13 is raw pixels, not a scaled size.
        textSize = ta.getDimensionPixelOffset(R.styleable.ProgressLayerView_pv_text_size, 13);
        textEnabled = ta.getBoolean(R.styleable.ProgressLayerView_pv_text_able, true);
        errorInfo = ta.getString(R.styleable.ProgressLayerView_pv_error_info);
        errorColor = ta.getColor(R.styleable.ProgressLayerView_pv_error_color, 0x33fa0202);
        ta.recycle();

        // Passing the read values through the setters loads them into the paints; an errorInfo
        // given in XML starts the view in the error state, which also sets progress to -1.
        setTextColor(textColor);
        setTextSize(textSize);
        setLayerColor(layerColor);
        if (errorInfo != null) {
            setErrorInfo(errorInfo);
        }
    }

    /**
     * 设置字体颜色
     *
     * @param textColor
     */
    public ProgressLayerView setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        postInvalidate();
        return this;
    }

    /**
     * 获取进度
     *
     * @return
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * onDraw
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The skeleton is drawn first, at its own size from the top-left, so the error fill, bar
        // or vehicle layer drawn next covers it.
        drawBitmapRegion(canvas, skeletonBitmap, 0, 0, skeletonBitmap.getWidth(), skeletonBitmap.getHeight(), 0, 0);
        //判断错误状态
        if (isError()) {
            //绘制背景
            canvas.drawRect(
                    0,
                    0,
                    getWidth(),
                    getHeight(),
                    fillPaint
            );
            //计算文字
            String text = errorInfo;
            String hint = errorInfo;

            // Centred on x by measured width; the y is the baseline that puts the text's vertical
            // midpoint at the view's centre, since ascent is negative.
            float textStartX = (getWidth() - textPaint.measureText(hint)) / 2;
            float textStartY = (float) (getHeight()
                    - (textPaint.descent() + textPaint.ascent()))
                    / 2;
            //绘制文字
            canvas.drawText(
                    text,
                    textStartX,
                    textStartY,
                    textPaint
            );
            return;
        }

        // setProgress clamps to 100, so only a direct write to the public field gets here; nothing
        // more is drawn in that case.
        if (progress > 100) {
            return;
        }


        //计算progress
        float inner_progerss = reverse ? 100 - progress : progress;
        float percent = inner_progerss / 100f;

        //绘制背景
        switch (direction) {
            case LEFT:
                canvas.drawRect(
                        0,
                        0,
                        getWidth() * percent,
                        getHeight(),
                        fillPaint
                );
                break;
            // The bar grows from the right edge: percent 0.7 on a 400 px view fills from x = 120
            // to 400.
            case RIGHT:
                canvas.drawRect(
                        (1 - percent) * getWidth(),
                        0,
                        getWidth(),
                        getHeight(),
                        fillPaint
                );
                break;
            case UP:
                // Reveals the vehicle from the top: percent 0.7 on a 938 px bitmap copies rows 0
                // to 657 over the skeleton.
                drawBitmapRegion(canvas, vehicleBitmap, 0, 0, skeletonBitmap.getWidth(), Math.round(percent * skeletonBitmap.getHeight()), 0, 0);
                break;
            case DOWN:
                // Reveals from the bottom: the rows from (1 - percent) of the height down to the
                // bottom are copied.
                drawBitmapRegion(canvas, vehicleBitmap, 0, Math.round((1 - percent) * skeletonBitmap.getHeight()),skeletonBitmap.getWidth() , skeletonBitmap.getHeight(), 0, 0);
                break;
        }

        if (textEnabled) {
            //计算文字
            String text = progress + "%";
            String hint = progress + "%";

            float textStartX = (getWidth() - textPaint.measureText(hint)) / 2;
            float textStartY = (float) (getHeight()
                    - (textPaint.descent() + textPaint.ascent()))
                    / 2;
            //绘制文字
            canvas.drawText(
                    text,
                    textStartX,
                    textStartY,
                    textPaint
            );
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);


        //计算高度
        int height = 0;
        height = defaultHeight;


        // Only wrap_content sides are replaced; if neither side is wrap_content, the size from
        // super.onMeasure stands. getLayoutParams must be non-null here.
        if (ViewGroup.LayoutParams.WRAP_CONTENT == this.getLayoutParams().width && ViewGroup.LayoutParams.WRAP_CONTENT == this.getLayoutParams().height) {
            setMeasuredDimension(defaultWidth, height);
        } else if (ViewGroup.LayoutParams.WRAP_CONTENT == this.getLayoutParams().width) {
            // 宽度为wrap_content时使用defaultWidth
            setMeasuredDimension(defaultWidth, heightSpecSize);
        } else if (ViewGroup.LayoutParams.WRAP_CONTENT == this.getLayoutParams().height) {
            // 高度为wrap_content时使用defaultHeight
            setMeasuredDimension(widthSpecSize, height);
        }
    }

    /**
     * 完成进度
     */
    public void setComplete() {
        // Stops any running animator and puts layerColor back on fillPaint, which ends an error
        // state since progress becomes 100.
        this.progress = 100;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        setLayerColor(layerColor);
        postInvalidate();
    }

    /**
     * 设置进度（超过100按100处理）
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        // Negative values are refused because progress below 0 means the error state; 100 or more
        // becomes 100.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        this.progress = progress >= 100 ? 100 : progress;
        // Reapplying layerColor replaces any errorColor left by setErrorInfo.
        setLayerColor(layerColor);
        postInvalidate();
    }

    /**
     * 设置进度颜色
     *
     * @param layerColor
     */
    public ProgressLayerView setLayerColor(int layerColor) {
        this.layerColor = layerColor;
        fillPaint.setColor(this.layerColor);
        postInvalidate();
        return this;
    }


    /**
     * 判断当前进度是否异常（小于0表异常）
     *
     * @return
     */
    public boolean isError() {
        return progress < 0;
    }

    /**
     * 设置进度退化方向
     *
     * @param direction
     * @return
     */
    public ProgressLayerView setDirection(DIRECT direction) {
        this.direction = direction;
        postInvalidate();
        return this;
    }


    /**
     * 进度方向
     */
    public enum DIRECT {
        UP(1), DOWN(2), LEFT(3), RIGHT(4);

        public int index;

        DIRECT(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Linear search over the four values; returns null when nothing matches.
         */
        public static DIRECT getDirection(int index) {
            for (DIRECT direction : DIRECT.values()) {
                if (direction.getIndex() == index) {
                    return direction;
                }
            }
            return null;
        }
    }

    /**
     * 回收bitmap
     */
    public void recycleBitmaps(){
        // Both fields are null afterwards and onDraw reads skeletonBitmap, so the view must not
        // draw again after this call.
        if(skeletonBitmap != null) {
            skeletonBitmap.recycle();
        }
        if(skeletonBitmap != null){
            vehicleBitmap.recycle();
        }
        skeletonBitmap = null;
        vehicleBitmap = null;
    }

    /**
     * The source and destination rectangles are equal, so the region is copied unscaled to the
     * same position on the canvas.
     */
    public void drawBitmapRegion(Canvas mCanvas, Bitmap bitmap, int left, int top, int right, int bottom, int mx, int my) {
        Rect src = new Rect();// 图片 >>原矩形
        Rect dst = new Rect();// 屏幕 >>目标矩形
        src.left = left;
        src.top = top;
        src.right = right;
        src.bottom = bottom;

        dst.left = left;
        dst.top = top;
        dst.right = right;
        dst.bottom = bottom;
        // 在画布上画出图片的该区域
        mCanvas.drawBitmap(bitmap, src, dst, new Paint());

    }

    /**
     * 设置异常状态并显示异常信息
     *
     * @param error
     */
    public ProgressLayerView setErrorInfo(String error) {
        // -1 sends onDraw into the error branch. fillPaint keeps errorColor until setProgress,
        // setComplete or setLayerColor is called.
        this.progress = -1;
        fillPaint.setColor(this.errorColor);
        this.errorInfo = error;
        postInvalidate();
        return this;
    }

    /**
     * 设置文字大小
     *
     * @param textSize
     * @return
     */
    public ProgressLayerView setTextSize(float textSize) {
        // Only the paint changes; the textSize field keeps the value read from XML.
        textPaint.setTextSize(textSize);
        postInvalidate();
        return this;
    }

}
