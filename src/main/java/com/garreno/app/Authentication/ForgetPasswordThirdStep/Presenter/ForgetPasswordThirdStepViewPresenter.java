/*
 * Contract for the reset call; takes the EditTexts so errors can be marked on them.
 */
package com.garreno.app.Authentication.ForgetPasswordThirdStep.Presenter;

import android.widget.EditText;

public interface ForgetPasswordThirdStepViewPresenter {

    void resetPassword(String mobile , String code , EditText password, EditText confirmPassword, String deviceToken);


}
