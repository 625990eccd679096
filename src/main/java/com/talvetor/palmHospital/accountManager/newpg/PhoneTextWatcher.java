/*
 * Text watcher bound to a PhoneInputActivity; after every edit it updates the activity's
 * package-visible deleteButton field.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete button only while the phone field has text.
 */
class PhoneTextWatcher implements TextWatcher {
    final PhoneInputActivity activity;

    PhoneTextWatcher(PhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after typed and programmatic changes alike, so DeleteClickListener's clear also
        // hides the button. GONE frees the button's space.
        activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
