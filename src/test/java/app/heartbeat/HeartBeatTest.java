/*
 * Checks three heartbeat helpers: the thread factory gives threads a fixed name, the provider
 * returns a HeartBeatInfoStorage, and the store task writes the current time under its tag in the
 * heartbeat preferences and returns null.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void factoryThreadsCarryTheFixedName() {
        assertEquals("heartbeat-information-executor", HeartBeatExecutorFactory.INSTANCE.newThread(() -> { }).getName());
    }

    @Test
    public void providerHandsOutTheStorage() {
        assertTrue(new HeartBeatStorageProvider(context).get() instanceof HeartBeatInfoStorage);
    }

    @Test
    public void storeTaskStoresTheTimeForItsTag() {
        long before = System.currentTimeMillis();

        assertNull(new StoreHeartBeatTask(new DefaultHeartBeatInfo(context), "fire-iid").call());
        long stored = context.getSharedPreferences(HeartBeatInfoStorage.PREFERENCES, Context.MODE_PRIVATE).getLong("fire-iid", 0);
        // before is taken ahead of the call, so a real write satisfies stored >= before, while the
        // default of 0 for a missing key fails.
        assertTrue(stored >= before);
    }
}
