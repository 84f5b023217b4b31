/*
 * Title-bar click handler for a BFragment, matching views by identity. The back button or image
 * calls onPause2, the right button or image calls onPageSelected(1), and other views are ignored.
 */
package app.ui.listener2;

import android.view.View;

import com.calrolix.ffb.libbaseact.base.BFragment;

public class FragmentClickListener implements View.OnClickListener {

    public final BFragment fragment;

    public FragmentClickListener(BFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == BFragment.getBackButton(fragment)
                || v == BFragment.getBackImage(fragment)) {
            fragment.onPause2();
        } else if (v == BFragment.getRightButton(fragment)
                || v == BFragment.getRightImage(fragment)) {
            fragment.onPageSelected(1);
        }
    }
}
