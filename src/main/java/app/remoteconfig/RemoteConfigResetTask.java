/*
 * Wraps a call to the held remote config's c method as a Callable so it can run on an executor;
 * call() returns null once c returns.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class RemoteConfigResetTask implements Callable {
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigResetTask(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final Object call() {
        this.remoteConfig.c();
        return null;
    }
}
