package com.garreno.app.Models.NotificationsModels;

import com.google.gson.annotations.SerializedName;

/**
 * One notification: its text and when it was made, date and time apart.
 */
public class Datum {

    @SerializedName("body")
    private String body;

    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    public String getBody() { return body; }
    public String getDate() { return date; }
    public String getTime() { return time; }
}
