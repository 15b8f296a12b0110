package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for firebase-common's heartbeat storage: the last heartbeat time of each tag, in the
 * context's shared preferences named PREFERENCES.
 */
public class HeartBeatInfoStorage {

    public static final String PREFERENCES = "FirebaseAppHeartBeat";

    private final SharedPreferences preferences;

    private HeartBeatInfoStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * New per call, unlike the real singleton.
     */
    public static HeartBeatInfoStorage getInstance(Context context) {
        return new HeartBeatInfoStorage(context);
    }

    void storeHeartBeatInformation(String tag, long time) {
        preferences.edit().putLong(tag, time).apply();
    }
}
