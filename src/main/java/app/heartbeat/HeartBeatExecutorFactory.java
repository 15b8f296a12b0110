/*
 * Thread factory that puts each submitted runnable on a new thread, and every thread gets the same
 * fixed name.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatExecutorFactory implements ThreadFactory {
    public static final HeartBeatExecutorFactory INSTANCE = new HeartBeatExecutorFactory();
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
