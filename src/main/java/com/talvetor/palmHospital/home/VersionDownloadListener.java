/*
 * Hands the version's download address to whichever app handles a plain ACTION_VIEW intent. The
 * activity is started from the HomeActivity that the version check task holds, because a
 * DialogInterface listener has no Context of its own.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talvetor.server.entity.VersionInfo;

/**
 * Opens the new version's download address.
 */
class VersionDownloadListener implements DialogInterface.OnClickListener {
    final VersionCheckTask versionCheckTask;
    private final VersionInfo versionInfo;

    VersionDownloadListener(VersionCheckTask versionCheckTask, VersionInfo versionInfo) {
        this.versionCheckTask = versionCheckTask;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        versionCheckTask.homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownloadUrl())));
    }
}
