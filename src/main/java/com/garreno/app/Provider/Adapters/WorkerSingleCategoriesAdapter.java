package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Utils.SharedPrefManager;

/**
 * Categories a worker picks exactly one of; the continue / save view acts on the choice as
 * {@link WorkerMultipleCategoriesAdapter} does, and saves it as the single category type.
 */
public class WorkerSingleCategoriesAdapter extends WorkerMultipleCategoriesAdapter {

    public WorkerSingleCategoriesAdapter(Context context, ShimmerRecyclerView recyclerView, SharedPrefManager sharedPrefManager, TextView tvSave, String type) {
        super(context, sharedPrefManager, tvSave, type, "single");
    }
}
