/*
 * Holds one size entry with text in SIZE and USIZE and shows it through toString, choosing the
 * text by the stored language preference.
 */
package com.cyvilia.mandionline.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

public class SizeModel{
    @SerializedName("SIZE")
    @Expose
    private String size = "";

    @SerializedName("USIZE")
    @Expose
    private String usize = "";

    /**
     * A missing key leaves these defaults, empty strings and 0, while an explicit JSON null
     * overwrites them.
     */
    @SerializedName("ID")
    @Expose
    private int iD = 0;


    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * In urdu mode an empty usize falls back to size: with SIZE "50" and USIZE "" this returns
     * "50". Any other language, or none stored since the preference default is "", returns size.
     */
    @Override
    public String toString() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        if(sharedPref.getString("language", "").equals("urdu")) {
            if(usize.equals(""))
                return size;
            else
                return usize;
        }
        else{
            return size;
        }
    }
}
