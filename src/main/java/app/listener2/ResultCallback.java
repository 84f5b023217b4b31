/*
 * Contract for supplying a home class per context and reacting when login is required.
 */
package app.listener2;

import android.content.Context;

public interface ResultCallback {
    Class<?> getHomeClass(Context context);

    void onLoginRequired(Context context);
}
