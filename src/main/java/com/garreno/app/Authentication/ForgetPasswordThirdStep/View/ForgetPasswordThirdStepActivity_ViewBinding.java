/*
 * Connects the reset screen's two password fields by id and routes clicks on tvLogin to the
 * activity's tvLogin through a debouncing listener. unbind clears the fields and the listener.
 */
package com.garreno.app.Authentication.ForgetPasswordThirdStep.View;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class ForgetPasswordThirdStepActivity_ViewBinding implements Unbinder {
  private ForgetPasswordThirdStepActivity target;

  /**
   * Held so that unbind can remove the click listener from that same view.
   */
  private View view2131362695;

  public ForgetPasswordThirdStepActivity_ViewBinding(ForgetPasswordThirdStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordThirdStepActivity_ViewBinding(final ForgetPasswordThirdStepActivity target,
      View source) {
    this.target = target;

    View view;
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // findRequiredView throws at bind time if the layout has no tvLogin, so a missing button fails
    // when the screen is created rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    view2131362695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordThirdStepActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConfirmPassword = null;
    target.etPassword = null;

    view2131362695.setOnClickListener(null);
    view2131362695 = null;
  }
}
