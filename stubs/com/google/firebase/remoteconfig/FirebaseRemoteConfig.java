package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.Reader;
import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. Its "server" is a JSON object of string values in the file
 * that the system property firebase.remoteconfig.file names: fetch reads it, activate makes the
 * fetched values current and getString reads those.
 */
public class FirebaseRemoteConfig {

    public static final String SERVER_FILE = "firebase.remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    public FirebaseRemoteConfigSettings settings;
    private Map<String, String> fetched = Collections.emptyMap();
    private Map<String, String> active = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        d(configSettings);
        return Tasks.forResult(null);
    }

    /**
     * Fails when the setting is unset or the file can't be read as a JSON object of strings.
     */
    public Task<Void> fetch() {
        // Reads the file on every call; the real fetch can return cached values within the minimum
        // fetch interval.
        String path = System.getProperty(SERVER_FILE);
        if (path == null) {
            return Tasks.forException(new IllegalStateException(SERVER_FILE + " is not set"));
        }
        try (Reader reader = new FileReader(path)) {
            Map<String, String> values = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            fetched = values == null ? Collections.<String, String>emptyMap() : values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Answers whether the current values changed.
     */
    public Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    /**
     * Resets: drops the fetched and the current values.
     */
    public void c() {
        fetched = Collections.emptyMap();
        active = Collections.emptyMap();
    }

    /**
     * Applies the settings.
     */
    public void d(FirebaseRemoteConfigSettings configSettings) {
        settings = configSettings;
    }
}
