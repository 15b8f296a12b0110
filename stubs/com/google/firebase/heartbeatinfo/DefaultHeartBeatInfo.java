package com.google.firebase.heartbeatinfo;

import android.content.Context;

/**
 * Stand-in for firebase-common's heartbeat info: b stores the time of a heartbeat for a tag.
 */
public class DefaultHeartBeatInfo implements HeartBeatInfo {

    private final HeartBeatInfoStorage storage;

    public DefaultHeartBeatInfo(Context context) {
        storage = HeartBeatInfoStorage.getInstance(context);
    }

    public void b(String tag) {
        storage.storeHeartBeatInformation(tag, System.currentTimeMillis());
    }
}
