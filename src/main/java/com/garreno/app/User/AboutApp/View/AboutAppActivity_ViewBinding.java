/*
 * Connects AboutAppActivity to its layout: it binds the back arrow and the about text view as
 * fields and sets click listeners that call the activity's ivBack, rlTwitter, rlFacebook and
 * rlSnapChat handlers. The three social rows get listeners only and no fields. Every clicked view
 * is kept here so unbind can detach its listener.
 */
package com.garreno.app.User.AboutApp.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View ivBackView;

  private View rlTwitterView;

  private View rlFacebookView;

  private View rlSnapChatView;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // Binds against the decor view, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // A missing ivBack fails binding with the quoted description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    target.tvAboutApp = Utils.findRequiredViewAsType(source, R.id.tvAboutApp, "field 'tvAboutApp'", TextView.class);
    // Only the listener is attached here, and the view reference is kept solely for later removal.
    view = Utils.findRequiredView(source, R.id.rlTwitter, "method 'rlTwitter'");
    rlTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFacebook, "method 'rlFacebook'");
    rlFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSnapChat, "method 'rlSnapChat'");
    rlSnapChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlSnapChat();
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the two bound fields; the social rows were never assigned to the activity.
    target.ivBack = null;
    target.tvAboutApp = null;

    // Removing each listener stops the views from calling back into the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlTwitterView.setOnClickListener(null);
    rlTwitterView = null;
    rlFacebookView.setOnClickListener(null);
    rlFacebookView = null;
    rlSnapChatView.setOnClickListener(null);
    rlSnapChatView = null;
  }
}
