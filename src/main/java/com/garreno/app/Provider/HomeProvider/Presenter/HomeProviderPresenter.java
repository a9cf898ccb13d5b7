/*
 * Refreshes two locally stored records from the server: the app settings and the signed-in user's
 * profile. Each call runs on the io scheduler and is observed on the main thread. On a reply whose
 * value flag is set, it writes the data into SharedPrefManager. Every other outcome is only logged
 * and leaves the stored copy as it was. No callback reports completion, so the write to
 * SharedPrefManager is the only lasting effect.
 */
package com.garreno.app.Provider.HomeProvider.Presenter;

import android.content.Context;
import android.util.Log;

import com.garreno.app.Models.SettingsModel.SettingsModel;
import com.garreno.app.Models.UserModel.UserModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeProviderPresenter extends BasePresenter implements HomeProviderViewPresenter {
    Context context;
    SharedPrefManager sharedPrefManager;
    Boolean loading=false;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    String nextUrl;


    /**
     * The same SharedPrefManager is read for credentials and written with the results.
     */
    public HomeProviderPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;

    }

    @Override
    public void setSettings() {
        RetroWeb.getClient().create(MainServices.class).settings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SettingsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(SettingsModel settingsModel) {
                        // The three failure paths log under separate tags: a false value flag, a
                        // null reply, and a transport error.
                        if (settingsModel != null) {
                            if (settingsModel.isValue()) {
                                sharedPrefManager.setSettingsData(settingsModel.getData());
                                Log.e("settingsSuccess","happened");
                            } else {
                                Log.e("settingsFail1","happened");
                            }
                        } else {
                            Log.e("settingsFail2","happened");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("settingsFail3","¬happened");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The request is built from the stored user's token, with a "Bearer " prefix, and the user's
     * id sent as a string, so a user must already be stored.
     */
    @Override
    public void getProfile() {
        RetroWeb.getClient().create(MainServices.class).getProfile("Bearer " + sharedPrefManager.getUserDate().getToken(), String.valueOf(sharedPrefManager.getUserDate().getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(UserModel userModel) {
                        if (userModel != null) {
                            if (userModel.isValue()) {
                                // On success the fetched user data goes to setUserDate, the same
                                // record that the token and id were just read from.
                                sharedPrefManager.setUserDate(userModel.getData());
                                Log.e("profileSuccess","happened");
                            } else {
                                Log.e("profileFail1","happened");
                            }
                        } else {
                            Log.e("profileFail2","happened");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("profileFail3","¬happened");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



}
