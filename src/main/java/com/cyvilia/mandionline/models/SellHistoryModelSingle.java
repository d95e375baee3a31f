/*
 * Wraps a Gson response that holds a selling object and a product object, exposing each through
 * plain accessors.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.Product;

public class SellHistoryModelSingle {
    @SerializedName("selling")
    @Expose
    private SellHistoryModel buying;
    @SerializedName("product")
    @Expose
    private Product product;

    public SellHistoryModel getBuying() {
        return buying;
    }

    public void setBuying(SellHistoryModel buying) {
        this.buying = buying;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
