package com.garreno.app.Models.SettingsModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for the app settings (texts, contacts and prices).
 */
public class SettingsModel {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private Data data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }
}
