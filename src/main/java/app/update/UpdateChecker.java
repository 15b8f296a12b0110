/*
 * Completion listener for a remote-config fetch. On success it activates the fetched values, then,
 * if a callback is given and its activity is still alive, parses the updateConfig JSON and
 * compares the installed versionCode with the required one. When the installed version is lower it
 * shows an upgrade dialog and logs an analytics event. Type 0 means no prompt, type 1 gives a
 * dialog that cannot be dismissed, and any other type adds a cancel button.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.analytics.session.AnalyticsManager;
import app.core.AppGlobals;
import app.ui.main.ActivityCallbackHolder;
import app.ui.main.UpdateCancelClickListener;
import app.ui.main.UpdateOkClickListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.yumo.current.lib.MainActivity;
import com.yumo.current.lib.R;
import com.yumo.current.lib.bean.UpdateConfig;

/**
 * 显示更新
 */
public class UpdateChecker implements OnCompleteListener<Void>{

    public UpdateChecker(RemoteConfigManager manager, RemoteConfigManager.ConfigUpdateCallback callback) {
        this.remoteConfigManager = manager;
        this.callback = callback;

        //参数有自动设置为null的可能

    }

    public final RemoteConfigManager remoteConfigManager;
    public final RemoteConfigManager.ConfigUpdateCallback callback;

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()){

            remoteConfigManager.remoteConfig.activate();

            if (callback != null) {
                // The callback must be an ActivityCallbackHolder, since the cast needs it to reach
                // the activity.
                MainActivity activity = ((ActivityCallbackHolder) callback).activity;
                // A dialog built on a finishing or destroyed activity cannot be shown, so it is
                // skipped.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String updateConfigJson = RemoteConfigManager.ConfigHolder.instance.remoteConfig.getString("updateConfig");
                    UpdateConfig config = new Gson().fromJson(updateConfigJson, UpdateConfig.class);
                    if (config != null && config.getUpdateType() != 0) {
                        Context context = AppGlobals.context;
                        int versionCode;
                        if (context != null) {
                            try {
                                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                versionCode = 0;
                            }
                        } else {
                            // An unknown version falls back to 0, so any positive required version
                            // shows the dialog.
                            versionCode = 0;
                        }
                        // Installed 12 and required 15 shows the dialog; installed 15 and required
                        // 15 does not.
                        if (versionCode < config.getUpdateVersionCode()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(config.getTitle())
                                    .setMessage(config.getContent())
                                    .setPositiveButton(R.string.upgrade, new UpdateOkClickListener(activity));
                            // Type 1 gives no cancel button and cannot be dismissed, so only the
                            // upgrade button is left.
                            if (config.getUpdateType() == 1) {
                                builder.setCancelable(false);
                            } else {
                                builder.setNegativeButton(R.string.cancel, new UpdateCancelClickListener(activity));
                            }
                            builder.show();
                            AnalyticsManager.InstanceHolder.instance.analytics.logEvent("UpdateDialogShow", null);
                        }
                    }
                }
            }

        }
    }
}
