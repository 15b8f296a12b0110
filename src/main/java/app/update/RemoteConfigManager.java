/*
 * Lazily built holder for the FirebaseRemoteConfig instance; its construction applies default
 * settings asynchronously without waiting for them. ConfigUpdateCallback declares no methods, and
 * UpdateChecker casts it to reach an activity.
 */
package app.update;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * 远程配置，单例
 */
public class RemoteConfigManager {

    public FirebaseRemoteConfig remoteConfig = null;

    public static class ConfigHolder {
        public static final RemoteConfigManager instance = new RemoteConfigManager();
    }



    public RemoteConfigManager() {

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

        remoteConfig.setConfigSettingsAsync(configSettings);

    }

    /**
     * 回调接口
     */
    public interface ConfigUpdateCallback {

    }

}
