/*
 * Holds a count, a buyer and two prices read from JSON by Gson. The numbers are boxed Integers
 * that stay null when their key is missing, so unboxing them to int needs a null check first.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NegotiationListModel {

    public Integer getCOUNT() {
        return cOUNT;
    }

    public void setCOUNT(Integer cOUNT) {
        this.cOUNT = cOUNT;
    }

    @SerializedName("COUNT")
    @Expose
    private Integer cOUNT;
    @SerializedName("BUYER")
    @Expose
    private String bUYER;

    public String getBUYER() {
        return bUYER;
    }

    public void setBUYER(String bUYER) {
        this.bUYER = bUYER;
    }

    public Integer getCPRICE() {
        return cPRICE;
    }

    public void setCPRICE(Integer cPRICE) {
        this.cPRICE = cPRICE;
    }

    public Integer getDPRICE() {
        return dPRICE;
    }

    public void setDPRICE(Integer dPRICE) {
        this.dPRICE = dPRICE;
    }

    /**
     * CPRICE and DPRICE share their keys and Integer type with NegotiationModel.
     */
    @SerializedName("CPRICE")
    @Expose
    private Integer cPRICE;
    @SerializedName("DPRICE")
    @Expose
    private Integer dPRICE;

}
