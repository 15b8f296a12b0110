/*
 * Chains activation onto a successful fetch. The previous stage's Void result is discarded, and
 * the held remote config's activate() task becomes the outcome of the chained stage.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ActivateAfterFetchContinuation implements SuccessContinuation {
    public final FirebaseRemoteConfig remoteConfig;

    public ActivateAfterFetchContinuation(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final Task then(Object obj) {
        Void ignored = (Void) obj;
        return this.remoteConfig.activate();
    }
}
