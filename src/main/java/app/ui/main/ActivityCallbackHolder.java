/*
 * Holds a MainActivity reference to serve as a config update callback, and declares no methods of
 * its own here.
 */
package app.ui.main;

import app.update.RemoteConfigManager;

import com.yumo.current.lib.MainActivity;

public class ActivityCallbackHolder implements RemoteConfigManager.ConfigUpdateCallback {
    public final MainActivity activity;

    public ActivityCallbackHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
