/*
 * Represents one ledger row that Gson reads from JSON, covering voucher, party, trade quantities
 * and weights, credit and debit amounts, cheque details and packing. Most accessors hand back the
 * stored value unchanged. The payment-mode, description, Urdu name, account-type and date getters
 * instead derive display text from the stored values, and several of them have an Urdu
 * counterpart. Numeric fields are primitives, so a missing JSON key leaves 0 rather than null.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LedgerList implements Serializable {
    @SerializedName("ID")
    @Expose
    private int iD;

    @SerializedName("VNO")
    @Expose
    private String vNO;
    @SerializedName("VDATE")
    @Expose
    private String vDATE;
    @SerializedName("JO")
    @Expose
    private String jO;
    @SerializedName("ACODE")
    @Expose
    private String aCODE;

    @SerializedName("PNAME")
    @Expose
    private String pNAME;
    /**
     * The JSON key is spelled UPNMAE, as here, while the accessors are named getUPNAME and
     * setUPNAME, so a rename must keep the key.
     */
    @SerializedName("UPNMAE")
    @Expose
    private String UPNMAE;
    @SerializedName("ATYPE")
    @Expose
    private String ATYPE;
    @SerializedName("TTYPE")
    @Expose
    private String TTYPE;


    @SerializedName("TID")
    @Expose
    private String tID;
    @SerializedName("BUYER")
    @Expose
    private String bUYER;
    @SerializedName("SELLER")
    @Expose
    private String sELLER;
    /**
     * QTY and the weight, rate, credit and debit fields below are primitives. A row whose JSON
     * lacks one of these keys reads 0 for it, which can't be told apart from a zero that was
     * actually sent.
     */
    @SerializedName("QTY")
    @Expose
    private int qTY;
    @SerializedName("GWT")
    @Expose
    private float gWT;
    @SerializedName("NWT")
    @Expose
    private float nWT;
    @SerializedName("RATE")
    @Expose
    private float rATE;
    @SerializedName("CREDIT")
    @Expose
    private float cREDIT;
    @SerializedName("DEBIT")
    @Expose
    private float dEBIT;
    @SerializedName("ANAME")
    @Expose
    private String aNAME;
    @SerializedName("DESCR")
    @Expose
    private String dESCR;
    /**
     * PRATE keeps the raw string from JSON, unlike the float RATE above.
     */
    @SerializedName("PRATE")
    @Expose
    private String pRATE;
    @SerializedName("CHQNO")
    @Expose
    private String cHQNO;
    @SerializedName("CHQDATE")
    @Expose
    private String cHQDATE;


    @SerializedName("PACKING")
    @Expose
    private String pACKING;

    @SerializedName("URTYPE")
    @Expose
    private String uRTYPE;

    @SerializedName("RTYPE")
    @Expose
    private String rTYPE;


    /**
     * Maps the code to English text: null gives an empty string, "0" gives Cash and "1" gives
     * Cheque. Every other value, such as "2" or an empty string, falls through to Mutual
     * Understanding.
     */
    public String getPMODE() {
        if (PMODE != null) {
            if (PMODE.equals("0"))
                return "Cash";
            else if (PMODE.equals("1"))
                return "Cheque";
            else
                return "Mutual Understanding";
        } else {
            return "";
        }

    }

    /**
     * Uses the same branches as getPMODE but returns Urdu text, so the two must change together to
     * keep the languages in step.
     */
    public String getUPMODE() {
        if (PMODE != null) {
            if (PMODE.equals("0"))
                return "نقد";
            else if (PMODE.equals("1"))
                return "چیک";
            else
                return "باہمی رضامندی";
        } else {
            return "";
        }

    }

    public void setPMODE(String PMODE) {
        this.PMODE = PMODE;
    }

    /**
     * The payment mode is stored as a string code, so getPMODE and getUPMODE compare it with
     * String.equals rather than numerically.
     */
    @SerializedName("PMODE")
    @Expose
    private String PMODE;

    /**
     * Returns the Urdu party name when it is present and pNAME otherwise, so a caller gets a name
     * whenever either field is set.
     */
    public String getUPNAME() {
        if (UPNMAE == null)
            return pNAME;
        else
            return UPNMAE;
    }

    public void setUPNAME(String UPNAME) {
        this.UPNMAE = UPNAME;
    }

    /**
     * Turns a missing account type into an empty string so that callers can compare or display it
     * without a null check.
     */
    public String getATYPE() {
        if (ATYPE == null)
            return "";
        else
            return ATYPE;
    }

    public void setATYPE(String ATYPE) {
        this.ATYPE = ATYPE;
    }

    public String getTTYPE() {
        return TTYPE;
    }

    public void setTTYPE(String TTYPE) {
        this.TTYPE = TTYPE;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getVNO() {
        return vNO;
    }

    public void setVNO(String vNO) {
        this.vNO = vNO;
    }

    // Converts "yyyy-MM-dd ..." into "dd/MM/yyyy"
    public String getVDATE() {

        // Only the part before the first space is used. A value with no space still works, because
        // split then returns the whole string as its single element.
        String[] split1 = vDATE.split(" ");
        String[] split2 = split1[0].split("-");
        // Index 2 is the day and index 0 the year, which gives day/month/year; any time of day is
        // dropped.
        return split2[2] + "/" + split2[1] + "/" + split2[0];
    }

    public void setVDATE(String vDATE) {
        this.vDATE = vDATE;
    }

    public String getJO() {
        return jO;
    }

    public void setJO(String jO) {
        this.jO = jO;
    }

    public String getACODE() {
        return aCODE;
    }

    public void setACODE(String aCODE) {
        this.aCODE = aCODE;
    }

    public String getPNAME() {
        return pNAME;
    }

    public void setPNAME(String pNAME) {
        this.pNAME = pNAME;
    }

    public String getTID() {
        return tID;
    }

    public void setTID(String tID) {
        this.tID = tID;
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

    public int getQTY() {
        return qTY;
    }

    public void setQTY(int qTY) {
        this.qTY = qTY;
    }

    public float getGWT() {
        return gWT;
    }

    public void setGWT(float gWT) {
        this.gWT = gWT;
    }

    public float getNWT() {
        return nWT;
    }

    public void setNWT(float nWT) {
        this.nWT = nWT;
    }

    public float getRATE() {
        return rATE;
    }

    public void setRATE(float rATE) {
        this.rATE = rATE;
    }

    public float getCREDIT() {
        return cREDIT;
    }

    public void setCREDIT(float cREDIT) {
        this.cREDIT = cREDIT;
    }

    public float getDEBIT() {
        return dEBIT;
    }

    public void setDEBIT(float dEBIT) {
        this.dEBIT = dEBIT;
    }

    public String getANAME() {
        return aNAME;
    }

    public void setANAME(String aNAME) {
        this.aNAME = aNAME;
    }

    public String getDESCR() {
        return dESCR;
    }

    /**
     * Maps the description to an Urdu label by an exact, case-sensitive match on five values.
     * "Paid" or any other text returns an empty string, while getDESCR keeps the English original.
     */
    public String getUDESCR() {
        if (dESCR.equals("PAID"))
            return "ادائیگی رقم";
        else if (dESCR.equals("RECEIVED"))
            return "وصول رقم";
        else if (dESCR.equals("SALE"))
            return "فروخت رقم";
        else if (dESCR.equals("PURCHASE"))
            return "خرید رقم";
        else if (dESCR.equals("SERVICE CHARGES"))
            return "سروس چارجز رقم";
        else
            return "";
    }

    public void setDESCR(String dESCR) {
        this.dESCR = dESCR;
    }

    public String getPRATE() {
        return pRATE;
    }

    public void setPRATE(String pRATE) {
        this.pRATE = pRATE;
    }

    public String getCHQNO() {
        return cHQNO;
    }

    public void setCHQNO(String cHQNO) {
        this.cHQNO = cHQNO;
    }


    public String getCHQDATE() {
        return cHQDATE;
    }

    public void setCHQDATE(String cHQDATE) {
        this.cHQDATE = cHQDATE;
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

    /**
     * UPACKING pairs with PACKING, as URTYPE pairs with RTYPE. None of these getters fall back to
     * the English value the way getUPNAME does.
     */
    @SerializedName("UPACKING")
    @Expose
    private String uPACKING;

    public String getRTYPE() {
        return rTYPE;
    }

    public void setRTYPE(String rTYPE) {
        this.rTYPE = rTYPE;
    }

    public String getURTYPE() {
        return uRTYPE;
    }

    public void setURTYPE(String uRTYPE) {
        this.uRTYPE = uRTYPE;
    }


}
