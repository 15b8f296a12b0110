package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Date;

/**
 * Stand-in for Firebase Remote Config's fetch handler: it records the last fetch's time and
 * outcome.
 */
public class ConfigFetchHandler {

    public Date lastFetchTime;
    public boolean lastFetchSucceeded;

    public void c(Date fetchTime, Task<?> fetchTask) {
        lastFetchTime = fetchTime;
        lastFetchSucceeded = fetchTask.isSuccessful();
    }

    public static class FetchResponse {
    }
}
