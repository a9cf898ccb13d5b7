/*
 * Handles the provider page's network calls: loading the provider's images, plus four changes (add
 * image, delete image, save commercial record, save location). Each call creates a MainServices
 * client from RetroWeb and runs the request on the io scheduler. The outcome goes to a callback
 * supplied by the caller, on the Android main thread. The four changes share the private change
 * method, which reports either a fixed local success text or the server's failure message.
 */
package com.garreno.app.Provider.MyPage.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.MyImagesModel;
import com.garreno.app.Models.GeneralResponse.GeneralResponse;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.PickedImage;
import com.garreno.app.Utils.RetroWeb;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MyPagePresenter extends BasePresenter {

    /**
     * Used only to read string resources for the success and failure messages.
     */
    private final Context context;

    public MyPagePresenter(Context context) {
        this.context = context;
    }

    /**
     * Delivers each emitted result or error to the callback on the main thread, through either
     * onImagesLoaded or onImagesFailed.
     */
    public void load(String token, ImagesCallback callback) {
        RetroWeb.getClient().create(MainServices.class).myImages(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyImagesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyImagesModel model) {

                        // A null model, a false value or missing data all count as failure. For
                        // example, value false with msg "Invalid token" gives
                        // onImagesFailed("Invalid token"), while a null model gives the generic
                        // somethingWentWrong text.
                        if (model == null || !model.isValue() || model.getData() == null) {
                            String message = model == null || model.getMsg() == null
                                    ? context.getString(R.string.somethingWentWrong) : model.getMsg();
                            callback.onImagesFailed(message);
                            return;
                        }
                        callback.onImagesLoaded(model.getData());

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Network and parsing errors all collapse into the generic message; the
                        // Throwable's detail is not passed on.
                        callback.onImagesFailed(context.getString(R.string.somethingWentWrong));

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    public void addImage(String token, String type, File image, ChangeCallback callback) {

        // The type is sent as a text part and the file under the part name "image", both built by
        // PickedImage.
        change(RetroWeb.getClient().create(MainServices.class)
                        .addImage(token, PickedImage.text(type), PickedImage.part("image", image)),
                context.getString(R.string.photoAdded), callback);

    }

    public void deleteImage(String token, int imageId, ChangeCallback callback) {

        change(RetroWeb.getClient().create(MainServices.class).deleteImage(token, imageId),
                context.getString(R.string.photoRemoved), callback);

    }

    public void saveCommercialRecord(String token, String commercialNumber, File image, ChangeCallback callback) {

        // The commercial number goes as a text part, and the file uses the same "image" part name
        // as addImage.
        change(RetroWeb.getClient().create(MainServices.class)
                        .saveCommercialRecord(token, PickedImage.text(commercialNumber), PickedImage.part("image", image)),
                context.getString(R.string.recordFiled), callback);

    }

    public void saveLocation(String token, String lat, String lng, ChangeCallback callback) {

        // Coordinates are passed through as strings exactly as given, with no parsing or range
        // check here.
        change(RetroWeb.getClient().create(MainServices.class).saveLocation(token, lat, lng),
                context.getString(R.string.locationSaved), callback);

    }

    /**
     * result is the local text handed to onChanged on success; any message the server sends with a
     * success is not used.
     */
    private void change(Observable<GeneralResponse> observable, String result, ChangeCallback callback) {

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GeneralResponse response) {

                        // Boolean.TRUE.equals treats a null value as failure without unboxing. A
                        // response with value null and msg null therefore reaches onChangeFailed
                        // with the generic somethingWentWrong text.
                        if (response != null && Boolean.TRUE.equals(response.getValue())) {
                            callback.onChanged(result);
                        } else {
                            String message = response == null || response.getMsg() == null
                                    ? context.getString(R.string.somethingWentWrong) : response.getMsg();
                            callback.onChangeFailed(message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // As in load, every error is reported with the generic text only.
                        callback.onChangeFailed(context.getString(R.string.somethingWentWrong));

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    public interface ImagesCallback {
        void onImagesLoaded(MyImagesModel.Data data);

        void onImagesFailed(String message);
    }

    public interface ChangeCallback {
        void onChanged(String message);

        void onChangeFailed(String message);
    }

}
