/*
 * Maps one bank account record from JSON through Gson. Each field is bound to an upper-case key
 * with @SerializedName and @Expose, and each has a plain getter and setter. Unlike ApiExpModel and
 * Bill it does not implement Serializable.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankModel {
    /**
     * A primitive int, so a record without ID parses as 0 rather than null, and that cannot be
     * told apart from a real ID of 0.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("USERNAME")
    @Expose
    private String uSERNAME;
    @SerializedName("BANK")
    @Expose
    private String bANK;
    /**
     * BANK and UBANK, like BRANCH and UBRANCH, come from separate keys and are returned
     * independently.
     */
    @SerializedName("UBANK")
    @Expose
    private String uBANK;
    @SerializedName("BRANCH")
    @Expose
    private String bRANCH;
    @SerializedName("UBRANCH")
    @Expose
    private String uBRANCH;
    /**
     * Kept as a String, so leading zeros and any non-digit characters stay exactly as sent.
     */
    @SerializedName("ACNO")
    @Expose
    private String aCNO;
    @SerializedName("ACNAME")
    @Expose
    private String aCNAME;

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    public String getBANK() {
        return bANK;
    }

    public void setBANK(String bANK) {
        this.bANK = bANK;
    }

    public String getUBANK() {
        return uBANK;
    }

    public void setUBANK(String uBANK) {
        this.uBANK = uBANK;
    }

    public String getBRANCH() {
        return bRANCH;
    }

    public void setBRANCH(String bRANCH) {
        this.bRANCH = bRANCH;
    }

    public String getUBRANCH() {
        return uBRANCH;
    }

    public void setUBRANCH(String uBRANCH) {
        this.uBRANCH = uBRANCH;
    }

    public String getACNO() {
        return aCNO;
    }

    public void setACNO(String aCNO) {
        this.aCNO = aCNO;
    }

    public String getACNAME() {
        return aCNAME;
    }

    public void setACNAME(String aCNAME) {
        this.aCNAME = aCNAME;
    }
}
