/*
 * Base fragment for this module. On init it creates and labels a back button only when getLayoutId
 * returns 0. A left click finishes the whole host activity.
 */
package com.calrolix.ffb.cmd;

import android.os.Bundle;
import android.widget.TextView;

import com.calrolix.ffb.libbaseact.base.BFragment;

public abstract class BaseFrag extends BFragment {


    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
	 public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
	 public void onInit(Bundle pAwhere) {
        // A back button is created only when no layout id is supplied.
        if(getLayoutId() == 0){
            TextView buttonLeft = this.initBackButton();
            buttonLeft.setText(getString(R.string.home_fanhui));
        }

    }



    @Override
    public void onLeftClick() {
        // Closes the host activity, not just this fragment.
        this.getActivity().finish();
    }
}
