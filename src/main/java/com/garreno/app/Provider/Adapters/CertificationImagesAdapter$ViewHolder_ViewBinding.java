/*
 * Looks up the certificate image, the name text and the shape frame by id in the inflated row and
 * stores them in the holder's fields, failing at once if a view is missing or has another type.
 */
package com.garreno.app.Provider.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.github.florent37.shapeofview.ShapeOfView;
import com.garreno.app.R;

public class CertificationImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CertificationImagesAdapter.ViewHolder target;

  public CertificationImagesAdapter$ViewHolder_ViewBinding(CertificationImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCertificate = Utils.findRequiredViewAsType(source, R.id.ivCertificate, "field 'ivCertificate'", ImageView.class);
    target.tvCertificateName = Utils.findRequiredViewAsType(source, R.id.tvCertificateName, "field 'tvCertificateName'", TextView.class);
    target.rrView = Utils.findRequiredViewAsType(source, R.id.rrView, "field 'rrView'", ShapeOfView.class);
  }

  @Override
  public void unbind() {
    CertificationImagesAdapter.ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot, so a second call throws; the fields are then
    // nulled so the holder stops referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertificate = null;
    target.tvCertificateName = null;
    target.rrView = null;
  }
}
