/*
 * Tests two component factories by building a Firebase ComponentRuntime with ready instances plus
 * one component whose factory is under test, then asking the runtime for it. The installations
 * test checks that the factory receives the registered app, the registered publisher through its
 * provider, and an empty provider for a dependency nobody registered. The library-version test
 * checks that the result holds the given name and whatever the extractor read from the Context.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import app.installations.FirebaseInstallationsFactory;
import app.version.LibraryVersionFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentFactoriesTest {

    @Test
    public void installationsAreBuiltFromTheContainersAppAndProviders() {
        FirebaseApp app = new FirebaseApp();
        UserAgentPublisher publisher = new UserAgentPublisher() { };
        // Runnable::run runs initialization inline on the test thread, and the empty registrar
        // list means only the components listed here exist.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(app, FirebaseApp.class), Component.of(publisher, UserAgentPublisher.class),
                Component.builder(FirebaseInstallations.class).add(Dependency.required(FirebaseApp.class))
                        .add(Dependency.optionalProvider(UserAgentPublisher.class))
                        .add(Dependency.optionalProvider(HeartBeatInfo.class))
                        .factory(FirebaseInstallationsFactory.INSTANCE).build());

        FirebaseInstallations installations = runtime.get(FirebaseInstallations.class);
        // assertSame checks identity, so the factory must pass on the container's own instances,
        // not copies.
        assertSame(app, installations.firebaseApp);
        assertSame(publisher, installations.userAgentPublisher.get());
        // No component supplies HeartBeatInfo, so its optional provider resolves to null instead
        // of failing.
        assertNull(installations.heartBeatInfo.get());
    }

    @Test
    public void libraryVersionCarriesItsNameAndWhatTheExtractorRead() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the package name, so the expected version is the application id,
        // com.yumo.current.lib.
        LibraryVersionComponent.VersionExtractor<Context> extractor = Context::getPackageName;
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                Component.builder(LibraryVersion.class).add(Dependency.required(Context.class))
                        .factory(new LibraryVersionFactory("fire-monitor", extractor)).build());

        LibraryVersion version = runtime.get(LibraryVersion.class);
        assertEquals("fire-monitor", version.libraryName);
        assertEquals("com.yumo.current.lib", version.version);
    }
}
