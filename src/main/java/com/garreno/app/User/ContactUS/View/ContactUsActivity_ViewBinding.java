/*
 * Binds ContactUsActivity's back arrow and four form fields into its fields, failing with the
 * field's name when a view is missing. It sends debounced clicks on the arrow to ivBack and clicks
 * on the send view to tvSend. Only the two clickable views are kept here, so that unbind can
 * detach their listeners after nulling the activity's fields.
 */
package com.garreno.app.User.ContactUS.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

/**
 * ButterKnife.bind creates this class to wire the back arrow, the four form fields and the send
 * click onto the activity.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivBackView;

  /**
   * The send view is not stored on the activity; this is its only reference here.
   */
  private View tvSendView;

  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    // Only a method is bound, so the view is looked up without a cast or a field assignment.
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'tvSend'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSend();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // A second unbind throws instead of touching the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etName = null;
    target.etEmail = null;
    target.etMobile = null;
    target.etDescription = null;

    // Removes the listeners that capture the activity, so the views no longer reach it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
