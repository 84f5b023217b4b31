/*
 * Holds a MainMenuAdapter so that MapSelector's map-switch listener slot can reach it.
 */
package app.ui.adapter;

import app.device.poll.MapSelector;

public class MenuCallback implements MapSelector.MapSwitchListener {
    public final MainMenuAdapter adapter;

    public MenuCallback(MainMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
