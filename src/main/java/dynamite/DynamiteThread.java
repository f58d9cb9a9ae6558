/*
 * A thread always named GmsDynamite whose run lowers its own priority to 19 and then waits on
 * itself until interrupted, so it does no work while alive.
 */
package dynamite;

public final class DynamiteThread extends Thread {
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    public DynamiteThread(ThreadGroup threadGroup, String str) {
        super(threadGroup, "GmsDynamite");
    }
}
