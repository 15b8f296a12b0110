/*
 * Runnable that carries one activity name and package name and, when run on the main looper,
 * writes them into the monitor's overlay text views, skipping any view that is still null.
 */
package app.activity.monitor;

import android.widget.TextView;

public class ActivityTextUpdater implements Runnable{

    public final String activityName;
    public final String packageName;

    public final FloatingActivityMonitor mActivityMonitor;

    public ActivityTextUpdater(FloatingActivityMonitor monitor, String activityName, String packageName) {
        this.mActivityMonitor = monitor;
        this.activityName = activityName;
        this.packageName = packageName;
    }

    @Override
    public void run() {

        TextView activityNameView = mActivityMonitor.activityNameView;
        // The views are null until the first show, so an update that runs before then changes
        // nothing.
        if (activityNameView != null) {
            activityNameView.setText(activityName);
        }

        TextView packageNameView = mActivityMonitor.packageNameView;
        if (packageNameView != null) {
            packageNameView.setText(packageName);
        }
    }
}
