/*
 * Shows category rows with a tick each and tracks the chosen ids in a set. On a click of the save
 * view, it turns the chosen ids into a comma-joined string in list order. A tap changes the set
 * and rebinds every row. save() then either opens registration with that string or sends it
 * through UpdateProviderCategoriesPresenter, so the list must be filled by addAll before any
 * choice means anything.
 */
package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Authentication.Register.View.RegisterActivity;
import com.garreno.app.Models.SubCategoriesModel.SubCategoryModel;
import com.garreno.app.Provider.UpdateProviderCategories.Presenter.UpdateProviderCategoriesPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Categories a worker picks one or more of; a tap toggles a row. The continue / save view sends
 * the chosen ids comma-joined in list order: in registration ("register") to the worker
 * registration, on update as this list's category type ("multiple", or "single" for
 * {@link WorkerSingleCategoriesAdapter}, where a tap chooses just that row).
 */
public class WorkerMultipleCategoriesAdapter extends RecyclerView.Adapter<WorkerMultipleCategoriesAdapter.ViewHolder> {

    private final Context context;
    private final SharedPrefManager sharedPrefManager;
    private final TextView tvSave;
    private final String type;
    private final List<SubCategoryModel.Datum> categories = new ArrayList<>();
    /**
     * Ids only, not positions, so ticks follow the category when rows are rebound; the order comes
     * from categories, not from this set.
     */
    private final Set<Integer> chosenIds = new HashSet<>();
    /**
     * Either "multiple" or "single"; it chooses the tap rule and is the kind sent on update.
     */
    private final String categoryType;

    public WorkerMultipleCategoriesAdapter(Context context, ShimmerRecyclerView recyclerView, SharedPrefManager sharedPrefManager, TextView tvSave, String type) {
        this(context, sharedPrefManager, tvSave, type, "multiple");
    }

    WorkerMultipleCategoriesAdapter(Context context, SharedPrefManager sharedPrefManager, TextView tvSave, String type, String categoryType) {
        this.categoryType = categoryType;
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
        this.tvSave = tvSave;
        this.type = type;
        // Claims the shared save view at construction, so until a row is tapped the last adapter
        // built owns it.
        tvSave.setOnClickListener(v -> save());
    }

    /**
     * Replaces the whole list; a null list leaves it empty.
     */
    public void addAll(List<SubCategoryModel.Datum> items) {
        categories.clear();
        // Choices are dropped with the old list, so ids from a previous load never reach save().
        chosenIds.clear();
        if (items != null) categories.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_choose_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubCategoryModel.Datum category = categories.get(position);
        holder.name.setText(category.getName());
        // Rows are recycled, so the tick is set on every bind from the set rather than left over
        // from an earlier row.
        holder.check.setChecked(chosenIds.contains(category.getId()));
        holder.itemView.setOnClickListener(v -> {
            if ("single".equals(categoryType)) {
                chosenIds.clear();
                chosenIds.add(category.getId());
            } else if (!chosenIds.remove(category.getId())) chosenIds.add(category.getId());
            // Rebinds all rows because in single mode the row that lost its tick can be anywhere.
            notifyDataSetChanged();
            // Both lists share one save view; the list tapped last is the one it acts on.
            tvSave.setOnClickListener(view -> save());
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    private void save() {
        List<String> ids = new ArrayList<>();
        // Walks the list, not the set, so with rows 3, 7, 9 and ticks {9, 3} the sent string is
        // "3,9".
        for (SubCategoryModel.Datum category : categories) {
            if (chosenIds.contains(category.getId())) ids.add(String.valueOf(category.getId()));
        }
        // With nothing ticked, the choose message shows and nothing is sent.
        if (ids.isEmpty()) {
            ParentClass.makeErrorToast(context, context.getString(R.string.pleaseChoose));
            return;
        }
        if ("register".equals(type)) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("type", "worker");
            intent.putExtra("categories", TextUtils.join(",", ids));
            context.startActivity(intent);
            Bungee.split(context);
        } else {
            new UpdateProviderCategoriesPresenter(context, sharedPrefManager)
                    .updateCategories(categoryType, TextUtils.join(",", ids));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox check;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.tvCategoryName);
            check = v.findViewById(R.id.checkbox);
        }
    }
}
