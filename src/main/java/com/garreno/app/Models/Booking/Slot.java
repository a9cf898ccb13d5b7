/*
 * Holds one time slot with its start, end, label and a bookable flag.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

public class Slot {

    @SerializedName("starts_at")
    private String startsAt;
    @SerializedName("ends_at")
    private String endsAt;
    @SerializedName("label")
    private String label;

    // Defaults to bookable when the field is absent.
    @SerializedName("available")
    private boolean available = true;

    public String getStartsAt() { return startsAt; }
    public String getEndsAt() { return endsAt; }
    public String getLabel() { return label; }
    /**
     * The true default holds after parsing because Gson builds the object through its implicit
     * no-argument constructor; an explicit false in the JSON still overrides it.
     */
    public boolean isBookable() { return available; }
}
