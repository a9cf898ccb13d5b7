/*
 * Contract for a presenter that fills a shimmer list with notifications, using a progress bar for
 * paging and a text view for the empty state.
 */
package com.garreno.app.User.Notifications.Presenter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public interface NotificationsViewPresenter {
    void getNotifications(ShimmerRecyclerView recyclerView, ProgressBar PbPagination, TextView tvEmpty);
}
