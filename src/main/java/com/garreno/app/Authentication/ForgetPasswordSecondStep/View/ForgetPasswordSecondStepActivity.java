/*
 * Shows a code-entry screen whose heading depends on the "type" intent extra, then sends the typed
 * PIN and the "mobile" extra to the presenter when the login view is tapped. initUi runs after
 * ButterKnife.bind so the bound TextViews exist before their text or visibility is set.
 */
package com.garreno.app.Authentication.ForgetPasswordSecondStep.View;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.goodiebag.pinview.Pinview;
import com.garreno.app.Authentication.ForgetPasswordSecondStep.Presenter.ForgetPasswordSecondStepPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

public class ForgetPasswordSecondStepActivity extends ParentClass {
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.tvEnterSentCode)
    TextView tvEnterSentCode;
    SharedPrefManager sharedPrefManager;
    ForgetPasswordSecondStepPresenter forgetPasswordSecondStepPresenter;
    Pinview pin;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_second_step);
        ButterKnife.bind(this);
        initUi();
    }

    /**
     * Each check reads the same extra again. "register" and "forget" keep the sent-code hint
     * visible, and any other value hides it. "order" also gets its own heading.
     */
    private void initUi() {
        sharedPrefManager = new SharedPrefManager(this);
        forgetPasswordSecondStepPresenter = new ForgetPasswordSecondStepPresenter(this, sharedPrefManager);
        if (getIntent().getStringExtra("type").equals("register")) {
            tvWelcome.setText(R.string.enterTheCode);
        }
        if (getIntent().getStringExtra("type").equals("forget")) {
            tvWelcome.setText(R.string.changePassword);
        }
        if (getIntent().getStringExtra("type").equals("order")) {
            tvWelcome.setText(R.string.enterCodeFromNotificationToFinishOrder);
        }
        if (!getIntent().getStringExtra("type").equals("register")
                && !getIntent().getStringExtra("type").equals("forget")) {
            tvEnterSentCode.setVisibility(View.GONE);
        }
        pin=new Pinview(this);
        pin = findViewById(R.id.pinView);
    }

    /**
     * Only "register" and "forget" lead to a presenter call: "register" activates the account
     * through activateUser, and "forget" verifies the code through checkCode. Other types do
     * nothing on tap.
     */
    @OnClick(R.id.tvLogin)
    void tvLogin() {
        if (getIntent().getStringExtra("type").equals("register")) {
            forgetPasswordSecondStepPresenter.activateUser(getIntent().getStringExtra("mobile"),pin.getValue());

        }
        if (getIntent().getStringExtra("type").equals("forget")) {
            forgetPasswordSecondStepPresenter.checkCode(getIntent().getStringExtra("mobile"),pin.getValue());
        }
    }
}
