/*
 * Wraps Android SharedPreferences to keep the logged-in user, app settings and a few single values
 * across launches. Login status, the first-time flag and user fields share one main file; order
 * id, latitude, longitude, serial and chat count each live in their own file named after their
 * key, and settings live in another. Each getter supplies a default when nothing is stored, and
 * each setter writes with apply, which saves asynchronously. Logout clears only the main file, so
 * the other files outlive sign-out.
 */
package com.garreno.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.garreno.app.Models.UserModel.Data;

public class SharedPrefManager {
    Context mContext;
    /**
     * Name of the main file; it holds the login flag, the first-time flag and the user fields,
     * which is why clearing it in Logout removes all three.
     */
    static final String SHARED_PREF_NAME = "masari_shared";
    static final String LOGIN_STATUS = "masari_shared_login_status";
    static final String FIRST_TIME = "masari_shared_first_time";
    static final String type = "masari_shared_type";
    static final String type2 = "masari_shared_type2";
    static final String serial = "serial";
    static final String SHARED_Setting_Data = "setting_data";
    static final String OrderId = "OrderId";
    /**
     * Serves both as the file name and as the key within it, the same pattern used by OrderId,
     * type, type2 and serial.
     */
    static final String numberOfChats = "masari_shared"+"numberOfChats";

    /**
     * These bundles live only in memory on this instance and are never written to preferences, so
     * each new SharedPrefManager starts with them empty.
     */
    Bundle bundle = new Bundle();
    Bundle args = new Bundle();
    Bundle searchArgs = new Bundle();

    public SharedPrefManager(Context context) {
        mContext = context;
    }

    public Boolean getLoginStatus() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install or a cleared main file reads as logged out.
        return sharedPreferences.getBoolean(LOGIN_STATUS, false);
    }

    public void setLoginStatus(Boolean loginStatus) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(LOGIN_STATUS, loginStatus);
        editor.apply();
    }

    public String getOrderId() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(OrderId, Context.MODE_PRIVATE);
        return sharedPreferences.getString(OrderId, "");
    }

    public void setOrderId(String OrderId) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SharedPrefManager.OrderId, Context.MODE_PRIVATE).edit();
        editor.putString(SharedPrefManager.OrderId, OrderId);
        editor.apply();
    }

    public Boolean isFirstTime() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a launch reads as the first one until
        // setFirstTime(false) is called.
        return sharedPreferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(Boolean firstTime) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_TIME, firstTime);
        editor.apply();
    }

    public String getLat() {
        // Kept apart from the lat and lng fields of the stored user in the main file, and not
        // cleared by Logout.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(type, Context.MODE_PRIVATE);
        return sharedPreferences.getString(type, "");
    }

    public void setLat(String str) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(type, Context.MODE_PRIVATE).edit();
        editor.putString(type, str);
        editor.apply();
    }

    public String getLng() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(type2, Context.MODE_PRIVATE);
        return sharedPreferences.getString(type2, "");
    }

    public void setLng(String str) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(type2, Context.MODE_PRIVATE).edit();
        editor.putString(type2, str);
        editor.apply();
    }

    public String getSerial() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(serial, Context.MODE_PRIVATE);
        return sharedPreferences.getString(serial, "");
    }

    public void setSerial(String str) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SharedPrefManager.serial, Context.MODE_PRIVATE).edit();
        editor.putString(SharedPrefManager.serial, str);
        editor.apply();
    }

    /**
     * Rebuilds a Data object field by field from the main file; missing ints come back as 0 and
     * missing strings as empty, e.g. after Logout getId() is 0 and getToken() is an empty string.
     */
    public Data getUserDate() {
        Data data = new Data();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        data.setId(sharedPreferences.getInt("id", 0));
        data.setCountryId(sharedPreferences.getInt("country_id", 0));
        data.setCityId(sharedPreferences.getInt("city_id", 0));
        data.setArea_id(sharedPreferences.getInt("area_id", 0));
        data.setUsername(sharedPreferences.getString("username", ""));
        data.setMobile(sharedPreferences.getString("mobile", ""));
        data.setEmail(sharedPreferences.getString("email", ""));
        data.setCountryName(sharedPreferences.getString("country_name", ""));
        data.setCityName(sharedPreferences.getString("city_name", ""));
        // area_name is set only when stored, so otherwise the Data object keeps whatever value it
        // starts with.
        if (sharedPreferences.contains("area_name")) {
            data.setArea_name(sharedPreferences.getString("area_name", ""));
        }
        data.setCode(sharedPreferences.getString("code", ""));
        data.setImage(sharedPreferences.getString("image", ""));
        data.setExperience(sharedPreferences.getString("experience", ""));
        data.setWallet(sharedPreferences.getString("wallet", ""));
        data.setLat(sharedPreferences.getString("lat", ""));
        data.setLng(sharedPreferences.getString("lng", ""));
        data.setType(sharedPreferences.getString("type", ""));
        data.setJob(sharedPreferences.getString("job", ""));
        data.setCategoryType(sharedPreferences.getString("category_type", ""));
        data.setToken(sharedPreferences.getString("token", ""));
        data.setStatus(sharedPreferences.getString("status", ""));
        data.setSetting_subscription_status(sharedPreferences.getString("setting_subscription_status", ""));
        data.setIn_subscription(sharedPreferences.getString("in_subscription", ""));
        data.setDelivery(sharedPreferences.getString("delivery", ""));
        data.setCommercial_number(sharedPreferences.getString("commercial_number", ""));
        data.setAproved(sharedPreferences.getString("aproved", ""));
        data.setHas_money(sharedPreferences.getBoolean("has_money",false));
        data.setEstablishment_certificate(sharedPreferences.getString("establishment_certificate", ""));

        return data;
    }

    /**
     * Writes every field through one editor and one apply. Under the SharedPreferences contract,
     * putString with a null value removes that key, so a null field reads back as an empty string.
     */
    public void setUserDate(Data data) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("id", data.getId());
        editor.putString("username", data.getUsername());
        editor.putString("mobile", data.getMobile());
        editor.putString("email", data.getEmail());
        editor.putString("country_name", data.getCountryName());
        editor.putString("city_name", data.getCityName());
        // A null area name is skipped rather than written, so an area name saved by an earlier
        // call stays in place.
        if (data.getArea_name() != null ) {
            editor.putString("area_name", data.getArea_name());
        }
        editor.putString("code", data.getCode());
        editor.putString("image", data.getImage());
        editor.putString("experience", data.getExperience());
        editor.putString("wallet", data.getWallet());
        editor.putString("lat", data.getLat());
        editor.putString("lng", data.getLng());
        editor.putString("type", data.getType());
        editor.putString("job", data.getJob());
        editor.putString("category_type", data.getCategoryType());
        editor.putString("token", data.getToken());
        editor.putString("status", data.getStatus());
        // The int and boolean fields are read back with getInt and getBoolean, so each key must
        // keep the matching put type or the read throws ClassCastException.
        editor.putInt("country_id", data.getCountryId());
        editor.putInt("city_id", data.getCityId());
        editor.putInt("area_id", data.getArea_id());
        editor.putString("setting_subscription_status", data.getSetting_subscription_status());
        editor.putString("in_subscription", data.getIn_subscription());
        editor.putString("delivery", data.getDelivery());
        editor.putString("commercial_number", data.getCommercial_number());
        editor.putString("aproved", data.getAproved());
        editor.putBoolean("has_money", data.isHas_money());
        editor.putString("establishment_certificate", data.getEstablishment_certificate());
        editor.apply();
    }

    public void setSingleId(String SingleId) {
        // Stored only in this instance's in-memory args bundle, so getSingleId on another
        // SharedPrefManager will not see it.
        args.putString("singleId", SingleId);
    }

    public Bundle getSingleId() {
        if (!args.isEmpty()) {
        }
        // Returns the live bundle itself, so changes the caller makes to it affect this instance's
        // args.
        return args;
    }


    /**
     * Settings go to their own file, so their mobile and email keys do not collide with the user's
     * mobile and email in the main file.
     */
    public void setSettingsData(com.garreno.app.Models.SettingsModel.Data settingsData) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_Setting_Data, Context.MODE_PRIVATE).edit();
        editor.putString("about", settingsData.getAbout());
        editor.putString("alzama", settingsData.getAlzama());
        editor.putString("policy", settingsData.getPolicy());
        editor.putString("mobile", settingsData.getMobile());
        editor.putString("facebook", settingsData.getFacebook());
        editor.putString("snapchat", settingsData.getSnapchat());
        editor.putString("twitter", settingsData.getTwitter());
        editor.putString("email", settingsData.getEmail());
        editor.putString("commission", settingsData.getCommission());
        editor.putString("advice_tips", settingsData.getAdvice_tips());
        editor.putInt("application_price", settingsData.getApplication_price());
        editor.putInt("job_price", settingsData.getJob_price());
        editor.apply();
    }

    public com.garreno.app.Models.SettingsModel.Data getSettingsData() {
        com.garreno.app.Models.SettingsModel.Data data = new com.garreno.app.Models.SettingsModel.Data();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_Setting_Data, Context.MODE_PRIVATE);
        data.setAbout(sharedPreferences.getString("about", ""));
        data.setAlzama(sharedPreferences.getString("alzama", ""));
        data.setPolicy(sharedPreferences.getString("policy", ""));
        data.setMobile(sharedPreferences.getString("mobile", ""));
        data.setFacebook(sharedPreferences.getString("facebook", ""));
        data.setSnapchat(sharedPreferences.getString("snapchat", ""));
        data.setTwitter(sharedPreferences.getString("twitter", ""));
        data.setEmail(sharedPreferences.getString("email", ""));
        data.setCommission(sharedPreferences.getString("commission", ""));
        data.setAdvice_tips(sharedPreferences.getString("advice_tips", ""));
        // Prices default to 0 when no settings have been saved yet.
        data.setApplication_price(sharedPreferences.getInt("application_price", 0));
        data.setJob_price(sharedPreferences.getInt("job_price", 0));
        return data;
    }

    public int getNumberOfChats() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(numberOfChats, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(numberOfChats, 0);
    }

    public void setNumberOfChats(int count) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(numberOfChats, Context.MODE_PRIVATE).edit();
        editor.putInt(numberOfChats, count);
        editor.apply();
    }

    /**
     * Clears only the main file: user data, login status and the first-time flag go, while order
     * id, location, serial, chat count and settings remain.
     */
    public void Logout() {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        // The clear also removed FIRST_TIME, whose default is true, so it is written back as false
        // to keep the next launch from being treated as a first launch; the two edits apply in
        // order, so the flag survives.
        setFirstTime(false);
    }
}
