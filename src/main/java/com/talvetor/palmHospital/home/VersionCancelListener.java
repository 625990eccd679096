/*
 * Dismisses whichever dialog delivered the click, whatever the button index, and changes no other
 * state.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

/**
 * Closes the update prompt.
 */
class VersionCancelListener implements DialogInterface.OnClickListener {
    final VersionCheckTask versionCheckTask;

    VersionCancelListener(VersionCheckTask versionCheckTask) {
        this.versionCheckTask = versionCheckTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
