/*
 * Reports the LoopView's selection to its onItemSelectedListener, reading getSelectedItem() when
 * the runnable runs rather than when it is created.
 */
package f.e.a.loopview.listener;

import com.calrolix.ffb.loopview.loopview.LoopView;

public final class SelectedItemNotifier implements Runnable {

    public final LoopView loopView;

    public SelectedItemNotifier(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
