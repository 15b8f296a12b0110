/*
 * Dialog cancel handler that dismisses the dialog and then logs an UpdateDialogCancel analytics
 * event. The activity argument is not kept and the button index is ignored.
 */
package app.ui.main;

import android.content.DialogInterface;

import app.analytics.session.AnalyticsManager;

import com.yumo.current.lib.MainActivity;

public class UpdateCancelClickListener implements DialogInterface.OnClickListener {
    public UpdateCancelClickListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        AnalyticsManager.InstanceHolder.instance.analytics.logEvent("UpdateDialogCancel", null);
    }
}
