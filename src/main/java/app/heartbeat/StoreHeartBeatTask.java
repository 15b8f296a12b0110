/*
 * Wraps one heartbeat call as a Callable so an executor can run it: call() passes the captured tag
 * to the info object's b method and then returns null.
 */
package app.heartbeat;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;

import java.util.concurrent.Callable;

public final class StoreHeartBeatTask implements Callable {
    public final DefaultHeartBeatInfo heartBeatInfo;
    public final String tag;

    public StoreHeartBeatTask(DefaultHeartBeatInfo heartBeatInfo, String tag) {
        this.heartBeatInfo = heartBeatInfo;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        this.heartBeatInfo.b(this.tag);
        return null;
    }
}
