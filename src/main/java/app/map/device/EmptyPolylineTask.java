/*
 * Runnable that does nothing; the constructor argument is ignored and not stored.
 */
package app.map.device;

public class EmptyPolylineTask implements Runnable {
    public EmptyPolylineTask(PolylineVisibilityTask r) {
    }

    @Override
    public void run() {
    }
}
