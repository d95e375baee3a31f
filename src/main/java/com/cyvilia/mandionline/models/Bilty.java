/*
 * Holds one bilty record that Gson reads from or writes to JSON, with each field bound to an
 * upper-case key through @SerializedName, and that can be written with Java serialization. Most
 * getters return the stored field as it is. getBNO turns null into an empty string, and getBDATE
 * reorders the stored dash date into a slash form, while setBDATE stores whatever it is given.
 * BUNIT and the four city fields have no @Expose; that matters only to a Gson built to require
 * @Expose, since a default Gson maps every field.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Bilty implements Serializable{


    public Integer getBUNIT() {
        return BUNIT;
    }

    public void setBUNIT(Integer BUNIT) {
        this.BUNIT = BUNIT;
    }

    /**
     * A boxed Integer, so a missing or null BUNIT key leaves null here and any caller that unboxes
     * it must check first.
     */
    @SerializedName("BUNIT")
        private Integer BUNIT;


    /**
     * FCITY, UFCITY, TCITY and UTCITY are plain strings under their own keys; nothing in this
     * class picks between a name and its U-prefixed partner, so the caller chooses which to show.
     */
    @SerializedName("FCITY")
    private String FCITY;

    public String getFCITY() {
        return FCITY;
    }

    public void setFCITY(String FCITY) {
        this.FCITY = FCITY;
    }

    public String getUFCITY() {
        return UFCITY;
    }

    public void setUFCITY(String UFCITY) {
        this.UFCITY = UFCITY;
    }

    @SerializedName("UFCITY")
    private String UFCITY;

    public String getTCITY() {
        return TCITY;
    }

    public void setTCITY(String TCITY) {
        this.TCITY = TCITY;
    }

    @SerializedName("TCITY")
    private String TCITY;

    public String getUTCITY() {
        return UTCITY;
    }

    public void setUTCITY(String UTCITY) {
        this.UTCITY = UTCITY;
    }

    @SerializedName("UTCITY")
    private String UTCITY;


    @Expose
    @SerializedName("ID")
    private Integer iD;
    @Expose
    @SerializedName("REQUESTID")
    private Integer rEQUESTID;
    @Expose
    @SerializedName("TRADEID")
    private Integer tRADEID;
    @Expose
    @SerializedName("ATYPE")
    private Integer aTYPE;
    @Expose
    @SerializedName("BNO")
    private String bNO;
    @Expose
    @SerializedName("BDATE")
    private String bDATE;
    /**
     * BQTY is a Float while BAMOUNT and the weights are Integer, so a fractional BQTY parses, but
     * a fractional BAMOUNT or WEIGHT value makes Gson fail on the whole object.
     */
    @Expose
    @SerializedName("BQTY")
    private Float bQTY;
    @Expose
    @SerializedName("SREMARKS")
    private String sREMARKS;
    @Expose
    @SerializedName("BREMARKS")
    private String bREMARKS;
    @Expose
    @SerializedName("BAMOUNT")
    private Integer bAMOUNT;
    @Expose
    @SerializedName("DRIVER")
    private String dRIVER;
    @Expose
    @SerializedName("UDRIVER")
    private String uDRIVER;
    @Expose
    @SerializedName("TRANSPORT")
    private String tRANSPORT;

    @Expose
    @SerializedName("DRIVERTEL")
    private String dRIVERTEL;
    @Expose
    @SerializedName("WEIGHT1")
    private Integer wEIGHT1;
    @Expose
    @SerializedName("WEIGHT2")
    private Integer wEIGHT2;
    @Expose
    @SerializedName("WEIGHT3")
    private Integer wEIGHT3;
    /**
     * Starts as null and is set only when IMAGES is present in the JSON, so getIMAGES can return
     * null and callers must check before iterating.
     */
    @Expose
    @SerializedName("IMAGES")
    private List<String> iMAGES = null;
    /**
     * IMAGES_TN is a single string, not a list like IMAGES, so nothing here ties it to particular
     * entries of iMAGES.
     */
    @Expose
    @SerializedName("IMAGES_TN")
    private String iMAGESTN;


    /**
     *
     * @return
     * The iD
     */
    public Integer getID() {
        return iD;
    }

    /**
     *
     * @param iD
     * The ID
     */
    public void setID(Integer iD) {
        this.iD = iD;
    }

    /**
     *
     * @return
     * The rEQUESTID
     */
    public Integer getREQUESTID() {
        return rEQUESTID;
    }

    /**
     *
     * @param rEQUESTID
     * The REQUESTID
     */
    public void setREQUESTID(Integer rEQUESTID) {
        this.rEQUESTID = rEQUESTID;
    }

    /**
     *
     * @return
     * The tRADEID
     */
    public Integer getTRADEID() {
        return tRADEID;
    }

    /**
     *
     * @param tRADEID
     * The TRADEID
     */
    public void setTRADEID(Integer tRADEID) {
        this.tRADEID = tRADEID;
    }

    /**
     *
     * @return
     * The aTYPE
     */
    public Integer getATYPE() {
        return aTYPE;
    }

    /**
     *
     * @param aTYPE
     * The ATYPE
     */
    public void setATYPE(Integer aTYPE) {
        this.aTYPE = aTYPE;
    }

    /**
     *
     * @return
     * The bNO
     */
    public String getBNO() {

        // Null becomes an empty string so the result can be shown or concatenated directly, while
        // the field itself stays null.
        if(bNO==null)
            return "";
        else
            return bNO;    }

    /**
     *
     * @param bNO
     * The BNO
     */
    public void setBNO(String bNO) {
        this.bNO = bNO;
    }

    /**
     *
     * @return
     * The bDATE
     */
    public String getBDATE() {
        // Null comes back as an empty string, and any other value is expected to hold three
        // dash-separated parts in year, month, day order.
        if(bDATE==null)
            return "";

        else{
        // A value shaped like YYYY-MM-DD splits into YYYY, MM and DD and comes back as DD/MM/YYYY.
        // Fewer than three parts throw ArrayIndexOutOfBoundsException. Unlike
        // ChequeModel.getCHQDATE, nothing is cut at a space, so any text after the day stays
        // attached to the first part of the result.
        String b_date[] = bDATE.split("-");
        return b_date[2]+"/"+b_date[1]+"/"+b_date[0];}
    }

    /**
     *
     * @param bDATE
     * The BDATE
     */
    public void setBDATE(String bDATE) {
        // Stores the raw value. Passing getBDATE output back in would make the next getBDATE
        // throw, because a slash date has no '-' to split on.
        this.bDATE = bDATE;
    }

    /**
     *
     * @return
     * The bQTY
     */
    public Float getBQTY() {
        // Returns the boxed value unchanged, which is null when BQTY was absent, so unboxing
        // callers must check.
        return bQTY;
    }

    /**
     *
     * @param bQTY
     * The BQTY
     */
    public void setBQTY(Float bQTY) {
        this.bQTY = bQTY;
    }

    /**
     *
     * @return
     * The sREMARKS
     */
    public String getSREMARKS() {
        return sREMARKS;
    }

    /**
     *
     * @param sREMARKS
     * The SREMARKS
     */
    public void setSREMARKS(String sREMARKS) {
        this.sREMARKS = sREMARKS;
    }

    /**
     *
     * @return
     * The bREMARKS
     */
    public String getBREMARKS() {
        return bREMARKS;
    }

    /**
     *
     * @param bREMARKS
     * The BREMARKS
     */
    public void setBREMARKS(String bREMARKS) {
        this.bREMARKS = bREMARKS;
    }

    /**
     *
     * @return
     * The bAMOUNT
     */
    public Integer getBAMOUNT() {
        return bAMOUNT;
    }

    /**
     *
     * @param bAMOUNT
     * The BAMOUNT
     */
    public void setBAMOUNT(Integer bAMOUNT) {
        this.bAMOUNT = bAMOUNT;
    }

    /**
     *
     * @return
     * The dRIVER
     */
    public String getDRIVER() {
        return dRIVER;
    }

    /**
     *
     * @param dRIVER
     * The DRIVER
     */
    public void setDRIVER(String dRIVER) {
        this.dRIVER = dRIVER;
    }

    /**
     *
     * @return
     * The uDRIVER
     */
    public String getUDRIVER() {
        return uDRIVER;
    }

    /**
     *
     * @param uDRIVER
     * The UDRIVER
     */
    public void setUDRIVER(String uDRIVER) {
        this.uDRIVER = uDRIVER;
    }

    /**
     *
     * @return
     * The tRANSPORT
     */
    public String getTRANSPORT() {
        return tRANSPORT;
    }

    /**
     *
     * @param tRANSPORT
     * The TRANSPORT
     */
    public void setTRANSPORT(String tRANSPORT) {
        this.tRANSPORT = tRANSPORT;
    }

    /**
     *
     * @return
     * The dRIVERTEL
     */
    public String getDRIVERTEL() {
        return dRIVERTEL;
    }

    /**
     *
     * @param dRIVERTEL
     * The DRIVERTEL
     */
    public void setDRIVERTEL(String dRIVERTEL) {
        this.dRIVERTEL = dRIVERTEL;
    }

    /**
     *
     * @return
     * The wEIGHT1
     */
    public Integer getWEIGHT1() {
        // WEIGHT1 to WEIGHT3 are boxed, so each getter returns null for a key that was missing
        // from the JSON.
        return wEIGHT1;
    }

    /**
     *
     * @param wEIGHT1
     * The WEIGHT1
     */
    public void setWEIGHT1(Integer wEIGHT1) {
        this.wEIGHT1 = wEIGHT1;
    }

    /**
     *
     * @return
     * The wEIGHT2
     */
    public Integer getWEIGHT2() {
        return wEIGHT2;
    }

    /**
     *
     * @param wEIGHT2
     * The WEIGHT2
     */
    public void setWEIGHT2(Integer wEIGHT2) {
        this.wEIGHT2 = wEIGHT2;
    }

    /**
     *
     * @return
     * The wEIGHT3
     */
    public Integer getWEIGHT3() {
        return wEIGHT3;
    }

    /**
     *
     * @param wEIGHT3
     * The WEIGHT3
     */
    public void setWEIGHT3(Integer wEIGHT3) {
        this.wEIGHT3 = wEIGHT3;
    }

    /**
     *
     * @return
     * The iMAGES
     */
    public List<String> getIMAGES() {
        // Returns the stored list itself, so changes a caller makes to it show up in this object
        // as well.
        return iMAGES;
    }

    /**
     *
     * @param iMAGES
     * The IMAGES
     */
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
