/*
 * Orders queued Runnables for a PriorityBlockingQueue, which hands out its least element first:
 * the lower priority ordinal runs first, and on a tie the earlier submission runs first.
 */
package network.executor;

import java.util.Comparator;

/**
 * 按优先级排序，同优先级按提交顺序升序（先提交先执行）
 */
public final class AscendingPriorityComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Runnable a = (Runnable) o1;
        Runnable b = (Runnable) o2;
        int result = 0;
        // Any pair in which either task is not a PriorityRunnable keeps result 0, so it ties with
        // everything.
        if (a instanceof PriorityExecutorManager.PriorityRunnable && b instanceof PriorityExecutorManager.PriorityRunnable) {
            PriorityExecutorManager.PriorityRunnable pariorityRunnableA = (PriorityExecutorManager.PriorityRunnable) a;
            PriorityExecutorManager.PriorityRunnable pariorityRunnableB = (PriorityExecutorManager.PriorityRunnable) b;
            // For example, ordinals 0 and 2 give -2, so the first task is taken before the second.
            result = pariorityRunnableA.priority.ordinal() - pariorityRunnableB.priority.ordinal();
            if (result == 0) {
                // Sequences 5 and 9 give -4, so the earlier submission wins; the long difference
                // is narrowed to int.
                result = (int) (pariorityRunnableA.sequence - pariorityRunnableB.sequence);
            }
        }
        return result;
    }

}
