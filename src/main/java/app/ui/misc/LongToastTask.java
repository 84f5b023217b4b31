package app.ui.misc;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long toast. Web view clients post it to the UI thread, because they intercept requests
 * on a thread that has no looper.
 */
public class LongToastTask implements Runnable {

    public final Context context;
    public final String text;

    public LongToastTask(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
