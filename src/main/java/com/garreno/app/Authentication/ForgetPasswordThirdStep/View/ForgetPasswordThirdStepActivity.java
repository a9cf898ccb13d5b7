/*
 * Collects a new password twice and passes it to the presenter when tvLogin is tapped. It sends it
 * along with the "mobile" and "code" extras from the previous step and a device token.
 */
package com.garreno.app.Authentication.ForgetPasswordThirdStep.View;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.ForgetPasswordThirdStep.Presenter.ForgetPasswordThirdStepPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

public class ForgetPasswordThirdStepActivity extends ParentClass {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    SharedPrefManager sharedPrefManager;
    ForgetPasswordThirdStepPresenter forgetPasswordThirdStepPresenter;
    /**
     * Sent as is unless the "mobile_token" preferences hold a non-empty "m_token".
     */
    String deviceToken="tokenToBeChanged";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_step_three);
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI(){
        dismiss_keyboard();
        sharedPrefManager=new SharedPrefManager(this);
        forgetPasswordThirdStepPresenter=new ForgetPasswordThirdStepPresenter(this,sharedPrefManager);
        // The token is read once, at creation, so a token stored later is not seen until the
        // screen is created again.
        SharedPreferences sharedPreferencesToken = getSharedPreferences("mobile_token", MODE_PRIVATE);
        if (!sharedPreferencesToken.getString("m_token", "").equals("")) {

            deviceToken = sharedPreferencesToken.getString("m_token", "");

        }

    }

    /**
     * The EditTexts are passed unread; the presenter does the validation and sets any field
     * errors.
     */
    @OnClick(R.id.tvLogin)
    void tvLogin(){
        forgetPasswordThirdStepPresenter.resetPassword(getIntent().getStringExtra("mobile"),
                getIntent().getStringExtra("code"),etPassword,etConfirmPassword,deviceToken);
    }
}
