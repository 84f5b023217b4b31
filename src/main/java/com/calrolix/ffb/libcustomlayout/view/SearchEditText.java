/*
 * An EditText that centres its hint and left icon until it gains focus while empty, and shows a
 * clear icon on the right once text is entered. The view is its own focus, key and text listener.
 * Focus changes on an empty field set focusedEmpty, which picks onDraw's layout, and text changes
 * set or drop clearIcon. onTouchEvent checks raw touch points against the right strip of the view,
 * showing a pressed icon on down and clearing the text on up.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calrolix.ffb.libcustomlayout.R;

/**
 * SearchEditText
 */
public class SearchEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    public Drawable leftIcon;
    public Drawable clearIcon;
    /**
     * True after focus arrives while the text is empty; while false, onDraw centres the hint and
     * left icon.
     */
    public boolean focusedEmpty = false;
    /**
     * Whether the last key was Enter; while true, focus changes leave focusedEmpty alone.
     */
    public boolean enterPressed = false;
    public Drawable[] compoundDrawables;
    //点击区域
    public int touchY;
    public int touchX;
    public Rect iconBounds;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        initListeners();
        initListeners();
    }


    public SearchEditText(Context context) {
        this(context, null);
        initListeners();
    }

    /**
     * construction
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }


    /**
     * 注册焦点、按键和文字监听
     */
    private void initListeners() {
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (compoundDrawables == null) {
            compoundDrawables = getCompoundDrawables();
        }
        if (leftIcon == null) {
            // compoundDrawables[0] is the left slot and must hold a drawable, since the centred
            // branch reads its width.
            leftIcon = compoundDrawables[0];
        }
        if (focusedEmpty) {
            //自动获取焦点时
            if (length() < 1) {
                clearIcon = null;
            }
            // Setting the drawables on each draw shows the current clearIcon on the right, or none
            // when the field is empty.
            setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, clearIcon, null);
            super.onDraw(canvas);
        } else {

        /*
          获取hint文字宽度与图片宽度之和
         */

            if (compoundDrawables == null) {
                compoundDrawables = getCompoundDrawables();
            }
            if (leftIcon == null) {
                leftIcon = compoundDrawables[0];
            }

            // getHint must be non-null. Example: hint 120 px, icon 40 and padding 10 give 170; in
            // a 400 px view with 20 px side paddings, the canvas shifts (400 - 170 - 40) / 2 = 95
            // px right.
            float textWidth = getPaint().measureText(getHint().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = leftIcon.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            canvas.translate((getWidth() - bodyWidth - getPaddingLeft()
                    - getPaddingRight()) / 2, 0);
            super.onDraw(canvas);
        }
    }

    /**
     * setfocused
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        String contents = getText().toString();
        if (!enterPressed && TextUtils.isEmpty(contents)) {
            focusedEmpty = b;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Both paths return false, so the key still gets default handling.
        enterPressed = (keyCode == KeyEvent.KEYCODE_ENTER);
        if (enterPressed) {
            return false;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the field changes here; the focused branch of onDraw attaches the icon.
        if (this.length() < 1) {
            clearIcon = null;
        } else {
            clearIcon = getResources().getDrawable(R.drawable.edit_delete_icon);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
            if (iconBounds == null) {
                iconBounds = new Rect();
            }
            getGlobalVisibleRect(iconBounds);
            // Hit area: the right strip of the view's on-screen rectangle, as wide as the icon, in
            // screen coordinates to match getRawX and getRawY.
            iconBounds.left = iconBounds.right - clearIcon.getIntrinsicWidth();
            if (iconBounds.contains(touchX, touchY)) {
                // Clearing the text runs afterTextChanged, which drops clearIcon.
                setText("");
            }
        }
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
            if (iconBounds == null) {
                iconBounds = new Rect();
            }
            getGlobalVisibleRect(iconBounds);
            iconBounds.left = iconBounds.right - clearIcon.getIntrinsicWidth();
            if (iconBounds.contains(touchX, touchY)) {
                // A down on the icon swaps in the pressed drawable until the next non-down event.
                clearIcon = getResources().getDrawable(R.drawable.edit_delete_pressed_icon);
            }
        }else if (clearIcon != null) {
            // Any non-down event restores the normal icon; a down outside the icon leaves it
            // unchanged.
            clearIcon = getResources().getDrawable(R.drawable.edit_delete_icon);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 点击事件接口类
     */
    public interface OnSearchClickListener {
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnSearchClickListener(OnSearchClickListener listener) {
    }
}
