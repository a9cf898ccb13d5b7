/*
 * Sends the worker's product requests through MainServices and turns each reply into a callback.
 * load reports to ProductsCallback; add, update and delete each build their own request and hand
 * it to change, which reports to ChangeCallback. Every request is subscribed on the io scheduler
 * and observed on the main thread, and no Disposable is kept, so nothing here cancels a request
 * once it has started. The context is used only to look up string resources.
 */
package com.garreno.app.Provider.MyProducts.Presenter;

import android.content.Context;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.Models.Booking.ProductsModel;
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
import java.util.List;

/**
 * Requests for the worker's own products. Every callback runs on the main thread, and every
 * failure reaches the caller as a message string.
 */
public class MyProductsPresenter extends BasePresenter {

    /**
     * Used only to resolve the success texts and the generic failure text.
     */
    private final Context context;

    public MyProductsPresenter(Context context) {
        this.context = context;
    }

    /**
     * The token is passed on exactly as given, so the caller supplies any prefix it needs.
     */
    public void load(String token, ProductsCallback callback) {
        // A new MainServices proxy is made from RetroWeb's client on each call; subscribeOn moves
        // the network work off the main thread and observeOn brings the result back so the
        // callbacks can touch views.
        RetroWeb.getClient().create(MainServices.class).myProducts(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductsModel>() {
                    // The Disposable is ignored, so this request can't be cancelled from the
                    // presenter.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ProductsModel model) {

                        // Only a present, successful response with data counts as loaded; the
                        // product list itself may still be null.
                        if (model == null || !model.isValue() || model.getData() == null) {
                            // Failure text: the generic string when the model or its msg is null,
                            // else the server's msg. For example, value false with a null msg
                            // gives somethingWentWrong.
                            callback.onProductsFailed(model == null || model.getMsg() == null
                                    ? context.getString(R.string.somethingWentWrong) : model.getMsg());
                            return;
                        }
                        callback.onProductsLoaded(model.getData().getProducts());

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Every thrown error, whether network or parsing, gets the same generic
                        // text, and the Throwable itself is dropped.
                        callback.onProductsFailed(context.getString(R.string.somethingWentWrong));

                    }

                    // Nothing to do here, because onNext has already reported the result.
                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Fields go as multipart text parts; the photo goes under the part name "image" and is left
     * out when none was picked.
     */
    public void add(String token, String name, String price, String description, File image, ChangeCallback callback) {

        // The success text is the same productSaved string that update uses.
        change(RetroWeb.getClient().create(MainServices.class)
                        .addProduct(token, PickedImage.text(name), PickedImage.text(price),
                                PickedImage.text(description), image == null ? null : PickedImage.part("image", image)),
                context.getString(R.string.productSaved), callback);

    }

    /**
     * Without a new photo the product keeps the one it has.
     */
    public void update(String token, int productId, String name, String price, String description, File image, ChangeCallback callback) {

        // productId picks the product to change; the parts are built the same way as in add.
        change(RetroWeb.getClient().create(MainServices.class)
                        .updateProduct(token, productId, PickedImage.text(name), PickedImage.text(price),
                                PickedImage.text(description), image == null ? null : PickedImage.part("image", image)),
                context.getString(R.string.productSaved), callback);

    }

    public void delete(String token, int productId, ChangeCallback callback) {

        // Only the token and the id are sent; there are no multipart parts.
        change(RetroWeb.getClient().create(MainServices.class).deleteProduct(token, productId),
                context.getString(R.string.productRemoved), callback);

    }

    /**
     * Shared handling for requests that return a GeneralResponse; each call site supplies its own
     * success text.
     */
    private void change(Observable<GeneralResponse> observable, String result, ChangeCallback callback) {

        // Same threading as load: the request runs on io and the callbacks run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GeneralResponse response) {

                        // A null value counts as failure.
                        if (response != null && Boolean.TRUE.equals(response.getValue())) {
                            // result is the fixed text from the call site, not the server's msg. A
                            // successful delete therefore always shows productRemoved, whatever
                            // msg comes back.
                            callback.onChanged(result);
                        } else {
                            // The message is chosen as in load: the server's msg when there is
                            // one, otherwise the generic text.
                            callback.onChangeFailed(response == null || response.getMsg() == null
                                    ? context.getString(R.string.somethingWentWrong) : response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Thrown errors report only the generic text.
                        callback.onChangeFailed(context.getString(R.string.somethingWentWrong));

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Each onNext or onError calls exactly one of these two methods.
     */
    public interface ProductsCallback {
        void onProductsLoaded(List<BarberPageModel.Product> products);

        void onProductsFailed(String message);
    }

    /**
     * onChanged receives the caller's fixed success text; onChangeFailed receives the server's
     * message or the generic text.
     */
    public interface ChangeCallback {
        void onChanged(String message);

        void onChangeFailed(String message);
    }

}
