/*
 * Runs Picasso callbacks on the Looper it is built with, choosing the work by msg.what. Codes 13
 * and 8 carry a list, and each item is passed in list order to a method on its own Picasso
 * instance. Code 3 carries one action: it is logged when that instance's flag o is set, and its
 * target is then passed to a static Picasso method. Any other code throws.
 */
package app.picasso.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.squareup.picasso.Picasso;

import java.util.List;

public final class PicassoHandler extends Handler {
    public PicassoHandler(Looper looper) {
        super(looper);
    }

    @Override public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 13: {
                @SuppressWarnings("unchecked") List<Action> batch = (List<Action>) msg.obj;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, n = batch.size(); i < n; i++) {
                    Action action = batch.get(i);
                    action.picasso.b(action);
                }
                break;
            }
            case 8:
                @SuppressWarnings("unchecked") List<RequestAction> batch = (List<RequestAction>) msg.obj;
                //noinspection ForLoopReplaceableByForEach
                for (int i = 0, n = batch.size(); i < n; i++) {
                    RequestAction request = batch.get(i);
                    request.picasso.a(request);
                }
                break;
            case 3: {
                Action action = (Action) msg.obj;
                // The log line is written only when the action's Picasso instance has o set.
                if (action.picasso.o) {
                    Utils.log("Main", "canceled", action.request.logId(), "target got garbage collected");
                }
                Picasso.a(action.picasso, action.getTarget());
                break;
            }
            default:
                // The AssertionError carries the unrecognized msg.what, so a message sent without
                // a matching case fails at once instead of being dropped.
                throw new AssertionError("Unknown handler message received: " + msg.what);
        }
    }
}
