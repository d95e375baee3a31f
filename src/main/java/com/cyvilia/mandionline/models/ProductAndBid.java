/*
 * Holds one product listing with its bid, price and brokerage values, filled by Gson from a JSON
 * object and able to pass between components through Java serialization. Most descriptive values
 * come in pairs: a plain key and a U-prefixed key, such as CATEGORY and UCATEGORY. Unlike
 * PakingModel, nothing here picks one by language, so each caller chooses the getter. Primitive
 * int and float fields stay 0 when their key is absent or null. Boxed Float prices stay null and
 * must be checked before unboxing.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming
 * fields or non-private methods makes older serialized copies fail with InvalidClassException.
 */
public class ProductAndBid  implements Serializable {

    /**
     * Gson fills sellerName from the MEMBER key, so changing the annotation string, not the field
     * name, is what alters the mapping.
     */
    @SerializedName("MEMBER")
    @Expose
    private String sellerName;

    public String getBuyerName() {
        return BuyerName;
    }

    /**
     * The key is the mixed-case BuyerName, and Gson matches names case-sensitively, so BUYERNAME
     * in a payload leaves this null.
     */
    @SerializedName("BuyerName")
    @Expose
    private String BuyerName;

    public void setBuyerName(String buyerName) {
        BuyerName = buyerName;
    }

    public ArrayList<String> getIMAGES() {
        return IMAGES;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getIMAGES.
     */
    public void setIMAGES(ArrayList<String> IMAGES) {
        this.IMAGES = IMAGES;
    }

    /**
     * This list has no initializer, unlike Payment's, so it is null whenever the payload omits
     * IMAGES.
     */
    @SerializedName("IMAGES")
    @Expose
    private ArrayList<String> IMAGES;


    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    @SerializedName("CID")
    @Expose
    private int CID;
    /**
     * getID/setID and getiD/setiD both read and write this one field, so either spelling sees the
     * other's writes.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    /**
     * DATE and TIME stay raw strings and are never parsed here. getDATE and getdATE both return
     * this field.
     */
    @SerializedName("DATE")
    @Expose
    private String dATE;
    @SerializedName("TIME")
    @Expose
    private String tIME;
    /**
     * Each plain key from here on is followed by a U-prefixed twin. The two are stored
     * independently, and setting one never updates the other.
     */
    @SerializedName("MCATEGORY")
    @Expose
    private String mCATEGORY;
    @SerializedName("UMCATEGORY")
    @Expose
    private String uMCATEGORY;
    @SerializedName("CATEGORY")
    @Expose
    private String cATEGORY;
    @SerializedName("UCATEGORY")
    @Expose
    private String uCATEGORY;
    @SerializedName("SBCATEGORY")
    @Expose
    private String sBCATEGORY;
    @SerializedName("USBCATEGORY")
    @Expose
    private String uSBCATEGORY;
    @SerializedName("TYPE")
    @Expose
    private String tYPE;
    @SerializedName("UTYPE")
    @Expose
    private String uTYPE;
    @SerializedName("SIZE")
    @Expose
    private String sIZE;
    /**
     * Gson matches the key USZIE exactly as written, and the getter and setter use the same
     * spelling.
     */
    @SerializedName("USZIE")
    @Expose
    private String uSZIE;
    @SerializedName("TRADEMARK")
    @Expose
    private String tRADEMARK;
    @SerializedName("UTRADEMARK")
    @Expose
    private String uTRADEMARK;
    @SerializedName("COUNTRY")
    @Expose
    private String cOUNTRY;
    @SerializedName("UCOUNTRY")
    @Expose
    private String uCOUNTRY;
    @SerializedName("REMARKS")
    @Expose
    private String rEMARKS;
    @SerializedName("UREMARKS")
    @Expose
    private String uREMARKS;
    @SerializedName("YEAR")
    @Expose
    private String yEAR;
    @SerializedName("SLOCATION")
    @Expose
    private String sLOCATION;
    @SerializedName("USLOCATION")
    @Expose
    private String uSLOCATION;
    /**
     * These are the same PACKING and UPACKING keys PakingModel maps, but here both are plain
     * strings with no language-aware toString.
     */
    @SerializedName("PACKING")
    @Expose
    private String pACKING;
    @SerializedName("UPACKING")
    @Expose
    private String uPACKING;
    /**
     * Quantity comes in three types: QTY as text, MQTY as an int and SQTY as a float. Nothing here
     * converts between them or keeps them consistent.
     */
    @SerializedName("QTY")
    @Expose
    private String QTY;
    @SerializedName("MQTY")
    @Expose
    private int mQTY;
    @SerializedName("SQTY")
    @Expose
    private float sQTY;
    @SerializedName("UNIT")
    @Expose
    private String uNIT;
    @SerializedName("UUNIT")
    @Expose
    private String uUNIT;
    /**
     * PTYPE and DUEDAYS are primitives, so a missing key reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("PTYPE")
    @Expose
    private int pTYPE;
    @SerializedName("DUEDAYS")
    @Expose
    private int dUEDAYS;
    /**
     * Underscored keys such as TRADE_NAME and CASH_PRICE bind to fields without the underscore
     * through the annotation.
     */
    @SerializedName("TRADE_NAME")
    @Expose
    private String tRADENAME;
    @SerializedName("UTRADE_NAME")
    @Expose
    private String UTRADENAME;
    /**
     * An absent price is null, and auto-unboxing it into a float throws NullPointerException. A
     * float keeps about seven significant digits, so 1234567.89 is stored as 1234567.875.
     */
    @SerializedName("CASH_PRICE")
    @Expose
    private Float cASHPRICE;
    @SerializedName("CREDIT_PRICE")
    @Expose
    private Float cREDITPRICE;
    /**
     * RATE_TYPE is read through getRATETYPE, and URATE_TYPE through getuRATETYPE with a lower-case
     * u.
     */
    @SerializedName("RATE_TYPE")
    @Expose
    private String rATETYPE;
    @SerializedName("URATE_TYPE")
    @Expose
    private String uRATETYPE;

    /**
     * IMG1 to IMG3 each have a _THUMB companion key, but IMG4 has none, and its accessors are
     * spelled getiMG4 and setiMG4.
     */
    @SerializedName("IMG1")
    @Expose
    private String iMG1;
    @SerializedName("IMG1_THUMB")
    @Expose
    private String iMG1THUMB;
    @SerializedName("IMG2")
    @Expose
    private String iMG2;
    @SerializedName("IMG2_THUMB")
    @Expose
    private String iMG2THUMB;
    @SerializedName("IMG3")
    @Expose
    private String iMG3;
    @SerializedName("IMG3_THUMB")
    @Expose
    private String iMG3THUMB;
    @SerializedName("IMG4")
    @Expose
    private String iMG4;

    /**
     * BID reads as 0 both by default and when the key is missing.
     */
    @SerializedName("BID")
    @Expose
    private int BID;

    /**
     * ISFAV is text rather than a boolean, so callers compare its string value. It is null when
     * the key is absent.
     */
    @SerializedName("ISFAV")
    @Expose
    private String ISFAV;

    public int getBID() {
        return BID;
    }

    public void setBID(int BID) {
        this.BID = BID;
    }

    public String getQTY() {
        return QTY;
    }

    public void setQTY(String QTY) {
        this.QTY = QTY;
    }

    public String getISFAV() {
        return ISFAV;
    }

    public void setISFAV(String ISFAV) {
        this.ISFAV = ISFAV;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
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

    public String getMCATEGORY() {
        return mCATEGORY;
    }

    public void setMCATEGORY(String mCATEGORY) {
        this.mCATEGORY = mCATEGORY;
    }

    public String getUMCATEGORY() {
        return uMCATEGORY;
    }

    public void setUMCATEGORY(String uMCATEGORY) {
        this.uMCATEGORY = uMCATEGORY;
    }

    public String getCATEGORY() {
        return cATEGORY;
    }

    public void setCATEGORY(String cATEGORY) {
        this.cATEGORY = cATEGORY;
    }

    public String getUCATEGORY() {
        return uCATEGORY;
    }

    public void setUCATEGORY(String uCATEGORY) {
        this.uCATEGORY = uCATEGORY;
    }

    public String getSBCATEGORY() {
        return sBCATEGORY;
    }

    public void setSBCATEGORY(String sBCATEGORY) {
        this.sBCATEGORY = sBCATEGORY;
    }

    public String getUSBCATEGORY() {
        return uSBCATEGORY;
    }

    public void setUSBCATEGORY(String uSBCATEGORY) {
        this.uSBCATEGORY = uSBCATEGORY;
    }

    public String getTYPE() {
        return tYPE;
    }

    public void setTYPE(String tYPE) {
        this.tYPE = tYPE;
    }

    public String getUTYPE() {
        return uTYPE;
    }

    public void setUTYPE(String uTYPE) {
        this.uTYPE = uTYPE;
    }

    public String getSIZE() {
        return sIZE;
    }

    public void setSIZE(String sIZE) {
        this.sIZE = sIZE;
    }

    public String getUSZIE() {
        return uSZIE;
    }

    public void setUSZIE(String uSZIE) {
        this.uSZIE = uSZIE;
    }

    public String getTRADEMARK() {
        return tRADEMARK;
    }

    public void setTRADEMARK(String tRADEMARK) {
        this.tRADEMARK = tRADEMARK;
    }

    public String getUTRADEMARK() {
        return uTRADEMARK;
    }

    public void setUTRADEMARK(String uTRADEMARK) {
        this.uTRADEMARK = uTRADEMARK;
    }

    public String getCOUNTRY() {
        return cOUNTRY;
    }

    public void setCOUNTRY(String cOUNTRY) {
        this.cOUNTRY = cOUNTRY;
    }

    public String getUCOUNTRY() {
        return uCOUNTRY;
    }

    public void setUCOUNTRY(String uCOUNTRY) {
        this.uCOUNTRY = uCOUNTRY;
    }

    public String getREMARKS() {
        return rEMARKS;
    }

    public void setREMARKS(String rEMARKS) {
        this.rEMARKS = rEMARKS;
    }

    public String getUREMARKS() {
        return uREMARKS;
    }

    public void setUREMARKS(String uREMARKS) {
        this.uREMARKS = uREMARKS;
    }

    public String getYEAR() {
        return yEAR;
    }

    public void setYEAR(String yEAR) {
        this.yEAR = yEAR;
    }

    public String getSLOCATION() {
        return sLOCATION;
    }

    public void setSLOCATION(String sLOCATION) {
        this.sLOCATION = sLOCATION;
    }

    public String getUSLOCATION() {
        return uSLOCATION;
    }

    public void setUSLOCATION(String uSLOCATION) {
        this.uSLOCATION = uSLOCATION;
    }

    public String getPACKING() {
        return pACKING;
    }

    public void setPACKING(String pACKING) {
        this.pACKING = pACKING;
    }

    public String getUPACKING() {
        return uPACKING;
    }

    public void setUPACKING(String uPACKING) {
        this.uPACKING = uPACKING;
    }

    public int getMQTY() {
        return mQTY;
    }

    public void setMQTY(int mQTY) {
        this.mQTY = mQTY;
    }

    public float getSQTY() {
        return sQTY;
    }

    public void setSQTY(float sQTY) {
        this.sQTY = sQTY;
    }

    public String getUNIT() {
        return uNIT;
    }

    public void setUNIT(String uNIT) {
        this.uNIT = uNIT;
    }

    public String getUUNIT() {
        return uUNIT;
    }

    public void setUUNIT(String uUNIT) {
        this.uUNIT = uUNIT;
    }

    public int getPTYPE() {
        return pTYPE;
    }

    public void setPTYPE(int pTYPE) {
        this.pTYPE = pTYPE;
    }

    public int getDUEDAYS() {
        return dUEDAYS;
    }

    public void setDUEDAYS(int dUEDAYS) {
        this.dUEDAYS = dUEDAYS;
    }

    public String getTRADENAME() {
        return tRADENAME;
    }

    public void setTRADENAME(String tRADENAME) {
        this.tRADENAME = tRADENAME;
    }

    public Float getCASHPRICE() {
        return cASHPRICE;
    }

    public void setCASHPRICE(Float cASHPRICE) {
        this.cASHPRICE = cASHPRICE;
    }

    public Float getCREDITPRICE() {
        return cREDITPRICE;
    }

    public void setCREDITPRICE(Float cREDITPRICE) {
        this.cREDITPRICE = cREDITPRICE;
    }

    public String getRATETYPE() {
        return rATETYPE;
    }

    public void setRATETYPE(String rATETYPE) {
        this.rATETYPE = rATETYPE;
    }

    public String getIMG1() {
        return iMG1;
    }

    public void setIMG1(String iMG1) {
        this.iMG1 = iMG1;
    }

    public String getIMG1THUMB() {
        return iMG1THUMB;
    }

    public void setIMG1THUMB(String iMG1THUMB) {
        this.iMG1THUMB = iMG1THUMB;
    }

    public String getIMG2() {
        return iMG2;
    }

    public void setIMG2(String iMG2) {
        this.iMG2 = iMG2;
    }

    public String getIMG2THUMB() {
        return iMG2THUMB;
    }

    public void setIMG2THUMB(String iMG2THUMB) {
        this.iMG2THUMB = iMG2THUMB;
    }

    public String getIMG3() {
        return iMG3;
    }

    public void setIMG3(String iMG3) {
        this.iMG3 = iMG3;
    }

    public String getIMG3THUMB() {
        return iMG3THUMB;
    }

    public void setIMG3THUMB(String iMG3THUMB) {
        this.iMG3THUMB = iMG3THUMB;
    }

    /**
     * Returns the value Gson read from the MEMBER key.
     */
    public String getSellerName() {

        return sellerName;
    }


    public String getiMG4() {
        return iMG4;
    }

    public void setiMG4(String iMG4) {
        this.iMG4 = iMG4;
    }

    public String getUTRADENAME() {
        return UTRADENAME;
    }

    public void setUTRADENAME(String UTRADENAME) {
        this.UTRADENAME = UTRADENAME;
    }

    public String getuRATETYPE() {
        return uRATETYPE;
    }

    public void setuRATETYPE(String uRATETYPE) {
        this.uRATETYPE = uRATETYPE;
    }


    /**
     * Fields from here on sit below many accessors. Gson binds by annotation through reflection,
     * so their position does not affect parsing.
     */
    @SerializedName("LIFE")
    @Expose
    private String LIFE;

    public int getiD() {
        return iD;
    }

    public Float getdPRICEPACK() {
        return dPRICEPACK;
    }

    public Float getdPRICE1() {
        return dPRICE1;
    }

    public Float getdPRICE40() {
        return dPRICE40;
    }

    public Float getcPRICEPACK() {
        return cPRICEPACK;
    }

    public Float getcPRICE1() {
        return cPRICE1;
    }

    public Float getcPRICE40() {
        return cPRICE40;
    }

    public String getdATE() {
        return dATE;
    }

    /**
     * EXPIRE, BROKERAGE and BTYPE have getters but no setters, so only Gson, reflection or Java
     * deserialization sets them. Otherwise they read as 0.
     */
    public int getEXPIRE() {
        return EXPIRE;
    }

    /**
     * The C and D groups each hold PACK, 1 and 40 variants, six boxed Float fields in all, and
     * each can be null independently.
     */
    @SerializedName("CPRICEPACK")
    @Expose
    private Float cPRICEPACK;
    @SerializedName("CPRICE1")
    @Expose
    private Float cPRICE1;
    @SerializedName("CPRICE40")
    @Expose
    private Float cPRICE40;
    @SerializedName("DPRICEPACK")
    @Expose
    private Float dPRICEPACK;
    @SerializedName("DPRICE1")
    @Expose
    private Float dPRICE1;
    @SerializedName("DPRICE40")
    @Expose
    private Float dPRICE40;
    @SerializedName("EXPIRE")
    @Expose
    private int EXPIRE;
    /**
     * BROKERAGE is a primitive float, so unlike the Float prices it reads as 0.0 rather than null
     * when the key is absent.
     */
    @SerializedName("BROKERAGE")
    @Expose
    private float BROKERAGE;
    @SerializedName("BTYPE")
    @Expose
    private int BTYPE;

    public String getLIFE() {
        return LIFE;
    }

    public float getBROKERAGE() {
        return BROKERAGE;
    }

    public int getBTYPE() {
        return BTYPE;
    }

    public int getCID() {
        return CID;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    /**
     * Writes the same field as setID.
     */
    public void setiD(int iD) {
        this.iD = iD;
    }

    public void setcPRICE40(Float cPRICE40) {
        this.cPRICE40 = cPRICE40;
    }

    public void setcPRICE1(Float cPRICE1) {
        this.cPRICE1 = cPRICE1;
    }

    public void setcPRICEPACK(Float cPRICEPACK) {
        this.cPRICEPACK = cPRICEPACK;
    }

    public void setdPRICE40(Float dPRICE40) {
        this.dPRICE40 = dPRICE40;
    }

    public void setdPRICE1(Float dPRICE1) {
        this.dPRICE1 = dPRICE1;
    }

    public void setdPRICEPACK(Float dPRICEPACK) {
        this.dPRICEPACK = dPRICEPACK;
    }

    public void setLIFE(String LIFE) {
        this.LIFE = LIFE;
    }
}
