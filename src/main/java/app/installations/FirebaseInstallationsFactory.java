/*
 * Builds FirebaseInstallations from the component container. FirebaseApp is resolved immediately,
 * while the user-agent publisher and heartbeat info are passed as Provider handles rather than
 * resolved instances.
 */
package app.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.platforminfo.UserAgentPublisher;

public final class FirebaseInstallationsFactory implements ComponentFactory {
    public static final FirebaseInstallationsFactory INSTANCE = new FirebaseInstallationsFactory();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The argument order must match the constructor: app first, then the user-agent provider,
        // then the heartbeat provider.
        return new FirebaseInstallations(componentContainer.get(FirebaseApp.class), componentContainer.getProvider(UserAgentPublisher.class), componentContainer.getProvider(HeartBeatInfo.class));
    }
}
