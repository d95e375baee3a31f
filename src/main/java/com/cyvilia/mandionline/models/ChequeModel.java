/*
 * Holds one cheque row decoded by Gson from upper-case JSON keys, with the date and bill id
 * adjusted on the way out. Most numbers are primitive int, and Gson never assigns null to a
 * primitive, so a key that is missing or null leaves 0. BILLID is boxed, but getBILLID also turns
 * null into 0. getCHQDATE turns the stored date into a slash display form, while setCHQDATE stores
 * its input unchanged.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChequeModel implements Serializable
{
    @Expose
    @SerializedName("ID")
    private int iD;
    @Expose
    @SerializedName("REQUESTID")
    private int rEQUESTID;
    /**
     * Because AMOUNT is an int, a JSON amount with a fractional part makes Gson fail on the whole
     * object; Chqdetail holds the same key as BigDecimal.
     */
    @Expose
    @SerializedName("AMOUNT")
    private int aMOUNT;
    @Expose
    @SerializedName("REQID")
    private int rEQID;
    @Expose
    @SerializedName("BANK")
    private String bANK;
    @Expose
    @SerializedName("TRADEID")
    private int tRADEID;
    @Expose
    @SerializedName("DESCR")
    private String dESCR;
    @Expose
    @SerializedName("ATYPE")
    private int aTYPE;
    /**
     * CHQNO is a String, so leading zeros and any non-digit characters are kept exactly as sent.
     */
    @Expose
    @SerializedName("CHQNO")
    private String cHQNO;
    @Expose
    @SerializedName("PMODE")
    private int pMODE;
    @Expose
    @SerializedName("CHQDATE")
    private String cHQDATE;
    @Expose
    @SerializedName("BID")
    private int bID;
    @Expose
    @SerializedName("UBANK")
    private String uBANK;
    @Expose
    @SerializedName("SELLER")
    private String sELLER;
    @Expose
    @SerializedName("QTY")
    private int qTY;
    @Expose
    @SerializedName("BUYER")
    private String bUYER;
    /**
     * Boxed, so inside the object an absent BILLID is null and distinct from 0, though getBILLID
     * hides that difference.
     */
    @Expose
    @SerializedName("BILLID")
    private Integer BILLID;




    public int getREQUESTID() {
        return rEQUESTID;
    }
    public void setREQUESTID(int rEQUESTID) {
        this.rEQUESTID = rEQUESTID;
    }
    public int getID() {
        return iD;
    }
    public void setID(int iD) {
        this.iD = iD;
    }
    public int getREQID() {
        return rEQID;
    }
    public void setREQID(int rEQID) {
        this.rEQID = rEQID;
    }
    public int getTRADEID() {
        return tRADEID;
    }
    public void setTRADEID(int tRADEID) {
        this.tRADEID = tRADEID;
    }
    public int getATYPE() {
        return aTYPE;
    }
    public void setATYPE(int aTYPE) {
        this.aTYPE = aTYPE;
    }
    public int getPMODE() {
        return pMODE;
    }
    public void setPMODE(int pMODE) {
        this.pMODE = pMODE;
    }
    public int getBID() {
        return bID;
    }
    public void setBID(int bID) {
        this.bID = bID;
    }
    public String getBANK() {
        return bANK;
    }
    public void setBANK(String bANK) {
        this.bANK = bANK;
    }
    public String getDESCR() {
        return dESCR;
    }
    public void setDESCR(String dESCR) {
        this.dESCR = dESCR;
    }
    public String getCHQNO() {
        return cHQNO;
    }
    public void setCHQNO(String cHQNO) {
        this.cHQNO = cHQNO;
    }
    /**
     * Keeps only the text before the first space and reverses its '-' parts, so YYYY-MM-DD
     * hh:mm:ss comes back as DD/MM/YYYY. A null date comes back as "", and fewer than
     * three parts throw ArrayIndexOutOfBoundsException. Only a null date has the ""
     * fallback.
     */
    public String getCHQDATE() {

        String[] dateya=null;
        if (cHQDATE==null)
            return "";

            String[] strArray = cHQDATE.split(" ");
            dateya = strArray[0].split("-");

        return dateya[2]+"/"+dateya[1]+"/"+dateya[0];
    }
    /**
     * Stores the raw value. Passing getCHQDATE output back in would make the next read throw,
     * because DD/MM/YYYY has no '-' to split on.
     */
    public void setCHQDATE(String cHQDATE) {
        this.cHQDATE = cHQDATE;
    }
    public int getAMOUNT() {
        return aMOUNT;
    }
    public void setAMOUNT(int aMOUNT) {
        this.aMOUNT = aMOUNT;
    }
    public String getUBANK() {
        return uBANK;
    }
    public void setUBANK(String uBANK) {
        this.uBANK = uBANK;
    }
    public String getSELLER() {
        return sELLER;
    }
    public void setSELLER(String sELLER) {
        this.sELLER = sELLER;
    }
    public int getQTY() {
        return qTY;
    }
    public void setQTY(int qTY) {
        this.qTY = qTY;
    }
    public String getBUYER() {
        return bUYER;
    }
    public void setBUYER(String bUYER) {
        this.bUYER = bUYER;
    }

    /**
     * Null becomes 0, so callers cannot tell a missing BILLID from an explicit 0; the result is
     * never null, even though its type is Integer.
     */
    public Integer getBILLID() {
        if (BILLID==null)
            return 0;
        else
        return BILLID;
    }

    public void setBILLID(Integer BILLID) {
        this.BILLID = BILLID;
    }
}
