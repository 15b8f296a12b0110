/*
 * Dialog confirm handler that logs an UpdateDialogOk event, then opens the store details page for
 * this app through a market URI built from the activity's package name.
 */
package app.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.session.AnalyticsManager;
import app.core.AppGlobals;

import com.yumo.current.lib.MainActivity;

public class UpdateOkClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public UpdateOkClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        AnalyticsManager.InstanceHolder.instance.analytics.logEvent("UpdateDialogOk", null);
        String packageName = this.activity.getPackageName();
        try {
            // An empty package name would give a URI with no id, so in that case nothing is
            // started.
            if (!TextUtils.isEmpty(packageName)) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the start goes through a global context, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppGlobals.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
