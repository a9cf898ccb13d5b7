package com.garreno.app.Provider.Adapters;

import android.content.Context;
import android.content.Intent;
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
import java.util.List;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Categories a worker picks exactly one of. The continue / save view acts on this list's choice:
 * in registration ("register") it opens the worker registration with the chosen category, on
 * update it saves the choice as the single category type.
 */
public class WorkerSingleCategoriesAdapter extends RecyclerView.Adapter<WorkerSingleCategoriesAdapter.ViewHolder> {

    private final Context context;
    private final SharedPrefManager sharedPrefManager;
    private final TextView tvSave;
    private final String type;
    private final List<SubCategoryModel.Datum> categories = new ArrayList<>();
    /** The chosen category, null until a row is tapped. */
    private SubCategoryModel.Datum chosen;

    public WorkerSingleCategoriesAdapter(Context context, ShimmerRecyclerView recyclerView, SharedPrefManager sharedPrefManager, TextView tvSave, String type) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
        this.tvSave = tvSave;
        this.type = type;
        tvSave.setOnClickListener(v -> save());
    }

    /**
     * Replaces the whole list; a null list leaves it empty.
     */
    public void addAll(List<SubCategoryModel.Datum> items) {
        categories.clear();
        chosen = null;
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
        holder.check.setChecked(category == chosen);
        holder.itemView.setOnClickListener(v -> {
            chosen = category;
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
        if (chosen == null) {
            ParentClass.makeErrorToast(context, context.getString(R.string.pleaseChoose));
            return;
        }
        String ids = String.valueOf(chosen.getId());
        if ("register".equals(type)) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("type", "worker");
            intent.putExtra("categories", ids);
            context.startActivity(intent);
            Bungee.split(context);
        } else {
            new UpdateProviderCategoriesPresenter(context, sharedPrefManager).updateCategories("single", ids);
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
