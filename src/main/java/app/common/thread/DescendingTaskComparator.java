/*
 * Orders PriorityTask runnables by ascending priority ordinal but breaks ties by the higher
 * sequence, so the newest equal-priority task runs first; any other runnables compare as equal.
 */
package app.common.thread;

import app.common.thread.PriorityThreadPool.PriorityTask;

import java.util.Comparator;

public final class DescendingTaskComparator implements Comparator<Runnable> {

    @Override
    public int compare(Runnable runnable1, Runnable runnable2) {
        int result = 0;
        if (runnable1 instanceof PriorityTask && runnable2 instanceof PriorityTask) {
            final PriorityTask one = (PriorityTask) runnable1;
            final PriorityTask another = (PriorityTask) runnable2;
            result = one.priority.ordinal() - another.priority.ordinal();
            if (result == 0) {
                // Example: sequences 3 and 7 give 4, so sequence 7 runs first.
                result = (int) (another.sequence - one.sequence);
            }
        }
        return result;
    }
}
