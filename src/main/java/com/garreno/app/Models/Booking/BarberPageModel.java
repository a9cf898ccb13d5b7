/*
 * Describes the JSON of a worker's public page for Gson. A value flag and a message surround a
 * Data object with the worker's details, image lists, staff, services and products. Gson fills the
 * fields by reflection through the @SerializedName keys, and other code reads them only through
 * getters. Product alone also carries state held on the device: a quantity that the screen changes
 * with addOne and clear.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for a worker's public page. Its Staff and Product types are also used by
 * MyScheduleModel and ProductsModel.
 */
public class BarberPageModel {

    /**
     * A missing key leaves the default false, which reads the same as an explicit failure.
     */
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

        @SerializedName("name")
        private String name;

        @SerializedName("city")
        private String city;

        /**
         * Kept as the raw string the server sends; no set of allowed values is checked here.
         */
        @SerializedName("service_mode")
        private String serviceMode;

        /**
         * Boxed like BookableWorker's: null while the worker has no ratings, and no barbers count
         * for a worker who is not a salon.
         */
        @SerializedName("rating")
        private Float rating;

        @SerializedName("barbers_count")
        private Integer barbersCount;

        /**
         * Primitive, so a missing or null is_favourite reads as false.
         */
        @SerializedName("is_favourite")
        private boolean favourite;

        /**
         * An absent key leaves a list null rather than empty; callers get exactly what the JSON
         * array held.
         */
        @SerializedName("shop_images")
        private List<String> shopImages;

        @SerializedName("work_images")
        private List<String> workImages;

        @SerializedName("staff")
        private List<Staff> staff;

        @SerializedName("services")
        private List<WorkerService> services;

        @SerializedName("products")
        private List<Product> products;

        public String getName() { return name; }
        public String getCity() { return city; }
        public String getServiceMode() { return serviceMode; }
        public Float getRating() { return rating; }
        public Integer getBarbersCount() { return barbersCount; }
        public boolean isFavourite() { return favourite; }
        public List<String> getShopImages() { return shopImages; }
        public List<String> getWorkImages() { return workImages; }
        public List<Staff> getStaff() { return staff; }
        public List<WorkerService> getServices() { return services; }
        public List<Product> getProducts() { return products; }
    }

    public static class Staff {

        /**
         * A primitive int, so a missing id parses as 0.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImage() { return image; }
    }

    public static class Product {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        /**
         * A missing price parses as 0.
         */
        @SerializedName("price")
        private float price;

        @SerializedName("image")
        private String image;

        /**
         * How many the client has added on this screen. Transient, so Gson neither reads nor
         * writes it; every parsed product starts at 0.
         */
        private transient int quantity;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getDescription() { return description; }
        public float getPrice() { return price; }
        public String getImage() { return image; }
        public int getQuantity() { return quantity; }

        /**
         * No upper limit applies. For example, three calls give 3, and clear returns it to 0, the
         * same value as a freshly parsed product.
         */
        public void addOne() { quantity++; }
        public void clear() { quantity = 0; }
    }
}
