/*
 * Connects UpdateProviderCategoriesActivity to its layout: each bound field is looked up by id and
 * cast to its widget type, and the three tappable views get click listeners that call the
 * activity's handler methods. The click views are also kept in private fields, so unbind can
 * detach their listeners. unbind reverses the work by nulling the activity's widget fields and
 * this object's references, and it may run only once.
 */
package com.garreno.app.Provider.UpdateProviderCategories.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.R;

public class UpdateProviderCategoriesActivity_ViewBinding implements Unbinder {
  private UpdateProviderCategoriesActivity target;

  private View rlUserView;

  private View rlProviderView;

  private View ivBackView;

  public UpdateProviderCategoriesActivity_ViewBinding(UpdateProviderCategoriesActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProviderCategoriesActivity_ViewBinding(final UpdateProviderCategoriesActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing rlUser stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rlUser, "field 'rlUser' and method 'rlUser'");
    target.rlUser = Utils.castView(view, R.id.rlUser, "field 'rlUser'", RelativeLayout.class);
    // Stored only so unbind can remove the listener later.
    rlUserView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlUser();
      }
    });
    // The save label is bound as a field only, without a click handler.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlProvider, "field 'rlProvider' and method 'rlProvider'");
    target.rlProvider = Utils.castView(view, R.id.rlProvider, "field 'rlProvider'", RelativeLayout.class);
    rlProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlProvider();
      }
    });
    target.rvOneCategory = Utils.findRequiredViewAsType(source, R.id.rvOneCategory, "field 'rvOneCategory'", ShimmerRecyclerView.class);
    target.rvManyCategories = Utils.findRequiredViewAsType(source, R.id.rvManyCategories, "field 'rvManyCategories'", ShimmerRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProviderCategoriesActivity target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUser = null;
    target.tvSave = null;
    target.rlProvider = null;
    target.rvOneCategory = null;
    target.rvManyCategories = null;
    target.ivBack = null;

    // Detaching the listeners breaks the link from the views back to the activity once the
    // bindings are cleared.
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlProviderView.setOnClickListener(null);
    rlProviderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
