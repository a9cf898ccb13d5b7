/*
 * Performs the view lookups that ButterKnife.bind does for ForgetPasswordFirstStepActivity. The
 * constructor finds the required views under the given root, assigns the activity's fields and
 * attaches debouncing click listeners that call its handler methods. It keeps each clicked view so
 * unbind can detach it.
 */
package com.garreno.app.Authentication.ForgetPasswordFirstStep.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * ButterKnife.bind creates this class to wire the back arrow, the mobile field and the tvLogin
 * click onto the activity.
 */
public class ForgetPasswordFirstStepActivity_ViewBinding implements Unbinder {
  private ForgetPasswordFirstStepActivity target;

  private View ivBackView;

  private View tvLoginView;

  public ForgetPasswordFirstStepActivity_ViewBinding(ForgetPasswordFirstStepActivity target) {
    // Searches the window's decor view, which only holds the layout after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordFirstStepActivity_ViewBinding(final ForgetPasswordFirstStepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // one of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. A quick double tap therefore does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFirstStepActivity target = this.target;
    // target doubles as the bound flag: the first unbind clears it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etMobile = null;

    // Listeners are removed and the view references dropped, so the binding holds nothing from the
    // layout after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
