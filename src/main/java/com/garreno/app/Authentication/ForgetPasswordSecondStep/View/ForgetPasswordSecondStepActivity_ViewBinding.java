/*
 * Connects the activity's views by id: it fills the two TextView fields and routes clicks on
 * tvLogin to the activity's tvLogin method through a debouncing listener. unbind undoes both. The
 * one-argument constructor looks the views up in the window's decor view.
 */
package com.garreno.app.Authentication.ForgetPasswordSecondStep.View;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class ForgetPasswordSecondStepActivity_ViewBinding implements Unbinder {
  private ForgetPasswordSecondStepActivity target;

  /**
   * Kept so that unbind can detach the click listener from the tvLogin view.
   */
  private View view2131362695;

  public ForgetPasswordSecondStepActivity_ViewBinding(ForgetPasswordSecondStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordSecondStepActivity_ViewBinding(final ForgetPasswordSecondStepActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    target.tvEnterSentCode = Utils.findRequiredViewAsType(source, R.id.tvEnterSentCode, "field 'tvEnterSentCode'", TextView.class);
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
    ForgetPasswordSecondStepActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.tvEnterSentCode = null;

    view2131362695.setOnClickListener(null);
    view2131362695 = null;
  }
}
