/*
 * A single shared, stateless continuation that turns a successful ConfigContainer result into an
 * already-completed task holding null. The container is dropped, so later stages see only
 * completion.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ConfigContainerContinuation implements SuccessContinuation {
    public static final ConfigContainerContinuation INSTANCE = new ConfigContainerContinuation();
    @Override
    public final Task then(Object obj) {
        ConfigContainer configContainer = (ConfigContainer) obj;
        return Tasks.forResult(null);
    }
}
