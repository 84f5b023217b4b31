/*
 * Holds the server selection screen as the server category adapter's callback; the class declares
 * no methods of its own.
 */
package app.ui.listeners;

import app.ui.adapter.ServerClassifyAdapter;
import com.calrolix.ffb.baseview.view.act.SelServerAct;

public class ServerListCallback implements ServerClassifyAdapter.ServerClassifyCallback {
    public final SelServerAct serverAct;

    public ServerListCallback(final SelServerAct serverAct) {
        this.serverAct = serverAct;
    }
}
