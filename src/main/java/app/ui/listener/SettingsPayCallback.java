/*
 * Map-picker callback created by SettingsItemClickListener for id 10, keeping that listener as its
 * host.
 */
package app.ui.listener;

import app.device.poll.MapSelector;

public class SettingsPayCallback implements MapSelector.MapSelectCallback {

    public final SettingsItemClickListener host;

    public SettingsPayCallback(SettingsItemClickListener host) {
        this.host = host;
    }
}
