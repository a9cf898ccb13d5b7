/*
 * Connects RegisterSecondStepActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's field, and attaches click listeners that call the activity's
 * handlers; unbind undoes all of this. The three clickable views are also kept here so their
 * listeners can be removed later.
 */
package com.garreno.app.Authentication.RegisterSecondStep.View;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.R;

public class RegisterSecondStepActivity_ViewBinding implements Unbinder {
  private RegisterSecondStepActivity target;

  private View singleCategoryClickView;

  private View loginClickView;

  private View multipleCategoriesClickView;

  @UiThread
  public RegisterSecondStepActivity_ViewBinding(RegisterSecondStepActivity target) {
    // Without an explicit root, the search starts from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondStepActivity_ViewBinding(final RegisterSecondStepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout. A renamed
    // or removed view therefore fails at bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.rlSingleCategory, "field 'rlSingleCategory' and method 'singleCategory'");
    target.rlSingleCategory = Utils.castView(view, R.id.rlSingleCategory, "field 'rlSingleCategory'", RelativeLayout.class);
    singleCategoryClickView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singleCategory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'tvLogin'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMultipleCategories, "field 'rlMultipleCategories' and method 'multipleCategories'");
    target.rlMultipleCategories = Utils.castView(view, R.id.rlMultipleCategories, "field 'rlMultipleCategories'", RelativeLayout.class);
    multipleCategoriesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.multipleCategories();
      }
    });
    // The two lists have no click handler, so they are fetched by type and no reference is kept
    // here.
    target.rvOneCategory = Utils.findRequiredViewAsType(source, R.id.rvOneCategory, "field 'rvOneCategory'", ShimmerRecyclerView.class);
    target.rvManyCategories = Utils.findRequiredViewAsType(source, R.id.rvManyCategories, "field 'rvManyCategories'", ShimmerRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondStepActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSingleCategory = null;
    target.tvLogin = null;
    target.rlMultipleCategories = null;
    target.rvOneCategory = null;
    target.rvManyCategories = null;

    singleCategoryClickView.setOnClickListener(null);
    singleCategoryClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    multipleCategoriesClickView.setOnClickListener(null);
    multipleCategoriesClickView = null;
  }
}
