/*
 * Click handler that logs a clickSystemAlert event. It then shows the floating monitor or asks for
 * overlay permission, depending on whether drawing over other apps is allowed.
 */
package app.ui.main;

import android.view.View;

import app.activity.monitor.FloatingActivityMonitor;
import app.analytics.session.AnalyticsManager;
import support.core.util.CompatUtils;

import com.yumo.current.lib.MainActivity;

public class SystemAlertClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SystemAlertClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsManager.InstanceHolder.instance.analytics.logEvent("clickSystemAlert", null);
        // The permission is checked again on every click, so a permission granted in settings
        // takes effect on the next tap without any cached state.
        if (CompatUtils.canDrawOverlays(this.activity.getApplicationContext())) {
            FloatingActivityMonitor.InstanceHolder.instance.show();
        } else {
            MainActivity.requestOverlayPermission(this.activity);
        }
    }
}
