/*
 * Holds one record that Gson parses from keys such as DEALID, BILLID, BAMOUNT and SCAMOUNT, with a
 * nested PAYMENT object mapped into Payment, and the accessors only read and write the fields.
 * PNAME has a U-prefixed twin, as in the other models of this package, and both are kept side by
 * side with no selection by language here.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Writing an instance by Java serialization also needs a non-null Payment it holds to be
 * serializable, or the write throws NotSerializableException.
 */
public class SCModel implements Serializable {
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("DEALID")
    @Expose
    private int dEALID;
    @SerializedName("BILLID")
    @Expose
    private int bILLID;
    @SerializedName("PNAME")
    @Expose
    private String pNAME;
    @SerializedName("UPNAME")
    @Expose
    private String uPNAME;
    /**
     * BAMOUNT and SCAMOUNT are strings, so Gson accepts either a JSON number or quoted text here,
     * and any arithmetic needs an explicit parse such as Double.parseDouble.
     */
    @SerializedName("BAMOUNT")
    @Expose
    private String bAMOUNT;
    @SerializedName("SCAMOUNT")
    @Expose
    private String sCAMOUNT;
    /**
     * STATUS is a bare int, so a missing key reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("STATUS")
    @Expose
    private int sTATUS;
    @SerializedName("DATE")
    @Expose
    private String dATE;
    @SerializedName("TIME")
    @Expose
    private String tIME;
    @SerializedName("SELLER")
    @Expose
    private String sELLER;
    @SerializedName("BUYER")
    @Expose
    private String bUYER;
    @SerializedName("SELLERCITY")
    @Expose
    private String sELLERCITY;
    /**
     * PAYMENT stays null when its key is absent or null in the JSON, so callers of getPAYMENT must
     * handle null.
     */
    @SerializedName("PAYMENT")
    @Expose
    private Payment pAYMENT = null;

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public int getDEALID() {
        return dEALID;
    }

    public void setDEALID(int dEALID) {
        this.dEALID = dEALID;
    }

    public int getBILLID() {
        return bILLID;
    }

    public void setBILLID(int bILLID) {
        this.bILLID = bILLID;
    }

    public String getPNAME() {
        return pNAME;
    }

    public void setPNAME(String pNAME) {
        this.pNAME = pNAME;
    }

    public String getUPNAME() {
        return uPNAME;
    }

    public void setUPNAME(String uPNAME) {
        this.uPNAME = uPNAME;
    }

    public String getBAMOUNT() {
        return bAMOUNT;
    }

    public void setBAMOUNT(String bAMOUNT) {
        this.bAMOUNT = bAMOUNT;
    }

    public String getSCAMOUNT() {
        return sCAMOUNT;
    }

    public void setSCAMOUNT(String sCAMOUNT) {
        this.sCAMOUNT = sCAMOUNT;
    }

    public int getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(int sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getDATE() {
        return dATE;
    }

    public void setDATE(String dATE) {
        this.dATE = dATE;
    }

    public String getTIME() {
        return tIME;
    }

    public void setTIME(String tIME) {
        this.tIME = tIME;
    }

    public String getSELLER() {
        return sELLER;
    }

    public void setSELLER(String sELLER) {
        this.sELLER = sELLER;
    }

    public String getBUYER() {
        return bUYER;
    }

    public void setBUYER(String bUYER) {
        this.bUYER = bUYER;
    }

    public String getSELLERCITY() {
        return sELLERCITY;
    }

    public void setSELLERCITY(String sELLERCITY) {
        this.sELLERCITY = sELLERCITY;
    }

    public Payment getPAYMENT() {
        return pAYMENT;
    }

    public void setPAYMENT(Payment pAYMENT) {
        this.pAYMENT = pAYMENT;
    }
}
