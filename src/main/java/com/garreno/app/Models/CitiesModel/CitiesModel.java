package com.garreno.app.Models.CitiesModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope shared by the countries, areas, cities and all-cities lists: each entry is an id
 * and a name.
 */
public class CitiesModel {

    @SerializedName("value")
    private boolean value;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private List<Datum> data;

    public boolean isValue() { return value; }
    public String getMsg() { return msg; }
    public List<Datum> getData() { return data; }

    public static class Datum {

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }
}
