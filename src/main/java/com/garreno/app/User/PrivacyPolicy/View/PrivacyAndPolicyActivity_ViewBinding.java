/*
 * Binds PrivacyAndPolicyActivity's text and back views from its layout and sends back clicks to
 * its ivBack method. unbind reverses these bindings and may run only once.
 */
package com.garreno.app.User.PrivacyPolicy.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class PrivacyAndPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyAndPolicyActivity target;

  private View view2131362144;

  public PrivacyAndPolicyActivity_ViewBinding(PrivacyAndPolicyActivity target) {
    // The window's decor view is the root that is searched, so both views must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAndPolicyActivity_ViewBinding(final PrivacyAndPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAboutApp = Utils.findRequiredViewAsType(source, R.id.tvAboutApp, "field 'tvAboutApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The back view is kept so that unbind can remove its click listener.
    view2131362144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAndPolicyActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutApp = null;
    target.ivBack = null;

    view2131362144.setOnClickListener(null);
    view2131362144 = null;
  }
}
