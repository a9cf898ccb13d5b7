package com.garreno.app.Authentication.Login.Presenter;

import android.widget.EditText;

public interface LoginViewPresenter {

    /**
     * Validates mobile and password, then signs in as the given account type.
     */
    void login(EditText etMobile, EditText etPassword, String deviceToken, String type, String lat, String lng);
}
