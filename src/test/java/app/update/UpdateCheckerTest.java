/*
 * Launches MainActivity against a file-based remote config server to test the update prompt raised
 * after its fetch, and separately tests the analytics user-id callback. launchWithUpdate nests an
 * UpdateConfig JSON string inside the updateConfig value. The app's versionCode is 1, so the cases
 * are type 2 with version 2, which gives a cancellable prompt; type 1, which gives a forced
 * prompt; and type 0, the same version, or a missing server file, which give no dialog. The user
 * id is read back from the log line of an event logged after the callback.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.analytics.UserIdCallback;
import app.analytics.session.AnalyticsManager;
import app.core.AppGlobals;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yumo.current.lib.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearServer() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_FILE);
    }

    /**
     * Launches the app against a remote config server holding this update; the app's versionCode is 1.
     */
    private Dialog launchWithUpdate(int type, int versionCode) throws Exception {
        File server = folder.newFile();
        String update = "{\"updateType\":" + type + ",\"updateVersionCode\":" + versionCode
                + ",\"title\":\"New version\",\"content\":\"Faster monitor\"}";
        // The update JSON becomes a string value, so its quotes are escaped, for example
        // {"updateType":2 becomes "{\"updateType\":2 inside the outer object.
        Files.writeString(server.toPath(), "{\"updateConfig\":\"" + update.replace("\"", "\\\"") + "\"}");
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE, server.getPath());
        Robolectric.buildActivity(MainActivity.class).setup();
        // This is null when no dialog was shown during launch.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionPromptsAndCancelDismisses() throws Exception {
        // Version 2 is above the app's 1, and type 2 is neither silent nor forced.
        AlertDialog dialog = (AlertDialog) launchWithUpdate(2, 2);

        assertTrue(dialog.isShowing());
        assertEquals("New version", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Faster monitor", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndUpgradeOpensTheStore() throws Exception {
        AlertDialog dialog = (AlertDialog) launchWithUpdate(1, 5);

        // A forced update cannot be dismissed: the dialog is not cancelable and its negative
        // button is hidden.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Upgrade opens the store entry for this package.
        assertEquals("market://details?id=com.yumo.current.lib",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void typeZeroDoesNotPrompt() throws Exception {
        // Type 0 suppresses the prompt even though 5 is above 1.
        assertNull(launchWithUpdate(0, 5));
    }

    @Test
    public void sameVersionDoesNotPrompt() throws Exception {
        // Version 1 equals the app's 1, so a prompt needs a strictly higher version.
        assertNull(launchWithUpdate(2, 1));
    }

    @Test
    public void failedFetchDoesNotPrompt() {
        // The file does not exist, so the fetch fails.
        System.setProperty(FirebaseRemoteConfig.SERVER_FILE, new File(folder.getRoot(), "missing.json").getPath());
        Robolectric.buildActivity(MainActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void userIdIsReplacedOnSuccessAndKeptOnFailure() {
        // No activity is launched here, so the global context is set by hand.
        AppGlobals.context = RuntimeEnvironment.getApplication();
        AnalyticsManager.InstanceHolder.instance.analytics.setUserId("before");

        // A failed instance-id task leaves the earlier id, before, in place.
        new UserIdCallback().onComplete(Tasks.forException(new Exception("offline")));
        assertEquals("userId before", lastEventUser());
        new UserIdCallback().onComplete(Tasks.forResult("instance-id"));
        assertEquals("userId instance-id", lastEventUser());
    }

    private static String lastEventUser() {
        // The logged event's log line includes the current user id, and the cut from userId gives,
        // for example, "userId before".
        AnalyticsManager.InstanceHolder.instance.analytics.logEvent("check", null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        String message = logs.get(logs.size() - 1).msg;
        return message.substring(message.indexOf("userId"));
    }
}
