/*
 * Drives the registration screen. It checks the form fields passed in and posts the registration
 * to the server through RetroWeb, MainServices and RxJava, and on success it saves the returned
 * user and opens the next screen. It also fills the location spinners. Each loader resets a pair
 * of parallel name and id lists with a placeholder at index 0, fetches entries off the main
 * thread, then builds an adapter and a selection listener on the main thread that copy the chosen
 * name and id into public fields. Choosing an area in getAreas starts getCities for that area.
 * getCities and getAllCities share the same city lists and city fields, so whichever ran last owns
 * them.
 */
package com.garreno.app.Authentication.Register.Presenter;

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

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.Authentication.ForgetPasswordSecondStep.View.ForgetPasswordSecondStepActivity;
import com.garreno.app.Models.CitiesModel.CitiesModel;
import com.garreno.app.Models.GeneralSpinnner;
import com.garreno.app.Models.SettingsModel.SettingsModel;
import com.garreno.app.Models.UserModel.UserModel;
import com.garreno.app.Network.MainServices;
import com.garreno.app.R;
import com.garreno.app.Utils.BasePresenter;
import com.garreno.app.Utils.PickedImage;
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
 * BasePresenter supplies startLoading, stopLoading, the toast helpers and handleApiException,
 * which the request callbacks below use for the loading indicator and error display.
 */
public class RegisterPresenter extends BasePresenter implements RegisterViewPresenter {


    /**
     * Used to read string resources, show toasts, build spinner adapters and start the next
     * activity. The request callbacks use it after the response arrives, so it is held for the
     * presenter's lifetime.
     */
    Context context;
    /**
     * Parallel lists for each spinner, where names[i] is the shown text and ids[i] is the matching
     * server id. Index 0 is the localized placeholder paired with id 0. It is added before each
     * request, so a list is never empty even when the request fails.
     */
    List<String> countriesNames, areasNames, citiesNames;
    List<Integer> countriesIds, areasIds, citiesIds;
    /**
     * Selections stay 0 until a non-placeholder row is picked. A later reload of the lists never
     * resets them back to 0.
     */
    public int countryId = 0, areasId = 0, cityId = 0;
    /**
     * Names that match the ids above. They stay empty strings until a real row is chosen.
     */
    public String countryName = "", areasName = "", cityName = "";

    /**
     * Store that receives the registered user's data and the downloaded settings.
     */
    SharedPrefManager sharedPrefManager;


    /**
     * Only keeps the collaborators. Nothing is fetched until one of the loader or register methods
     * is called.
     */
    public RegisterPresenter(Context context, SharedPrefManager sharedPrefManager) {
        this.context = context;
        this.sharedPrefManager = sharedPrefManager;
    }

    /**
     * Checks the full form and, if it passes, sends it to one of three endpoints chosen by the
     * certificate and image flags. Every check runs even after one fails, so all errors appear
     * together: field errors on the EditText, others as toasts. Phone numbers must be ten
     * characters starting with 05 and are sent with 966 prepended, e.g. 0512345678 becomes
     * 9660512345678. hasCertificate is text compared to "true" and "false", not a boolean.
     */
    @Override
    public void register(EditText etUsername, EditText etPhone, EditText etPassword, EditText etPasswordConfirm, String deviceToken, String cityId, String userType, EditText etExperience, String lat, String lng, EditText etComercialLiscence, List<MultipartBody.Part> imageFiles, Boolean hasImages, String certificationIds, List<MultipartBody.Part> certificateImageFiles, Boolean hasCertificates, String hasCertificate, String areaId, EditText etJob, MultipartBody.Part commercialLicencePart, boolean hasCommercialLicence, MultipartBody.Part multipartImageToUpload, String serviceMode, String barbersCount) {
        // Calling toString and, later, equals on hasCertificate means it must not be null.
        Log.e("upload", hasCertificate.toString() + "hhhhhh");
        boolean cancel = false;
        // An empty phone fails here and also fails the prefix check below, so the user sees both
        // the inline error and the toast.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(context.getString(R.string.phone));
            cancel = true;
        }
        // Length is counted on the raw text, so spaces or a leading 966 make it fail. For example,
        // 0512345678 passes, while 512345678 (nine characters) and 05123456789 (eleven) both fail.
        if (!etPhone.getText().toString().startsWith("05") || etPhone.getText().toString().length() != 10) {
            errorToast(context, context.getString(R.string.phoneNumberStartWith));
            cancel = true;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(context.getString(R.string.password));
            cancel = true;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            etUsername.setError(context.getString(R.string.username));
            cancel = true;
        }
        // cityId arrives as text. "0" is the placeholder's id, so this rejects a form where no
        // real city was chosen.
        if (cityId.equals("0")) {
            errorToast(context, context.getString(R.string.pleaseSelectCity));
            cancel = true;
        }

        // Only the worker user type needs experience, job, a commercial licence and at least one
        // work image. Any other type skips these four checks.
        if (userType.equals("worker")) {
            if (TextUtils.isEmpty(etExperience.getText().toString())) {
                etExperience.setError(context.getString(R.string.experience));
                cancel = true;
            }
            if (TextUtils.isEmpty(etJob.getText().toString())) {
                etJob.setError(context.getString(R.string.job));
                cancel = true;
            }
            if (!hasCommercialLicence) {
                errorToast(context, context.getString(R.string.pleaseUploadCommercialLicence));
                cancel = true;
            }
            // A null list and an empty list are both rejected here.
            if (imageFiles == null || imageFiles.isEmpty()) {
                errorToast(context, context.getString(R.string.pleaseUploadWorkImages));
                cancel = true;
            }
        } else {
            // For non-workers the experience field is overwritten with 0 before sending, so the
            // experience text sent to the server is 0 for them whatever was typed.
            etExperience.setText("0");
            etComercialLiscence.setText("0");
        }
        // Applies to every user type: when hasCertificate is "true", hasCertificates must also be
        // true or the form is blocked.
        if (hasCertificate.equals("true") && !hasCertificates) {
            errorToast(context, context.getString(R.string.addRequiredCertificates));
            cancel = true;
        }

        // Returning here leaves the loading indicator untouched, because startLoading only runs
        // after the checks pass.
        if (cancel) {
            return;
        }

        Log.e("images", imageFiles.toString());
        Log.e("certificationImages", certificateImageFiles.toString());
        Log.e("certificationImagesSize", String.valueOf(certificateImageFiles.size()));
        Log.e("imagesSize", String.valueOf(imageFiles.size()));

        // Started once before the branch. Each branch's onNext and onError stop it, while
        // onComplete does not touch it.
        startLoading();
        // Branch table: "true" with images and "false" with images both use
        // registerWithImagesAndCertificate. "true" without images uses registerWithCertificate.
        // Anything else, including "false" without images, uses
        // registerWithoutImagesAndCertificate, which sends no work image or certificate file
        // lists.
        if (hasCertificate.equals("true") && hasImages) {

            // The request runs on the io scheduler and results come back on the main thread, so
            // the callbacks can touch views and start activities. Both passwords pass through
            // PickedImage.text before sending, and the third argument is null in every branch.
            RetroWeb.getClient().create(MainServices.class).registerWithImagesAndCertificate(
                            etUsername.getText().toString(), "966" + etPhone.getText().toString(),
                            null, deviceToken, "android", PickedImage.text(etPassword.getText().toString()),
                            PickedImage.text(etPasswordConfirm.getText().toString()), cityId, userType, etExperience.getText().toString(),
                            lat, lng, imageFiles, certificationIds, certificateImageFiles, areaId, etJob.getText().toString(), serviceMode, barbersCount, commercialLicencePart, multipartImageToUpload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserModel>() {
                        // The Disposable is not kept, so this request cannot be cancelled from
                        // here and its callbacks still run if the screen goes away.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserModel model) {
                            // Stopped first, so the indicator clears whatever the response says.
                            stopLoading();
                            // A null body and a body whose value flag is false are reported
                            // separately: the server's own message for the latter, a generic
                            // string for the former.
                            if (model != null) {
                                if (model.isValue()) {
                                    Log.e("code", "GOOD");
                                    // Persisted before navigation. The code extra below is read
                                    // from this same data object.
                                    sharedPrefManager.setUserDate(model.getData());
                                    // Opens ForgetPasswordSecondStepActivity with type register,
                                    // the 966-prefixed number and the code the server returned.
                                    Intent i = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                    i.putExtra("type", "register");
                                    i.putExtra("mobile", "966" + etPhone.getText().toString());
                                    i.putExtra("code", model.getData().getCode());
                                    // NEW_TASK together with CLEAR_TASK wipes the existing back
                                    // stack, so Back from the next screen does not return to this
                                    // form. NEW_TASK also lets startActivity work when the context
                                    // is not an activity.
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(i);
                                    // Bungee plays its split transition for the screen change just
                                    // started.
                                    Bungee.split(context);
                                } else {
                                    errorToast(context, model.getMsg());
                                }
                            } else {
                                errorToast(context, context.getString(R.string.somethingWentWrong));
                            }
                        }

                        // Network and parsing failures arrive here instead of onNext, so the
                        // indicator has to be stopped here as well.
                        @Override
                        public void onError(Throwable e) {
                            handleApiException(context, e);
                            stopLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (hasCertificate.equals("false") && hasImages) {
            // Same endpoint and the same arguments as the first branch, so certificate ids and
            // certificate files are still sent even though hasCertificate is "false".
            RetroWeb.getClient().create(MainServices.class).registerWithImagesAndCertificate(
                            etUsername.getText().toString(), "966" + etPhone.getText().toString(), null, deviceToken,
                            "android", PickedImage.text(etPassword.getText().toString()), PickedImage.text(etPasswordConfirm.getText().toString()), cityId, userType,
                            etExperience.getText().toString(), lat, lng, imageFiles, certificationIds, certificateImageFiles, areaId, etJob.getText().toString(), serviceMode, barbersCount, commercialLicencePart, multipartImageToUpload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserModel model) {
                            stopLoading();
                            if (model != null) {
                                if (model.isValue()) {
                                    Log.e("code", "GOOD");
                                    sharedPrefManager.setUserDate(model.getData());
                                    Intent i = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                    i.putExtra("type", "register");
                                    i.putExtra("mobile", "966" + etPhone.getText().toString());
                                    i.putExtra("code", model.getData().getCode());
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(i);
                                    Bungee.split(context);
                                } else {
                                    errorToast(context, model.getMsg());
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
        } else if (hasCertificate.equals("true")) {
            // Reached when hasCertificate is "true" but there are no work images. The work image
            // list is left out, while certificate ids and certificate files are sent.
            RetroWeb.getClient().create(MainServices.class).registerWithCertificate(
                            etUsername.getText().toString(), "966" + etPhone.getText().toString(), null, deviceToken,
                            "android", PickedImage.text(etPassword.getText().toString()), PickedImage.text(etPasswordConfirm.getText().toString()), cityId, userType,
                            etExperience.getText().toString(), lat, lng, certificationIds, certificateImageFiles, areaId, etJob.getText().toString(), serviceMode, barbersCount, commercialLicencePart, multipartImageToUpload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserModel model) {
                            stopLoading();
                            if (model != null) {
                                if (model.isValue()) {
                                    Log.e("code", "GOOD");
                                    sharedPrefManager.setUserDate(model.getData());
                                    Intent i = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                    i.putExtra("type", "register");
                                    i.putExtra("mobile", "966" + etPhone.getText().toString());
                                    i.putExtra("code", model.getData().getCode());
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(i);
                                    Bungee.split(context);
                                } else {
                                    errorToast(context, model.getMsg());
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
        } else {

            // Fallback endpoint that still sends certificate ids, the commercial licence part and
            // the single image part, but neither image list.
            RetroWeb.getClient().create(MainServices.class).registerWithoutImagesAndCertificate(
                            etUsername.getText().toString(), "966" + etPhone.getText().toString(), null, deviceToken,
                            "android", PickedImage.text(etPassword.getText().toString()), PickedImage.text(etPasswordConfirm.getText().toString()), cityId, userType,
                            etExperience.getText().toString(), lat, lng, certificationIds, areaId, etJob.getText().toString(), serviceMode, barbersCount, commercialLicencePart, multipartImageToUpload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserModel model) {
                            stopLoading();
                            if (model != null) {
                                if (model.isValue()) {
                                    Log.e("code", "GOOD");
                                    sharedPrefManager.setUserDate(model.getData());
                                    Intent i = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                    i.putExtra("type", "register");
                                    i.putExtra("mobile", "966" + etPhone.getText().toString());
                                    i.putExtra("code", model.getData().getCode());
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    context.startActivity(i);
                                    Bungee.split(context);
                                } else {
                                    errorToast(context, model.getMsg());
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

    /**
     * Lighter registration: the same phone, password, name and city checks as register, but no
     * worker, image or certificate checks. The passwords are sent as plain strings instead of
     * going through PickedImage.text. For example, a form with a blank name and city id "0" shows
     * the name error and the city toast together, then returns.
     */
    @Override
    public void registerUser(EditText etUsername, EditText etPhone, EditText etPassword, EditText etPasswordConfirm, String deviceToken,
                             String cityId, String userType, String lat, String lng, String areaId) {
        boolean cancel = false;
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setError(context.getString(R.string.phone));
            cancel = true;
        }
        if (!etPhone.getText().toString().startsWith("05") || etPhone.getText().toString().length() != 10) {
            errorToast(context, context.getString(R.string.phoneNumberStartWith));
            cancel = true;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setError(context.getString(R.string.password));
            cancel = true;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            etUsername.setError(context.getString(R.string.username));
            cancel = true;
        }
        if (cityId.equals("0")) {
            errorToast(context, context.getString(R.string.pleaseSelectCity));
            cancel = true;
        }
        if (cancel) {
            return;
        }

        // Loading starts only after the checks pass, and either onNext or onError stops it.
        startLoading();
        // Sends cityId and areaId exactly as passed in. No experience, job or file parts are sent
        // on this path.
        RetroWeb.getClient().create(MainServices.class).registerUser(
                        etUsername.getText().toString(), "966" + etPhone.getText().toString(), null, deviceToken,
                        "android", etPassword.getText().toString(), etPasswordConfirm.getText().toString(), cityId, userType,
                        lat, lng, areaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserModel model) {
                        stopLoading();
                        if (model != null) {
                            if (model.isValue()) {
                                Log.e("code", "GOOD");
                                // Unlike register, this path shows the enterShownCode success
                                // toast before storing the user and navigating.
                                successToast(context, context.getString(R.string.enterShownCode));
                                sharedPrefManager.setUserDate(model.getData());
                                Intent i = new Intent(context, ForgetPasswordSecondStepActivity.class);
                                i.putExtra("type", "register");
                                i.putExtra("mobile", "966" + etPhone.getText().toString());
                                i.putExtra("code", model.getData().getCode());
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                context.startActivity(i);
                                Bungee.split(context);
                            } else {
                                errorToast(context, model.getMsg());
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



    /**
     * Loads the country list into spinnerCountry. The lists are rebuilt on every call, so a second
     * call discards earlier entries. The adapter is attached only when the response arrives, and
     * on error the spinner keeps whatever adapter it had before.
     */
    @Override
    public void getCountries(Spinner spinnerCountry, Spinner spinnerAreas, Spinner spinnerCities) {

        countriesIds = new ArrayList<>();
        countriesNames = new ArrayList<>();

        // Placeholder row at index 0 with id 0. The adapter disables this row and the listener
        // ignores it.
        countriesNames.add(context.getString(R.string.countriesName));
        countriesIds.add(0);


        // countries() takes no filter, so the full list is returned each time.
        RetroWeb.getClient().create(MainServices.class).countries()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CitiesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CitiesModel model) {
                        // Any exception while reading the response, such as a null model or a null
                        // data list, is logged and swallowed. The adapter is still built with
                        // whatever rows were added, at minimum the placeholder.
                        try {
                            if (model.isValue()) {

                                // Each server entry passes through a GeneralSpinnner, with its id
                                // turned into text and back into an Integer, and is appended so
                                // names and ids keep the same index. For example, two countries
                                // give lists of size three with the placeholder first.
                                for (int i = 0; i < model.getData().size(); i = i + 1) {
                                    GeneralSpinnner generalSpinnner = new GeneralSpinnner();
                                    generalSpinnner.setId(String.valueOf(model.getData().get(i).getId()));
                                    generalSpinnner.setName(model.getData().get(i).getName());
                                    countriesNames.add(generalSpinnner.getName());
                                    countriesIds.add(Integer.valueOf(generalSpinnner.getId()));
                                }
                            }

                        } catch (Exception e) {
                            Log.e("eStepOne", e.toString());
                        }


                        ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.text_spinner, countriesNames) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View v = super.getView(position, convertView, parent);
                                TextView tv = (TextView) v;
                                // In the closed spinner the placeholder is drawn in a different
                                // color from real entries. The match is by text, so an entry whose
                                // name equals the placeholder text would be drawn the same way.
                                if (tv.getText().toString().equals(context.getString(R.string.countriesName))) {
                                    tv.setTextColor(Color.parseColor("#434A51"));
                                } else {
                                    tv.setTextColor(Color.parseColor("#000000"));
                                }

                                return v;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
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
                                // Disables the placeholder in the dropdown, so it cannot be chosen
                                // again once a real country is selected.
                                if (position == 0) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        // Dropdown rows use the same layout as the closed spinner, so the TextView
                        // casts above hold for both.
                        aa.setDropDownViewResource(R.layout.text_spinner);
                        spinnerCountry.setAdapter(aa);

                        // Spinner reports position 0 when the adapter is first attached. The i !=
                        // 0 guard keeps that initial call from writing the placeholder into the
                        // fields.
                        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i != 0) {
                                    countryName = countriesNames.get(i);
                                    countryId = countriesIds.get(i);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }

                    // Only reports the error. The lists keep just the placeholder and no adapter
                    // or listener is attached.
                    @Override
                    public void onError(Throwable e) {
                        handleApiException(context, e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void getCertificates(RecyclerView certificatesrc, String type) {

    }
    /**
     * Fetches app settings and saves them in preferences on success. It shows no loading indicator
     * and no user-facing error. Every failure path (null body, false value flag, request error) is
     * only logged, so callers cannot tell whether settings were stored.
     */
    @Override
    public void setSettings() {
        // Runs on the io scheduler and reports back on the main thread like the other requests,
        // though nothing here touches a view.
        RetroWeb.getClient().create(MainServices.class).settings()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SettingsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SettingsModel model) {
                        if (model != null) {
                            if (model.isValue()) {
                                sharedPrefManager.setSettingsData(model.getData());
                                Log.e("settingsSuccess", "happened");
                            } else {
                                Log.e("settingsFail1", "happened");
                            }
                        } else {
                            Log.e("settingsFail2", "happened");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("settingsFail3", "\u00achappened");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

        /**
         * Loads the cities of one area into the given spinner. getAreas calls it from its area
         * listener with the selected area's id. It replaces citiesNames and citiesIds, which
         * getAllCities also uses, so the two must not feed different spinners at the same time.
         */
        void getCities(Spinner spinnercity, String areaId) {

        // Reset before the request, so a new area never lists cities of the previous one. cityId
        // and cityName are not cleared and keep the last pick until a new city is chosen.
        citiesIds = new ArrayList<>();
        citiesNames = new ArrayList<>();

        citiesNames.add(context.getString(R.string.citiesName));
        citiesIds.add(0);


        // areaId is the area id as text. For example, area id 3 arrives as "3".
        RetroWeb.getClient().create(MainServices.class).cities(areaId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CitiesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CitiesModel model) {
                        try {
                            if (model.isValue()) {

                                for (int i = 0; i < model.getData().size(); i = i + 1) {
                                    GeneralSpinnner generalSpinnner = new GeneralSpinnner();
                                    generalSpinnner.setId(String.valueOf(model.getData().get(i).getId()));
                                    generalSpinnner.setName(model.getData().get(i).getName());
                                    citiesNames.add(generalSpinnner.getName());
                                    citiesIds.add(Integer.valueOf(generalSpinnner.getId()));
                                }
                            }

                        } catch (Exception e) {
                            Log.e("eStepOne", e.toString());
                        }


                        // Same rendering rules as the country adapter, keyed on the cities
                        // placeholder text instead.
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.text_spinner, citiesNames) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View v = super.getView(position, convertView, parent);
                                TextView tv = (TextView) v;
                                if (tv.getText().toString().equals(context.getString(R.string.citiesName))) {
                                    tv.setTextColor(Color.parseColor("#434A51"));
                                } else {
                                    tv.setTextColor(Color.parseColor("#000000"));
                                }

                                return v;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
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
                                if (position == 0) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        aa.setDropDownViewResource(R.layout.text_spinner);
                        spinnercity.setAdapter(aa);

                        // Replaces any previous listener on this spinner. A pick reads citiesNames
                        // and citiesIds by index at selection time, so it reflects whichever city
                        // list was loaded last.
                        spinnercity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i != 0) {
                                    cityName = citiesNames.get(i);
                                    cityId = citiesIds.get(i);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reports the error. No new adapter or listener is attached, so the
                        // spinner keeps its previous one.
                        handleApiException(context, e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the area list and, when a city spinner is given, chains city loading to each area
     * pick. Passing null for spinnerCity still records the chosen area but loads no cities.
     */
    @Override
    public void getAreas(Spinner spinnerArea, Spinner spinnerCity) {
        // Rebuilt on each call, with the placeholder and id 0 at index 0 as in the other loaders.
        areasIds = new ArrayList<>();
        areasNames = new ArrayList<>();

        areasNames.add(context.getString(R.string.areasName));
        areasIds.add(0);


        RetroWeb.getClient().create(MainServices.class).areas()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CitiesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CitiesModel model) {
                        try {
                            // Areas come back as a CitiesModel as well, the same id and name shape
                            // used for countries and cities.
                            if (model.isValue()) {

                                for (int i = 0; i < model.getData().size(); i = i + 1) {
                                    GeneralSpinnner generalSpinnner = new GeneralSpinnner();
                                    generalSpinnner.setId(String.valueOf(model.getData().get(i).getId()));
                                    generalSpinnner.setName(model.getData().get(i).getName());
                                    areasNames.add(generalSpinnner.getName());
                                    areasIds.add(Integer.valueOf(generalSpinnner.getId()));
                                }
                            }

                        } catch (Exception e) {
                            Log.e("eStepOne", e.toString());
                        }


                        // Same rendering rules as the country adapter, keyed on the areas
                        // placeholder text.
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.text_spinner, areasNames) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View v = super.getView(position, convertView, parent);
                                TextView tv = (TextView) v;
                                if (tv.getText().toString().equals(context.getString(R.string.areasName))) {
                                    tv.setTextColor(Color.parseColor("#434A51"));
                                } else {
                                    tv.setTextColor(Color.parseColor("#000000"));
                                }

                                return v;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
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
                                if (position == 0) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        aa.setDropDownViewResource(R.layout.text_spinner);
                        spinnerArea.setAdapter(aa);

                        spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Each real area pick reloads the city spinner. For example,
                                // picking the row at index 2 reads areasIds.get(2) and calls
                                // getCities with that id as text. Re-selecting the row already
                                // shown does not fire again, since Spinner reports only changes of
                                // selection.
                                if (i != 0) {
                                    areasName = areasNames.get(i);
                                    areasId = areasIds.get(i);
                                    if (spinnerCity != null)
                                        getCities(spinnerCity, String.valueOf(areasId));
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reports the error. The area spinner gets no adapter, and no city
                        // loading is chained.
                        handleApiException(context, e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads every city, whatever the area, through the all_cities endpoint. Apart from the
     * endpoint it matches getCities, including the shared city lists and the cityId and cityName
     * fields.
     */
    @Override
    public void getAllCities(Spinner spinnercity) {

        // Shares citiesNames and citiesIds with getCities, so calling one after the other replaces
        // the earlier lists.
        citiesIds = new ArrayList<>();
        citiesNames = new ArrayList<>();

        citiesNames.add(context.getString(R.string.citiesName));
        citiesIds.add(0);


        RetroWeb.getClient().create(MainServices.class).all_cities()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CitiesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CitiesModel model) {
                        try {
                            if (model.isValue()) {

                                for (int i = 0; i < model.getData().size(); i = i + 1) {
                                    GeneralSpinnner generalSpinnner = new GeneralSpinnner();
                                    generalSpinnner.setId(String.valueOf(model.getData().get(i).getId()));
                                    generalSpinnner.setName(model.getData().get(i).getName());
                                    citiesNames.add(generalSpinnner.getName());
                                    citiesIds.add(Integer.valueOf(generalSpinnner.getId()));
                                }
                            }

                        } catch (Exception e) {
                            Log.e("eStepOne", e.toString());
                        }


                        // Same rendering rules as the other adapters, keyed on the cities
                        // placeholder text.
                        ArrayAdapter<String> aa = new ArrayAdapter<String>(context, R.layout.text_spinner, citiesNames) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View v = super.getView(position, convertView, parent);
                                TextView tv = (TextView) v;
                                if (tv.getText().toString().equals(context.getString(R.string.citiesName))) {
                                    tv.setTextColor(Color.parseColor("#434A51"));
                                } else {
                                    tv.setTextColor(Color.parseColor("#000000"));
                                }

                                return v;
                            }

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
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
                                if (position == 0) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        aa.setDropDownViewResource(R.layout.text_spinner);
                        spinnercity.setAdapter(aa);

                        // Writes the same cityName and cityId fields as the getCities listener, so
                        // the last pick on either spinner wins.
                        spinnercity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (i != 0) {
                                    cityName = citiesNames.get(i);
                                    cityId = citiesIds.get(i);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only reports the error. No adapter or listener is attached to the
                        // spinner on failure.
                        handleApiException(context, e);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
