/*
 * Loads the user's notifications into a shimmer list and fetches further pages as the user scrolls
 * to the bottom. getNotifications sets a vertical layout manager, registers a scroll listener,
 * starts the first request and then attaches the adapter. Both requests send the stored bearer
 * token and deliver their results on the main thread. The fields loading and nextUrl are shared
 * between the first response, the scroll listener and each page response. A successful response
 * stores the next-page link and sets loading only when one exists, and the listener clears loading
 * before requesting it, so pages are fetched one at a time.
 */
package com.garreno.app.User.Notifications.Presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.garreno.app.Models.NotificationsModels.NotificationsModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.NotificationsAdapter;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationsPresenter extends BasePresenter implements NotificationsViewPresenter {
    Context context;
    SharedPrefManager sharedPrefManager;
    /**
     * Gate for page requests. It is true only while a next-page link is known and no page request
     * is in flight. It starts false, so scrolling does nothing until the first response arrives.
     */
    Boolean loading = false;
    /**
     * Scroll measurements, refreshed on each downward scroll and compared to detect when the last
     * row is on screen.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Path sent for the first page; later pages send nextUrl instead.
     */
    String notifications = "notifications";
    /**
     * Next-page link from the latest successful response, stored through String.valueOf, so a null
     * link becomes the text "null".
     */
    String nextUrl;

    /**
     * The context is used for toasts and strings, and the pref manager supplies the token for
     * every request.
     */
    public NotificationsPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    @Override
    public void getNotifications(final ShimmerRecyclerView recyclerView, final ProgressBar PbPagination, final TextView tvEmpty) {

        // The first page and every later page go into this adapter.
        final NotificationsAdapter homeAdapter = new NotificationsAdapter(context, recyclerView);
        final LinearLayoutManager gridLayoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL,false
        );
        recyclerView.setLayoutManager(gridLayoutManager);

        // Runs on every scroll event, but only downward scrolls (dy > 0) are examined.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                Log.e("dx", String.valueOf(dx));
                Log.e("dy", String.valueOf(dy));
                if (dy > 0) { //check for scroll down
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    // With 10 items loaded, 4 rows on screen and the first visible row at position
                    // 6, 4 + 6 = 10 ≥ 10, so the next page is requested.
                    pastVisiblesItems = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                    Log.e("LOOOAAAD", String.valueOf(nextUrl));

                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so that further scroll events can't start
                            // a second request for the same page. Only a successful response that
                            // carries a next link sets it again.
                            loading = false;
                            Log.e("...", "Last Item Wow !");
                            PbPagination.setVisibility(View.VISIBLE);
                            // Requests the stored next-page link with the same token as the first
                            // page.
                            RetroWeb.getClient().create(MainServices.class)
                                    .notifications("Bearer " + sharedPrefManager.getUserDate().getToken(), nextUrl)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<NotificationsModel>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(NotificationsModel notificationsModel) {

                                            PbPagination.setVisibility(View.GONE);
                                            if (notificationsModel != null) {
                                                if (notificationsModel.isValue()) {
                                                    Log.e("code", String.valueOf(notificationsModel.getCode()));
                                                    homeAdapter.addAll(notificationsModel.getData());
                                                    homeAdapter.notifyDataSetChanged();
                                                    // Replaces the link with the one for the following
                                                    // page. When the server gives none, the stored
                                                    // "null" text makes loading false, and paging stops.
                                                    nextUrl = String.valueOf(notificationsModel.getLinks().getNext());
                                                    try {
                                                        loading = !nextUrl.equals("null");
                                                    } catch (Exception ignored) {
                                                    }
                                                } else {
                                                    errorToast(context, context.getString(R.string.somethingWentWrong));
                                                    // A refused page hides the whole list, not only the
                                                    // spinner, and loading stays false.
                                                    view.setVisibility(View.GONE);
                                                }
                                            } else {
                                                errorToast(context, context.getString(R.string.somethingWentWrong));
                                                view.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            // After a failure, loading stays false, so no further
                                            // page is requested from this list.
                                            handleApiException(context, e);
                                            PbPagination.setVisibility(View.GONE);
                                            view.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                }
            }
        });

        // First page request, made with the "notifications" path before any scroll can trigger
        // paging.
        RetroWeb.getClient().create(MainServices.class)
                .notifications("Bearer " + sharedPrefManager.getUserDate().getToken(), notifications)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificationsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NotificationsModel notificationsModel) {
                        if (notificationsModel != null) {
                            if (notificationsModel.isValue()) {
                                // Shimmer placeholders are removed only on success; on refusal or
                                // error the list is hidden instead.
                                recyclerView.hideShimmerAdapter();

                                // An empty first page swaps the list for the empty-state text.
                                if (notificationsModel.getData().size() != 0) {
                                    homeAdapter.addAll(notificationsModel.getData());
                                    homeAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                                Log.e("code", String.valueOf(notificationsModel.getCode()));
                                // Set here before any page request can run, because loading starts
                                // false.
                                nextUrl = String.valueOf(notificationsModel.getLinks().getNext());
                                try {
                                    loading = !nextUrl.equals("null");
                                } catch (Exception ignored) {
                                }
                            } else {
                                errorToast(context, context.getString(R.string.somethingWentWrong));
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleApiException(context, e);
                        recyclerView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Responses are delivered to the main thread after this method returns, so the adapter is
        // already attached when onNext adds items.
        recyclerView.setAdapter(homeAdapter);
    }

}
