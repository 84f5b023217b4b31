/*
 * Edit text with a tap-to-clear icon. The right compound drawable from the layout is captured and
 * hidden at construction, then shown whenever the field holds text. A touch released over the
 * right padding area empties the field. The view listens to its own text and focus changes, and
 * its hasFocus flag stays current only while it remains its own focus listener.
 */
package com.calrolix.ffb.libcustomlayout.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    public Drawable clearIcon;
    public Drawable startIcon;
    public boolean hasFocus = false;
    public int touchX = 0;

    public ClearEditText(Context context) {
        this(context, null, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left
            // drawable and index 2 the right. The right one is removed next so the field starts
            // without it.
            startIcon = getCompoundDrawables()[0];
            clearIcon = getCompoundDrawables()[2];
            try {
            setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
                setOnFocusChangeListener(this);
                addTextChangedListener(this);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Exception e ){
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            if (TextUtils.isEmpty(s)) {
                setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
            } else {
                if (clearIcon==null){
                    // Falls back to whatever drawable is on the right now, which may also be null.
                    clearIcon = getCompoundDrawables()[2];
                }

                setCompoundDrawablesWithIntrinsicBounds(startIcon, null, clearIcon, null);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs whether or not the view has focus, so text set from code still shows or hides the
        // icon.
        if (TextUtils.isEmpty(s)) {
            setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
        } else {
            if (clearIcon==null){
                clearIcon = getCompoundDrawables()[2];
            }
            setCompoundDrawablesWithIntrinsicBounds(startIcon, null, clearIcon, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            // True when the touch lands within the right compound padding, which includes the
            // icon. For example, width 300 and padding 48 clear the text for x at 252 or beyond.
            // The event still goes to super afterwards.
            if (getWidth() - touchX <= getCompoundPaddingRight()) {
                if (!TextUtils.isEmpty(getText().toString())) {
                    setText("");
                }
            }
        }
        }catch (Exception e ){
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
        this.hasFocus = hasFocus;
        }catch (Exception e ){
            e.printStackTrace();
        }
    }
}
