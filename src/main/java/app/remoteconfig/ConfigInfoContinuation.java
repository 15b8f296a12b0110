/*
 * Ignores the task it is chained on and returns the result of the info task captured at
 * construction, cast to FirebaseRemoteConfigInfo, as the continuation's value.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

public final class ConfigInfoContinuation implements Continuation {
    public final Task task;

    public ConfigInfoContinuation(Task infoTask) {
        this.task = infoTask;
    }

    @Override
    public final Object then(Task completedTask) {
        return (FirebaseRemoteConfigInfo) this.task.getResult();
    }
}
