/*
 * Click handler bound to a PhoneInputActivity; it writes to the activity's package-visible
 * phoneInput field.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.view.View;

/**
 * Clears the phone field; PhoneTextWatcher then hides the delete button.
 */
class DeleteClickListener implements View.OnClickListener {
    final PhoneInputActivity activity;

    DeleteClickListener(PhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setText("") fires the watcher's afterTextChanged with length 0.
        activity.phoneInput.setText("");
    }
}
