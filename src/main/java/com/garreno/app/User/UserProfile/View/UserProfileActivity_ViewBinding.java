/*
 * Connects UserProfileActivity to its layout: the constructor finds each required view under a
 * root, casts it into the activity's package-private fields and attaches click listeners that call
 * the activity's methods. unbind undoes all of this. The one-argument constructor uses the
 * window's decor view as the root. Views that are both fields and click targets are found once,
 * then cast; views that are only click targets are kept in the ...ClickView fields so their
 * listeners can be removed later. Every listener is a DebouncingOnClickListener, which ignores a
 * click that closely follows another.
 */
package com.garreno.app.User.UserProfile.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.app.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private UserProfileActivity target;

    /**
     * These references exist only so unbind can detach the listeners it attached.
     */
    private View ivEditClickView;
    private View rlEditCategoriesClickView;
    private View ivYesClickView;
    private View ivNoClickView;
    private View ivBackClickView;
    private View tvUpdateInformationClickView;
    private View rlEditPersonalInformationClickView;
    private View rlEditPasswordClickView;

    @UiThread
    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // Uses the whole window as the search root, so any id in the activity's content view can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type, and puts the description
        // string in the error message.
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.rlEditInformation = Utils.findRequiredViewAsType(source, R.id.rlEditInformation, "field 'rlEditInformation'", RelativeLayout.class);
        target.llPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llPersonalInformation, "field 'llPersonalInformation'", LinearLayout.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImage'", ImageView.class);
        // Found and cast in two steps because the same view also receives a listener below.
        view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'rlImage'");
        target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        ivEditClickView = view;
        // The listener captures the constructor's final target parameter, not the field, so
        // nulling the field does not affect it; unbind removes the listener instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlImage();
            }
        });
        target.rlExperience = Utils.findRequiredViewAsType(source, R.id.rlExperience, "field 'rlExperience'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rlEditCategories, "field 'rlEditCategories' and method 'rlEditCategories'");
        target.rlEditCategories = Utils.castView(view, R.id.rlEditCategories, "field 'rlEditCategories'", RelativeLayout.class);
        rlEditCategoriesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlEditCategories();
            }
        });
        target.etExperience = Utils.findRequiredViewAsType(source, R.id.etExperience, "field 'etExperience'", EditText.class);
        target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rlDelivery, "field 'rlDelivery'", RelativeLayout.class);
        target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.ivYes, "field 'ivYes' and method 'ivYes'");
        target.ivYes = Utils.castView(view, R.id.ivYes, "field 'ivYes'", ImageView.class);
        ivYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivYes();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivNo, "field 'ivNo' and method 'ivNo'");
        target.ivNo = Utils.castView(view, R.id.ivNo, "field 'ivNo'", ImageView.class);
        ivNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivNo();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBack();
            }
        });
        target.ivCompanyCertificate = Utils.findRequiredViewAsType(source, R.id.ivCompanyCertificate, "field 'ivCompanyCertificate'", ImageView.class);
        target.linearCompanyCertificate = Utils.findRequiredViewAsType(source, R.id.linearCompanyCertificate, "field 'linearCompanyCertificate'", LinearLayout.class);
        // No field is bound for this id, so the description names only the method.
        view = Utils.findRequiredView(source, R.id.tvUpdateInformation, "method 'tvUpdateInformation'");
        tvUpdateInformationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvUpdateInformation();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEditPersonalInformation, "method 'showEdit'");
        rlEditPersonalInformationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEditPassword, "method 'rlEditPassword'");
        rlEditPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rlEditPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileActivity target = this.target;
        // A second unbind throws. The field is cleared before the views so a later call fails at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the views so the activity no longer holds them after unbinding.
        target.tvUsername = null;
        target.rlEditInformation = null;
        target.llPersonalInformation = null;
        target.etUsername = null;
        target.etMobile = null;
        target.etEmail = null;
        target.ivProfileImage = null;
        target.ivEdit = null;
        target.rlExperience = null;
        target.rlEditCategories = null;
        target.etExperience = null;
        target.rlDelivery = null;
        target.spinnerCity = null;
        target.ivYes = null;
        target.ivNo = null;
        target.ivBack = null;
        target.ivCompanyCertificate = null;
        target.linearCompanyCertificate = null;

        // Each click view is non-null here, since the constructor either assigned all eight or
        // threw; each listener is removed before the reference is dropped.
        ivEditClickView.setOnClickListener(null);
        ivEditClickView = null;
        rlEditCategoriesClickView.setOnClickListener(null);
        rlEditCategoriesClickView = null;
        ivYesClickView.setOnClickListener(null);
        ivYesClickView = null;
        ivNoClickView.setOnClickListener(null);
        ivNoClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        tvUpdateInformationClickView.setOnClickListener(null);
        tvUpdateInformationClickView = null;
        rlEditPersonalInformationClickView.setOnClickListener(null);
        rlEditPersonalInformationClickView = null;
        rlEditPasswordClickView.setOnClickListener(null);
        rlEditPasswordClickView = null;
    }
}
