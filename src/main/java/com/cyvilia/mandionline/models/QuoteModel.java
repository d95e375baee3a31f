/*
 * Holds one quote record as Gson maps it from JSON: each field takes the value of the upper-case
 * key named in its @SerializedName, and the getters and setters only read and write those fields
 * with no conversion. Text fields come in plain and U-prefixed pairs such as SIZE and USIZE.
 * RemarksModel and SizeModel in this package return the U value when the language preference is
 * urdu, but this class keeps both and leaves the choice to the caller. Keys absent from the JSON
 * leave ints and floats at 0 and references at null.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the whole record be written by Java serialization; every field
 * type here is a primitive, a String or an ArrayList of String, and all of these are serializable.
 */
public class QuoteModel implements Serializable{
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("TRADE")
    @Expose
    private String tRADE;
    @SerializedName("TRADEID")
    @Expose
    private int tRADEID;
    @SerializedName("BUYER")
    @Expose
    private String bUYER;
    @SerializedName("SELLER")
    @Expose
    private String sELLER;
    /**
     * DATE and TIME stay as the raw strings from the JSON; nothing here parses or checks their
     * format, so any date arithmetic must parse them first.
     */
    @SerializedName("DATE")
    @Expose
    private String dATE;
    @SerializedName("TIME")
    @Expose
    private String tIME;
    /**
     * SID, TMID and RID are plain ints held beside the SIZE, TRADEMARK and REMARKS text pairs;
     * nothing in this class ties an id to its text, so whoever sets one must keep the other
     * consistent.
     */
    @SerializedName("SID")
    @Expose
    private int sID;
    @SerializedName("SIZE")
    @Expose
    private String sIZE;
    @SerializedName("USIZE")
    @Expose
    private String uSIZE;
    @SerializedName("TMID")
    @Expose
    private int tMID;
    @SerializedName("TRADEMARK")
    @Expose
    private String tRADEMARK;
    @SerializedName("UTRADEMARK")
    @Expose
    private String uTRADEMARK;
    @SerializedName("ORCOUNTRY")
    @Expose
    private String oRCOUNTRY;
    @SerializedName("UORCOUNTRY")
    @Expose
    private String uORCOUNTRY;
    @SerializedName("RID")
    @Expose
    private int rID;
    @SerializedName("REMARKS")
    @Expose
    private String rEMARKS;
    @SerializedName("UREMARKS")
    @Expose
    private String uREMARKS;
    @SerializedName("SLOCATION")
    @Expose
    private String sLOCATION;
    @SerializedName("USLOCATION")
    @Expose
    private String uSLOCATION;
    @SerializedName("CYEAR")
    @Expose
    private String cYEAR;
    @SerializedName("PTYPE")
    @Expose
    private int pTYPE;
    /**
     * Prices are floats, which hold about seven significant digits: a JSON value of 123456.78 is
     * stored as 123456.78125, so display code should round rather than print the raw float.
     */
    @SerializedName("CPRICE")
    @Expose
    private float cPRICE;
    @SerializedName("DPRICE")
    @Expose
    private float dPRICE;
    /**
     * QTY is an int while MQTY and SQTY are floats, so a fractional QTY such as 1.5 makes the Gson
     * parse fail, whereas MQTY and SQTY accept it.
     */
    @SerializedName("QTY")
    @Expose
    private int qTY;
    @SerializedName("MQTY")
    @Expose
    private float mQTY;
    @SerializedName("SQTY")
    @Expose
    private float sQTY;
    @SerializedName("DUEDAYS")
    @Expose
    private int dUEDAYS;
    @SerializedName("LIFE")
    @Expose
    private String lIFE;
    /**
     * The IMAGES list stays null when the key is absent, so callers must check for null before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("IMAGES")
    @Expose
    private ArrayList<String> iMAGES = null;
    @SerializedName("ADIMG1")
    @Expose
    private String aDIMG1;
    @SerializedName("ADIMG2")
    @Expose
    private String aDIMG2;
    @SerializedName("ADIMG3")
    @Expose
    private String aDIMG3;
    @SerializedName("ADIMG4")
    @Expose
    private String aDIMG4;
    @SerializedName("STATUS")
    @Expose
    private int sTATUS;
    @SerializedName("RTYPE")
    @Expose
    private int rTYPE;
    @SerializedName("PACKING")
    @Expose
    private String pACKING;
    @SerializedName("UPACKING")
    @Expose
    private String uPACKING;
    @SerializedName("MIMAGE")
    @Expose
    private String mIMAGE;
    @SerializedName("MIMAGE_TN")
    @Expose
    private String mIMAGETN;
    /**
     * IMAGES_TN is a single string, unlike IMAGES, so a JSON array under that key would fail the
     * parse; MIMAGE_TN likewise drops the underscore in its Java name.
     */
    @SerializedName("IMAGES_TN")
    @Expose
    private String iMAGESTN;
    /**
     * The PACK, 1 and 40 price variants are separate floats with no relation enforced here, so
     * setting one never updates another.
     */
    @SerializedName("CPRICEPACK")
    @Expose
    private float cPRICEPACK;
    @SerializedName("DPRICEPACK")
    @Expose
    private float dPRICEPACK;
    @SerializedName("DPRICE1")
    @Expose
    private float dPRICE1;
    @SerializedName("CPRICE1")
    @Expose
    private float cPRICE1;
    @SerializedName("DPRICE40")
    @Expose
    private float dPRICE40;
    @SerializedName("CPRICE40")
    @Expose
    private float cPRICE40;

    /**
     * Gson fills these fields by reflection without calling the setters, so logic added to a
     * setter would not run during parsing.
     */
    public float getCPRICE40() {
        return cPRICE40;
    }

    public void setCPRICE40(float cPRICE40) {
        this.cPRICE40 = cPRICE40;
    }

    public float getCPRICE1() {
        return cPRICE1;
    }

    public void setCPRICE1(float cPRICE1) {
        this.cPRICE1 = cPRICE1;
    }

    public float getCPRICEPACK() {
        return cPRICEPACK;
    }

    public void setCPRICEPACK(float cPRICEPACK) {
        this.cPRICEPACK = cPRICEPACK;
    }

    public float getDPRICE40() {
        return dPRICE40;
    }

    public void setDPRICE40(float dPRICE40) {
        this.dPRICE40 = dPRICE40;
    }

    public float getDPRICE1() {
        return dPRICE1;
    }

    public void setDPRICE1(float dPRICE1) {
        this.dPRICE1 = dPRICE1;
    }

    public float getDPRICEPACK() {
        return dPRICEPACK;
    }

    public void setDPRICEPACK(float dPRICEPACK) {
        this.dPRICEPACK = dPRICEPACK;
    }



    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getTRADE() {
        return tRADE;
    }

    public void setTRADE(String tRADE) {
        this.tRADE = tRADE;
    }

    public int getTRADEID() {
        return tRADEID;
    }

    public void setTRADEID(int tRADEID) {
        this.tRADEID = tRADEID;
    }

    public String getBUYER() {
        return bUYER;
    }

    public void setBUYER(String bUYER) {
        this.bUYER = bUYER;
    }

    public String getSELLER() {
        return sELLER;
    }

    public void setSELLER(String sELLER) {
        this.sELLER = sELLER;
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

    public int getSID() {
        return sID;
    }

    public void setSID(int sID) {
        this.sID = sID;
    }

    public String getSIZE() {
        return sIZE;
    }

    public void setSIZE(String sIZE) {
        this.sIZE = sIZE;
    }

    public String getUSIZE() {
        return uSIZE;
    }

    public void setUSIZE(String uSIZE) {
        this.uSIZE = uSIZE;
    }

    public int getTMID() {
        return tMID;
    }

    public void setTMID(int tMID) {
        this.tMID = tMID;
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

    public String getORCOUNTRY() {
        return oRCOUNTRY;
    }

    public void setORCOUNTRY(String oRCOUNTRY) {
        this.oRCOUNTRY = oRCOUNTRY;
    }

    public String getUORCOUNTRY() {
        return uORCOUNTRY;
    }

    public void setUORCOUNTRY(String uORCOUNTRY) {
        this.uORCOUNTRY = uORCOUNTRY;
    }

    public int getRID() {
        return rID;
    }

    public void setRID(int rID) {
        this.rID = rID;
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

    public String getCYEAR() {
        return cYEAR;
    }

    public void setCYEAR(String cYEAR) {
        this.cYEAR = cYEAR;
    }

    public int getPTYPE() {
        return pTYPE;
    }

    public void setPTYPE(int pTYPE) {
        this.pTYPE = pTYPE;
    }

    public float getCPRICE() {
        return cPRICE;
    }

    public void setCPRICE(float cPRICE) {
        this.cPRICE = cPRICE;
    }

    public float getDPRICE() {
        return dPRICE;
    }

    public void setDPRICE(float dPRICE) {
        this.dPRICE = dPRICE;
    }

    public int getQTY() {
        return qTY;
    }

    public void setQTY(int qTY) {
        this.qTY = qTY;
    }

    public float getMQTY() {
        return mQTY;
    }

    /**
     * setMQTY and setSQTY take an int and widen it into the float field, so a value set through
     * them is always whole, while Gson can still store a fraction by writing the field directly.
     */
    public void setMQTY(int mQTY) {
        this.mQTY = mQTY;
    }

    public float getSQTY() {
        return sQTY;
    }

    public void setSQTY(int sQTY) {
        this.sQTY = sQTY;
    }

    public int getDUEDAYS() {
        return dUEDAYS;
    }

    public void setDUEDAYS(int dUEDAYS) {
        this.dUEDAYS = dUEDAYS;
    }

    public String getLIFE() {
        return lIFE;
    }

    public void setLIFE(String lIFE) {
        this.lIFE = lIFE;
    }



    public String getADIMG1() {
        return aDIMG1;
    }

    public void setADIMG1(String aDIMG1) {
        this.aDIMG1 = aDIMG1;
    }

    public String getADIMG2() {
        return aDIMG2;
    }

    public void setADIMG2(String aDIMG2) {
        this.aDIMG2 = aDIMG2;
    }

    public String getADIMG3() {
        return aDIMG3;
    }

    public void setADIMG3(String aDIMG3) {
        this.aDIMG3 = aDIMG3;
    }

    public String getADIMG4() {
        return aDIMG4;
    }

    public void setADIMG4(String aDIMG4) {
        this.aDIMG4 = aDIMG4;
    }

    public int getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(int sTATUS) {
        this.sTATUS = sTATUS;
    }

    public int getRTYPE() {
        return rTYPE;
    }

    public void setRTYPE(int rTYPE) {
        this.rTYPE = rTYPE;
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

    public String getMIMAGE() {
        return mIMAGE;
    }

    public void setMIMAGE(String mIMAGE) {
        this.mIMAGE = mIMAGE;
    }

    public String getMIMAGETN() {
        return mIMAGETN;
    }

    public void setMIMAGETN(String mIMAGETN) {
        this.mIMAGETN = mIMAGETN;
    }


    /**
     * Returns the stored list itself, so adding or removing through it changes this record; it is
     * null when the JSON had no IMAGES key.
     */
    public ArrayList<String> getIMAGES() {
        return iMAGES;
    }

    public void setIMAGES(ArrayList<String> iMAGES) {
        this.iMAGES = iMAGES;
    }

    public String getIMAGESTN() {
        return iMAGESTN;
    }

    public void setIMAGESTN(String iMAGESTN) {
        this.iMAGESTN = iMAGESTN;
    }

}
