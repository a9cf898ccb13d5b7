/*
 * Sends the bookings list, cancel and rate requests to the backend through Retrofit and RxJava,
 * running each request on the io scheduler and delivering results on the Android main thread. load
 * reports through BookingsCallback with either the booking data or a message. cancel and rate
 * share run, which reports through ActionCallback with a string resource id on success or a
 * message on failure. When the server sends no message, the failure falls back to the generic
 * somethingWentWrong text, and the context field exists only to resolve that text.
 */
package com.garreno.app.User.MyBookings.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.MyBookingsModel;
import com.garreno.app.Models.GeneralResponse.GeneralResponse;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * My Bookings: loads the user's bookings and sends cancel and rate requests.
 */
public class MyBookingsPresenter extends BasePresenter {

    private final Context context;

    public MyBookingsPresenter(Context context) {
        this.context = context;
    }

    /**
     * token is the whole Authorization value, for example "Bearer " followed by the stored
     * token.
     */
    public void load(String token, BookingsCallback callback) {
        // A fresh service proxy is created from the shared client for each call.
        RetroWeb.getClient().create(MainServices.class)
                .myBookings(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyBookingsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyBookingsModel response) {
                        // Three cases count as failure: no response, a response flagged not valid,
                        // or a valid one without data. For example, value false with msg "Expired"
                        // reports "Expired", while a null response reports the generic text.
                        if (response == null || !response.isValue() || response.getData() == null) {
                            callback.onBookingsFailed(response != null && response.getMsg() != null
                                    ? response.getMsg() : context.getString(R.string.somethingWentWrong));
                            return;
                        }
                        callback.onBookingsLoaded(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors end here and report the generic text, not the
                        // throwable's own message.
                        callback.onBookingsFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void cancel(String token, int orderId, ActionCallback callback) {
        // The backend takes the order id as a string, so 42 is sent as "42".
        run(RetroWeb.getClient().create(MainServices.class).cancel_order(token, String.valueOf(orderId)),
                R.string.bookingCanceled, callback);
    }

    public void rate(String token, int orderId, int rating, String review, ActionCallback callback) {
        // The id and the rating are converted to strings, for example rating 4 becomes "4"; the
        // review is passed through as given.
        run(RetroWeb.getClient().create(MainServices.class)
                        .rate(token, String.valueOf(orderId), String.valueOf(rating), review),
                R.string.rateSent, callback);
    }

    /**
     * successMessage is a string resource id, not text: it is passed back unchanged so the screen
     * resolves and shows it.
     */
    private void run(Observable<GeneralResponse> call, int successMessage, ActionCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GeneralResponse response) {
                        // Boolean.TRUE.equals treats a null value the same as false, so a missing
                        // flag is reported as a failure.
                        if (response != null && Boolean.TRUE.equals(response.getValue())) {
                            callback.onActionDone(successMessage);
                        } else {
                            callback.onActionFailed(response != null && response.getMsg() != null
                                    ? response.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onActionFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Implemented by the screen; the load result or the failure message arrives on the main
     * thread.
     */
    public interface BookingsCallback {
        void onBookingsLoaded(MyBookingsModel.Data data);

        void onBookingsFailed(String message);
    }

    /**
     * messageRes is the resource id chosen in cancel or rate, bookingCanceled or rateSent.
     */
    public interface ActionCallback {
        void onActionDone(int messageRes);

        void onActionFailed(String message);
    }
}
