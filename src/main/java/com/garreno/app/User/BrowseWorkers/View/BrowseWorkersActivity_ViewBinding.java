/*
 * Binds the worker list screen's views into its fields and attaches click listeners that forward
 * taps to its handlers, then detaches them on unbind. The constructor finds each view under a root
 * view. The list, empty text, location label and search box are only assigned. The avatar,
 * favourites, login, barber entry and seven chip views are also kept in private fields and each
 * gets a listener that calls one activity method. unbind, allowed once, nulls every bound field on
 * the activity and removes each stored listener so the views stop referencing it.
 */
package com.garreno.app.User.BrowseWorkers.View;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class BrowseWorkersActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private BrowseWorkersActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; the
   * constructor sets them in the same order they are declared.
   */
  private View view7f0a035b;

  private View view7f0a0375;

  private View view7f0a0387;

  private View view7f0a037e;

  private View view7f0a00b1;

  private View view7f0a00bb;

  private View view7f0a00b5;

  private View view7f0a00b6;

  private View view7f0a00b9;

  private View view7f0a00b8;

  private View view7f0a00b2;

  public BrowseWorkersActivity_ViewBinding(BrowseWorkersActivity target) {
    // The decor view is the search root, so all bound ids must be in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseWorkersActivity_ViewBinding(final BrowseWorkersActivity target, View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or has the wrong type, naming the field from the quoted text.
    target.rvWorkers = Utils.findRequiredViewAsType(source, R.id.rvWorkers, "field 'rvWorkers'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // The description names the field and the handler together, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tvAvatar, "field 'tvAvatar' and method 'onAccount'");
    target.tvAvatar = Utils.castView(view, R.id.tvAvatar, "field 'tvAvatar'", TextView.class);
    view7f0a035b = view;
    // Tapping the avatar opens the account screen through onAccount; the activity hides the avatar
    // for guests, so only a logged-in user can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFavourites, "field 'tvFavourites' and method 'onFavourites'");
    target.tvFavourites = Utils.castView(view, R.id.tvFavourites, "field 'tvFavourites'", TextView.class);
    view7f0a0375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavourites();
      }
    });
    // The location label gets no handler and is only assigned.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onLogin'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view7f0a0387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIAmBarber, "field 'tvIAmBarber' and method 'onIAmBarber'");
    target.tvIAmBarber = Utils.castView(view, R.id.tvIAmBarber, "field 'tvIAmBarber'", TextView.class);
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIAmBarber();
      }
    });
    // The search box is bound but gets no listener here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chipAll, "field 'chipAll' and method 'onAll'");
    target.chipAll = Utils.castView(view, R.id.chipAll, "field 'chipAll'", TextView.class);
    view7f0a00b1 = view;
    // The three mode-chip listeners call handlers that set the service mode, repaint the chips and
    // reload the list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipSalon, "field 'chipSalon' and method 'onSalon'");
    target.chipSalon = Utils.castView(view, R.id.chipSalon, "field 'chipSalon'", TextView.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSalon();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipMobile, "field 'chipMobile' and method 'onMobile'");
    target.chipMobile = Utils.castView(view, R.id.chipMobile, "field 'chipMobile'", TextView.class);
    view7f0a00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipNearest, "field 'chipNearest' and method 'onNearest'");
    target.chipNearest = Utils.castView(view, R.id.chipNearest, "field 'chipNearest'", TextView.class);
    view7f0a00b6 = view;
    // The Nearest listener toggles the nearest sort; the activity hides this chip when no usable
    // location is saved, and then it cannot be tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearest();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipRating, "field 'chipRating' and method 'onRating'");
    target.chipRating = Utils.castView(view, R.id.chipRating, "field 'chipRating'", TextView.class);
    view7f0a00b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipPrice, "field 'chipPrice' and method 'onPrice'");
    target.chipPrice = Utils.castView(view, R.id.chipPrice, "field 'chipPrice'", TextView.class);
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.chipBarbers, "field 'chipBarbers' and method 'onBarbers'");
    target.chipBarbers = Utils.castView(view, R.id.chipBarbers, "field 'chipBarbers'", TextView.class);
    view7f0a00b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarbers();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying then nulling the target first makes a repeat call throw instead of clearing the
    // fields a second time.
    BrowseWorkersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after release.
    target.rvWorkers = null;
    target.tvEmpty = null;
    target.tvAvatar = null;
    target.tvFavourites = null;
    target.tvLocation = null;
    target.tvLogin = null;
    target.tvIAmBarber = null;
    target.etSearch = null;
    target.chipAll = null;
    target.chipSalon = null;
    target.chipMobile = null;
    target.chipNearest = null;
    target.chipRating = null;
    target.chipPrice = null;
    target.chipBarbers = null;

    // Each listener captured the final target, so clearing the listeners removes the references
    // from these views back to the activity.
    view7f0a035b.setOnClickListener(null);
    view7f0a035b = null;
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a0387.setOnClickListener(null);
    view7f0a0387 = null;
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
    view7f0a00b5.setOnClickListener(null);
    view7f0a00b5 = null;
    view7f0a00b6.setOnClickListener(null);
    view7f0a00b6 = null;
    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
  }
}
