/*
 * Collects mobile and password and forwards them to LoginPresenter. It adds the device token, the
 * "type" extra the screen was started with, and the coordinates kept in SharedPrefManager. initUi
 * runs after ButterKnife binding. It picks the back arrow's image for the layout direction,
 * creates the presenter, and replaces the default token with one stored in the "mobile_token"
 * preferences file when one is present.
 */
package com.garreno.app.Authentication.Login.View;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.ForgetPasswordFirstStep.View.ForgetPasswordFirstStepActivity;
import com.garreno.app.Authentication.Login.Presenter.LoginPresenter;
import com.garreno.app.Authentication.Register.View.RegisterActivity;
import com.garreno.app.Authentication.RegisterSecondStep.View.RegisterSecondStepActivity;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Sign in for the account type in the "type" extra ("worker" or "client"). The register link
 * follows the same type.
 */
public class LoginActivity extends ParentClass {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etPassword)
    EditText etPassword;
    SharedPrefManager sharedPrefManager;
    LoginPresenter loginPresenter;
    /**
     * Sent as the device token whenever no token is stored under "m_token".
     */
    String deviceToken = "tokenToBeChanged";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        dismiss_keyboard();
        if (isRtl(LoginActivity.this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
        sharedPrefManager = new SharedPrefManager(this);
        loginPresenter = new LoginPresenter(this, sharedPrefManager);
        // Read once in initUi, so a token saved while this screen is open is only picked up when
        // the screen is created again. An empty or missing m_token keeps the default.
        SharedPreferences prefs = getSharedPreferences("mobile_token", MODE_PRIVATE);
        if (!prefs.getString("m_token", "").equals("")) {
            deviceToken = prefs.getString("m_token", "");
        }
    }

    @OnClick(R.id.tvLogin)
    void tvLogin() {
        // The extra is read at tap time. If the screen was started without one, null is passed as
        // the type.
        loginPresenter.login(etMobile, etPassword, deviceToken, getIntent().getStringExtra("type"),
                sharedPrefManager.getLat(), sharedPrefManager.getLng());
    }

    /**
     * Workers register by choosing their categories first; everyone else registers as a client.
     */
    @OnClick(R.id.registerNew)
    void registerNew() {
        Intent intent;
        // Comparing from the constant makes a missing extra fall into the client branch, since
        // equals returns false for null.
        if ("worker".equals(getIntent().getStringExtra("type"))) {
            // No extra is added on this route, unlike the client route below.
            intent = new Intent(LoginActivity.this, RegisterSecondStepActivity.class);
        } else {
            intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("type", "client");
        }
        startActivity(intent);
        Bungee.split(LoginActivity.this);
    }

    @OnClick(R.id.tvForgetPassword)
    void tvForgetPassword() {
        // Started without extras, so the account type is not carried into the reset flow.
        startActivity(new Intent(LoginActivity.this, ForgetPasswordFirstStepActivity.class));
        Bungee.split(LoginActivity.this);
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
    }
}
