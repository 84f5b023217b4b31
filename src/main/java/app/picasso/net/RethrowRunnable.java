/*
 * Holds an exception and, when run, throws it wrapped in a RuntimeException on the running thread.
 */
package app.picasso.net;

import com.squareup.picasso.Picasso;

public class RethrowRunnable implements Runnable{
    public final Exception exception;

    public RethrowRunnable(Picasso.a_2 owner,Exception e) {
        exception = e;
    }

    @Override
    public void run() {
        throw new RuntimeException(exception);
    }
}
