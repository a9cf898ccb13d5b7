/*
 * Contract the registration presenter implements: load categories into the two given lists for the
 * given type string.
 */
package com.garreno.app.Authentication.RegisterSecondStep.Presenter;

import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public interface RegisterSecondStepViewPresenter {
    void getCategories(ShimmerRecyclerView rvOneCategory, ShimmerRecyclerView rvManyCategories,TextView tvLogin,String type);
}
