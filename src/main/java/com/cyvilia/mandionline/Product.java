/*
 * Describes one product listing. Gson fills it field by field from the server's JSON, and it
 * passes between screens as a Serializable object. Many text attributes come in pairs, such as
 * CATEGORY and UCATEGORY, each pair with its own keys and accessors. Primitive int and float
 * fields read 0 when their key is missing, while the boxed Float and Integer fields stay null;
 * getFRMTYPE is the one accessor that turns null into a default. The id and date fields each have
 * two getters under different spellings that read the same value.
 */
package com.cyvilia.mandionline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.models.ParentModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson also walks superclass fields, so any fields ParentModel declares take part in the same
 * mapping.
 */
public class Product extends ParentModel implements Serializable {

    /**
     * A primitive int, so a missing ID key decodes to 0, not null. getID and getiD both read this
     * field, and setID and setiD both write it.
     */
    @SerializedName("ID")
    @Expose
    private int id;

    /**
     * Kept as the raw server string and never parsed here; both getDATE and getdATE return it.
     */
    @SerializedName("DATE")
    @Expose
    private String date;

    @SerializedName("TIME")
    @Expose
    private String time;

    @SerializedName("MCATEGORY")
    @Expose
    private String mCategory;

    /**
     * Each U-prefixed value is its own string from its own key and is never derived from its
     * unprefixed partner; the two are set and read independently.
     */
    @SerializedName("UMCATEGORY")
    @Expose
    private String uMCategory;

    @SerializedName("CATEGORY")
    @Expose
    private String category;

    @SerializedName("UCATEGORY")
    @Expose
    private String uCategory;

    @SerializedName("SBCATEGORY")
    @Expose
    private String sbCategory;

    @SerializedName("USBCATEGORY")
    @Expose
    private String uSbCategory;

    @SerializedName("TYPE")
    @Expose
    private String type;

    @SerializedName("UTYPE")
    @Expose
    private String uType;

    @SerializedName("SIZE")
    @Expose
    private String size;

    /**
     * The key is spelled USZIE and the accessors follow it; the key must stay exactly as written
     * for Gson to fill this field.
     */
    @SerializedName("USZIE")
    @Expose
    private String uSize;

    @SerializedName("TRADEMARK")
    @Expose
    private String trademark;


    @SerializedName("UTRADEMARK")
    @Expose
    private String uTrademark;

    @SerializedName("COUNTRY")
    @Expose
    private String country;

    @SerializedName("UCOUNTRY")
    @Expose
    private String uCountry;

    @SerializedName("REMARKS")
    @Expose
    private String remarks;

    @SerializedName("UREMARKS")
    @Expose
    private String uRemarks;

    @SerializedName("YEAR")
    @Expose
    private String year;

    /**
     * The key SLOCATION fills the field named location, while the accessors use the key's
     * spelling, getSLOCATION and setSLOCATION.
     */
    @SerializedName("SLOCATION")
    @Expose
    private String location;

    @SerializedName("USLOCATION")
    @Expose
    private String uSLocation;

    @SerializedName("PACKING")
    @Expose
    private String packing;

    @SerializedName("UPACKING")
    @Expose
    private String uPacking;

    /**
     * MQTY is an int while SQTY is a float, so only SQTY keeps fractions. Gson rejects a
     * fractional number such as 2.5 for MQTY with a parse exception.
     */
    @SerializedName("MQTY")
    @Expose
    private int mQty;

    @SerializedName("SQTY")
    @Expose
    private float sQty;

    @SerializedName("UNIT")
    @Expose
    private String unit;

    @SerializedName("UUNIT")
    @Expose
    private String uUnit;

    /**
     * PTYPE and DUEDAYS are primitives, so after decoding a missing key and a sent 0 cannot be
     * told apart.
     */
    @SerializedName("PTYPE")
    @Expose
    private int pType;

    @SerializedName("DUEDAYS")
    @Expose
    private int dueDays;

    @SerializedName("TRADE_NAME")
    @Expose
    private String tradeName;

    /**
     * The key UTRADE_NAME maps to a field written UTRADENAME, and its accessors drop the
     * underscore the same way.
     */
    @SerializedName("UTRADE_NAME")
    @Expose
    private String UTRADENAME;
    /**
     * Boxed Float, so a missing CASH_PRICE stays null; unboxing getCASHPRICE into a float would
     * then throw NullPointerException, so check for null first.
     */
    @SerializedName("CASH_PRICE")
    @Expose
    private Float cashPrice;

    @SerializedName("CREDIT_PRICE")
    @Expose
    private Float creditPrice;

    @SerializedName("RATE_TYPE")
    @Expose
    private String rateType;

    @SerializedName("URATE_TYPE")
    @Expose
    private String uRateType;

    /**
     * Image references are plain strings. IMG1 to IMG3 each have a thumbnail key, IMG4 has none,
     * and IMAGES further down holds a list from its own key.
     */
    @SerializedName("IMG1")
    @Expose
    private String img1;

    @SerializedName("IMG1_THUMB")
    @Expose
    private String img1Thumb;

    @SerializedName("IMG2")
    @Expose
    private String img2;

    @SerializedName("IMG2_THUMB")
    @Expose
    private String img2Thumb;

    @SerializedName("IMG3")
    @Expose
    private String img3;

    @SerializedName("IMG3_THUMB")
    @Expose
    private String img3Thumb;

    @SerializedName("IMG4")
    @Expose
    private String img4;


    /**
     * CID is a primitive int that defaults to 0, unlike the boxed price fields that follow it.
     */
    @SerializedName("CID")
    @Expose
    private int CID;

    /**
     * The C and D price groups are boxed Float like CASH_PRICE, so each one can be null on its
     * own. Their accessors start with a lower-case letter, as in getcPRICE1.
     */
    @SerializedName("CPRICE1")
    @Expose
    private Float cPrice1;

    @SerializedName("CPRICE40")
    @Expose
    private Float cPrice40;

    @SerializedName("CPRICEPACK")
    @Expose
    private Float cPricePack;

    @SerializedName("DPRICE1")
    @Expose
    private Float dPrice1;

    @SerializedName("DPRICE40")
    @Expose
    private Float dPrice40;

    @SerializedName("DPRICEPACK")
    @Expose
    private Float dPricePack;

    /**
     * LIFE is a string and EXPIRE an int; nothing in this class relates one to the other.
     */
    @SerializedName("LIFE")
    @Expose
    private String LIFE;

    /**
     * EXPIRE, BROKERAGE and BTYPE have getters but no setters, so they get their values only from
     * deserialization.
     */
    @SerializedName("EXPIRE")
    @Expose
    private int EXPIRE;

    @SerializedName("BROKERAGE")
    @Expose
    private float BROKERAGE;

    @SerializedName("BTYPE")
    @Expose
    private int BTYPE;

    /**
     * Boxed so that a missing FRMTYPE can be detected. getFRMTYPE hides the null by returning 0,
     * and setFRMTYPE takes an int, so it can never store null.
     */
    @SerializedName("FRMTYPE")
    @Expose
    private Integer FRMTYPE;

    /**
     * Gson matches keys case-sensitively, so this key must arrive exactly as BuyerName, unlike the
     * upper-case keys elsewhere.
     */
    @SerializedName("BuyerName")
    @Expose
    private String BuyerName;

    /**
     * A String, not a boolean; getISFAV returns whatever text the server sent, unchanged.
     */
    @SerializedName("ISFAV")
    @Expose
    private String ISFAV;

    /**
     * The MEMBER key fills sellerName and SBMEMBER fills sbseller; getSellerName is declared much
     * further down than its setter.
     */
    @SerializedName("MEMBER")
    @Expose
    private String sellerName;

    @SerializedName("SBMEMBER")
    @Expose
    private String sbseller;

    /**
     * Filled from the IMAGES key and left null when that key is missing. getIMAGES returns this
     * same list object, so changes made through it change this product.
     */
    @SerializedName("IMAGES")
    @Expose
    private ArrayList<String> IMAGES;

    /**
     * Example: JSON without FRMTYPE leaves the field null and this returns 0, while FRMTYPE 2
     * returns 2. A stored 0 and a missing key therefore read the same.
     */
    public int getFRMTYPE() {
        if (FRMTYPE == null)
            return 0;
        else
            return FRMTYPE;
    }

    public String getSbseller() {
        return sbseller;
    }

    public void setSbseller(String sbseller) {
        this.sbseller = sbseller;
    }

    public void setFRMTYPE(int FRMTYPE) {
        this.FRMTYPE = FRMTYPE;
    }


    public String getBuyerName() {
        return BuyerName;
    }

    public void setBuyerName(String BuyerName) {
        this.BuyerName = BuyerName;
    }


    public String getISFAV() {
        return ISFAV;
    }

    public void setISFAV(String ISFAV) {
        this.ISFAV = ISFAV;
    }


    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }


    public ArrayList<String> getIMAGES() {
        return IMAGES;
    }

    public void setIMAGES(ArrayList<String> IMAGES) {
        this.IMAGES = IMAGES;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getDATE() {
        return date;
    }

    public void setDATE(String date) {
        this.date = date;
    }

    public String getTIME() {
        return time;
    }

    public void setTIME(String time) {
        this.time = time;
    }

    public String getMCATEGORY() {
        return mCategory;
    }

    public void setMCATEGORY(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getUMCATEGORY() {
        return uMCategory;
    }

    public void setUMCATEGORY(String uMCategory) {
        this.uMCategory = uMCategory;
    }

    public String getCATEGORY() {
        return category;
    }

    public void setCATEGORY(String category) {
        this.category = category;
    }

    public String getUCATEGORY() {
        return uCategory;
    }

    public void setUCATEGORY(String uCategory) {
        this.uCategory = uCategory;
    }

    public String getSBCATEGORY() {
        return sbCategory;
    }

    public void setSBCATEGORY(String sbCategory) {
        this.sbCategory = sbCategory;
    }

    public String getUSBCATEGORY() {
        return uSbCategory;
    }

    public void setUSBCATEGORY(String uSbCategory) {
        this.uSbCategory = uSbCategory;
    }

    public String getTYPE() {
        return type;
    }

    public void setTYPE(String type) {
        this.type = type;
    }

    public String getUTYPE() {
        return uType;
    }

    public void setUTYPE(String uType) {
        this.uType = uType;
    }

    public String getSIZE() {
        return size;
    }

    public void setSIZE(String size) {
        this.size = size;
    }

    public String getUSZIE() {
        return uSize;
    }

    public void setUSZIE(String uSize) {
        this.uSize = uSize;
    }

    public String getTRADEMARK() {
        return trademark;
    }

    public void setTRADEMARK(String trademark) {
        this.trademark = trademark;
    }

    public String getUTRADEMARK() {
        return uTrademark;
    }

    public void setUTRADEMARK(String uTrademark) {
        this.uTrademark = uTrademark;
    }

    public String getCOUNTRY() {
        return country;
    }

    public void setCOUNTRY(String country) {
        this.country = country;
    }

    public String getUCOUNTRY() {
        return uCountry;
    }

    public void setUCOUNTRY(String uCountry) {
        this.uCountry = uCountry;
    }

    public String getREMARKS() {
        return remarks;
    }

    public void setREMARKS(String remarks) {
        this.remarks = remarks;
    }

    public String getUREMARKS() {
        return uRemarks;
    }

    public void setUREMARKS(String uRemarks) {
        this.uRemarks = uRemarks;
    }

    public String getYEAR() {
        return year;
    }

    public void setYEAR(String year) {
        this.year = year;
    }

    public String getSLOCATION() {
        return location;
    }

    public void setSLOCATION(String location) {
        this.location = location;
    }

    public String getUSLOCATION() {
        return uSLocation;
    }

    public void setUSLOCATION(String uSLocation) {
        this.uSLocation = uSLocation;
    }

    public String getPACKING() {
        return packing;
    }

    public void setPACKING(String packing) {
        this.packing = packing;
    }

    public String getUPACKING() {
        return uPacking;
    }

    public void setUPACKING(String uPacking) {
        this.uPacking = uPacking;
    }

    public int getMQTY() {
        return mQty;
    }

    public void setMQTY(int mQty) {
        this.mQty = mQty;
    }

    public float getSQTY() {
        return sQty;
    }

    public void setSQTY(float sQty) {
        this.sQty = sQty;
    }

    public String getUNIT() {
        return unit;
    }

    public void setUNIT(String unit) {
        this.unit = unit;
    }

    public String getUUNIT() {
        return uUnit;
    }

    public void setUUNIT(String uUnit) {
        this.uUnit = uUnit;
    }

    public int getPTYPE() {
        return pType;
    }

    public void setPTYPE(int pType) {
        this.pType = pType;
    }

    public int getDUEDAYS() {
        return dueDays;
    }

    public void setDUEDAYS(int dueDays) {
        this.dueDays = dueDays;
    }

    public String getTRADENAME() {
        return tradeName;
    }

    public void setTRADENAME(String tradeName) {
        this.tradeName = tradeName;
    }

    public Float getCASHPRICE() {
        return cashPrice;
    }

    public void setCASHPRICE(Float cashPrice) {
        this.cashPrice = cashPrice;
    }

    public Float getCREDITPRICE() {
        return creditPrice;
    }

    public void setCREDITPRICE(Float creditPrice) {
        this.creditPrice = creditPrice;
    }

    public String getRATETYPE() {
        return rateType;
    }

    public void setRATETYPE(String rateType) {
        this.rateType = rateType;
    }

    public String getIMG1() {
        return img1;
    }

    public void setIMG1(String img1) {
        this.img1 = img1;
    }

    public String getIMG1THUMB() {
        return img1Thumb;
    }

    public void setIMG1THUMB(String img1Thumb) {
        this.img1Thumb = img1Thumb;
    }

    public String getIMG2() {
        return img2;
    }

    public void setIMG2(String img2) {
        this.img2 = img2;
    }

    public String getIMG2THUMB() {
        return img2Thumb;
    }

    public void setIMG2THUMB(String img2Thumb) {
        this.img2Thumb = img2Thumb;
    }

    public String getIMG3() {
        return img3;
    }

    public void setIMG3(String img3) {
        this.img3 = img3;
    }

    public String getIMG3THUMB() {
        return img3Thumb;
    }

    public void setIMG3THUMB(String img3Thumb) {
        this.img3Thumb = img3Thumb;
    }

    public String getSellerName() {
        return sellerName;
    }

    /**
     * Spelled getiMG4 and setiMG4, unlike getIMG1 to getIMG3, so a search for getIMG4 finds
     * nothing.
     */
    public String getiMG4() {
        return img4;
    }

    public void setiMG4(String img4) {
        this.img4 = img4;
    }


    public String getUTRADENAME() {
        return UTRADENAME;
    }

    public void setUTRADENAME(String UTRADENAME) {
        this.UTRADENAME = UTRADENAME;
    }

    /**
     * Lower-case u prefix here, unlike getUTRADENAME above; both read U-prefixed keys.
     */
    public String getuRATETYPE() {
        return uRateType;
    }

    public void setuRATETYPE(String uRateType) {
        this.uRateType = uRateType;
    }

    /**
     * Same field as getID, so both always return the same value.
     */
    public int getiD() {
        return id;
    }

    /**
     * These price getters hand back the stored boxed Float, so a null passes straight to the
     * caller.
     */
    public Float getdPRICEPACK() {
        return dPricePack;
    }

    public Float getdPRICE1() {
        return dPrice1;
    }

    public Float getdPRICE40() {
        return dPrice40;
    }

    public Float getcPRICEPACK() {
        return cPricePack;
    }

    public Float getcPRICE1() {
        return cPrice1;
    }

    public Float getcPRICE40() {
        return cPrice40;
    }

    /**
     * Same field as getDATE.
     */
    public String getdATE() {
        return date;
    }

    public int getEXPIRE() {
        return EXPIRE;
    }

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
    public void setiD(int id) {
        this.id = id;
    }

    /**
     * These price setters accept null, which gives the same state as a product whose JSON had no
     * such key.
     */
    public void setcPRICE40(Float cPrice40) {
        this.cPrice40 = cPrice40;
    }

    public void setcPRICE1(Float cPrice1) {
        this.cPrice1 = cPrice1;
    }

    public void setcPRICEPACK(Float cPricePack) {
        this.cPricePack = cPricePack;
    }

    public void setdPRICE40(Float dPrice40) {
        this.dPrice40 = dPrice40;
    }

    public void setdPRICE1(Float dPrice1) {
        this.dPrice1 = dPrice1;
    }

    public void setdPRICEPACK(Float dPricePack) {
        this.dPricePack = dPricePack;
    }

    /**
     * Stores the string as given, with no trimming or checking.
     */
    public void setLIFE(String LIFE) {
        this.LIFE = LIFE;
    }
}
