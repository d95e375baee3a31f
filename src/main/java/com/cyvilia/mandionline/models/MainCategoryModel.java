/*
 * Holds one main category with English and Urdu names, and toString returns the name that matches
 * the stored "language" preference. Both names default to placeholder Select text, so an instance
 * made with new, before any setter or parsing, shows as the select prompt.
 */
package com.cyvilia.mandionline.models;

import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

import java.io.Serializable;

public class MainCategoryModel implements Serializable {
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("MCATEGORY")
    @Expose
    private String mCATEGORY = "Select";
    /**
     * The Urdu name has no accessor, so it changes only through deserialization and otherwise
     * keeps its default.
     */
    @SerializedName("UMCATEGORY")
    @Expose
    private String UmCATEGORY = "منتخب کریں";

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getmCATEGORY() {
        return mCATEGORY;
    }

    public void setmCATEGORY(String mCATEGORY) {
        this.mCATEGORY = mCATEGORY;
    }

    @Override
    public String toString() {
        String lang = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext()).getString("language", "");
        if (lang.equals("urdu")) {
            return UmCATEGORY;
        } else {
            return mCATEGORY;
        }

    }
}
