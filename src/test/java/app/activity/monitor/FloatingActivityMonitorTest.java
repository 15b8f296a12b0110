/*
 * Drives the floating monitor singleton through the real MainActivity under Robolectric: the
 * switch, the buttons, the overlay's close view, dragging and launcher shortcuts. Foreground
 * events are seeded into the shadow UsageStatsManager, and poll drains the monitor's worker looper
 * and then the main looper, so one query and its text update finish before the asserts run.
 * Overlays are counted as the views on the shadow window manager that contain the close view. The
 * monitor outlives each test, so setup clears its window manager and teardown hides it, keeping
 * one test's overlay out of the next.
 */
package app.activity.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.shortcut.ShortcutHelper;

import com.yumo.current.lib.MainActivity;
import com.yumo.current.lib.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingActivityMonitorTest {

    private FloatingActivityMonitor monitor;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Permission is granted by default; the test for the dialog revokes it itself.
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The same instance is returned in every test, so any state it keeps carries over unless
        // reset here.
        monitor = FloatingActivityMonitor.InstanceHolder.instance;
        // The monitor outlives Robolectric's per-test application; take this one's window manager.
        monitor.windowManager = null;
    }

    @After
    public void hide() {
        // Removes any overlay so the next test starts counting from zero.
        monitor.hide();
    }

    private void foreground(String packageName, String className, long ago) {
        UsageStatsManager usageStats = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        // Timestamps are relative to now, with ago in milliseconds, so a smaller ago is a more
        // recent event.
        shadowOf(usageStats).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).setPackage(packageName).setClass(className)
                .setTimeStamp(System.currentTimeMillis() - ago).build());
    }

    private void poll() {
        // Worker looper first, then the main looper, so anything the worker posts to the main
        // thread has also run.
        shadowOf(monitor.workerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> overlays() {
        // Filtering on fl_close counts only monitor overlays, not other windows the shadow
        // records.
        return ((ShadowWindowManagerImpl) Shadow.extract(monitor.windowManager)).getViews().stream()
                .filter(view -> view.findViewById(R.id.fl_close) != null).collect(Collectors.toList());
    }

    private String text(int id) {
        return ((TextView) monitor.floatView.findViewById(id)).getText().toString();
    }

    @Test
    public void switchOnShowsTheLatestForegroundActivity() {
        // The older event is from 30 s ago and the newer from 1 s ago; the monitor must show the
        // newer one.
        foreground("com.old", "com.old.OldActivity", 30000);
        foreground("com.app", "com.app.NewActivity", 1000);
        activity.toggleSwitch.setChecked(true);
        poll();

        assertEquals("com.app.NewActivity", text(R.id.tv_activity_name));
        assertEquals("com.app", text(R.id.tv_package_name));
    }

    @Test
    public void noForegroundEventKeepsTheText() {
        activity.toggleSwitch.setChecked(true);
        // Set after switching on but before polling: with no usage events, the poll must leave the
        // text alone.
        monitor.activityNameView.setText("kept");
        poll();

        assertEquals("kept", text(R.id.tv_activity_name));
    }

    @Test
    public void floatingWindowButtonWithPermissionShowsTheMonitor() {
        // With permission granted, this button shows the monitor directly and opens no settings
        // screen.
        activity.findViewById(R.id.btn_system_alert).performClick();

        assertEquals(1, overlays().size());
    }

    @Test
    public void showingTwiceAddsOneOverlay() {
        monitor.show();
        // A second show while shown must not add another window.
        monitor.show();

        assertEquals(1, overlays().size());
    }

    @Test
    public void draggingMovesTheWindowByTheFingersDelta() {
        monitor.show();
        // Trace: down at (100,100), move to (130,150) gives a delta of (30,50), then to (140,150)
        // gives (10,0). From a start at (0,0) that sums to x=40, y=50.
        monitor.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        monitor.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 130, 150, 0));
        monitor.floatView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 140, 150, 0));

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) monitor.floatView.getLayoutParams();
        assertEquals(40, params.x);
        assertEquals(50, params.y);
        // The flag must stay clear, or the overlay would stop receiving touches.
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void closeRemovesTheOverlayAndTurnsTheSwitchOff() {
        activity.toggleSwitch.setChecked(true);
        // Close removes the overlay, stops the worker and posts the event that turns the switch
        // off.
        monitor.floatView.findViewById(R.id.fl_close).performClick();

        assertTrue(overlays().isEmpty());
        assertFalse(activity.toggleSwitch.isChecked());
        assertNull(monitor.workerThread);
        // A second hide after close must not throw, and the switch must still be able to show the
        // overlay again.
        monitor.hide();

        activity.toggleSwitch.setChecked(true);
        assertEquals(1, overlays().size());
    }

    @Test
    public void switchOnWithoutPermissionAsksAndItsNegativeButtonTurnsTheSwitchOff() {
        ShadowSettings.setCanDrawOverlays(false);
        activity.toggleSwitch.setChecked(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog path never showed the monitor, so no float view was built.
        assertNull(monitor.floatView);

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismiss run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.toggleSwitch.isChecked());
    }

    @Test
    public void shortcutsArePublishedAndOpenPauseClose() {
        List<String> ids = activity.getSystemService(ShortcutManager.class).getDynamicShortcuts().stream()
                .map(ShortcutInfo::getId).collect(Collectors.toList());
        // Shortcuts are published in the order open, close, pause.
        assertEquals(List.of(ShortcutHelper.Companion.getShortCutIdOpen(), ShortcutHelper.Companion.getShortCutIdClose(),
                ShortcutHelper.Companion.getShortCutIdPause()), ids);

        shortcut(ShortcutHelper.Companion.getShortCutIdOpen());
        assertTrue(activity.toggleSwitch.isChecked());
        assertEquals(1, overlays().size());

        // Pause stops the worker but keeps the overlay; opening again while the switch is on
        // restarts the worker through the direct onCheckedChanged call.
        shortcut(ShortcutHelper.Companion.getShortCutIdPause());
        assertNull(monitor.workerThread);
        assertEquals(1, overlays().size());
        shortcut(ShortcutHelper.Companion.getShortCutIdOpen());
        assertNotNull(monitor.workerThread);

        shortcut(ShortcutHelper.Companion.getShortCutIdClose());
        assertFalse(activity.toggleSwitch.isChecked());
        assertTrue(overlays().isEmpty());
    }

    private void shortcut(String id) {
        // controller.newIntent delivers the intent through onNewIntent, as a shortcut tap on the
        // running app would.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra(ShortcutHelper.Companion.getShortCutIntent(), id));
    }
}
