/*
 * Completion listener for a task that yields a user ID: on success with a non-empty result it sets
 * that ID on the shared analytics instance, and a failed task or an empty result leaves the
 * current ID unchanged.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.session.AnalyticsManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * 获取用户的唯一ID
 */
public final class UserIdCallback implements OnCompleteListener<String>{

    public UserIdCallback() {
    }

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if(!task.isSuccessful()){

            return;

        }

        //user id
        String loginId = task.getResult();
        // First access builds the AnalyticsManager, which needs AppGlobals.context.
        AnalyticsManager analyticsManager = AnalyticsManager.InstanceHolder.instance;
        //更新内容到SDK中
        if (!TextUtils.isEmpty(loginId)) {
            analyticsManager.analytics.setUserId(loginId);
        }
    }
}
