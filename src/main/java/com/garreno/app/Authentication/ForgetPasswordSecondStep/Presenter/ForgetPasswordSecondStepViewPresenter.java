package com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter;

public interface ForgetPasswordSecondStepViewPresenter {

    /**
     * Activates a newly registered account with the code it was sent, which signs the user in.
     */
    void activateUser(String mobile, String code);

    /**
     * Checks a password reset code before the new password is chosen.
     */
    void checkCode(String mobile, String code);
}
