/*
 * Maps a packing option from JSON through Gson. toString returns UPACKING when the saved language
 * preference is "urdu" and PACKING otherwise. A fresh instance has ID 0 and the default labels.
 */
package com.cyvilia.mandionline.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

public class PakingModel {

    @SerializedName("UPACKING")
    @Expose
    private String UPACKING = "منتخب کریں";

    @SerializedName("PACKING")
    @Expose
    private String PACKING = "Select";

    @SerializedName("ID")
    @Expose
    private int iD = 0;

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getPACKING() {
        return PACKING;
    }

    public void setPACKING(String PACKING) {
        this.PACKING = PACKING;
    }

    @Override
    public String toString() {

        // Preferences are read on every call, so a language change shows on the next toString. A
        // missing "language" key gives the empty default, which selects PACKING.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        String setting = prefs.getString("language", "");

        // The match is case-sensitive, so "Urdu" returns PACKING.
        if (setting.equals("urdu")) {

            return UPACKING;

        } else {

            return PACKING;

        }
    }

}
