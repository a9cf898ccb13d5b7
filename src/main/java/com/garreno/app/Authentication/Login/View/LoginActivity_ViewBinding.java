/*
 * Performs the view lookups that ButterKnife.bind does for LoginActivity. The constructor assigns
 * the back arrow and both text fields to the activity's fields. It puts debouncing listeners on
 * four views that call the activity's handlers, keeping each clicked view so unbind can detach it.
 * Only the back arrow is both a field and a click target; the other three click targets are held
 * only here.
 */
package com.garreno.app.Authentication.Login.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * ButterKnife.bind creates this class to wire the back arrow, both fields and the three clicks
 * onto the activity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivBackView;

  private View tvLoginView;

  private View registerNewView;

  private View tvForgetPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks the views up under the decor view, which holds them only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is looked up once and used twice: cast into the activity's field, and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, naming the
    // field in its message.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'tvLogin'");
    tvLoginView = view;
    // Debouncing keeps a fast double tap on the login button from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerNew, "method 'registerNew'");
    registerNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'tvForgetPassword'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etMobile = null;
    target.etPassword = null;

    // Each of the four stored click views has its listener cleared, and the references are dropped
    // so the layout can be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    registerNewView.setOnClickListener(null);
    registerNewView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
