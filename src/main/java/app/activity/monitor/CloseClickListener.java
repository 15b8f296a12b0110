/*
 * Close-button handler that removes the overlay, clears its reference, posts an ActivityEvent on
 * the default EventBus and marks the monitor not showing; it does not stop the polling thread.
 */
package app.activity.monitor;

import android.view.View;

import app.tool.ui.main.event.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class CloseClickListener implements View.OnClickListener {

    public final FloatingActivityMonitor mActivityMonitor;

    public CloseClickListener(FloatingActivityMonitor monitor) {
        mActivityMonitor = monitor;
    }

    @Override
    public void onClick(View v) {
        mActivityMonitor.windowManager.removeView(mActivityMonitor.floatView);
        mActivityMonitor.floatView = null;
        EventBus.getDefault().post(new ActivityEvent());
        mActivityMonitor.showing = false;

    }
}
