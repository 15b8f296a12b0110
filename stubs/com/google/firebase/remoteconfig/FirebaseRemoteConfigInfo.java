package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's info type; callers only pass it on.
 */
public class FirebaseRemoteConfigInfo {
}
