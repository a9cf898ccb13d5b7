/*
 * Gives Gson the shape of the reply for the worker's own page. A value flag and a message surround
 * a Data object. Its photo lists hold Photo entries with an id and an image, and its
 * commercial-record and location fields stay as plain strings.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for the worker's own page: shop and work photos, commercial record and shop
 * location.
 */
public class MyImagesModel {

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

        @SerializedName("shop_photos")
        private List<Photo> shopPhotos;

        @SerializedName("work_photos")
        private List<Photo> workPhotos;

        @SerializedName("commercial_number")
        private String commercialNumber;

        @SerializedName("commercial_image")
        private String commercialImage;

        // Null while the shop has no location.
        @SerializedName("lat")
        private String lat;

        @SerializedName("lng")
        private String lng;

        public List<Photo> getShopPhotos() { return shopPhotos; }
        public List<Photo> getWorkPhotos() { return workPhotos; }
        public String getCommercialNumber() { return commercialNumber; }
        public String getCommercialImage() { return commercialImage; }
        /**
         * The coordinates stay strings as sent; nothing here converts or checks them.
         */
        public String getLat() { return lat; }
        public String getLng() { return lng; }
    }

    public static class Photo {

        /**
         * Unlike the plain URL lists in BarberPageModel, each photo carries its id alongside the
         * image.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("image")
        private String image;

        public int getId() { return id; }
        public String getImage() { return image; }
    }
}
