/*
 * A compound control that inflates a two-button layout into itself and passes taps on its previous
 * and next buttons to one SwitchOperation callback. Both constructors run initView, so the buttons
 * and their click wiring exist as soon as the view is constructed. The callback can be set or
 * swapped at any time, through setOnSwitchOperation or the public field.
 */
package com.calrolix.ffb.libbaidumap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.calrolix.ffb.libbaidumap.R;

public class DevicesSwitchView extends LinearLayout implements View.OnClickListener{
    public View previousButton,nextButton;

    public SwitchOperation switchOperation;

    public DevicesSwitchView(Context context) {
        super(context);
        initView(context);
    }

    public DevicesSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public final void initView(Context context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.device_switch_control_layout, this);
        previousButton = view.findViewById(R.id.previous);
        nextButton = view.findViewById(R.id.next);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by the view id from the inflated layout. A tap with no callback set is
        // dropped, and any other id does nothing.
        int id = v.getId();
        if (id == R.id.previous) {
            if (null != switchOperation) {
                switchOperation.previous();
            }
        } else if (id == R.id.next) {
            if (null != switchOperation) {
                switchOperation.next();
            }
        }
    }


    /**
     * 设置监听
     *
     * @param switchOperation
     */
    public void setOnSwitchOperation(SwitchOperation switchOperation) {
        // Null is accepted and turns forwarding off.
        this.switchOperation = switchOperation;
    }

    public interface SwitchOperation{
        void previous();
        void next();
    }
}
