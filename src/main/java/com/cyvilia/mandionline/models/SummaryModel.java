/*
 * Carries four summary totals keyed selling, buying, sc and all, as Gson reads them from JSON.
 * Each value is kept as a string with no parsing, so any arithmetic or number formatting is left
 * to the caller, and a missing key leaves its getter returning null.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SummaryModel implements Serializable {
    @SerializedName("selling")
    @Expose
    private String selling;
    @SerializedName("buying")
    @Expose
    private String buying;
    @SerializedName("sc")
    @Expose
    private String sc;
    @SerializedName("all")
    @Expose
    private String all;

    public String getSelling() {
        return selling;
    }

    public void setSelling(String selling) {
        this.selling = selling;
    }

    public String getBuying() {
        return buying;
    }

    public void setBuying(String buying) {
        this.buying = buying;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }
}
