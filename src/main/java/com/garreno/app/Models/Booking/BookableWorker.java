/*
 * Gson fills this object from one JSON worker record, with identity, city and service count plus
 * optional rating, minimum price, staff count and distance, all read back unchanged.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

public class BookableWorker {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("service_mode")
    private String serviceMode;
    @SerializedName("city")
    private String city;
    @SerializedName("services_count")
    private int servicesCount;
    /**
     * These four fields are boxed, so an absent key stays null instead of 0; callers must check
     * for null before unboxing.
     */
    @SerializedName("rating")
    private Float rating;
    @SerializedName("min_price")
    private Float minPrice;
    @SerializedName("barbers_count")
    private Integer barbersCount;
    @SerializedName("distance_km")
    private Float distanceKm;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getServiceMode() { return serviceMode; }
    public String getCity() { return city; }
    public int getServicesCount() { return servicesCount; }
    public Float getRating() { return rating; }
    public Float getMinPrice() { return minPrice; }
    public Integer getBarbersCount() { return barbersCount; }
    public Float getDistanceKm() { return distanceKm; }

    /**
     * Returns true only for the exact string "mobile"; a null or any other mode gives false.
     */
    public boolean travelsToClient() {
        return "mobile".equals(serviceMode);
    }
}
