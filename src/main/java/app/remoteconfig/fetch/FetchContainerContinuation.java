/*
 * Waits on a ConfigContainer stage but forwards the FetchResponse captured at construction. The
 * container is cast and dropped, and a completed task holding the response is returned, so the
 * chain's value is still the fetch response after the container step.
 */
package app.remoteconfig.fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public final class FetchContainerContinuation implements SuccessContinuation {
    public final ConfigFetchHandler.FetchResponse response;

    public FetchContainerContinuation(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.response = fetchResponse;
    }

    @Override
    public final Task then(Object obj) {
        ConfigContainer configContainer = (ConfigContainer) obj;
        return Tasks.forResult(this.response);
    }
}
