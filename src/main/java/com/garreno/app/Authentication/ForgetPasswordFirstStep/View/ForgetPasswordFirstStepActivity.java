/*
 * Shows the forgot-password mobile form. onCreate inflates the layout, binds the views with
 * ButterKnife and then builds the presenter. The send button hands the mobile field itself to the
 * presenter, which validates it and opens the next screen. The back arrow's image follows the
 * layout direction, and tapping it finishes the screen.
 */
package com.garreno.app.Authentication.ForgetPasswordFirstStep.View;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.ForgetPasswordFirstStep.Presenter.ForgetPasswordFirstStepPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

/**
 * First step of the forgotten password flow: the mobile that receives the reset code.
 */
public class ForgetPasswordFirstStepActivity extends ParentClass {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etMobile)
    EditText etMobile;
    SharedPrefManager sharedPrefManager;
    ForgetPasswordFirstStepPresenter forgetPasswordFirstStepPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_first_step);
        // Binding must follow setContentView so the views exist. It must also come before initUi,
        // which sets the image on the bound back arrow.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        dismiss_keyboard();
        if (isRtl(ForgetPasswordFirstStepActivity.this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
        sharedPrefManager = new SharedPrefManager(this);
        forgetPasswordFirstStepPresenter = new ForgetPasswordFirstStepPresenter(this, sharedPrefManager);
    }

    @OnClick(R.id.tvLogin)
    void tvLogin() {
        // Passes the EditText itself so the presenter can both read the text and set an error on
        // the field.
        forgetPasswordFirstStepPresenter.forgetPassword(etMobile);
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
    }
}
