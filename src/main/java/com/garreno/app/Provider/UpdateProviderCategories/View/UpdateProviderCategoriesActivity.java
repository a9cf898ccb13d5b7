/*
 * Runs the screen where categories are updated: onCreate inflates the layout, binds the widgets,
 * then initUI picks a back arrow by layout direction and hands both category lists and the save
 * label to the presenter in "update" mode. Two tabs switch between the lists, so only one is
 * visible at a time. rlUser shows the single-choice list and rlProvider shows the multi-choice
 * list, each also moving the highlight background to the tapped tab. The back arrow closes the
 * screen with a split transition.
 */
package com.garreno.app.Provider.UpdateProviderCategories.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Provider.UpdateProviderCategories.Presenter.UpdateProviderCategoriesPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import spencerstudios.com.bungeelib.Bungee;

public class UpdateProviderCategoriesActivity extends ParentClass {


    /*
      Vars
     */
    UpdateProviderCategoriesPresenter
            updateProviderCategoriesPresenter;
    /**
     * Created in initUI and passed to the presenter, so it must be set before the presenter is
     * built.
     */
    SharedPrefManager sharedPrefManager;


    /*
        widgets
     */
    @BindView(R.id.rlUser)
    RelativeLayout rlUser;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rlProvider)
    RelativeLayout rlProvider;
    @BindView(R.id.rvOneCategory)
    ShimmerRecyclerView rvOneCategory;
    @BindView(R.id.rvManyCategories)
    ShimmerRecyclerView rvManyCategories;
    @BindView(R.id.ivBack)
    ImageView ivBack;


    /*
        essential
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_provider_categories);
        // Has to follow setContentView, because binding looks the widgets up in the inflated
        // layout; initUI then relies on those bound fields.
        ButterKnife.bind(this);
        initUI();

    }

    /*
    initial ui
     */
    private void initUI() {
        sharedPrefManager = new SharedPrefManager(UpdateProviderCategoriesActivity.this);
        // The left-pointing asset is used when layout direction is not right-to-left, so the arrow
        // points toward the leading edge in both directions.
        if (isRtl(UpdateProviderCategoriesActivity.this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
        updateProviderCategoriesPresenter = new UpdateProviderCategoriesPresenter(
                UpdateProviderCategoriesActivity.this, sharedPrefManager
        );
        // Both lists are handed over at once; the tab handlers below only toggle visibility and
        // never reload data.
        updateProviderCategoriesPresenter.getCategories(rvOneCategory, rvManyCategories, tvSave, "update");

    }

    @OnClick(R.id.rlUser)
    void rlUser() {
        // Selecting this tab highlights it, clears the other tab's background and hides the
        // multi-choice list.
        rlUser.setBackgroundResource(R.drawable.drawable_app_color);
        rlProvider.setBackgroundResource(R.color.transparent);
        rvOneCategory.setVisibility(View.VISIBLE);
        rvManyCategories.setVisibility(View.GONE);
    }

    @OnClick(R.id.rlProvider)
    void rlProvider() {
        rlProvider.setBackgroundResource(R.drawable.drawable_app_color);
        rlUser.setBackgroundResource(R.color.transparent);
        rvManyCategories.setVisibility(View.VISIBLE);
        rvOneCategory.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
        // Called after finish so the exit transition applies to this closing activity.
        Bungee.split(UpdateProviderCategoriesActivity.this);
    }

}
