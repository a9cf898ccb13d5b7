/*
 * Runs the provider's schedule and staff requests against MainServices and reports each result to
 * a callback. Every request is subscribed on the io scheduler and observed on the Android main
 * thread, so all callbacks run on the main thread. A reply counts as success only when its value
 * flag is true, and for load only when its data is also present. Otherwise the server's msg is
 * passed on, or the generic somethingWentWrong text when there is no msg. Network errors always
 * use the generic text.
 */
package com.garreno.app.Provider.MySchedule.Presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garreno.app.Models.Booking.MyScheduleModel;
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

import java.util.LinkedHashMap;
import java.util.Map;

public class MySchedulePresenter extends BasePresenter {

    /**
     * onScheduleLoaded only ever receives non-null data; every other outcome goes to
     * onScheduleFailed.
     */
    public interface ScheduleCallback {
        void onScheduleLoaded(MyScheduleModel.Data schedule);
        void onScheduleFailed(String message);
    }

    public interface SaveCallback {
        void onScheduleSaved();
        void onSaveFailed(String message);
    }

    public interface StaffCallback {
        void onStaffChanged();
        void onStaffFailed(String message);
    }

    /**
     * Used only to read the fallback error string.
     */
    private final Context context;

    public MySchedulePresenter(Context context) {
        this.context = context;
    }

    /**
     * staffId is passed straight to the service and may be null.
     */
    public void load(String auth, @Nullable Integer staffId, ScheduleCallback callback) {
        subscribe(RetroWeb.getClient().create(MainServices.class).mySchedule(auth, staffId),
                new Observer<MyScheduleModel>() {
                    @Override
                    public void onNext(MyScheduleModel response) {
                        if (response == null || !response.isValue() || response.getData() == null) {
                            callback.onScheduleFailed(failureText(response));
                            return;
                        }
                        callback.onScheduleLoaded(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onScheduleFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Flattens the week grid—one row per day, one column per hour—into the bracket form
     * sent to the backend:
     * <pre>
     * staff_id=9
     * hours[0][0]=9
     * hours[0][1]=10
     * hours[1][0]=14
     * ...first index is the day row, second the nth selected hour of that day.
     * </pre>
     * {@code staff_id} is only sent when a staff id is given.
     */
    public void save(String auth, @Nullable Integer staffId, boolean[][] slots, SaveCallback callback) {
        Map<String, String> body = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so staff_id comes first and the hour entries follow
        // day by day.
        if (staffId != null) body.put("staff_id", String.valueOf(staffId));

        for (int day = 0; day < slots.length; day++) {
            // pick restarts at 0 for each day, so the indexes within a day have no gaps. For a row
            // {false, true, false, true} at day 2, the body gets hours[2][0]=1 and hours[2][1]=3;
            // a day with nothing selected adds no keys.
            int pick = 0;
            // Uses each row's own length, so rows of different lengths are handled.
            for (int hour = 0; hour < slots[day].length; hour++) {
                if (!slots[day][hour]) continue;
                body.put("hours[" + day + "][" + pick + "]", String.valueOf(hour));
                pick++;
            }
        }

        subscribe(RetroWeb.getClient().create(MainServices.class).saveSchedule(auth, body),
                new Observer<MyScheduleModel>() {
                    @Override
                    public void onNext(MyScheduleModel response) {
                        // Unlike load, save does not require data in the reply; the flag alone
                        // decides.
                        if (response == null || !response.isValue()) {
                            callback.onSaveFailed(failureText(response));
                            return;
                        }
                        callback.onScheduleSaved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onSaveFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    // ── Staff add/delete ───────────────────────────────────────────────────────────────────

    public void addStaff(String auth, String name, StaffCallback callback) {
        staffCall(RetroWeb.getClient().create(MainServices.class).addStaff(auth, name), callback);
    }

    public void deleteStaff(String auth, int staffId, StaffCallback callback) {
        staffCall(RetroWeb.getClient().create(MainServices.class).deleteStaff(auth, staffId),
                callback);
    }

    /**
     * A separate helper is needed because subscribe accepts only MyScheduleModel observables; the
     * threading is the same.
     */
    private void staffCall(Observable<GeneralResponse> call, StaffCallback callback) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override
                    public void onNext(GeneralResponse response) {
                        // Boolean.TRUE.equals treats a null value flag as failure instead of
                        // throwing while unboxing it.
                        if (response == null || !Boolean.TRUE.equals(response.getValue())) {
                            callback.onStaffFailed(response != null && response.getMsg() != null
                                    ? response.getMsg()
                                    : context.getString(R.string.somethingWentWrong));
                            return;
                        }
                        callback.onStaffChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onStaffFailed(context.getString(R.string.somethingWentWrong));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * A null response or a response without msg both fall back to the generic string, so the
     * callbacks always receive some text.
     */
    private String failureText(@Nullable MyScheduleModel response) {
        return response != null && response.getMsg() != null
                ? response.getMsg()
                : context.getString(R.string.somethingWentWrong);
    }

    /**
     * Shared by load and save; the observer passed in decides how each reply is judged.
     */
    private void subscribe(Observable<MyScheduleModel> call, Observer<MyScheduleModel> observer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
