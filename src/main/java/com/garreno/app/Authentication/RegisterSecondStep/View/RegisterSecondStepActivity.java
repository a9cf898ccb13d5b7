/*
 * Second registration screen, where the user switches between a single-category list and a
 * multiple-category list. Views are bound first; then intUI creates the preferences manager and
 * presenter and asks the presenter to load categories into both lists with the type "register".
 * The two clickable headers act as tabs: the selected one gets the app-colour background and its
 * list is shown, while the other list is hidden.
 */
package com.garreno.app.Authentication.RegisterSecondStep.View;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Authentication.RegisterSecondStep.Presenter.RegisterSecondStepPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

public class RegisterSecondStepActivity extends ParentClass {
    SharedPrefManager sharedPrefManager;
    RegisterSecondStepPresenter registerSecondStepPresenter;
    @BindView(R.id.rlSingleCategory)
    RelativeLayout rlSingleCategory;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.rlMultipleCategories)
    RelativeLayout rlMultipleCategories;
    @BindView(R.id.rvOneCategory)
    ShimmerRecyclerView rvOneCategory;
    @BindView(R.id.rvManyCategories)
    ShimmerRecyclerView rvManyCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second_step);
        ButterKnife.bind(this);
        intUI();
    }

    private void intUI() {
        sharedPrefManager = new SharedPrefManager(this);
        registerSecondStepPresenter = new RegisterSecondStepPresenter(this,sharedPrefManager);
        // Must run after ButterKnife.bind, because the list views and login label passed here are
        // null until binding.
        registerSecondStepPresenter.getCategories(rvOneCategory,rvManyCategories,tvLogin,"register");
    }

    @OnClick(R.id.rlSingleCategory)
    void singleCategory() {
        rlSingleCategory.setBackgroundResource(R.drawable.drawable_app_color);
        rlMultipleCategories.setBackgroundResource(R.color.transparent);
        rvOneCategory.setVisibility(View.VISIBLE);
        rvManyCategories.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlMultipleCategories)
    void multipleCategories() {
        rlMultipleCategories.setBackgroundResource(R.drawable.drawable_app_color);
        rlSingleCategory.setBackgroundResource(R.color.transparent);
        rvManyCategories.setVisibility(View.VISIBLE);
        rvOneCategory.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvLogin)
    void tvLogin() {

    }
}
