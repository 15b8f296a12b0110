/*
 * Runs when a fetch task finishes, whether it succeeded or failed. It passes the captured fetch
 * time and the finished task to the handler's c method, then returns that same task unchanged as
 * its result.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

public final class FetchCompletionContinuation implements Continuation {
    public final ConfigFetchHandler configFetchHandler;
    public final Date date;

    public FetchCompletionContinuation(ConfigFetchHandler fetchHandler, Date fetchTime) {
        this.configFetchHandler = fetchHandler;
        this.date = fetchTime;
    }

    @Override
    public final Object then(Task task) {
        this.configFetchHandler.c(this.date, task);
        return task;
    }
}
