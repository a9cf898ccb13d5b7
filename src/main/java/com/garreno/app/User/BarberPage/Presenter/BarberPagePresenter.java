/*
 * Fetches a worker's page and flips the worker's favourite state over the network. Each call
 * builds a MainServices client from RetroWeb, runs the request on the io scheduler and delivers
 * the reply on the main thread. Replies reach the view only through the two callback interfaces:
 * the page callback given to the constructor, and a favourite callback passed with each toggle. A
 * reply counts as success only when it is non-null, flagged valid and carries data; otherwise the
 * server's message is passed on, or the shared fallback string when there is none. Errors always
 * map to the fallback string.
 */
package com.garreno.app.User.BarberPage.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.Models.Booking.FavouriteResponse;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Loads a worker's public page and toggles the worker in the client's favourites. */
public class BarberPagePresenter extends BasePresenter {

    /**
     * Receives the outcome of load on the main thread; one of the two methods runs for each reply
     * or error.
     */
    public interface PageCallback {
        void onPageLoaded(BarberPageModel.Data data);
        void onPageFailed(String message);
    }

    /**
     * Receives the outcome of toggleFavourite; the boolean is the state the server reports after
     * the toggle, not a flip computed on the device.
     */
    public interface FavouriteCallback {
        void onFavouriteChanged(boolean favourite);
        void onFavouriteFailed(String message);
    }

    /**
     * Used only to read the fallback error string.
     */
    private final Context context;
    private final PageCallback callback;

    public BarberPagePresenter(Context context, PageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** token is the whole Authorization value, or null for a visitor. */
    public void load(String token, int workerId) {
        // The request runs on the io scheduler and is observed on the main thread, so the
        // callbacks may touch views directly; onSubscribe ignores the Disposable, so nothing here
        // cancels a request once started.
        RetroWeb.getClient().create(MainServices.class)
                .workerProfile(token, workerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BarberPageModel>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(BarberPageModel r) {
                        // A null body, a false value flag or missing data each fall to the failure
                        // branch.
                        if (r != null && r.isValue() && r.getData() != null) {
                            callback.onPageLoaded(r.getData());
                        } else {
                            // The server's own message is preferred: a reply with value false and
                            // msg set shows that msg, while a null reply or one without msg shows
                            // the somethingWentWrong string.
                            callback.onPageFailed(r != null && r.getMsg() != null
                                    ? r.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }
                    @Override public void onError(Throwable e) {
                        // Network and parsing errors carry no user text, so the generic string is
                        // shown.
                        callback.onPageFailed(context.getString(R.string.somethingWentWrong));
                    }
                    @Override public void onComplete() {}
                });
    }

    /**
     * Unlike load, the callback comes with each call; token must be the full Authorization value,
     * since no prefix is added here.
     */
    public void toggleFavourite(String token, int workerId, FavouriteCallback favouriteCallback) {
        RetroWeb.getClient().create(MainServices.class)
                .toggleFavourite(token, workerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FavouriteResponse>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(FavouriteResponse r) {
                        if (r != null && r.isValue() && r.getData() != null) {
                            // Passes on the favourite state the server reports after the change.
                            favouriteCallback.onFavouriteChanged(r.getData().isFavourite());
                        } else {
                            favouriteCallback.onFavouriteFailed(r != null && r.getMsg() != null
                                    ? r.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }
                    @Override public void onError(Throwable e) {
                        favouriteCallback.onFavouriteFailed(context.getString(R.string.somethingWentWrong));
                    }
                    @Override public void onComplete() {}
                });
    }
}
