/*
 * Pairs a buying record with a Product, which Gson decodes from the keys buying and product of one
 * JSON object; either one stays null when its key is absent.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.Product;

public class BuyHistoryModelSingle {
    @Expose
    @SerializedName("buying")
    private BuyHistoryModel buying;
    @Expose
    @SerializedName("product")
    private Product product;

    public BuyHistoryModel getBuying() {
        return buying;
    }

    public void setBuying(BuyHistoryModel buying) {
        this.buying = buying;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
