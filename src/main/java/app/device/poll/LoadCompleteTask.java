/*
 * Main-thread follow-up to one LoadTask. It reports progress to the manager's sender and, when the
 * captured offset is 0, marks the manager not running before calling onFinish.
 */
package app.device.poll;

public class LoadCompleteTask implements Runnable {

    public final LoadTask task;
    public final int offset;

    public LoadCompleteTask(LoadTask task, int offset) {
        this.task = task;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (DeviceRequestManager.getSender(task.owner) != null) {
            // Progress is the task list size minus the offset: with 5 tasks and offset 3 it
            // reports 2.
            DeviceRequestManager.getSender(task.owner).onProgress(DeviceRequestManager.getTasks(task.owner).size() - offset);
        }
        if (offset==0) {
            if (DeviceRequestManager.getSender(task.owner) != null) {
                DeviceRequestManager.setRunning(task.owner, false);
                DeviceRequestManager.getSender(task.owner).onFinish();
            }
        }
    }
}
