package com.garreno.app.User.ContactUS.Presenter;

import android.widget.EditText;

public interface ContactUsViewPresenter {

    /**
     * Validates the four fields, then sends the message to the app's team.
     */
    void contactUs(EditText etName, EditText etEmail, EditText etMobile, EditText etMessage);
}
