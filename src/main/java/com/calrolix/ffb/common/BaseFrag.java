/*
 * Base fragment over BFragment whose preInit does nothing. When getLayoutId() returns 0,
 * initContent creates the back button, labels it with home_fanhui and hides it. finishPage closes
 * the host activity unless there is none or it is already finishing.
 */
package com.calrolix.ffb.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calrolix.ffb.libbaseact.base.BFragment;

public abstract class BaseFrag extends BFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void preInit(Bundle savedInstanceState) {

    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            Button button = initBackButton();
            button.setText(this.getString(
                    R.string.home_fanhui));
            button.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishPage() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
