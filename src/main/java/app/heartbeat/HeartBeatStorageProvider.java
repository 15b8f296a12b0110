package app.heartbeat;

import android.content.Context;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;
import com.google.firebase.inject.Provider;

/**
 * Lazy provider that hands out the heartbeat storage bound to the given context on each get call.
 */
public final class HeartBeatStorageProvider implements Provider {
    public final Context context;

    public HeartBeatStorageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context appContext = this.context;
        // Touches the static field so DefaultHeartBeatInfo is loaded before storage is fetched.
        int value = DefaultHeartBeatInfo.a;
        return HeartBeatInfoStorage.getInstance(appContext);
    }
}
