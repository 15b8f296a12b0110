/*
 * Runs the main screen: three buttons handed to listener objects, and a switch that shows or hides
 * the floating monitor through onCheckedChanged, which first asks for overlay permission if it is
 * missing. Creation also starts the analytics instance-id lookup and a remote config fetch, and
 * the fetch's completion goes to the update check. Launcher shortcuts arrive as an intent extra,
 * both at creation and through onNewIntent, and become switch changes or a pause of the monitor.
 * The activity is registered on the default EventBus from onCreate until onDestroy, and in that
 * time an ActivityEvent turns the switch off.
 */
package com.yumo.current.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.activity.monitor.FloatingActivityMonitor;
import app.analytics.UserIdCallback;
import app.analytics.session.AnalyticsManager;
import app.core.AppGlobals;
import app.shortcut.ShortcutHelper;
import app.tool.ui.main.event.ActivityEvent;
import app.ui.main.ActivityCallbackHolder;
import app.ui.main.AppUsageClickListener;
import app.ui.main.CrashTestClickListener;
import app.ui.main.SystemAlertClickListener;
import app.ui.main.ToggleOffClickListener;
import app.update.RemoteConfigManager;
import app.update.UpdateChecker;
import support.core.util.CompatUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：权限按钮、悬浮窗开关
 */
public class MainActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code passed with the usage-access settings intent; MainActivityTest checks the
     * started request against this constant.
     */
    public static final int requestCode = 1000;

    /**
     * Public so tests can drive and read it; it is null until onCreate has found it.
     */
    public Switch toggleSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the application context rather than the activity, so the global reference does not
        // keep a destroyed activity alive.
        AppGlobals.context = getApplicationContext();
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_app_usage).setOnClickListener(new AppUsageClickListener(this));
        findViewById(R.id.btn_system_alert).setOnClickListener(new SystemAlertClickListener(this));
        findViewById(R.id.btn_crash_test).setOnClickListener(new CrashTestClickListener(this));
        toggleSwitch = findViewById(R.id.toggle_switch);
        // With this instance as listener, every setChecked that changes the state runs
        // onCheckedChanged. CompoundButton fires nothing when the state is already the requested
        // one.
        toggleSwitch.setOnCheckedChangeListener(this);

        // ShortcutManager and dynamic shortcuts only exist from API 25, so older devices skip
        // publishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            new ShortcutHelper().updateDynamicShortcuts(this);
        }
        // Registered after toggleSwitch is assigned, because onActivityEvent writes to it.
        EventBus.getDefault().register(this);

        AnalyticsManager.InstanceHolder.instance.analytics.getAppInstanceId().addOnCompleteListener(new UserIdCallback());
        RemoteConfigManager manager = RemoteConfigManager.ConfigHolder.instance;
        // The fetch task completes into UpdateChecker; UpdateCheckerTest shows a failed fetch
        // leads to no dialog.
        manager.remoteConfig.fetch().addOnCompleteListener(new UpdateChecker(manager, new ActivityCallbackHolder(this)));

        // Runs last so the switch and its listener exist before a shortcut flips it.
        handleShortcut(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a shortcut delivered to this instance that is already running, the way the test
        // controller's newIntent delivers it.
        handleShortcut(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //快捷方式：打开、关闭、暂停
    private void handleShortcut(Intent intent) {
        // A missing extra gives null, and each constant.equals(null) below is false, so a plain
        // launch does nothing.
        String shortcut = intent.getStringExtra(ShortcutHelper.Companion.getShortCutIntent());
        if (ShortcutHelper.Companion.getShortCutIdOpen().equals(shortcut)) {
            // The switch is already on, so setChecked(true) would fire no listener; calling
            // onCheckedChanged directly runs show again, which restarts a paused monitor.
            if (toggleSwitch.isChecked()) {
                onCheckedChanged(toggleSwitch, true);
            } else {
                toggleSwitch.setChecked(true);
            }
        } else if (ShortcutHelper.Companion.getShortCutIdClose().equals(shortcut)) {
            toggleSwitch.setChecked(false);
        } else if (ShortcutHelper.Companion.getShortCutIdPause().equals(shortcut)) {
            // Pause keeps the overlay and the switch state; the tests show only the worker thread
            // stops.
            FloatingActivityMonitor.InstanceHolder.instance.pause();
        }
    }

    //悬浮窗被关闭
    @Subscribe
    public void onActivityEvent(ActivityEvent event) {
        // Turning the switch off also runs onCheckedChanged, which calls hide on a monitor that
        // has already removed its overlay.
        toggleSwitch.setChecked(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            FloatingActivityMonitor.InstanceHolder.instance.hide();
        } else if (CompatUtils.canDrawOverlays(getApplicationContext())) {
            FloatingActivityMonitor.InstanceHolder.instance.show();
        } else {
            // Neither button here turns the monitor on: Grant only opens settings, and the switch
            // stays checked. The tests show that Cancel turns the switch off again.
            new AlertDialog.Builder(this).setMessage(R.string.overlay_needed)
                    .setPositiveButton(R.string.grant, (dialog, which) -> requestOverlayPermission(this))
                    .setNegativeButton(R.string.cancel, new ToggleOffClickListener(this))
                    .show();
        }
    }

    public void requestUsageAccess() {
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    public static void requestOverlayPermission(Activity activity) {
        // The package URI opens the overlay settings page for this app, for example
        // package:com.yumo.current.lib. The method is static so it works with any Activity.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }
}
