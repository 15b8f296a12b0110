package app.remoteconfig.fetch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Discards the container from the preceding step and re-emits the fetch response captured at
 * construction.
 */
public final class FetchContainerContinuation implements SuccessContinuation {
    public final ConfigFetchHandler.FetchResponse response;

    public FetchContainerContinuation(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.response = fetchResponse;
    }

    @Override
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = this.response;
        ConfigContainer configContainer = (ConfigContainer) obj;
        // Only loads the fetch handler's static backoff table; the value is unused.
        int[] iArr = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        return Tasks.forResult(fetchResponse);
    }
}
