/*
 * Talks to the booking API for the slot-picking screen: getSlots fetches one day's availability
 * for a worker, reschedule moves an existing order to a new slot, and book creates an order. Each
 * call builds a MainServices client, runs on the io scheduler and reports on the main thread
 * through a callback. Refusals and failures become a message: the server's own text when present,
 * and a generic string otherwise. Only reschedule toggles the loading indicator. Reschedule and
 * book send a bearer token read from SharedPrefManager, and getSlots sends none.
 */
package com.garreno.app.User.PickSlot.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.AvailabilityModel;
import com.garreno.app.Models.Booking.BookingResponse;
import com.garreno.app.Models.GeneralResponse.GeneralResponse;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.SlotsAdapter;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads a worker's availability slots for a date, reschedules and creates bookings. */
public class PickSlotPresenter extends BasePresenter {

    /**
     * Receives the results of getSlots. The slots themselves reach the adapter before
     * onSlotsLoaded runs.
     */
    public interface SlotsCallback {
        /**
         * apiDate is the date the request was made with, passed back so the caller knows which
         * day the slots belong to.
         */
        void onSlotsLoaded(String apiDate, AvailabilityModel.Data data);
        void onSlotsFailed(String message);
    }

    /**
     * onBooked receives the server's order id, and onRefused receives the server message or the
     * generic one.
     */
    public interface BookingCallback {
        void onBooked(int orderId);
        void onRefused(String message);
    }

    private final Context context;
    /**
     * Fixed at construction and used by every getSlots call, while reschedule and book take their
     * callback per call.
     */
    private final SlotsCallback slotsCallback;

    public PickSlotPresenter(Context context, SlotsCallback slotsCallback) {
        this.context = context;
        this.slotsCallback = slotsCallback;
    }

    /** Loads the worker's availability for one day and fills {@code adapter} with its slots. */
    public void getSlots(int workerId, Integer staffId, String apiDate, List<Integer> serviceIds, SlotsAdapter adapter) {
        // apiDate is captured by the observer and echoed back in onSlotsLoaded, so a caller that
        // requested several days can match each response to its day.
        RetroWeb.getClient().create(MainServices.class).workerAvailability(workerId, apiDate, serviceIds, staffId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AvailabilityModel>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(AvailabilityModel r) {
                        // Success requires a non-null response, a true value and present data;
                        // anything else goes to onSlotsFailed.
                        if (r != null && r.isValue() && r.getData() != null) {
                            adapter.addAll(r.getData().getSlots());
                            slotsCallback.onSlotsLoaded(apiDate, r.getData());
                        } else {
                            String msg = (r != null && r.getMsg() != null)
                                    ? r.getMsg()
                                    : context.getString(R.string.somethingWentWrong);
                            slotsCallback.onSlotsFailed(msg);
                        }
                    }
                    // Network and parsing errors drop the cause and report only the generic
                    // message.
                    @Override public void onError(Throwable e) {
                        slotsCallback.onSlotsFailed(context.getString(R.string.somethingWentWrong));
                    }
                    @Override public void onComplete() {}
                });
    }

    /** Builds {@code products[i][id] / products[i][quantity]} fields; items with a quantity below 1 are not sent. */
    private static Map<String, String> productFields(Map<Integer, Integer> products) {
        // A LinkedHashMap keeps the fields in the order they were put.
        Map<String, String> fields = new LinkedHashMap<>();
        // With null products the booking carries no product fields.
        if (products == null) return fields;
        // i counts only the items that are sent, so the indices stay contiguous. For {7:2, 9:0,
        // 12:1} this gives products[0][id]=7, products[0][quantity]=2, products[1][id]=12 and
        // products[1][quantity]=1, with 9 skipped. The order follows the map's iteration order.
        int i = 0;
        for (Map.Entry<Integer, Integer> product : products.entrySet()) {
            Integer qty = product.getValue();
            if (qty == null || qty < 1) continue;       // a skipped item, not a booked one
            fields.put("products[" + i + "][id]", String.valueOf(product.getKey()));
            fields.put("products[" + i + "][quantity]", String.valueOf(qty));
            i++;
        }
        return fields;
    }

    /** Reschedule {@code orderId} to slot {@code date}. */
    public void reschedule(int orderId, String date, RescheduleCallback callback) {
        // Both onNext and onError call stopLoading before the callback, so the indicator is
        // cleared whichever way the request ends.
        startLoading();
        // The token is read at call time, so the current stored user is used.
        SharedPrefManager sharedPref = new SharedPrefManager(context);
        RetroWeb.getClient().create(MainServices.class)
                .rescheduleBooking("Bearer " + sharedPref.getUserDate().getToken(), orderId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(GeneralResponse r) {
                        stopLoading();
                        // Boolean.TRUE.equals treats a null value as a refusal and avoids unboxing
                        // a null.
                        if (r != null && Boolean.TRUE.equals(r.getValue())) {
                            callback.onRescheduled();
                        } else {
                            callback.onRescheduleRefused(
                                    r != null && r.getMsg() != null ? r.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }
                    @Override public void onError(Throwable e) {
                        stopLoading();
                        callback.onRescheduleRefused(context.getString(R.string.somethingWentWrong));
                    }
                    @Override public void onComplete() {}
                });
    }

    public interface RescheduleCallback {
        void onRescheduled();
        void onRescheduleRefused(String message);
    }

    /** Creates the booking and reports the resulting order id. */
    public void book(int workerId, Integer staffId, List<Integer> serviceIds, Map<Integer, Integer> products,
                     String startsAt, String paymentType, String forName, BookingCallback callback) {
        SharedPrefManager sharedPref = new SharedPrefManager(context);
        // Both serviceIds and the indexed product fields are sent. The fields carry only items
        // with a quantity of at least 1.
        RetroWeb.getClient().create(MainServices.class)
                .createBooking("Bearer " + sharedPref.getUserDate().getToken(), workerId, serviceIds, startsAt, null, paymentType, staffId, forName, productFields(products))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookingResponse>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(BookingResponse response) {
                        // Uses the same success test as getSlots, and the order id comes from the
                        // response data.
                        if (response != null && response.isValue() && response.getData() != null) {
                            callback.onBooked(response.getData().getOrderId());
                        } else {
                            String msg = (response != null && response.getMsg() != null)
                                    ? response.getMsg()
                                    : context.getString(R.string.somethingWentWrong);
                            callback.onRefused(msg);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors drop the cause and report only the generic message to onRefused.
                        callback.onRefused(context.getString(R.string.somethingWentWrong));
                    }
                    @Override public void onComplete() {}
                });
    }
}
