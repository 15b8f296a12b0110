/*
 * Delays reaching heartbeat storage until it is asked for: each get() passes the context captured
 * at construction to HeartBeatInfoStorage.getInstance and returns whatever comes back.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.inject.Provider;

public final class HeartBeatStorageProvider implements Provider {
    public final Context context;

    public HeartBeatStorageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return HeartBeatInfoStorage.getInstance(this.context);
    }
}
