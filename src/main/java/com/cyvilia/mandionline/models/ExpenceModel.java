/*
 * Holds one expense entry that Gson reads from or writes to JSON, with each @SerializedName giving
 * the JSON key. The checked flag and the expense value start at false and 0, AMOUNT is a primitive
 * starting at 0, and the other object fields start null. toString supplies the display text: at
 * each call it picks the Urdu or the English type name from the stored "language" preference, so
 * the same object shows different text after that setting changes.
 */
package com.cyvilia.mandionline.models;

import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

import java.io.Serializable;

public class ExpenceModel implements Serializable {
    @SerializedName("AMOUNT")
    @Expose
    private int AMOUNT;

    /**
     * The JSON key is EXPENSE, while the field and its accessors spell it EXPENCE, so any rename
     * of the field must keep this key as it is.
     */
    @SerializedName("EXPENSE")
    @Expose
    private Integer EXPENCE = 0;

    @SerializedName("ISCHECKED")
    @Expose
    private Boolean ISCHECKED = false;

    public Boolean getISCHECKED() {
        return ISCHECKED;
    }

    public void setISCHECKED(Boolean ISCHECKED) {
        this.ISCHECKED = ISCHECKED;
    }

    public int getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(int AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public Integer getEXPENCE() {
        return EXPENCE;
    }

    public void setEXPENCE(Integer EXPENCE) {
        this.EXPENCE = EXPENCE;
    }

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("EXTYPE")
    @Expose
    private String eXTYPE;
    @SerializedName("UEXTYPE")
    @Expose
    private String uEXTYPE;
    @SerializedName("DTYPE")
    @Expose
    private Integer dTYPE;
    @SerializedName("DTNAME")
    @Expose
    private String dTNAME;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public String getEXTYPE() {
        return eXTYPE;
    }

    public void setEXTYPE(String eXTYPE) {
        this.eXTYPE = eXTYPE;
    }

    public String getUEXTYPE() {
        return uEXTYPE;
    }

    public void setUEXTYPE(String uEXTYPE) {
        this.uEXTYPE = uEXTYPE;
    }

    public Integer getDTYPE() {
        return dTYPE;
    }

    public void setDTYPE(Integer dTYPE) {
        this.dTYPE = dTYPE;
    }

    public String getDTNAME() {
        return dTNAME;
    }

    public void setDTNAME(String dTNAME) {
        this.dTNAME = dTNAME;
    }

    @Override
    public String toString() {
        // Any stored value other than "urdu" takes the English branch, including the empty default
        // when no language has been saved.
        String lang = PreferenceManager.getDefaultSharedPreferences(MySuperAppApplication.getContext()).getString("language", "");
        if (lang.equals("urdu")) {
            return uEXTYPE;
        } else {
            // Title-cases the English type, so "FUEL" and "fuel" both become "Fuel".
            return eXTYPE.substring(0, 1).toUpperCase() + eXTYPE.substring(1).toLowerCase();
        }

    }


}
