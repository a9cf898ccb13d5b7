/*
 * Fetches bookable workers, either the client's favourites or a filtered and sorted set, feeds
 * them into a supplied adapter and reports the outcome through a callback. Both fetch methods
 * build a request from the shared client, run it on the io scheduler and deliver the result on the
 * Android main thread. Both hand the result to the same kind of observer, so adapter updates and
 * callback calls happen on the UI thread.
 */
package com.garreno.app.User.BrowseWorkers.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.BookableWorkersModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.BookableWorkersAdapter;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrowseWorkersPresenter extends BasePresenter {

    /**
     * One of these two methods is called for each response or error: a worker count on success, or
     * a message to show on failure.
     */
    public interface WorkersCallback {
        void onWorkersLoaded(int count);

        void onWorkersFailed(String message);
    }

    private final Context         context;
    private final WorkersCallback callback;

    public BrowseWorkersPresenter(Context context, WorkersCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void getFavourites(String clientId, BookableWorkersAdapter adapter) {
        RetroWeb.getClient().create(MainServices.class)
                .myFavourites(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer(adapter));
    }

    public void getWorkers(String clientId, String mode, String sort, String lat, String lng, BookableWorkersAdapter adapter) {
        RetroWeb.getClient().create(MainServices.class)
                .bookableWorkers(clientId, mode, sort, lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer(adapter));
    }

    private Observer<BookableWorkersModel> observer(BookableWorkersAdapter adapter) {
        return new Observer<BookableWorkersModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BookableWorkersModel model) {
                // A response counts as success only if it is present, isValue returns true and it
                // carries data; the worker list may still be null, which counts as zero, so three
                // workers report 3 and a null list reports 0.
                if (model != null && model.isValue() && model.getData() != null) {
                    adapter.addAll(model.getData().getWorkers());
                    int count = model.getData().getWorkers() == null ? 0 : model.getData().getWorkers().size();
                    callback.onWorkersLoaded(count);
                } else {
                    // Prefers the server's message and falls back to the generic string when the
                    // response or its message is null.
                    String msg = model != null && model.getMsg() != null ? model.getMsg() : context.getString(R.string.somethingWentWrong);
                    callback.onWorkersFailed(msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures never reach the adapter; only the generic message is
                // reported.
                callback.onWorkersFailed(context.getString(R.string.somethingWentWrong));
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
