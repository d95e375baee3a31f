/*
 * Holds one sell listing parsed from JSON by Gson, with each field bound to its upper-case JSON
 * key through @SerializedName and reached through plain getters and setters. A few getters reshape
 * data on the way out: getQUOTES and getCTID turn null into an empty list or 0, and getSIZE and
 * getUSZIE wrap the size in parentheses, with getUSZIE falling back to getSIZE. Building the
 * object through its String[] constructor instead sets lIFE to 5000 and starts a CountDownTimer.
 * On each tick the timer writes the milliseconds left back into lIFE and shows them in a Toast,
 * and the timer itself is kept in the public timer field.
 */
package com.cyvilia.mandionline.models;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.MySuperAppApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductSellModel implements Serializable {
    public String getURATE_TYPE() {
        return URATE_TYPE;
    }

    public void setURATE_TYPE(String URATE_TYPE) {
        this.URATE_TYPE = URATE_TYPE;
    }

    /**
     * Starts a 5000 ms countdown right away.
     */
    public ProductSellModel(String[] strings){
        // Shows a short Toast through the application context, so this constructor must run on a
        // thread with a Looper, normally the main thread; the CountDownTimer started below needs
        // one as well.
        Toast.makeText(MySuperAppApplication.getContext(),"hi",Toast.LENGTH_SHORT).show();
        // Must be set before initCounter runs, because initCounter reads lIFE as the countdown
        // length in milliseconds.
        lIFE = 5000;
        initCounter();
    }

    /**
     * Never returns null. When no QUOTS key was parsed, or setQUOTES(null) was called, a fresh
     * empty list comes back that is not stored, so items added to it are lost; call setQUOTES with
     * a real list before adding to it.
     */
    public List<QuoteModel> getQUOTES() {
        if (QUOTES == null){
            return new ArrayList<>();
        }
        return QUOTES;
    }

    public int getRtYPE() {
        return rtYPE;
    }

    public void setRtYPE(int rtYPE) {
        this.rtYPE = rtYPE;
    }

    public Integer getOFFERS() {
        return OFFERS;
    }

    public void setOFFERS(Integer OFFERS) {
        this.OFFERS = OFFERS;
    }

    /**
     * A primitive int, so a JSON object without RTYPE leaves it at 0 rather than null, unlike the
     * Integer fields below.
     */
    @Expose
    @SerializedName("RTYPE")
    private int rtYPE;
    @Expose
    @SerializedName("OFFERS")
    private Integer OFFERS;
    /**
     * Read from the JSON key QUOTS, not QUOTES; changing the annotation value would stop quotes
     * from being parsed.
     */
    @Expose
    @SerializedName("QUOTS")
    private List<QuoteModel> QUOTES;
    @Expose
    @SerializedName("SBCID")
    private Integer sBCID;
    @Expose
    @SerializedName("MCID")
    private Integer mCID;
    @Expose
    @SerializedName("TID")
    private Integer tID;
    @Expose
    @SerializedName("SID")
    private Integer sID;
    @Expose
    @SerializedName("TMID")
    private Integer tMID;
    @Expose
    @SerializedName("CTID")
    private Integer cTID;
    /**
     * Holds the countdown length in milliseconds once the constructor runs; while the timer ticks,
     * it is overwritten with the time left.
     */
    @Expose
    @SerializedName("LIFE")
    private Integer lIFE;
    @Expose
    @SerializedName("LIFE_H")
    private Integer lIFEH;
    @Expose
    @SerializedName("LIFE_M")
    private Integer lIFEM;
    @Expose
    @SerializedName("LIFE_S")
    private Integer lIFES;
    @Expose
    @SerializedName("ID")
    private Integer iD;
    @Expose
    @SerializedName("DATE")
    private String dATE;
    @Expose
    @SerializedName("TIME")
    private String tIME;
    @Expose
    @SerializedName("MCATEGORY")
    private String mCATEGORY;
    @Expose
    @SerializedName("UMCATEGORY")
    private String uMCATEGORY;
    @Expose
    @SerializedName("CATEGORY")
    private String cATEGORY;
    @Expose
    @SerializedName("UCATEGORY")
    private String uCATEGORY;
    @Expose
    @SerializedName("SBCATEGORY")
    private String sBCATEGORY;
    @Expose
    @SerializedName("USBCATEGORY")
    private String uSBCATEGORY;
    @Expose
    @SerializedName("TYPE")
    private String tYPE;
    @Expose
    @SerializedName("UTYPE")
    private String uTYPE;
    @Expose
    @SerializedName("SIZE")
    private String sIZE;
    /**
     * The JSON key is USZIE as written, the same spelling as the field and its accessors.
     */
    @Expose
    @SerializedName("USZIE")
    private String uSZIE;
    @Expose
    @SerializedName("TRADEMARK")
    private String tRADEMARK;
    @Expose
    @SerializedName("UTRADEMARK")
    private String uTRADEMARK;
    @Expose
    @SerializedName("COUNTRY")
    private String cOUNTRY;
    @Expose
    @SerializedName("UCOUNTRY")
    private String uCOUNTRY;
    @Expose
    @SerializedName("REMARKS")
    private String rEMARKS;
    @Expose
    @SerializedName("UREMARKS")
    private String uREMARKS;
    @Expose
    @SerializedName("YEAR")
    private String yEAR;
    @Expose
    @SerializedName("SLOCATION")
    private String sLOCATION;
    @Expose
    @SerializedName("USLOCATION")
    private String uSLOCATION;
    @Expose
    @SerializedName("PACKING")
    private String pACKING;
    @Expose
    @SerializedName("UPACKING")
    private String uPACKING;
    @Expose
    @SerializedName("MQTY")
    private Integer mQTY;
    @Expose
    @SerializedName("SQTY")
    private Integer sQTY;
    @Expose
    @SerializedName("UNIT")
    private String uNIT;
    @Expose
    @SerializedName("UUNIT")
    private String uUNIT;
    @Expose
    @SerializedName("PTYPE")
    private Integer pTYPE;
    @Expose
    @SerializedName("DUEDAYS")
    private Integer dUEDAYS;
    @Expose
    @SerializedName("MEMBER")
    private String mEMBER;
    @Expose
    @SerializedName("TRADE_NAME")
    private String tRADENAME;
    @Expose
    @SerializedName("UTRADE_NAME")
    private String uTRADENAME;
    /**
     * Prices are Integer, so a missing or null JSON value stays null and unboxing it to int throws
     * a NullPointerException.
     */
    @Expose
    @SerializedName("CASH_PRICE")
    private Integer cASHPRICE;
    @Expose
    @SerializedName("CREDIT_PRICE")
    private Integer cREDITPRICE;
    @Expose
    @SerializedName("RATE_TYPE")
    private String rATETYPE;
    @Expose
    @SerializedName("IMG1")
    private String iMG1;
    @Expose
    @SerializedName("IMG1_THUMB")
    private String iMG1THUMB;
    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives: null, a String, a number as
     * Double, or a map or list for nested JSON.
     */
    @Expose
    @SerializedName("IMG2")
    private Object iMG2;
    @Expose
    @SerializedName("IMG3")
    private Object iMG3;
    @Expose
    @SerializedName("IMG4")
    private Object iMG4;
    @Expose
    @SerializedName("CID")
    private Integer CID;

    @Expose
    @SerializedName("URATE_TYPE")
    private String URATE_TYPE;

    public CountDownTimer getTimer() {
        return timer;
    }

    /**
     * Only replaces the reference; a timer that is already running is not cancelled and keeps
     * writing to lIFE.
     */
    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }

    public CountDownTimer timer;

    public void setQUOTES(List<QuoteModel> QUOTES) {
        this.QUOTES = QUOTES;
    }

    public Integer getSBCID() {
        return sBCID;
    }

    public void setSBCID(Integer sBCID) {
        this.sBCID = sBCID;
    }

    public Integer getMCID() {
        return mCID;
    }

    public void setMCID(Integer mCID) {
        this.mCID = mCID;
    }

    public Integer getTID() {
        return tID;
    }

    public void setTID(Integer tID) {
        this.tID = tID;
    }

    public Integer getSID() {
        return sID;
    }

    public void setSID(Integer sID) {
        this.sID = sID;
    }

    public Integer getTMID() {
        return tMID;
    }

    public void setTMID(Integer tMID) {
        this.tMID = tMID;
    }

    public Integer getCTID() {
        // Null becomes 0, so callers can unbox the result without a null check.
        if (cTID == null){
            return 0;
        }
        return cTID;
    }

    public void setCTID(Integer cTID) {
        this.cTID = cTID;
    }

    /**
     * Returns the live value while the timer runs, so two reads about a second apart can differ by
     * roughly 1000.
     */
    public Integer getlIFE() {
        return lIFE;
    }

    public void setlIFE(Integer lIFE) {
        this.lIFE = lIFE;
    }

    public Integer getLIFEH() {
        return lIFEH;
    }

    public void setLIFEH(Integer lIFEH) {
        this.lIFEH = lIFEH;
    }

    public Integer getLIFEM() {
        return lIFEM;
    }

    public void setLIFEM(Integer lIFEM) {
        this.lIFEM = lIFEM;
    }

    public Integer getLIFES() {
        return lIFES;
    }

    public void setLIFES(Integer lIFES) {
        this.lIFES = lIFES;
    }

    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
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
        // Requires a non-null sIZE, since equalsIgnoreCase is called on it. An empty size is
        // returned as is, so no bare "()" is produced.
        if (sIZE.equalsIgnoreCase("")){
            return "";
        }
        // A value is returned unchanged only if it both starts with "(" and ends with ")":
        // "(10kg)" stays, "10kg" becomes "(10kg)", and "(10kg" becomes "((10kg)".
        if (sIZE.startsWith("(") && sIZE.endsWith((")"))){
            return sIZE;
        }
        else{
            return "("+sIZE+")";
        }
    }

    public void setSIZE(String sIZE) {
        this.sIZE = sIZE;
    }

    public String getUSZIE() {
        // An empty uSZIE falls back to the formatted sIZE, so uSZIE "" with sIZE "10kg" gives
        // "(10kg)". A non-empty value is wrapped by the same rule as in getSIZE. uSZIE must not be
        // null.
        if (uSZIE.equalsIgnoreCase("")){
            return getSIZE();
        }
        if (uSZIE.startsWith("(") && uSZIE.endsWith((")"))){
            return uSZIE;
        }
        else{
            return "("+uSZIE+")";
        }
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

    public Integer getMQTY() {
        return mQTY;
    }

    public void setMQTY(Integer mQTY) {
        this.mQTY = mQTY;
    }

    public Integer getSQTY() {
        return sQTY;
    }

    public void setSQTY(Integer sQTY) {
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

    public Integer getPTYPE() {
        return pTYPE;
    }

    public void setPTYPE(Integer pTYPE) {
        this.pTYPE = pTYPE;
    }

    public Integer getDUEDAYS() {
        return dUEDAYS;
    }

    public void setDUEDAYS(Integer dUEDAYS) {
        this.dUEDAYS = dUEDAYS;
    }

    public String getMEMBER() {
        return mEMBER;
    }

    public void setMEMBER(String mEMBER) {
        this.mEMBER = mEMBER;
    }

    public String getTRADENAME() {
        return tRADENAME;
    }

    public void setTRADENAME(String tRADENAME) {
        this.tRADENAME = tRADENAME;
    }

    public String getUTRADENAME() {
        return uTRADENAME;
    }

    public void setUTRADENAME(String uTRADENAME) {
        this.uTRADENAME = uTRADENAME;
    }

    public Integer getCASHPRICE() {
        return cASHPRICE;
    }

    public void setCASHPRICE(Integer cASHPRICE) {
        this.cASHPRICE = cASHPRICE;
    }

    public Integer getCREDITPRICE() {
        return cREDITPRICE;
    }

    public void setCREDITPRICE(Integer cREDITPRICE) {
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

    public Object getIMG2() {
        return iMG2;
    }

    public void setIMG2(Object iMG2) {
        this.iMG2 = iMG2;
    }

    public Object getIMG3() {
        return iMG3;
    }

    public void setIMG3(Object iMG3) {
        this.iMG3 = iMG3;
    }

    public Object getIMG4() {
        return iMG4;
    }

    public void setIMG4(Object iMG4) {
        this.iMG4 = iMG4;
    }

    public Integer getCID() {
        return CID;
    }

    public void setCID(Integer CID) {
        this.CID = CID;
    }
    /**
     * Builds and starts a CountDownTimer of lIFE milliseconds with a 1000 ms tick. lIFE is unboxed
     * here, so it must already be set, as the constructor does.
     */
    private void initCounter(){
        // Shows the starting length, which is 5000 when called from the constructor.
        Toast.makeText(MySuperAppApplication.getContext(),String.valueOf(lIFE),Toast.LENGTH_SHORT).show();

        // Stored so callers can reach the running timer through getTimer or the timer field, for
        // example to cancel it.
        timer = new CountDownTimer(lIFE, 1000) {

            public void onTick(long millisUntilFinished) {
                // Copies the time left back into lIFE. The cast from long loses nothing, because
                // the value never exceeds the starting lIFE, which is an int. With a 5000 ms
                // start, values near 5000, 4000, 3000 and so on arrive about one second apart.
                lIFE = (int)millisUntilFinished;
                // Each remaining value gets a Toast of its own.
                Toast.makeText(MySuperAppApplication.getContext(),String.valueOf(lIFE),Toast.LENGTH_SHORT).show();
            }

            // Does nothing, so after the countdown ends lIFE keeps the last value seen in onTick
            // instead of being set to 0.
            public void onFinish() {
            }
        }.start();
    }

}
