package com.garreno.app.Models.UserModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for every call that answers with the user (login, register, activation, profile,
 * password and category changes).
 */
public class UserModel {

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
