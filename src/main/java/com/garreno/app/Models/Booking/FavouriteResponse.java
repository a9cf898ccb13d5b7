package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for a favourite toggle; data.is_favourite is the state after the toggle.
 */
public class FavouriteResponse {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private Data data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public Data getData() { return data; }

    public static class Data {

        @SerializedName("is_favourite")
        private boolean favourite;

        public boolean isFavourite() { return favourite; }
    }
}
