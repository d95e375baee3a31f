/*
 * Holds one remark entry parsed by Gson, with text in REMARKS and UREMARKS, and renders it through
 * toString according to the language preference.
 */
package com.cyvilia.mandionline.models;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

public class RemarksModel{
    /**
     * The empty-string defaults survive only when a key is missing from the JSON; an explicit JSON
     * null replaces them.
     */
    @SerializedName("REMARKS")
    @Expose
    private String remarks = "";

    @SerializedName("UREMARKS")
    @Expose
    private String uremarks = "";

    @SerializedName("ID")
    @Expose
    private int iD = 0;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    /**
     * Reads the language preference on every call, so a change shows at the next render; unlike
     * SizeModel, an urdu setting returns uremarks even when it is empty.
     */
    @Override
    public String toString() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        if(sharedPref.getString("language", "").equals("urdu")) {
            return uremarks;
        }
        else{
            return remarks;
        }
    }
}
