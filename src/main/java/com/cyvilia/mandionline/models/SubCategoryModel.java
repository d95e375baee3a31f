/*
 * Holds one sub-category with two names and picks one of them in toString from the language
 * preference.
 */
package com.cyvilia.mandionline.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

public class SubCategoryModel {
    @SerializedName("ID")
    @Expose
    private int iD;
    /**
     * These initializers run because Gson uses the implicit no-argument constructor, so an
     * instance made with new, or parsed without these keys, shows "Select" or the escaped default
     * text, depending on the language.
     */
    @SerializedName("SBCATEGORY")
    @Expose
    private String sBCATEGORY = "Select";
    @SerializedName("USBCATEGORY")
    @Expose
    private String usbcategory = "\u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba";

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getsBCATEGORY() {
        return sBCATEGORY;
    }

    public void setsBCATEGORY(String sBCATEGORY) {
        this.sBCATEGORY = sBCATEGORY;
    }

    /**
     * Returns usbcategory whenever the preference is urdu, even if it is empty, and sBCATEGORY
     * otherwise, including when no language has been stored.
     */
    @Override
    public String toString() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        if(sharedPref.getString("language", "").equals("urdu")) {
            return usbcategory;
        }
        else{
            return sBCATEGORY;
        }
    }
}
