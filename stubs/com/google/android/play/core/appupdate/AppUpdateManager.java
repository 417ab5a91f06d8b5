// Stand-in for Play Core's AppUpdateManager (app-update): no store is reached, so it reports no
// update available and starts no update flow.
package com.google.android.play.core.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    /** Returns whether a flow started: never, as no store offers an update. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity,
                                            AppUpdateOptions options, int requestCode) {
        return false;
    }
}
