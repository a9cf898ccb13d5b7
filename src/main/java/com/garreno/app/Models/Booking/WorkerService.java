package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

/**
 * One service a worker offers. Price and duration are primitives, so absent values read as 0.
 */
public class WorkerService {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private float price;

    @SerializedName("duration_minutes")
    private int durationMinutes;

    public int getId() { return id; }
    public String getName() { return name; }
    public float getPrice() { return price; }
    public int getDurationMinutes() { return durationMinutes; }
}
