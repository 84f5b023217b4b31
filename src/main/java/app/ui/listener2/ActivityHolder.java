/*
 * Keeps a reference to a BActivity while implementing f_2; it declares no methods.
 */
package app.ui.listener2;

import com.calrolix.ffb.libbaseact.base.BActivity;

import h.a.a.f_2;

public class ActivityHolder implements f_2 {

    public final BActivity activity;

    public ActivityHolder(BActivity activity) {
        this.activity = activity;
    }
}
