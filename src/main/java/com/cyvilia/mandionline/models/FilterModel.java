/*
 * Gathers filter choices into one object that Gson turns into JSON: several category and segment
 * lists, sort and user strings, and two free-text queries, q and uq. Every list field starts as an
 * empty ArrayList, so a caller can add to the list a getter returns and the change reaches the
 * serialized request without a setter call. The sort and user strings start null.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilterModel {

    @SerializedName("mcategory")
    @Expose
    private List<Integer> mcategory = new ArrayList<Integer>();
    @SerializedName("category")
    @Expose
    private List<Integer> category = new ArrayList<Integer>();

    @SerializedName("sbcategory")
    @Expose
    private List<Integer> sbcategory = new ArrayList<Integer>();

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getSize() {
        return size;
    }

    public void setSize(List<String> size) {
        this.size = size;
    }

    /**
     * Java names differ from the JSON keys here and below: type goes out as typesegments, size as
     * sizesegments and city as slocation.
     */
    @SerializedName("typesegments")
    @Expose
    private List<String> type = new ArrayList<String>();

    @SerializedName("sizesegments")
    @Expose
    private List<String> size = new ArrayList<String>();

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * This field stays null unless it is set, and Gson's default settings omit null fields. An
     * unset sort or user is therefore left out of the JSON rather than sent as null.
     */
    @SerializedName("sort")
    @Expose
    private String sort;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @SerializedName("user")
    @Expose
    private String user;

    public List<Integer> getMcategory() {
        return mcategory;
    }

    public void setMcategory(List<Integer> mcategory) {
        this.mcategory = mcategory;
    }

    public List<Integer> getCategory() {
        return category;
    }

    public void setCategory(List<Integer> category) {
        this.category = category;
    }

    public List<Integer> getSbcategory() {
        return sbcategory;
    }

    public void setSbcategory(List<Integer> sbcategory) {
        this.sbcategory = sbcategory;
    }

    public List<String> getOrcountry() {
        return orcountry;
    }

    public void setOrcountry(List<String> orcountry) {
        this.orcountry = orcountry;
    }

    public List<String> getCyear() {
        return cyear;
    }

    public void setCyear(List<String> cyear) {
        this.cyear = cyear;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    @SerializedName("orcountry")
    @Expose
    private List<String> orcountry = new ArrayList<String>();
    @SerializedName("cyear")
    @Expose
    private List<String> cyear = new ArrayList<String>();
    @SerializedName("slocation")
    @Expose
    private List<String> city = new ArrayList<String>();

    /**
     * q and uq have setters but no getters, so within this class their values are read only when
     * Gson serializes the object.
     */
    @SerializedName("q")
    @Expose
    private String q;

    public void setQ(String s) {
        q = s;
    }

    @SerializedName("uq")
    @Expose
    private String uq;

    public void setuQ(String s) {
        uq = s;
    }

}
