/*
 * Keeps one static stack of open activities with at most one entry per activity class, as long as
 * entries go in through addActivity. Adding an activity finishes and drops the older entry of the
 * same class before pushing the new one, and entries leave the stack when finished through this
 * class, singly or all but one class.
 */
package app.common;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    /**
     * Created lazily by the first addActivity call; until then it is null.
     */
    public static Stack activities;
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        synchronized (ActivityStack.class) {
            if (instance == null) {
                instance = new ActivityStack();

            }
        }
        return instance;
    }

    /**
     * Example: with [Main, Detail] on the stack, adding a new Detail finishes and removes the old
     * Detail, then pushes the new one, giving [Main, Detail].
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        String classname = activity.getClass().getName();
        boolean existed = false;
        if (activities != null) {
            for (Object item : activities) {
                if (item.getClass().getName().equals(classname)) {
                    existed = true;
                    break;
                }
            }
        }


        if (existed) {
            final String finalClassName = activity.getClass().getName();
            Activity theOldActiviy = null;
            if (activities != null) {
                // Repeats the first search, so it finds the same entry and theOldActiviy is set
                // whenever existed is true.
                for (Object item : activities) {
                    if (item.getClass().getName().equals(finalClassName)) {
                        theOldActiviy = (Activity) item;
                        break;
                    }
                }
            }

            theOldActiviy.finish();
            activities.remove(theOldActiviy);

        }
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activities.remove(activity);
            System.gc();
        }
    }

    /**
     * Matches the exact class, so subclasses of cls are finished too; entries already finishing
     * are skipped and stay on the stack, and removing through the iterator avoids a
     * ConcurrentModificationException.
     */
    public void finishAllExcept(Class cls) {
        for (Iterator iterator =
             activities.iterator();
             iterator.hasNext(); ) {
            Activity activity = (Activity) iterator.next();
            if (!activity.getClass().
                    equals(cls) && !activity.isFinishing()) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
