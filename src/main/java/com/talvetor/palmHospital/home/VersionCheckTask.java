/*
 * Checks for a newer app release. call fetches VersionInfo from HomeActivity's mStub off the UI
 * thread. onSuccess compares it with the installed package's versionCode and shows a dialog only
 * when the server's code is strictly greater. The dialog's positive button goes to
 * VersionDownloadListener and its negative button to VersionCancelListener.
 */
package com.talvetor.palmHospital.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.VersionInfo;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class VersionCheckTask extends RoboAsyncTask<VersionInfo> {
    final HomeActivity homeActivity;

    protected VersionCheckTask(HomeActivity homeActivity, Context context) {
        super(context);
        this.homeActivity = homeActivity;
    }

    public VersionInfo call() throws JSONException {
        return loadVersionInfo();
    }

    protected void onSuccess(VersionInfo versionInfo) throws PackageManager.NameNotFoundException {
        promptUpdateIfNewer(versionInfo);
    }

    private int getAppVersionCode() throws PackageManager.NameNotFoundException {
        // Reads this package's own versionCode. NameNotFoundException is thrown out of onSuccess
        // and not handled here.
        return homeActivity.getPackageManager().getPackageInfo(homeActivity.getPackageName(), 0).versionCode;
    }

    public VersionInfo loadVersionInfo() throws JSONException {
        return homeActivity.mStub.getVersionInfo();
    }

    protected void promptUpdateIfNewer(VersionInfo versionInfo) throws PackageManager.NameNotFoundException {

        // Equal codes count as up to date. For example, with 12 installed, a server value of 12
        // returns here and 13 shows the dialog.
        if (versionInfo.getVersionCode() <= getAppVersionCode())
            return;
        // Uses the context passed to the constructor rather than homeActivity, which supplies only
        // the strings.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(homeActivity.getString(R.string.found_new_version));
        // The message holds two lines: the formatted version name, then the formatted update
        // notes.
        StringBuilder message = new StringBuilder().append(homeActivity.getString(R.string.version_no, versionInfo.getVersionName())).append("\n")
                .append(homeActivity.getString(R.string.update_content, versionInfo.getUpdateContent()));
        builder.setMessage(message.toString());

        // Both listeners get this task, and the download listener also gets the VersionInfo that
        // triggered the prompt.
        builder.setPositiveButton(R.string.btn_download, new VersionDownloadListener(this, versionInfo));
        builder.setNegativeButton(R.string.btn_cancel, new VersionCancelListener(this));

        builder.create().show();
    }
}
