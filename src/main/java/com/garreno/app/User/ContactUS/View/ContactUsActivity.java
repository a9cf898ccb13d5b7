/*
 * Contact form screen: it binds the back arrow and four text fields, picks the arrow drawable for
 * the language direction, and creates the presenter. Send hands the fields to the presenter, and
 * back closes the screen with a transition.
 */
package com.garreno.app.User.ContactUS.View;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.R;
import com.garreno.app.User.ContactUS.Presenter.ContactUsPresenter;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Contact form: name, email, mobile and message, sent to contact_us.
 */
public class ContactUsActivity extends ParentClass {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etDescription)
    EditText etDescription;
    SharedPrefManager sharedPrefManager;
    ContactUsPresenter contactUsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must follow setContentView so the views exist, and precede initUi, which uses ivBack.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        dismiss_keyboard();
        // isRtl is true only when the stored or fallback language is "ar".
        if (isRtl(ContactUsActivity.this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
        sharedPrefManager = new SharedPrefManager(this);
        // The activity itself is passed as context, which the presenter later casts to Activity to
        // finish it.
        contactUsPresenter = new ContactUsPresenter(this, sharedPrefManager);
    }

    @OnClick(R.id.tvSend)
    void tvSend() {
        // The description field serves as the message.
        contactUsPresenter.contactUs(etName, etEmail, etMobile, etDescription);
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
        // Runs after finish so that its transition applies to this screen's exit.
        Bungee.split(ContactUsActivity.this);
    }
}
