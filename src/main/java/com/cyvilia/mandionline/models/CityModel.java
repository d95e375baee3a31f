/*
 * Holds one city decoded by Gson from the keys ID, CITY and UCITY, with field defaults of ID 0,
 * CITY "Select" and placeholder text in UCITY. toString returns UCITY when the stored language
 * preference is exactly "urdu" and CITY otherwise, reading the preference on every call.
 */
package com.cyvilia.mandionline.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

import java.io.Serializable;

public class CityModel implements Serializable  {
    @Expose
    @SerializedName("ID")
    private int iD=0;
    @Expose
    @SerializedName("CITY")
    private String CITY="Select";
    /**
     * UCITY has no getter or setter, so only Gson or the initialiser sets it and only toString
     * reads it.
     */
    @Expose
    @SerializedName("UCITY")
    private String UCITY="منتخب کریں";

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    /**
     * Gson uses this constructor, so the field initialisers run first and any key absent from the
     * JSON keeps its default.
     */
    public CityModel() {
    }

    @Override
    public String toString() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        String language=pref.getString("language", "");
        if(language.equals("urdu")){
            return UCITY;
        }
        else
            return CITY;
    }
}
