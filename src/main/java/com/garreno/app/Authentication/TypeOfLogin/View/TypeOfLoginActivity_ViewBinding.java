/*
 * Connects TypeOfLoginActivity to its layout. ivBack is stored in the activity's field and, like
 * the worker, client and visitor views, gets a click listener that calls the matching activity
 * method. Every clickable view is kept here so unbind can detach its listener and drop the
 * reference.
 */
package com.garreno.app.Authentication.TypeOfLogin.View;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class TypeOfLoginActivity_ViewBinding implements Unbinder {
  private TypeOfLoginActivity target;

  private View ivBackClickView;

  private View workerClickView;

  private View clientClickView;

  private View visitorClickView;

  @UiThread
  public TypeOfLoginActivity_ViewBinding(TypeOfLoginActivity target) {
    // Searches from the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeOfLoginActivity_ViewBinding(final TypeOfLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Worker, client and visitor are only click targets, so only the view reference kept for
    // unbind is stored, not an activity field.
    view = Utils.findRequiredView(source, R.id.tvWorker, "method 'goToChooseWorkerCategories'");
    workerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChooseWorkerCategories();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClient, "method 'goToRegisterAsAClient'");
    clientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegisterAsAClient();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVisitor, "method 'goToHomeAsVisitor'");
    visitorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHomeAsVisitor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeOfLoginActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    // Removing each listener stops the views from holding the listeners, which refer to the
    // activity, after unbinding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    workerClickView.setOnClickListener(null);
    workerClickView = null;
    clientClickView.setOnClickListener(null);
    clientClickView = null;
    visitorClickView.setOnClickListener(null);
    visitorClickView = null;
  }
}
