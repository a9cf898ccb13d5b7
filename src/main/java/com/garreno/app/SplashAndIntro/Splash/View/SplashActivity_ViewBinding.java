/*
 * Attaches a click listener to the splash logo that calls SplashActivity.ivBack; no widget field
 * is set on the activity. Only the logo view is kept here, so unbind can remove its listener.
 */
package com.garreno.app.SplashAndIntro.Splash.View;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivLogoView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout has no ivLogo.
    view = Utils.findRequiredView(source, R.id.ivLogo, "method 'ivBack'");
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Repeating unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
  }
}
