/*
 * Shows the notifications screen. onCreate inflates the layout and binds views with ButterKnife.
 * initUI then hands the list, the pagination spinner and the empty-state text to
 * NotificationsPresenter, which loads and pages the data. The back arrow's image depends on isRtl,
 * and tapping it closes the screen with a Bungee split transition.
 */
package com.garreno.app.User.Notifications.View;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.R;
import com.garreno.app.User.Notifications.Presenter.NotificationsPresenter;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.SharedPrefManager;

import spencerstudios.com.bungeelib.Bungee;

public class NotificationsActivity extends ParentClass {

    @BindView(R.id.rvNotifications)
    ShimmerRecyclerView rvNotifications;
    @BindView(R.id.pbPagination)
    ProgressBar pbPagination;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    NotificationsPresenter notificationsPresenter;
    SharedPrefManager sharedPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Binding must come before initUI, because the presenter receives the bound views and they
        // are null until bind runs.
        ButterKnife.bind(this);
        initUI();
    }

    private void initUI() {
        sharedPrefManager = new SharedPrefManager(this);
        notificationsPresenter = new NotificationsPresenter(this, sharedPrefManager);
        // Only one presenter call is made, so the first page is requested once per creation of the
        // screen.
        notificationsPresenter.getNotifications(rvNotifications, pbPagination, tvEmpty);

        // Chooses between the two arrow drawables according to the isRtl result.
        if (isRtl(this)) {
            ivBack.setImageResource(R.drawable.back);
        } else {
            ivBack.setImageResource(R.drawable.back_left);
        }
    }

    @OnClick(R.id.ivBack)
    void ivBack() {
        finish();
        // The transition is applied right after finish, as the screen closes.
        Bungee.split(this);
    }
}
