/*
 * Entry screen where the user picks how to continue. Worker and client both open the login screen
 * with a type extra naming the role. Visitor goes straight to browsing workers without logging in,
 * and back closes the screen.
 */
package com.garreno.app.Authentication.TypeOfLogin.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Authentication.Login.View.LoginActivity;
import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.Utils.ParentClass;

public class TypeOfLoginActivity extends ParentClass {
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_of_login);
        ButterKnife.bind(this);
        // A different back icon is used for right-to-left layouts than for left-to-right ones.
        if (isRtl(TypeOfLoginActivity.this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
    }

    @OnClick(R.id.tvWorker)
    void goToChooseWorkerCategories() {
        Intent intent = new Intent(TypeOfLoginActivity.this, LoginActivity.class);
        // Worker and client open the same login screen and differ only in this type extra.
        intent.putExtra("type", "worker");
        startActivity(intent);
    }

    @OnClick(R.id.tvClient)
    void goToRegisterAsAClient() {
        Intent intent = new Intent(TypeOfLoginActivity.this, LoginActivity.class);
        intent.putExtra("type", "client");
        startActivity(intent);
    }

    @OnClick(R.id.tvVisitor)
    void goToHomeAsVisitor() {
        Intent intent = new Intent(TypeOfLoginActivity.this, BrowseWorkersActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ivBack)
    void goBack() {
        finish();
    }
}
