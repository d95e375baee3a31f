package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Same keys as ChequeModel but with wrapper types, so an absent or null key reads as null here
 * instead of 0. Unboxing these getters into int throws NullPointerException.
 */
public class Chqdetail implements Serializable{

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
    @SerializedName("PMODE")
    private Integer pMODE;
    @Expose
    @SerializedName("BID")
    private Integer bID;
    @Expose
    @SerializedName("BANK")
    private String bANK;

    public String getUBANK() {
        return UBANK;
    }

    public void setUBANK(String UBANK) {
        this.UBANK = UBANK;
    }

    @Expose
    @SerializedName("UBANK")
    private String UBANK;
    @Expose
    @SerializedName("DESCR")
    private String dESCR;
    @Expose
    @SerializedName("CHQNO")
    private String cHQNO;
    @Expose
    @SerializedName("CHQDATE")
    private String cHQDATE;
    /**
     * BigDecimal keeps the amount exact, including fractions, where ChequeModel's int would reject
     * them.
     */
    @Expose
    @SerializedName("AMOUNT")
    private BigDecimal aMOUNT;
    @Expose
    @SerializedName("BILLID")
    private Integer BILLID;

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
     * The pMODE
     */
    public Integer getPMODE() {
        return pMODE;
    }

    /**
     *
     * @param pMODE
     * The PMODE
     */
    public void setPMODE(Integer pMODE) {
        this.pMODE = pMODE;
    }

    /**
     *
     * @return
     * The bID
     */
    public Integer getBID() {
        return bID;
    }

    /**
     *
     * @param bID
     * The BID
     */
    public void setBID(Integer bID) {
        this.bID = bID;
    }

    /**
     *
     * @return
     * The bANK
     */
    public String getBANK() {
        return bANK;
    }

    /**
     *
     * @param bANK
     * The BANK
     */
    public void setBANK(String bANK) {
        this.bANK = bANK;
    }

    /**
     *
     * @return
     * The dESCR
     */
    public String getDESCR() {
        return dESCR;
    }

    /**
     *
     * @param dESCR
     * The DESCR
     */
    public void setDESCR(String dESCR) {
        this.dESCR = dESCR;
    }

    /**
     *
     * @return
     * The cHQNO
     */
    public String getCHQNO() {
        return cHQNO;
    }

    /**
     *
     * @param cHQNO
     * The CHQNO
     */
    public void setCHQNO(String cHQNO) {
        this.cHQNO = cHQNO;
    }

    /**
     *
     * @return
     * The cHQDATE
     */
    public String getCHQDATE() {
        // Same conversion as ChequeModel.getCHQDATE: the time after the first space is dropped and
        // YYYY-MM-DD becomes DD/MM/YYYY. Null comes back as "", and fewer than three '-' parts
        // throw ArrayIndexOutOfBoundsException.
        String[] dateya=null;
        if (cHQDATE==null)
            return "";
        String[] strArray = cHQDATE.split(" ");
        dateya = strArray[0].split("-");
        return dateya[2]+"/"+dateya[1]+"/"+dateya[0];
    }

    /**
     *
     * @param cHQDATE
     * The CHQDATE
     */
    public void setCHQDATE(String cHQDATE) {
        // Stores the raw value. Passing getCHQDATE's output back in leaves no '-' to split, so the
        // next getCHQDATE call throws.
        this.cHQDATE = cHQDATE;
    }

    /**
     *
     * @return
     * The aMOUNT
     */
    public BigDecimal getAMOUNT() {
        return aMOUNT;
    }

    /**
     *
     * @param aMOUNT
     * The AMOUNT
     */
    public void setAMOUNT(BigDecimal aMOUNT) {
        this.aMOUNT = aMOUNT;
    }

    public Integer getBILLID() {
        // Only BILLID is defaulted, with null read as 0. Every other wrapper getter can still
        // return null.
        if (BILLID==null)
            return 0;
        else
            return BILLID;
    }

    public void setBILLID(Integer BILLID) {
        this.BILLID = BILLID;
    }
}
