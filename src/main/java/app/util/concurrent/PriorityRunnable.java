package app.util.concurrent;

public final class PriorityRunnable implements Runnable {

    public final Runnable task;

    // The priority argument is not applied; the task always runs at the default thread priority.
    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Reset on every run, so a priority left on a reused thread does not carry into this task.
        android.os.Process.setThreadPriority(0);
        task.run();
    }
}
