/*
 * Click handler that first records a clickAppUsage analytics event and then asks the held activity
 * to request usage access, so the event is logged before the prompt appears.
 */
package app.ui.main;

import android.view.View;

import app.analytics.session.AnalyticsManager;

import com.yumo.current.lib.MainActivity;

public class AppUsageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppUsageClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsManager.InstanceHolder.instance.analytics.logEvent("clickAppUsage", null);
        this.activity.requestUsageAccess();
    }
}
