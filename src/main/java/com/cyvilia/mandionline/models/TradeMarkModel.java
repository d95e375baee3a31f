/*
 * Holds a trademark entry with English and Urdu names and renders whichever matches the saved
 * language preference when turned into text.
 */
package com.cyvilia.mandionline.models;

import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

public class TradeMarkModel {
    @SerializedName("TRADEMARK")
    @Expose
    private String tradeMark="";
    @SerializedName("UTRADEMARK")
    @Expose
    private String UtradeMark="";

    @SerializedName("ID")
    @Expose
    private int iD=0;

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getTradeMark() {
        return tradeMark  ;
    }

    public void setTradeMark(String tradeMark) {
        this.tradeMark = tradeMark;
    }

    /**
     * Reads the "language" preference on every call, so a language switch shows up without
     * reloading the model; any value other than "urdu", including the empty default, picks the
     * English name.
     */
    @Override
    public String toString() {
        String language = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext()).getString("language", "");

        if(language.equals("urdu")) {
            return UtradeMark;
        }else {
            return tradeMark;
        }
    }
}
