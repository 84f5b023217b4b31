package app.ui.listeners;

import com.calrolix.ffb.libhttpserverapi.entity.Server;

import app.event.ChangeAnswerEvent;

/**
 * 功能描述： 服务端选择Runnable
 */

public class ServerSelectRunnable implements Runnable {

    public final LoginEventSubscriber outClass;
    public final ChangeAnswerEvent event;

    public ServerSelectRunnable(LoginEventSubscriber outClass, ChangeAnswerEvent event) {
        this.outClass = outClass;
        this.event = event;
    }

    @Override
    public void run() {
        // event.object must be a Server or the cast throws; a null payload leaves the login screen
        // untouched.
        Server server = (Server) event.object;
        if (null != server) {
            outClass.activity.setPassword(server.getName());
        }
    }
}
