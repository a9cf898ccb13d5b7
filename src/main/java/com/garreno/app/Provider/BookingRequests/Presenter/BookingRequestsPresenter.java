/*
 * Fetches a provider's booking requests and sends the provider's answers to them over the network,
 * reporting each outcome through one of two callbacks on the main thread. load delivers the
 * request list to a RequestsCallback, while respond, close and cancel report to a RespondCallback
 * with the order id and the order's new status. respond takes that status from the server's reply.
 * close and cancel go through settle, which checks only a success flag and reports a status chosen
 * by the caller. Every failure, whether a rejected reply or a transport error, becomes a message
 * string, falling back to the generic somethingWentWrong text.
 */
package com.garreno.app.Provider.BookingRequests.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.BookingRequestsModel;
import com.garreno.app.Models.Booking.BookingResponse;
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
 * The provider's open requests, and the answers to them.
 */
public class BookingRequestsPresenter extends BasePresenter {
    /**
     * Used only to resolve the fallback error string, so failures can be reported without the
     * caller supplying any text.
     */
    private final Context context;

    public BookingRequestsPresenter(Context context) {
        this.context = context;
    }

    /**
     * The call runs on the io scheduler and is observed on the main thread, so the callback may
     * touch views directly.
     */
    public void load(String authToken, RequestsCallback callback) {
        RetroWeb.getClient().create(MainServices.class).myBookingRequests(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookingRequestsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BookingRequestsModel model) {
                        // Success needs all three: a reply, its value flag set, and non-null data.
                        // Anything else is treated as a failure.
                        if (model != null && model.isValue() && model.getData() != null) {
                            callback.onRequestsLoaded(model.getData());
                        } else {
                            // Prefers the server's own message; a null reply, or a reply without
                            // msg, falls back to the generic string.
                            callback.onRequestsFailed(model != null && model.getMsg() != null
                                    ? model.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors carry no server text, so the throwable is
                        // dropped and the generic string is reported.
                        callback.onRequestsFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * action and rejectReason are passed to the server unchanged. The status reported on success
     * is whatever the server returns for the order, not something derived from action.
     */
    public void respond(String authToken, int orderId, String action, String rejectReason,
                        RespondCallback callback) {
        RetroWeb.getClient().create(MainServices.class)
                .respondToBooking(authToken, orderId, action, rejectReason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BookingResponse response) {
                        if (response != null && response.isValue() && response.getData() != null) {
                            // orderId comes from the argument, not the reply, so the caller can
                            // match the update to the row it answered.
                            callback.onResponded(orderId, response.getData().getStatus());
                        } else {
                            callback.onRespondFailed(response != null && response.getMsg() != null
                                    ? response.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onRespondFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A provider-bearing booking is closed by the provider itself through the
     * close endpoint; a no-show ends as "in_complete", anything else as "finish".
     */
    public void close(String authToken, int orderId, String action, RespondCallback callback) {
        settle(RetroWeb.getClient().create(MainServices.class)
                        .closeBooking(authToken, orderId, action),
                orderId, "no_show".equals(action) ? "in_complete" : "finish", callback);
    }

    /**
     * This endpoint takes the order id as a string, and a successful cancel is reported with the
     * fixed status "canceled".
     */
    public void cancel(String authToken, int orderId, RespondCallback callback) {
        settle(RetroWeb.getClient().create(MainServices.class)
                        .cancel_order(authToken, String.valueOf(orderId)),
                orderId, "canceled", callback);
    }

    /**
     * Shared by close and cancel. Success means the reply's value is exactly Boolean.TRUE, so a
     * null flag counts as failure. newStatus is reported as given because this reply carries no
     * order data.
     */
    private void settle(Observable<GeneralResponse> call, int orderId, String newStatus,
                        RespondCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GeneralResponse response) {
                        if (response != null && Boolean.TRUE.equals(response.getValue())) {
                            callback.onResponded(orderId, newStatus);
                        } else {
                            callback.onRespondFailed(response != null && response.getMsg() != null
                                    ? response.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onRespondFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Receives the outcome of load: onRequestsLoaded for a valid reply, onRequestsFailed
     * otherwise.
     */
    public interface RequestsCallback {
        void onRequestsLoaded(BookingRequestsModel.Data data);

        void onRequestsFailed(String message);
    }

    /**
     * Receives the outcome of respond, close or cancel; onResponded carries the order id and its
     * new status string.
     */
    public interface RespondCallback {
        void onResponded(int orderId, String newStatus);

        void onRespondFailed(String message);
    }
}
