/*
 * Collects the sizes, colors and prebuilt drawables of a dark, rounded popup menu. It also holds
 * the per-show state (window, anchor, items, adapter, item index) that ItemClickListener reads
 * when a row is tapped. The constructor converts each size it sets from dp to pixels through
 * dpToPx, which needs context assigned first. It then builds the arrow view and the pressed and
 * normal backgrounds once per instance. measureWidth and measureHeight size a view with no parent
 * limit.
 */
package app.ui.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 弹窗样式配置类
 * 管理弹窗的样式属性，包括尺寸、颜色、圆角、背景样式等
 */
public class PopupStyle {
    public Context context;

    public int minWidth;

    public int gap;
    public int paddingTop;
    public int paddingBottom;

    public int backgroundColor;

    public int pressedFillColor;
    public int cornerRadius;

    public int borderColor;
    public int borderWidth;


    public int pressedColor;
    public int normalColor;

    public float textSize;

    public int itemSpacing;

    /**
     * ItemClickListener dismisses this after a handled tap, if it is still showing.
     */
    public PopupWindow popupWindow;

    /**
     * When null, taps are ignored; ItemClickListener casts this to AlwaysSelectableFilter.
     */
    public FormatterBase adapter;

    public List<String> items;
    public View anchorView;

    public View contentView;
    public View titleView;
    public View arrowView;
    /**
     * Index into the filter adapter's records of the entry the menu was opened for; row 0 deletes
     * that record.
     */
    public int itemIndex;

    /**
     * The constructor does not set these, so they stay 0 until assigned.
     */
    public int screenWidth;
    public int screenHeight;
    public int popupWidth;
    public int popupHeight;
    public int indicatorWidth;
    public int indicatorHeight;

    public GradientDrawable backgroundDrawable;
    public StateListDrawable topBackground;
    public StateListDrawable bottomBackground;
    public StateListDrawable singleBackground;

    public ColorStateList textColors;

    public PopupStyle(Context context) {
        // Must come first, because every dpToPx call below reads this.context for its display
        // metrics.
        this.context = context;

        // Both colors are white, so textColors shows no visible change on press.
        this.normalColor = Color.WHITE;
        this.pressedColor = Color.WHITE;

        this.textSize = dpToPx(14);
        this.paddingTop = dpToPx(10);
        this.gap = dpToPx(5);
        this.paddingBottom = dpToPx(10);
        this.itemSpacing = dpToPx(5);
        this.backgroundColor = 0xCC000000;
        this.pressedFillColor = 0xE7777777;
        this.cornerRadius = dpToPx(8);
        this.borderColor = 0x9AFFFFFF;
        // dpToPx truncates; for example, 0.5dp at density 2 gives 1 px.
        this.borderWidth = dpToPx(0.5f);
        this.minWidth = dpToPx(16);

        // 预先创建三角形箭头 Drawable（颜色与背景一致）
        final int arrowColor = 0xCC000000; // 与背景色保持一致
        final float arrowWidth = dpToPx(16);
        // ArrowDrawable reports these sizes as intrinsic, so the ImageView wraps to a 2:1
        // triangle.
        final float arrowHeight = dpToPx(8);

        final ImageView arrowView = new ImageView(this.context);
        final ArrowDrawable arrowDrawable = new ArrowDrawable(this, arrowColor,
                arrowWidth, arrowHeight);

        arrowView.setImageDrawable(arrowDrawable);

        this.arrowView = arrowView;

        // 预设按压背景为灰色
        final GradientDrawable topPressed = new GradientDrawable();
        topPressed.setColor(this.pressedFillColor);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so this
        // rounds only the two left corners; at density 2 each radius is 16 px.
        topPressed.setCornerRadii(new float[] { this.cornerRadius,
                this.cornerRadius, 0, 0, 0, 0, this.cornerRadius,
                this.cornerRadius });
        final GradientDrawable topNormal = new GradientDrawable();
        topNormal.setColor(Color.TRANSPARENT);
        topNormal.setCornerRadii(new float[] { this.cornerRadius,
                this.cornerRadius, 0, 0, 0, 0, this.cornerRadius,
                this.cornerRadius });
        this.topBackground = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the pressed entry must be
        // added before the empty catch-all set, or the pressed look never shows.
        topBackground.addState(new int[] { android.R.attr.state_pressed },
                topPressed);
        topBackground.addState(new int[] {}, topNormal);

        final GradientDrawable bottomPressed = new GradientDrawable();
        bottomPressed.setColor(pressedFillColor);
        // Mirror of the top shape: rounds only the top-right and bottom-right corners.
        bottomPressed.setCornerRadii(new float[] { 0, 0, this.cornerRadius,
                this.cornerRadius, this.cornerRadius, this.cornerRadius, 0, 0 });
        final GradientDrawable bottomNormal = new GradientDrawable();
        bottomNormal.setColor(Color.TRANSPARENT);
        bottomNormal.setCornerRadii(new float[] { 0, 0, this.cornerRadius,
                this.cornerRadius, this.cornerRadius, this.cornerRadius, 0, 0 });
        bottomBackground = new StateListDrawable();
        bottomBackground.addState(new int[] { android.R.attr.state_pressed },
                bottomPressed);
        bottomBackground.addState(new int[] {}, bottomNormal);

        final GradientDrawable singlePressed = new GradientDrawable();
        singlePressed.setColor(this.pressedFillColor);
        // Rounds all four corners, for a menu with a single row.
        singlePressed.setCornerRadius(this.cornerRadius);
        final GradientDrawable singleNormal = new GradientDrawable();
        singleNormal.setColor(Color.TRANSPARENT);
        singleNormal.setCornerRadius(this.cornerRadius);
        this.singleBackground = new StateListDrawable();
        singleBackground.addState(new int[] { android.R.attr.state_pressed },
                singlePressed);
        singleBackground.addState(new int[] {}, singleNormal);

        this.backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(this.backgroundColor);
        backgroundDrawable.setCornerRadius(cornerRadius);

        // ColorStateList follows the same first-match rule, so the pressed color comes before the
        // empty default set.
        this.textColors = new ColorStateList(new int[][] {
                new int[] { android.R.attr.state_pressed }, new int[] {} },
                new int[] { this.pressedColor, this.normalColor });
    }

    public int dpToPx(float dp) {
        Context ctx = this.context;
        // Falls back to system resources when context is null.
        Resources resources = ctx == null ? Resources.getSystem() : ctx
                .getResources();
        // The float result is truncated by the cast; for example, 5dp at density 2.75 gives 13.75,
        // which becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
    }

    public final int measureWidth(View view) {
        final int unspecified = View.MeasureSpec.UNSPECIFIED;
        // Passing UNSPECIFIED as both specs lets the view report its wanted size with no parent
        // limit; this replaces the view's previous measure result.
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }

    public final int measureHeight(View view) {
        final int unspecified = View.MeasureSpec.UNSPECIFIED;
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }

    // 弹窗菜单回调的基础接口
    public interface FormatterBase {
        /**
         * The adapter field is typed to this interface, but ItemClickListener casts instead of
         * calling accept.
         */
        boolean accept(View parent, View popView, int index);
    }

    // 根据锚点视图、内容视图和位置生成菜单项文本
    public interface LabelFormatter extends FormatterBase {
        String format(View anchorView, View contentView, int itemIndex,
                      int size, String item);
    }
}
