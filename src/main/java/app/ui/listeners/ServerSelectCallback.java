/*
 * Holds the server selection screen as the area list adapter's callback; the class declares no
 * methods of its own.
 */
package app.ui.listeners;

import app.ui.adapter.AreaListAdapter;
import com.calrolix.ffb.baseview.view.act.SelServerAct;

public class ServerSelectCallback implements AreaListAdapter.AreaCallback {
    public final SelServerAct serverAct;

    public ServerSelectCallback(final SelServerAct serverAct) {
        this.serverAct = serverAct;
    }
}
