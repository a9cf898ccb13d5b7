/*
 * Backs the profile screen by filling a spinner with cities fetched from the server and posting
 * the edited profile, with or without a picked image. getCountries records the chosen city in
 * countryName and countryId, and updateProfile later sends countryId. A city must therefore be
 * selected after the list loads for a real id to go out, and until then countryId stays 0.
 * Requests run on the io scheduler and deliver on the main thread. A successful update saves the
 * returned user and restarts the app at the home screen matching the user type.
 */
package com.garreno.app.User.UserProfile.Presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garreno.app.Models.CitiesModel.CitiesModel;
import com.garreno.app.Models.GeneralSpinnner;
import com.garreno.app.Models.UserModel.UserModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.Provider.HomeProvider.View.HomeProviderActivity;
import com.garreno.app.R;
import com.garreno.app.User.BrowseWorkers.View.BrowseWorkersActivity;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.RetroWeb;
import com.garreno.app.Utils.SharedPrefManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import spencerstudios.com.bungeelib.Bungee;

/**
 * startLoading, stopLoading, errorToast and handleApiException are inherited through
 * BasePresenter.
 */
public class UserProfilePresenter extends BasePresenter implements UserProfileViewPresenter {
    Context context;
    SharedPrefManager sharedPrefManager;

    /**
     * Set only by the spinner listener in getCountries, and only for a non-placeholder position.
     */
    public String countryName = "";
    /**
     * Id of the chosen city, sent as its decimal string by updateProfile; 0 means none was chosen
     * and matches the placeholder's id.
     */
    public int countryId = 0;

    public UserProfilePresenter(Context context, SharedPrefManager sharedPrefManager) {

        this.context = context;
        this.sharedPrefManager = sharedPrefManager;

    }

    /**
     * These are parallel lists: the name and the id at index i describe the same city. Index 0 is
     * the placeholder with id 0, so a spinner position indexes both lists directly.
     */
    List<String> countriesNames;
    List<Integer> countriesIds;

    @Override
    public void getCountries(Spinner spCountries, String name) {

        // Both lists are replaced on every call, so a repeated call rebuilds the spinner from
        // scratch instead of appending duplicates.
        countriesIds = new ArrayList<>();
        countriesNames = new ArrayList<>();
        countriesNames.add(context.getString(R.string.citiesName));
        countriesIds.add(0);
        // The fetch runs on the io scheduler and its callbacks run on the main thread, because
        // they touch the spinner.
        RetroWeb.getClient().create(MainServices.class).all_cities().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CitiesModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CitiesModel citiesModel) {

                try {
                    // When value is false no cities are added. An exception in the loop is only
                    // logged, so the spinner is still built with the placeholder and whatever
                    // cities were added before the failure.
                    if (citiesModel.isValue()) {
                        for (int i = 0; i < citiesModel.getData().size(); i++) {
                            GeneralSpinnner spinnner = new GeneralSpinnner();
                            // Ids pass through GeneralSpinnner as strings and are parsed back with
                            // Integer.valueOf, so a city id of 7 becomes "7" and then 7 again.
                            spinnner.setId(String.valueOf(citiesModel.getData().get(i).getId()));
                            spinnner.setName(citiesModel.getData().get(i).getName());

                            countriesNames.add(spinnner.getName());
                            countriesIds.add(Integer.valueOf(spinnner.getId()));
                        }

                    }
                } catch (Exception e) {
                    Log.e("eStepOne", e.toString());

                }

                // The adapter is backed by countriesNames itself, so its positions line up with
                // countriesIds.
                ArrayAdapter<String> countriesAdapter =
                        new ArrayAdapter<String>(context, R.layout.text_spinner, countriesNames) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {


                                View mView = super.getView(position, convertView, parent);
                                // The cast relies on the root of R.layout.text_spinner being a
                                // TextView, which this ArrayAdapter constructor also requires.
                                TextView mTextView = (TextView) mView;

                                // the placeholder entry is shown greyed out
                                if (mTextView.getText().toString().equals(context.getString(R.string.citiesName))) {

                                    mTextView.setTextColor(Color.parseColor("#AAB5BC"));


                                } else {
                                    mTextView.setTextColor(Color.parseColor("#000000"));


                                }


                                return mView;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                                // In the open list every row, placeholder included, is black; the
                                // placeholder is marked out there by being disabled instead.
                                View mView = super.getDropDownView(position, convertView, parent);

                                TextView mTextView = (TextView) mView;

                                if (position == 0) {

                                    mTextView.setTextColor(Color.parseColor("#000000"));
                                } else {

                                    mTextView.setTextColor(Color.parseColor("#000000"));

                                }

                                return mView;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                // Disabling position 0 keeps the placeholder from being picked in
                                // the drop-down, though it is still the spinner's initial
                                // selection.
                                if (position == 0) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };


                // Drop-down rows use the same layout as the closed spinner.
                countriesAdapter.setDropDownViewResource(R.layout.text_spinner);
                spCountries.setAdapter(countriesAdapter);
                spCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The placeholder leaves countryName and countryId as they were, so the
                        // initial selection of position 0 changes nothing.
                        if (position == 0) {


                        } else {
                            // Example: with names [placeholder, A, B] and ids [0, 12, 30], picking
                            // B sets countryName to "B" and countryId to 30.
                            countryName = countriesNames.get(position);
                            countryId = countriesIds.get(position);
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Preselects the user's saved city by name. getPosition returns the index of the
                // first equal entry, or -1 if the name is not in the list. A resulting selection
                // other than position 0 reaches the listener above, which sets countryId to the
                // saved city's id without user action.
                if (!sharedPrefManager.getUserDate().getCityName().equals("")) {
                    int spinnerPosition = countriesAdapter.getPosition(sharedPrefManager.getUserDate().getCityName());
                    spCountries.setSelection(spinnerPosition);

                }


            }

            @Override
            public void onError(Throwable e) {

                // A failed fetch leaves the spinner without an adapter from this call, and the
                // lists hold only the placeholder.
                handleApiException(context, e);


            }

            @Override
            public void onComplete() {

            }


        });


    }

    /**
     * Checks email, mobile and name separately so that every empty field shows its error at once,
     * and sends nothing if any of them is empty. isImagePicked chooses between the multipart
     * endpoint that carries image and the endpoint that sends the same fields without it.
     */
    @Override
    public void updateProfile(EditText etName, EditText etMobile, EditText etEmail, String language, MultipartBody.Part image, boolean isImagePicked, EditText etExperience, String fcmToken) {

        boolean cancel = false;
        String phoneNumber = "";

        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            etEmail.setError(context.getString(R.string.emailAddress));
            cancel = true;

        }


        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            etMobile.setError(context.getString(R.string.phone));
            cancel = true;

        } else {
            // A number already starting with 966, +966 or 00966 is kept as typed; any other number
            // gets "966" in front, so "512345" is sent as "966512345" and "+966512345" is sent
            // unchanged.
            if (etMobile.getText().toString().startsWith("966") || etMobile.getText().toString().startsWith("+966") || etMobile.getText().toString().startsWith("00966")) {
                phoneNumber = etMobile.getText().toString();

            } else {
                phoneNumber = "966" + etMobile.getText().toString();

            }

        }

        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.setError(context.getString(R.string.username));
            cancel = true;

        }
        if (cancel) {
            // validation failed, nothing is sent
        } else {
            if (isImagePicked) {
                // The loading indicator started here is stopped in onNext or onError, whichever
                // ends the request.
                startLoading();
                // The token goes as a Bearer authorization value, and the city goes as
                // String.valueOf(countryId), which is "0" when no city was chosen.
                RetroWeb.getClient().create(MainServices.class).updateProfileWithImage("Bearer " + sharedPrefManager.getUserDate().getToken(), etName.getText().toString(), etEmail.getText().toString(), phoneNumber, String.valueOf(countryId), etExperience.getText().toString(), image).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel loginModel) {

                        // Loading stops before the response is inspected, so it ends on success,
                        // on a refusal from the server and on an empty body alike.
                        stopLoading();

                        if (loginModel != null) {

                            if (loginModel.isValue()) {

                                // The returned user replaces the stored one before navigation
                                // starts.
                                sharedPrefManager.setUserDate(loginModel.getData());

                                // Type "client" opens BrowseWorkersActivity; any other type opens
                                // HomeProviderActivity.
                                if (loginModel.getData().getType().equals("client")) {
                                    Intent mainIntent = new Intent(context, BrowseWorkersActivity.class);
                                    // NEW_TASK lets the start work from a non-Activity context.
                                    // Together with CLEAR_TASK it discards the existing task, so
                                    // back does not return to the profile screen.
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(mainIntent);
                                    Bungee.split(context);

                                } else {
                                    Intent mainIntent = new Intent(context, HomeProviderActivity.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(mainIntent);
                                    Bungee.split(context);

                                }


                            } else {
                                // A refused update shows the server's message and stays on this
                                // screen.
                                errorToast(context, loginModel.getMsg());
                            }
                        } else {
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        handleApiException(context, e);
                        // Loading stops after the failure has been reported.
                        stopLoading();

                    }

                    @Override
                    public void onComplete() {

                    }


                });
            } else {
                startLoading();
                // This is the same request without the image part, and the response handling below
                // matches the image branch.
                RetroWeb.getClient().create(MainServices.class).updateProfileWithoutImage("Bearer " + sharedPrefManager.getUserDate().getToken(), etName.getText().toString(), etEmail.getText().toString(), phoneNumber, String.valueOf(countryId), etExperience.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel loginModel) {

                        stopLoading();

                        if (loginModel != null) {

                            if (loginModel.isValue()) {

                                sharedPrefManager.setUserDate(loginModel.getData());
                                if (loginModel.getData().getType().equals("client")) {
                                    Intent mainIntent = new Intent(context, BrowseWorkersActivity.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(mainIntent);
                                    Bungee.split(context);

                                } else {
                                    Intent mainIntent = new Intent(context, HomeProviderActivity.class);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(mainIntent);
                                    Bungee.split(context);

                                }


                            } else {
                                errorToast(context, loginModel.getMsg());
                            }
                        } else {
                            errorToast(context, context.getString(R.string.somethingWentWrong));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        handleApiException(context, e);
                        stopLoading();

                    }

                    @Override
                    public void onComplete() {

                    }


                });

            }
        }
    }

}
