/*
 * Fills two category lists from the server and sends the worker's chosen categories back.
 * getCategories creates one adapter per list and attaches both at once. It then fills both lists
 * from the same reply, or hides both on failure. updateCategories shows loading, posts the choice
 * with the stored token, and closes the screen on success. context must be an Activity, since the
 * success path casts it in order to finish, and sharedPrefManager supplies the token and is also
 * passed to both adapters.
 */
package com.garreno.app.Provider.UpdateProviderCategories.Presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Models.SubCategoriesModel.SubCategoryModel;
import com.garreno.app.Models.UserModel.UserModel;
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

/**
 * Loads the category list into the single and the multiple choice lists, and saves the worker's
 * new categories.
 */
public class UpdateProviderCategoriesPresenter extends BasePresenter {
    /**
     * Used for toasts, strings and layout managers, and cast to Activity to close the screen.
     */
    Context context;
    SharedPrefManager sharedPrefManager;

    public UpdateProviderCategoriesPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    /**
     * Both lists get the same categories; type is handed to both adapters unchanged, and their
     * save view is tvSave.
     */
    public void getCategories(ShimmerRecyclerView rvOneCategory, ShimmerRecyclerView rvManyCategories, TextView tvSave, String type) {
        // Both adapters get the same tvSave view and type, and are attached before the request so
        // the reply only has to fill them.
        WorkerSingleCategoriesAdapter singleAdapter = new WorkerSingleCategoriesAdapter(context, rvOneCategory, sharedPrefManager, tvSave, type);
        rvOneCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        WorkerMultipleCategoriesAdapter multipleAdapter = new WorkerMultipleCategoriesAdapter(context, rvManyCategories, sharedPrefManager, tvSave, type);
        rvManyCategories.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvOneCategory.setAdapter(singleAdapter);
        rvManyCategories.setAdapter(multipleAdapter);
        // This request sends no token.
        RetroWeb.getClient().create(MainServices.class)
                .homeUserCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubCategoryModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SubCategoryModel subCategoryModel) {
                // A null reply or a false value counts as failure.
                if (subCategoryModel != null && subCategoryModel.isValue()) {
                    rvOneCategory.hideShimmerAdapter();
                    rvManyCategories.hideShimmerAdapter();
                    // Both lists receive the same category data.
                    singleAdapter.addAll(subCategoryModel.getData());
                    singleAdapter.notifyDataSetChanged();
                    multipleAdapter.addAll(subCategoryModel.getData());
                    multipleAdapter.notifyDataSetChanged();
                } else {
                    // Both lists are hidden instead of being left empty; tvSave is not touched.
                    errorToast(context, context.getString(R.string.somethingWentWrong));
                    rvOneCategory.setVisibility(View.GONE);
                    rvManyCategories.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // handleApiException from BasePresenter reports the error, and the lists are
                // hidden just as for a failed reply.
                handleApiException(context, e);
                rvOneCategory.setVisibility(View.GONE);
                rvManyCategories.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * categoryType is "single" or "multiple"; categories are the chosen ids, comma-joined. On
     * success the screen closes.
     */
    public void updateCategories(String categoryType, String categories) {
        // Loading is shown before the request, and both onNext and onError stop it first.
        startLoading();
        // The token is read from the stored user data at call time and given the Bearer prefix
        // here.
        RetroWeb.getClient().create(MainServices.class)
                .update_categories("Bearer " + sharedPrefManager.getUserDate().getToken(), categoryType, categories)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserModel userModel) {
                // Stopped before any toast or finish.
                stopLoading();
                if (userModel != null && userModel.isValue()) {
                    // The toast is shown first and then the Activity finishes.
                    successToast(context, context.getString(R.string.categoriesUpdatedSuccesfully));
                    ((Activity) context).finish();
                } else {
                    // Shows the server's msg when there is one, else the generic text; the screen
                    // stays open so the choice can be sent again.
                    errorToast(context, userModel != null && userModel.getMsg() != null
                            ? userModel.getMsg() : context.getString(R.string.somethingWentWrong));
                }
            }

            @Override
            public void onError(Throwable e) {
                stopLoading();
                // The screen stays open after an error.
                handleApiException(context, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
