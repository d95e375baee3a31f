/*
 * Holds one negotiation record that Gson parses from JSON: ID and TRADEID, buyer and seller
 * strings with their names and types, two prices, a days count, a type, a quantity, a reaction and
 * the date added. Every numeric field is a boxed Integer left null when its key is absent, except
 * that getREACTION substitutes -1 for null. Callers can therefore compare the reaction to int
 * values without a null check. The date stays the raw string from the server.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NegotiationModel {
    public String getBUYERCNAME() {
        return bUYERCNAME;
    }

    public void setBUYERCNAME(String bUYERCNAME) {
        this.bUYERCNAME = bUYERCNAME;
    }

    public String getSELLERCNAME() {
        return sELLERCNAME;
    }

    public void setSELLERCNAME(String sELLERCNAME) {
        this.sELLERCNAME = sELLERCNAME;
    }

    /**
     * The buyer and seller names are read independently of the BUYERCTYPE and SELLERCTYPE fields
     * below, so one of a pair may be set while the other is null.
     */
    @SerializedName("BUYERCNAME")
    @Expose
    private String bUYERCNAME;
    @SerializedName("SELLERCNAME")
    @Expose
    private String sELLERCNAME;

    public Integer getBUYERCTYPE() {
        return bUYERCTYPE;
    }

    public void setBUYERCTYPE(Integer bUYERCTYPE) {
        this.bUYERCTYPE = bUYERCTYPE;
    }

    public Integer getSELLERCTYPE() {
        return sELLERCTYPE;
    }

    public void setSELLERCTYPE(Integer sELLERCTYPE) {
        this.sELLERCTYPE = sELLERCTYPE;
    }

    @SerializedName("BUYERCTYPE")
    @Expose
    private Integer bUYERCTYPE;
    @SerializedName("SELLERCTYPE")
    @Expose
    private Integer sELLERCTYPE;

    /**
     * JSON without REACTION, or a setREACTION(null) call, makes this return -1, while a sent 0
     * returns 0. An explicit -1 from the server looks the same as a missing value.
     */
    public Integer getREACTION() {
        if (REACTION == null) {
            return -1;
        } else
            return REACTION;
    }

    public Integer getQTY() {
        return QTY;
    }

    public void setQTY(Integer QTY) {
        this.QTY = QTY;
    }

    @SerializedName("QTY")
    @Expose
    private Integer QTY;

    public void setREACTION(Integer REACTION) {
        this.REACTION = REACTION;
    }

    @SerializedName("REACTION")
    @Expose
    private Integer REACTION;

    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("TRADEID")
    @Expose
    private Integer tRADEID;
    /**
     * SBBUYER and SBSELLER are separate strings from BUYER and SELLER, each with its own key and
     * accessors.
     */
    @SerializedName("SBBUYER")
    @Expose
    private String sBBUYER;
    @SerializedName("BUYER")
    @Expose
    private String bUYER;
    @SerializedName("SBSELLER")
    @Expose
    private String sBSELLER;
    @SerializedName("SELLER")
    @Expose
    private String sELLER;
    @SerializedName("PTYPE")
    @Expose
    private Integer pTYPE;
    @SerializedName("CPRICE")
    @Expose
    private Integer cPRICE;
    @SerializedName("DPRICE")
    @Expose
    private Integer dPRICE;
    @SerializedName("DDAYS")
    @Expose
    private Integer dDAYS;
    /**
     * getDATEADDED returns this string unchanged, unlike LedgerList.getVDATE, which reorders its
     * date.
     */
    @SerializedName("DATEADDED")
    @Expose
    private String dATEADDED;
    /**
     * The field is upper-case TYPE to match its JSON key, while setTYPE names its parameter tYPE.
     */
    @SerializedName("TYPE")
    @Expose
    private Integer TYPE;

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    public Integer getTRADEID() {
        return tRADEID;
    }

    public void setTRADEID(Integer tRADEID) {
        this.tRADEID = tRADEID;
    }

    public String getSBBUYER() {
        return sBBUYER;
    }

    public void setSBBUYER(String sBBUYER) {
        this.sBBUYER = sBBUYER;
    }

    public String getBUYER() {
        return bUYER;
    }

    public void setBUYER(String bUYER) {
        this.bUYER = bUYER;
    }

    public String getSBSELLER() {
        return sBSELLER;
    }

    public void setSBSELLER(String sBSELLER) {
        this.sBSELLER = sBSELLER;
    }

    public String getSELLER() {
        return sELLER;
    }

    public void setSELLER(String sELLER) {
        this.sELLER = sELLER;
    }

    public Integer getPTYPE() {
        return pTYPE;
    }

    public void setPTYPE(Integer pTYPE) {
        this.pTYPE = pTYPE;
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

    public Integer getDDAYS() {
        return dDAYS;
    }

    public void setDDAYS(Integer dDAYS) {
        this.dDAYS = dDAYS;
    }

    public String getDATEADDED() {
        return dATEADDED;
    }

    public void setDATEADDED(String dATEADDED) {
        this.dATEADDED = dATEADDED;
    }

    public Integer getTYPE() {
        return TYPE;
    }

    public void setTYPE(Integer tYPE) {
        this.TYPE = tYPE;
    }
}
