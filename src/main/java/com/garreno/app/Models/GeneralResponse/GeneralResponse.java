package com.garreno.app.Models.GeneralResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for calls that answer with a flag and a message only. The flag is boxed, so an
 * absent "value" reads as null.
 */
public class GeneralResponse {

    @SerializedName("value")
    private Boolean value;

    @SerializedName("msg")
    private String msg;

    public Boolean getValue() { return value; }
    public String getMsg() { return msg; }
}
