/*
 * Holds three integer counts decoded by Gson from the keys SIZE, TRADEMARK and REMARKS. All three
 * are primitive int, so a key that is missing or null in the JSON reads back as 0.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountModel {
    @Expose
    @SerializedName("SIZE")
    private int sIZE;
    @Expose
    @SerializedName("TRADEMARK")
    private int tRADEMARK;
    @Expose
    @SerializedName("REMARKS")
    private int rEMARKS;

    public int getSIZE() {
        return sIZE;
    }

    public void setSIZE(int sIZE) {
        this.sIZE = sIZE;
    }

    public int getTRADEMARK() {
        return tRADEMARK;
    }

    public void setTRADEMARK(int tRADEMARK) {
        this.tRADEMARK = tRADEMARK;
    }

    public int getREMARKS() {
        return rEMARKS;
    }

    public void setREMARKS(int rEMARKS) {
        this.rEMARKS = rEMARKS;
    }
}
