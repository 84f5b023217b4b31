/*
 * Calls notifyDataSetChanged on a MainMenuAdapter when posted, letting loadMenus refresh the grid
 * on the main thread.
 */
package app.ui.adapter;

public class NotifyRunnable implements Runnable {
    public final MainMenuAdapter adapter;

    public NotifyRunnable(MainMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
