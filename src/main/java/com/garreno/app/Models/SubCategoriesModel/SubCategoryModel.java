/*
 * Parses the category list a worker picks from: each Datum pairs an int id with a display name,
 * and the adapters tick rows by that id.
 */
package com.garreno.app.Models.SubCategoriesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for the category list a worker picks from.
 */
public class SubCategoryModel {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    /**
     * Primitive, so a reply without "code" reads as 0.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<Datum> data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public int getCode() { return code; }
    public List<Datum> getData() { return data; }

    public static class Datum {

        /**
         * Boxed into a HashSet<Integer> by the category adapters, so two entries with one id tick
         * together.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
