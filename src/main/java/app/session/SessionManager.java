/*
 * Holds the session as a lazily created singleton; the context from the first getInstance call is
 * the one that is kept.
 */
package app.session;

import android.content.Context;

import com.calrolix.ffb.cmd.entity.UserInfo;

public class SessionManager {
    public static SessionManager instance;
    public static boolean initialized = false;
    public UserInfo userInfo;
    public Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    static public SessionManager getInstance(Context context) {
        if(instance == null) {
            // Later calls ignore their context argument and return the first instance.
            instance = new SessionManager(context);
        }
        return instance;
    }
}
