/*
 * Tests small Task continuations and callables around FirebaseRemoteConfig one at a time: each
 * gets a finished task or value, and the test checks what it returns or stores. The config reads
 * its server from a file named by a system property. The first test writes JSON to a temp file and
 * points the property at it, and the teardown clears the property so later tests do not inherit
 * it.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.remoteconfig.fetch.ConfigListenerRunnable;
import app.remoteconfig.fetch.FetchCompletionContinuation;
import app.remoteconfig.fetch.FetchContainerContinuation;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStepsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * getInstance gives the shared instance, so values activated in one test stay visible until
     * reset.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @After
    public void clearServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE);
    }

    @Test
    public void activateAfterFetchMakesTheValuesCurrentAndResetDropsThem() throws Exception {
        File server = folder.newFile();
        Files.writeString(server.toPath(), "{\"greeting\":\"hello\"}");
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE, server.getPath());

        // The inline executor runs the continuation on this thread, so the result is ready without
        // waiting.
        Task<?> activated = remoteConfig.fetch().onSuccessTask(Runnable::run, new ActivateAfterFetchContinuation(remoteConfig));
        // true means the fetched values were activated.
        assertEquals(true, activated.getResult());
        assertEquals("hello", remoteConfig.getString("greeting"));

        // The reset callable returns null and clears the activated values, so greeting no longer
        // reads as hello.
        assertNull(new RemoteConfigResetTask(remoteConfig).call());
        assertEquals("", remoteConfig.getString("greeting"));
    }

    @Test
    public void settingsCallableAppliesTheSettings() {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

        assertNull(new SetConfigSettingsTask(remoteConfig, settings).call());
        assertSame(settings, remoteConfig.settings);
    }

    @Test
    public void droppingContinuationsCompleteWithNull() {
        // Each of these continuations ignores its input and completes with a null result.
        assertNull(ConfigContainerContinuation.INSTANCE.then(new ConfigContainer()).getResult());
        assertNull(FetchResponseContinuation.INSTANCE.then(new ConfigFetchHandler.FetchResponse()).getResult());
        assertNull(FetchResultContinuation.INSTANCE.then(new ConfigFetchHandler.FetchResponse()).getResult());
    }

    @Test
    public void infoContinuationReturnsTheStoredResultAndThrowsWhenItFailed() {
        FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();

        // The continuation ignores the task passed to then and returns the result of the task it
        // was built with; when that task failed, getResult throws RuntimeExecutionException.
        assertSame(info, new ConfigInfoContinuation(Tasks.forResult(info)).then(Tasks.forResult(null)));
        assertThrows(RuntimeExecutionException.class,
                () -> new ConfigInfoContinuation(Tasks.forException(new IOException())).then(Tasks.forResult(null)));
    }

    @Test
    public void completionContinuationReportsToTheHandlerAndPassesTheTaskOn() {
        ConfigFetchHandler handler = new ConfigFetchHandler();
        // A fixed start time, so the test can check that exactly this Date is recorded.
        Date start = new Date(1000);
        Task<Void> failed = Tasks.forException(new IOException("offline"));

        // Returning the same task keeps the failure in the chain after the handler has recorded
        // the fetch time and the failure.
        assertSame(failed, new FetchCompletionContinuation(handler, start).then(failed));
        assertSame(start, handler.lastFetchTime);
        assertFalse(handler.lastFetchSucceeded);
    }

    @Test
    public void containerContinuationReEmitsItsResponse() {
        ConfigFetchHandler.FetchResponse response = new ConfigFetchHandler.FetchResponse();

        // The container is ignored; the completed task carries the response given at construction.
        assertSame(response, new FetchContainerContinuation(response).then(new ConfigContainer()).getResult());
    }

    @Test
    public void listenerRunnableHandsKeyAndContainerToItsConsumer() {
        List<Object> received = new ArrayList<>();
        ConfigContainer container = new ConfigContainer();

        // The consumer records key then value, so the expected list order is the call's argument
        // order.
        new ConfigListenerRunnable((key, value) -> {
            received.add(key);
            received.add(value);
        }, "greeting", container).run();
        assertEquals(List.of("greeting", container), received);
    }
}
