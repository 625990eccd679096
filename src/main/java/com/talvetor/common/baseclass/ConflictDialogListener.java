/*
 * Click handler for the conflict dialog. Any button sends the activity home with error -1, the
 * same value as InstantMessage's ended-session type.
 */
package com.talvetor.common.baseclass;

import android.content.DialogInterface;

/**
 * The conflict dialog's button: goes home with error code -1, the push type that ended the
 * session.
 */
public class ConflictDialogListener implements DialogInterface.OnClickListener {
	private final BaseActivity activity;

	public ConflictDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.goHomeWithError(-1);
	}
}
