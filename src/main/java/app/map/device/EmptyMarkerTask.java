/*
 * Runnable that does nothing; the constructor argument is ignored and not stored.
 */
package app.map.device;

public class EmptyMarkerTask implements Runnable {
    public EmptyMarkerTask(MarkerVisibilityTask r) {
    }

    @Override
    public void run() {
    }
}
