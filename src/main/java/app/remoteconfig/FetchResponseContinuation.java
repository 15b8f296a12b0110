/*
 * A single shared success continuation that discards a FetchResponse and returns a completed task
 * holding null. A fetch chain can therefore end as a plain completion signal with no payload.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchResponseContinuation implements SuccessContinuation {
    public static final FetchResponseContinuation INSTANCE = new FetchResponseContinuation();
    @Override
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }
}
