/*
 * Represents one bill parsed by Gson. It carries weights, rate, amounts and brokerage values,
 * image thumbnail and list fields, and a nested list of ApiExpModel expense rows. Most getters
 * return fields as stored. getNET and getBROKERY instead pass their values through
 * roundBigDecimal, so callers see whole numbers with scale 0 while the fields keep the exact
 * parsed value. Both Bill and ApiExpModel are Serializable, so a bill and its expense rows can be
 * serialized together.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class Bill implements Serializable {


    /**
     * IMAGES_TN is a single string, while IMAGES below is a list of strings.
     */
    @SerializedName("IMAGES_TN")
    @Expose
    private String iMAGESTN;
    /**
     * The only lower-case key here; a bill without exp keeps expenses null, and Gson fills the
     * list with ApiExpModel rows.
     */
    @SerializedName("exp")
    @Expose
    private List<ApiExpModel> expenses = null;

    @SerializedName("IMAGES")
    @Expose
    private List<String> iMAGES = null;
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
    @SerializedName("QTY")
    @Expose
    private Integer qTY;
    @SerializedName("GWT")
    @Expose
    private Float gWT;
    @SerializedName("DED")
    @Expose
    private Float dED;
    /**
     * NWT is parsed as its own value; no code here derives it from GWT and DED.
     */
    @SerializedName("NWT")
    @Expose
    private Float nWT;
    @SerializedName("RATE")
    @Expose
    private Float rATE;
    @SerializedName("RTYPE")
    @Expose
    private Integer rTYPE;
    /**
     * TAMOUNT, NET and BROKERY are BigDecimal, so the decimal digits are kept exactly as parsed;
     * TAMOUNT is returned unrounded.
     */
    @SerializedName("TAMOUNT")
    @Expose
    private BigDecimal tAMOUNT;
    @SerializedName("NET")
    @Expose
    private BigDecimal nET;
    @SerializedName("BTYPE")
    @Expose
    private Integer bTYPE;
    /**
     * BROKERAGE is a Double separate from BROKERY and is returned without rounding.
     */
    @SerializedName("BROKERAGE")
    @Expose
    private Double bROKERAGE;
    @SerializedName("BROKERY")
    @Expose
    private BigDecimal bROKERY;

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


    public List<ApiExpModel> getExpenses() {
        return expenses;
    }

    public void setExpenses(List<ApiExpModel> expenses) {
        this.expenses = expenses;
    }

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

    public Integer getQTY() {
        return qTY;
    }

    public void setQTY(Integer qTY) {
        this.qTY = qTY;
    }

    public Float getGWT() {
        return gWT;
    }

    /**
     * The primitive parameter autoboxes into gWT, so a setter call never stores null, though an
     * unset GWT still reads back as null.
     */
    public void setGWT(float b) {
        this.gWT = b;
    }

    public Float getDED() {
        return dED;
    }

    public void setDED(Float dED) {
        this.dED = dED;
    }

    public Float getNWT() {
        return nWT;
    }

    public void setNWT(Float nWT) {
        this.nWT = nWT;
    }

    public Float getRATE() {
        return rATE;
    }

    public void setRATE(Float rATE) {
        this.rATE = rATE;
    }

    public Integer getRTYPE() {
        return rTYPE;
    }

    public void setRTYPE(Integer rTYPE) {
        this.rTYPE = rTYPE;
    }

    public BigDecimal getTAMOUNT() {
        return tAMOUNT;
    }

    public void setTAMOUNT(BigDecimal tAMOUNT) {
        this.tAMOUNT = tAMOUNT;
    }

    public BigDecimal getNET() {
        // Stored 2500.50 reads back as 2501; the field itself still holds 2500.50, so a later
        // change to the rounding still sees the exact value.
        return roundBigDecimal(nET);
    }

    public void setNET(BigDecimal nET) {
        this.nET = nET;
    }

    public Integer getBTYPE() {
        return bTYPE;
    }

    public void setBTYPE(Integer bTYPE) {
        this.bTYPE = bTYPE;
    }

    public Double getBROKERAGE() {
        return bROKERAGE;
    }

    public void setBROKERAGE(Double bROKERAGE) {
        this.bROKERAGE = bROKERAGE;
    }

    public BigDecimal getBROKERY() {
        // Rounded the same way as NET: a stored 37.49 reads as 37 and 37.50 reads as 38.
        return roundBigDecimal(bROKERY);
    }

    public void setBROKERY(BigDecimal bROKERY) {
        this.bROKERY = bROKERY;
    }

    /**
     * Rounds to a whole number with scale 0. For example, 1234.567 rounds to 1235, and 12.5
     * rounds to 13 with HALF_UP. A value below 1 is rounded the same way, so 0.75 becomes 1.
     * A negative value rounds away from zero at the half, so -12.5 becomes -13.
     * A null argument throws, so getNET and getBROKERY throw when the key was absent.
     */
    public static BigDecimal roundBigDecimal(BigDecimal bigDecimal){
        //Round to a whole number
        return bigDecimal.setScale(0, RoundingMode.HALF_UP);
    }

}
