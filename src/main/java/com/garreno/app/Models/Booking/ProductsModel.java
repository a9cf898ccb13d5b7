/*
 * Parses the reply listing the signed-in worker's products, reusing BarberPageModel.Product for
 * each entry inside the nested Data, so both screens read one product shape.
 */
package com.garreno.app.Models.Booking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson envelope for the signed-in worker's own products.
 */
public class ProductsModel {

    /**
     * Primitive, so a reply without "value" reads as false.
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

        @SerializedName("products")
        private List<BarberPageModel.Product> products;

        public List<BarberPageModel.Product> getProducts() { return products; }
    }
}
