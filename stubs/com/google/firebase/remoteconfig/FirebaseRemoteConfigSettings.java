package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings; the defaults are all this app uses.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
