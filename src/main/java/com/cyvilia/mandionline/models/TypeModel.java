/*
 * Holds a type entry with English and Urdu names and renders the one matching the saved "language"
 * preference, in two variants.
 */
package com.cyvilia.mandionline.models;

import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

public class TypeModel {

    /**
     * These defaults apply when an instance is built directly or the JSON lacks these keys, so
     * such an entry shows the placeholder text in either language.
     */
    @SerializedName("TYPE")
    @Expose
    private String type="Select";
    @SerializedName("UTYPE")
    @Expose
    private String Utype="منتخب کریں";

    @SerializedName("ID")
    @Expose
    private int iD;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    @Override
    public String toString() {
        String language = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext()).getString("language", "");

        if(language.equals("urdu")) {
            Log.d("type",Utype);
            if(Utype.equals("۔") || Utype.equals("-"))
                return "کوئی نہیں";
            return Utype;
        }else {
            return type;
        }
    }

    /**
     * Unlike toString, which swaps either Urdu marker value for a fixed Urdu text, this returns an
     * empty string for them, and in English also for "None"; e.g. type "None" prints as None
     * through toString but as nothing here.
     */
    public String toString1() {
        String language = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext()).getString("language", "");

        if(language.equals("urdu")) {
            Log.d("type",Utype);
            if(Utype.equals("۔") || Utype.equals("-"))
                return "";
            return Utype;
        }else {
            Log.d("type",Utype);
            if(type.equals("None"))
                return "";
            return type;
        }
    }
}
