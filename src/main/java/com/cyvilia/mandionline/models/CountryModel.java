/*
 * Holds one country decoded by Gson, whose keys ORCID, ORCOUNTRY and UORCOUNTRY differ from the
 * field names. A fresh object carries ID 0 and the text "any country", and keys missing from the
 * JSON keep those defaults.
 */
package com.cyvilia.mandionline.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

import java.io.Serializable;

public class CountryModel implements Serializable {
    @Expose
    @SerializedName("ORCID")
    private int iD=0;
    @Expose
    @SerializedName("ORCOUNTRY")
    private String country="any country";
    /**
     * ucountry has no getter or setter, so only Gson or the initialiser sets it and only toString
     * reads it.
     */
    @Expose
    @SerializedName("UORCOUNTRY")
    private String ucountry="کوئی بھی";

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        // An unset preference reads as an empty string, so unless the value is exactly "urdu" the
        // English name is returned.
        String language=pref.getString("language", "");
        if(language.equals("urdu")){
            return ucountry;
        }
        else return country;
    }
}
