/*
 * Holds one category decoded by Gson, with an English name and a U-prefixed name that toString
 * chooses between using the stored language preference. The no-arg constructor fills in
 * placeholder text with ID 0, while the Context constructor sets nothing.
 */
package com.cyvilia.mandionline.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

import java.io.Serializable;

public class CategoryModel implements Serializable  {
    @Expose
    @SerializedName("ID")
    private int iD;
    @Expose
    @SerializedName("CATEGORY")
    private String cATEGORY;
    @Expose
    @SerializedName("UCATEGORY")
    private String UcATEGORY;
    Context context;
    String language;
    /**
     * Gson also uses this no-arg constructor, so a key missing from the JSON keeps the placeholder
     * text instead of null.
     */
    public CategoryModel(){
        cATEGORY="Select";
        UcATEGORY="منتخب کریں";
        iD =0;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    /**
     * Ignores the given context and leaves every field at null or 0, so toString on such an object
     * returns null.
     */
    public CategoryModel(Context context) {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCATEGORY() {
        return cATEGORY;
    }

    public void setCATEGORY(String cATEGORY) {
        this.cATEGORY = cATEGORY;
    }

    @Override
    public String toString() {
        // Reads the preference on every call, so a language change shows up the next time the
        // object is rendered. Any value other than exactly "urdu", including an unset key read as
        // "", gives cATEGORY.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext());
        language = pref.getString("language", "");

        if (language.equals("urdu")) {
            return UcATEGORY;
        } else return cATEGORY;
    }
}
