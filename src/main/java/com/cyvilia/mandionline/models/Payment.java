/*
 * Carries one payment record that Gson maps from JSON keys such as AMOUNT and REQUESTID, and that
 * can move between components through Java serialization. Every field has a reference type, so an
 * absent key leaves it null, and an Integer must be checked before unboxing. Only IMAGES starts
 * non-null, as an empty list.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Payment implements Serializable {

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("REQUESTID")
    @Expose
    private Integer rEQUESTID;
    @SerializedName("TRADEID")
    @Expose
    private Integer tRADEID;
    @SerializedName("ATYPE")
    @Expose
    private Integer aTYPE;
    @SerializedName("PMODE")
    @Expose
    private Integer pMODE;
    /**
     * AMOUNT is a BigDecimal, so a JSON value such as 1250.75 is held exactly rather than rounded
     * to the nearest binary fraction.
     */
    @SerializedName("AMOUNT")
    @Expose
    private BigDecimal aMOUNT;
    @SerializedName("SREMARKS")
    @Expose
    private String sREMARKS;
    @SerializedName("BREMARKS")
    @Expose
    private String bREMARKS;
    /**
     * A payload without IMAGES keeps this empty list, so callers can iterate it without a null
     * check. A payload with an explicit null replaces it with null.
     */
    @SerializedName("IMAGES")
    @Expose
    private List<String> iMAGES = new ArrayList<String>();
    @SerializedName("IMAGES_TN")
    @Expose
    private String iMAGESTN;

    public List<Chqdetail> getChqdetails() {
        return chqdetails;
    }

    public void setChqdetails(List<Chqdetail> chqdetails) {
        this.chqdetails = chqdetails;
    }

    /**
     * Unlike the other keys, this one is lower-case. Java-serializing a Payment whose chqdetails
     * list is non-null needs every element to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    @SerializedName("chqdetails")
    @Expose
    private List<Chqdetail> chqdetails = null;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public Integer getREQUESTID() {
        return rEQUESTID;
    }

    public void setREQUESTID(Integer rEQUESTID) {
        this.rEQUESTID = rEQUESTID;
    }

    public Integer getTRADEID() {
        return tRADEID;
    }

    public void setTRADEID(Integer tRADEID) {
        this.tRADEID = tRADEID;
    }

    public Integer getATYPE() {
        return aTYPE;
    }

    public void setATYPE(Integer aTYPE) {
        this.aTYPE = aTYPE;
    }

    public Integer getPMODE() {
        return pMODE;
    }

    public void setPMODE(Integer pMODE) {
        this.pMODE = pMODE;
    }

    public BigDecimal getAMOUNT() {
        return aMOUNT;
    }

    public void setAMOUNT(BigDecimal aMOUNT) {
        this.aMOUNT = aMOUNT;
    }

    public String getSREMARKS() {
        return sREMARKS;
    }

    public void setSREMARKS(String sREMARKS) {
        this.sREMARKS = sREMARKS;
    }

    public String getBREMARKS() {
        return bREMARKS;
    }

    public void setBREMARKS(String bREMARKS) {
        this.bREMARKS = bREMARKS;
    }

    public List<String> getIMAGES() {
        return iMAGES;
    }

    public void setIMAGES(List<String> iMAGES) {
        this.iMAGES = iMAGES;
    }

    public String getIMAGESTN() {
        return iMAGESTN;
    }

    public void setIMAGESTN(String iMAGESTN) {
        this.iMAGESTN = iMAGESTN;
    }

}
