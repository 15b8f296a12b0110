/*
 * Launches a fresh MainActivity before each test and checks its controls and the global context.
 * Each button's click is checked too: usage access opens for a result and logs an event, the
 * overlay button opens this app's overlay settings when permission is missing, and the crash
 * button throws.
 */
package com.yumo.current.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import app.core.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchShowsTheControls() {
        assertSame(activity.getApplicationContext(), AppGlobals.context);
        assertNotNull(activity.findViewById(R.id.btn_app_usage));
        assertNotNull(activity.findViewById(R.id.btn_system_alert));
        assertNotNull(activity.findViewById(R.id.btn_crash_test));
        assertSame(activity.findViewById(R.id.toggle_switch), activity.toggleSwitch);
        // The switch starts off, so the monitor is not shown at launch.
        assertFalse(activity.toggleSwitch.isChecked());
    }

    @Test
    public void usageButtonLogsAndOpensUsageAccessForAResult() {
        activity.findViewById(R.id.btn_app_usage).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, started.intent.getAction());
        assertEquals(MainActivity.requestCode, started.requestCode);
        // The click event is found through the FirebaseAnalytics log tag, whose message starts
        // with the event name.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("logEvent clickAppUsage")));
    }

    @Test
    public void floatingWindowButtonWithoutOverlayPermissionAsksForIt() {
        // Permission is revoked after launch, so only the button click sees it missing.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.btn_system_alert).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        assertEquals("package:com.yumo.current.lib", started.getDataString());
    }

    @Test
    public void crashTestButtonThrows() {
        RuntimeException thrown = assertThrows(RuntimeException.class, () -> activity.findViewById(R.id.btn_crash_test).performClick());
        assertEquals("Test Crash", thrown.getMessage());
    }
}
