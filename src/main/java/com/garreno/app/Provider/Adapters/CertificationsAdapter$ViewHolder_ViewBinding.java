/*
 * Finds the certificate image, the name text and the shape frame in the row by id and assigns them
 * to the holder, throwing immediately when a view is absent or has the wrong type.
 */
package com.garreno.app.Provider.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.ShapeOfView;
import com.garreno.app.R;

public class CertificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CertificationsAdapter.ViewHolder target;

  public CertificationsAdapter$ViewHolder_ViewBinding(CertificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCertificate = Utils.findRequiredViewAsType(source, R.id.ivCertificate, "field 'ivCertificate'", ImageView.class);
    target.tvCertificateName = Utils.findRequiredViewAsType(source, R.id.tvCertificateName, "field 'tvCertificateName'", TextView.class);
    target.rrView = Utils.findRequiredViewAsType(source, R.id.rrView, "field 'rrView'", ShapeOfView.class);
  }

  @Override
  public void unbind() {
    CertificationsAdapter.ViewHolder target = this.target;
    // Nulling target first means unbind works once and a repeat call throws; clearing the fields
    // then releases the holder's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertificate = null;
    target.tvCertificateName = null;
    target.rrView = null;
  }
}
