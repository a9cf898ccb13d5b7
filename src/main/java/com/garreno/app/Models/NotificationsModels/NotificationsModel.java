package com.garreno.app.Models.NotificationsModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for one page of notifications. links.next is the full address of the next page,
 * null on the last one.
 */
public class NotificationsModel {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<Datum> data;

    @SerializedName("links")
    private Links links;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public int getCode() { return code; }
    public List<Datum> getData() { return data; }
    public Links getLinks() { return links; }

    public static class Links {

        @SerializedName("next")
        private String next;

        public String getNext() { return next; }
    }
}
