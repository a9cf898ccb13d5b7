/*
 * Fetches the category list for the second registration step and fills two shimmer lists with it:
 * one adapter for single choice and one for multiple choice. getCategories builds both adapters,
 * each given the same login label and type string. It then starts the request on the io scheduler,
 * receives the result on the main thread, and attaches the adapters. A valid response hides both
 * shimmer placeholders and loads the same data into both adapters. An invalid, null or failed
 * response shows an error toast and hides both lists.
 */
package com.garreno.app.Authentication.RegisterSecondStep.Presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Models.SubCategoriesModel.SubCategoryModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.Provider.Adapters.WorkerMultipleCategoriesAdapter;
import com.garreno.app.Provider.Adapters.WorkerSingleCategoriesAdapter;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterSecondStepPresenter extends BasePresenter implements RegisterSecondStepViewPresenter {
    Context context;
    SharedPrefManager sharedPrefManager;

    public RegisterSecondStepPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void getCategories(ShimmerRecyclerView rvOneCategory, ShimmerRecyclerView rvManyCategories,TextView tvLogin,String type) {
        // Both adapters are created before the request so the anonymous observer below can capture
        // them as effectively final locals.
        WorkerSingleCategoriesAdapter singleCategoriesAdapter = new WorkerSingleCategoriesAdapter(context,rvOneCategory,sharedPrefManager,tvLogin,type);
        rvOneCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        WorkerMultipleCategoriesAdapter multipleCategoriesAdapter = new WorkerMultipleCategoriesAdapter(context,rvManyCategories,sharedPrefManager,tvLogin,type);
        rvManyCategories.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Network work runs on the io scheduler, and results are delivered on the main thread,
        // which the view and adapter calls in onNext and onError need. Because delivery is posted
        // to the main thread, the setAdapter calls after subscribe have already run when onNext
        // fills the adapters, as long as this method is called from the main thread.
        RetroWeb.getClient().create(MainServices.class)
                .homeUserCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubCategoryModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubCategoryModel subCategoryModel) {
                if (subCategoryModel != null) {
                    // Only a response whose value flag is true counts as success. A false flag and
                    // a null model both get the error toast and hidden lists.
                    if (subCategoryModel.isValue() == true) {
                        Log.e("code", String.valueOf(subCategoryModel.getCode()));
                        rvOneCategory.hideShimmerAdapter();
                        rvManyCategories.hideShimmerAdapter();
                        singleCategoriesAdapter.addAll(subCategoryModel.getData());
                        singleCategoriesAdapter.notifyDataSetChanged();
                        multipleCategoriesAdapter.addAll(subCategoryModel.getData());
                        multipleCategoriesAdapter.notifyDataSetChanged();
                    } else {
                        errorToast(context, context.getString(R.string.somethingWentWrong));
                        rvOneCategory.setVisibility(View.GONE);
                        rvManyCategories.setVisibility(View.GONE);
                    }
                } else {
                    errorToast(context, context.getString(R.string.somethingWentWrong));
                    rvOneCategory.setVisibility(View.GONE);
                    rvManyCategories.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Error reporting is left to the base presenter. Both lists are hidden so no
                // shimmer placeholders stay on screen.
                handleApiException(context, e);
                rvOneCategory.setVisibility(View.GONE);
                rvManyCategories.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });

        rvOneCategory.setAdapter(singleCategoriesAdapter);
        rvManyCategories.setAdapter(multipleCategoriesAdapter);
    }
}
