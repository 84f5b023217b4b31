/*
 * Orders PriorityTask runnables with lower priority ordinals first and, within the same priority,
 * lower sequences first, so equal-priority tasks run first-in first-out.
 */
package app.common.thread;

import app.common.thread.PriorityThreadPool.PriorityTask;

import java.util.Comparator;

public final class AscendingTaskComparator implements Comparator<Runnable> {

    @Override
    public int compare(Runnable runnable1, Runnable runnable2) {
        int result = 0;
        if (runnable1 instanceof PriorityTask && runnable2 instanceof PriorityTask) {
            final PriorityTask one = (PriorityTask) runnable1;
            final PriorityTask another = (PriorityTask) runnable2;
            result = one.priority.ordinal() - another.priority.ordinal();
            if (result == 0) {
                // Example: sequences 3 and 7 give −4, so sequence 3 runs first.
                result = (int) (one.sequence - another.sequence);
            }
        }
        return result;
    }
}
