/*
 * Fetches a worker's services off the main thread and, on a valid reply, fills the given adapter
 * before telling the callback, so the callback sees the adapter already filled. Failure replies
 * pass on the server's message when there is one, and errors give the generic string; in neither
 * case is the adapter touched.
 */
package com.garreno.app.User.ChooseServices.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.WorkerServicesModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.User.Adapters.WorkerServicesAdapter;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Loads a worker's services into a WorkerServicesAdapter. */
public class ChooseServicesPresenter extends BasePresenter {

    public interface ServicesCallback {
        void onServicesLoaded(WorkerServicesModel.Data data);
        void onServicesFailed(String message);
    }

    private final Context context;
    private final ServicesCallback callback;

    public ChooseServicesPresenter(Context context, ServicesCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * No token is sent, unlike the worker page request.
     */
    public void load(int workerId, WorkerServicesAdapter adapter) {
        RetroWeb.getClient().create(MainServices.class)
                .workerServices(workerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WorkerServicesModel>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(WorkerServicesModel r) {
                        if (r != null && r.isValue() && r.getData() != null) {
                            // Filled before the callback so onServicesLoaded can repaint totals
                            // from the adapter's new contents.
                            adapter.addAll(r.getData().getServices());
                            callback.onServicesLoaded(r.getData());
                        } else {
                            // A null reply, or one without msg, falls back to somethingWentWrong.
                            callback.onServicesFailed(r != null && r.getMsg() != null
                                    ? r.getMsg() : context.getString(R.string.somethingWentWrong));
                        }
                    }
                    @Override public void onError(Throwable e) {
                        callback.onServicesFailed(context.getString(R.string.somethingWentWrong));
                    }
                    @Override public void onComplete() {}
                });
    }
}
