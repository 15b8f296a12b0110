/*
 * Pairs a remote config with a settings object, both fixed at construction. call() passes those
 * settings to the config's d method and returns null, which lets the work be submitted to an
 * executor as a Callable.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class SetConfigSettingsTask implements Callable {
    public final FirebaseRemoteConfig remoteConfig;
    public final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsTask(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.remoteConfig = firebaseRemoteConfig;
        this.settings = firebaseRemoteConfigSettings;
    }

    @Override
    public final Object call() {
        this.remoteConfig.d(this.settings);
        return null;
    }
}
