/*
 * Lazily built holder for a FirebaseAnalytics instance made from AppGlobals.context, so that
 * context must be set before first access; it begins with a fixed user ID that UserIdCallback may
 * replace.
 */
package app.analytics.session;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppGlobals;

/**
 * 集成SDK，属于会话管理
 */
public class AnalyticsManager {

    public FirebaseAnalytics analytics;

    public AnalyticsManager() {

        analytics = FirebaseAnalytics.getInstance(AppGlobals.context);

        //用户ID，根据需要请修改
        analytics.setUserId("1000");

    }

    public static class InstanceHolder {
        public static final AnalyticsManager instance = new AnalyticsManager();
    }
}
