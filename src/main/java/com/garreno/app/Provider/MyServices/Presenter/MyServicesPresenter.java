/*
 * Wraps the network calls for the worker's own service list behind two callback interfaces. load
 * fetches the list and reports it through ListCallback, while add, update and delete each build a
 * request Observable and hand it to run, which reports through WriteCallback with a success string
 * resource fixed per operation. Every request is subscribed on the io scheduler and delivers its
 * result on the Android main thread, so callbacks can touch views directly. The stored Context is
 * used only to resolve the generic error string.
 */
package com.garreno.app.Provider.MyServices.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.BookingResponse;
import com.garreno.app.Models.Booking.MyServicesModel;
import com.garreno.app.Models.Booking.WorkerService;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads, adds, updates and deletes the worker's own services.
 */
public class MyServicesPresenter extends BasePresenter {

    /**
     * Receives the outcome of load; one of the two methods is called for each response or stream
     * error.
     */
    public interface ListCallback {
        void onServicesLoaded(List<WorkerService> services);

        void onServicesFailed(String message);
    }

    /**
     * Receives the outcome of add, update or delete; on success it gets a string resource id
     * rather than text, so the receiver resolves it itself.
     */
    public interface WriteCallback {
        /** successMsg is the body-string resource id. */
        void onWritten(int successMsg);

        void onWriteFailed(String message);
    }

    /**
     * Read only to resolve R.string.somethingWentWrong, when the server gives no message or the
     * request errors.
     */
    private final Context context;

    public MyServicesPresenter(Context context) {
        this.context = context;
    }

    /**
     * Success needs a non-null response whose value flag is true and whose data is non-null; the
     * services list inside data is passed on unchecked and may be null, so onServicesLoaded has to
     * cope with that.
     */
    public void load(String token, ListCallback cb) {
        RetroWeb.getClient().create(MainServices.class).myServicesList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyServicesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyServicesModel m) {
                        if (m != null && m.isValue() && m.getData() != null) {
                            cb.onServicesLoaded(m.getData().getServices());
                        } else {
                            // Prefers the server's own message, falling back to the generic string
                            // when the response or its message is null.
                            cb.onServicesFailed(m != null && m.getMsg() != null ? m.getMsg()
                                    : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error drops the Throwable's detail and reports only the
                        // generic string.
                        cb.onServicesFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Price travels as a string and duration as whole minutes; the call only builds the request,
     * which starts when run subscribes to it.
     */
    public void add(String token, String name, String price, int duration, WriteCallback cb) {
        Observable<BookingResponse> obs = RetroWeb.getClient().create(MainServices.class)
                .addMyService(token, name, price, duration);
        run(obs, R.string.serviceAdded, cb);
    }

    public void update(String token, int id, String name, String price, int duration, WriteCallback cb) {
        Observable<BookingResponse> obs = RetroWeb.getClient().create(MainServices.class)
                .updateMyService(token, id, name, price, duration);
        run(obs, R.string.serviceUpdated, cb);
    }

    public void delete(String token, int id, WriteCallback cb) {
        Observable<BookingResponse> obs = RetroWeb.getClient().create(MainServices.class)
                .deleteMyService(token, id);
        run(obs, R.string.serviceDeleted, cb);
    }

    /**
     * Shared by add, update and delete: a response succeeds on its value flag alone, and the
     * caller gets back the resource id passed in here rather than any server text, e.g. delete
     * yields R.string.serviceDeleted.
     */
    private void run(Observable<BookingResponse> obs, final int successMsg, final WriteCallback cb) {
        obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookingResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BookingResponse m) {
                        if (m != null && m.isValue()) {
                            cb.onWritten(successMsg);
                        } else {
                            cb.onWriteFailed(m != null && m.getMsg() != null ? m.getMsg()
                                    : context.getString(R.string.somethingWentWrong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cb.onWriteFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
