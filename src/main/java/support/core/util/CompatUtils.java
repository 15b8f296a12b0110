package support.core.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CompatUtils {

    /**
     * Below API 23 the overlay permission is granted at install, so drawing is always allowed.
     */
    public static boolean canDrawOverlays(Context context) {
        // The short-circuit keeps Settings.canDrawOverlays, added in API 23, from being called on
        // older releases.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
