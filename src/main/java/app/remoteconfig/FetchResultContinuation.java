/*
 * Maps any successful FetchResponse to Tasks.forResult(null). The cast checks the incoming type
 * and the response is then ignored, so only the fact that the stage completed is passed on.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchResultContinuation implements SuccessContinuation {
    public static final FetchResultContinuation INSTANCE = new FetchResultContinuation();
    @Override
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }
}
