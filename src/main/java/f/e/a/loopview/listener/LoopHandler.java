/*
 * Runs LoopView work on the looper of the thread that creates the handler, so timer tasks can
 * request it by message code: 1000 redraws, 2000 starts the post-fling smooth scroll and 3000 ends
 * the scroll.
 */
package f.e.a.loopview.listener;

import android.os.Handler;
import android.os.Message;

import com.calrolix.ffb.loopview.loopview.LoopView;

public final class LoopHandler extends Handler {

    public final LoopView loopView;

    public LoopHandler(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what){
        	case 1000: {
        		loopView.invalidate();
        		break;
            }
        	case 2000: {
        		loopView.smoothScroll(LoopView.ACTION.FLING);
        		break;
        	}
        	case 3000: {
        		loopView.onScrollEnd();
        		break;
        	}
        }
    }
}
