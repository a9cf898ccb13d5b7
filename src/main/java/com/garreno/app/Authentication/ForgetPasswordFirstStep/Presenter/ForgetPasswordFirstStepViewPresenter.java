package com.garreno.app.Authentication.ForgetPasswordFirstStep.Presenter;

import android.widget.EditText;

public interface ForgetPasswordFirstStepViewPresenter {

    /**
     * Validates the mobile, then asks the server to send a reset code to it.
     */
    void forgetPassword(EditText etMobile);
}
