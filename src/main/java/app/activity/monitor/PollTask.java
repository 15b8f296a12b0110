/*
 * Runnable that runs one poll of the monitor, and that poll goes on to reschedule itself.
 */
package app.activity.monitor;

public class PollTask implements Runnable{

    public final FloatingActivityMonitor mActivityMonitor;

    public PollTask(FloatingActivityMonitor monitor) {
        this.mActivityMonitor = monitor;
    }

    @Override
    public void run() {
        mActivityMonitor.pollActivity();
    }

}
