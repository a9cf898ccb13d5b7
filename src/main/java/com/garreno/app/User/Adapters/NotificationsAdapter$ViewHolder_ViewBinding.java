/*
 * Fills the two TextView fields of NotificationsAdapter.ViewHolder from the source view by id, and
 * nulls them again on unbind. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, naming the field in the message. Unbind works once: a second call throws, because
 * target has already been cleared.
 */
package com.garreno.app.User.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tvNotification, "field 'tvNotification'", TextView.class);
    target.tvvNotificationTime = Utils.findRequiredViewAsType(source, R.id.tvvNotificationTime, "field 'tvvNotificationTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotification = null;
    target.tvvNotificationTime = null;
  }
}
