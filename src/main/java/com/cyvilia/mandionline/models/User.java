/*
 * Holds one account record that Gson reads from and writes to JSON. Each field carries a
 * @SerializedName key and @Expose, so the JSON keys, not the Java field names, fix the wire
 * format. The record puts login data, push numbers, shop and owner contact details, Urdu text
 * variants, bank data, a permission list and many counters into one flat object. Most members are
 * plain getters and setters with no link to each other, so they can be called in any order. A few
 * getters turn a null field into an empty string or a new empty list, so null handling differs
 * from getter to getter.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no explicit constructor, so Gson builds instances through the implicit no-argument
 * one. Field initialisers therefore run before JSON values are written in. A key that is absent
 * from the JSON leaves its field at that initial value or at the Java default: 0 for int, null for
 * references.
 */
public class User {
    @SerializedName("PTYPE")
    @Expose
    private int pTYPE;

    /**
     * Push numbers are plain strings with no default. getPUSHNO and getPUSHNOSEC return null when
     * the JSON lacks these keys.
     */
    @SerializedName("PUSHNO")
    @Expose
    private String pUSHNO;

    @SerializedName("PUSHNOSEC")
    @Expose
    private String pUSHNOSEC;
    @SerializedName("USERNAME")
    @Expose
    private String uSERNAME;
    /**
     * Marked for both serialisation and deserialisation, so converting this object back to JSON
     * writes the stored value out again under the same key.
     */
    @SerializedName("PASSWORD")
    @Expose
    private String pASSWORD;
    /**
     * Primitive, so a missing STATUS key leaves 0 rather than null.
     */
    @SerializedName("STATUS")
    @Expose
    private int sTATUS;
    @SerializedName("IMPORT")
    @Expose
    private int iMPORT;


    /**
     * TOO and FRM are kept as raw strings. No parsing, trimming or validation happens anywhere
     * here.
     */
    @SerializedName("TOO")
    @Expose
    private String tOO;
    @SerializedName("FRM")
    @Expose
    private String fRM;

    /**
     * This field and every IE field down to IERBSCODE are typed Object. Gson's default handling of
     * Object yields a String, Double, Boolean, List or Map, chosen by the JSON value. For example,
     * a JSON number 5 arrives as the Double 5.0, and a JSON object arrives as a Map. Callers must
     * check the runtime type before casting.
     */
    @SerializedName("IECNAME")
    @Expose
    private Object iECNAME;
    @SerializedName("IEOPNAME")
    @Expose
    private Object iEOPNAME;
    @SerializedName("IEDESG")
    @Expose
    private Object iEDESG;
    @SerializedName("IECADDR")
    @Expose
    private Object iECADDR;
    @SerializedName("IECEMAIL")
    @Expose
    private Object iECEMAIL;
    @SerializedName("IESMS")
    @Expose
    private Object iESMS;
    @SerializedName("IETPHONE")
    @Expose
    private Object iETPHONE;
    @SerializedName("IEFAX")
    @Expose
    private Object iEFAX;
    @SerializedName("IEMERGENCY")
    @Expose
    private Object iEMERGENCY;
    @SerializedName("IEDCPERSON")
    @Expose
    private Object iEDCPERSON;
    @SerializedName("IEDTEL")
    @Expose
    private Object iEDTEL;
    @SerializedName("IEDEMAIL")
    @Expose
    private Object iEDEMAIL;
    @SerializedName("IERCPERSON")
    @Expose
    private Object iERCPERSON;
    @SerializedName("IERTEL")
    @Expose
    private Object iERTEL;
    @SerializedName("IEREMAIL")
    @Expose
    private Object iEREMAIL;
    @SerializedName("IEBACC")
    @Expose
    private Object iEBACC;
    @SerializedName("IEBNAME")
    @Expose
    private Object iEBNAME;

    /**
     * The key and the field spelling match each other exactly. Changing either one alone stops the
     * value from being read.
     */
    @SerializedName("IEBENIFICARY")
    @Expose
    private Object iEBENIFICARY;

    @SerializedName("IERBNAME")
    @Expose
    private Object iERBNAME;
    @SerializedName("IERBACC")
    @Expose
    private Object iERBACC;
    @SerializedName("IERBBRANCH")
    @Expose
    private Object iERBBRANCH;
    @SerializedName("IERBADDR")
    @Expose
    private Object iERBADDR;
    @SerializedName("IERBCITY")
    @Expose
    private Object iERBCITY;
    @SerializedName("IERBCOUNTRY")
    @Expose
    private Object iERBCOUNTRY;
    @SerializedName("IERBSCODE")
    @Expose
    private Object iERBSCODE;
    /**
     * From here the fields are mostly typed String or Integer. Getters return them unchanged
     * unless a null check appears in the getter itself.
     */
    @SerializedName("PUSER")
    @Expose
    private String pUSER;
    @SerializedName("SBUSERNAME")
    @Expose
    private String sBUSERNAME;
    @SerializedName("SBEMAIL")
    @Expose
    private String sBEMAIL;
    @SerializedName("LOCATION")
    @Expose
    private String lOCATION;
    /**
     * Starts as an empty list, so a record parsed from JSON without a PERMISSION key still gives
     * an empty list rather than null. A value from the JSON or from setPERMISSION replaces the
     * list, and the setter accepts null.
     */
    @SerializedName("PERMISSION")
    @Expose
    private List<String> pERMISSION = new ArrayList<>();
    @SerializedName("SBPASSWORD")
    @Expose
    private String sBPASSWORD;
    @SerializedName("BANKACNO")
    @Expose
    private String bANKACNO;
    @SerializedName("BANK")
    @Expose
    private String bANK;
    @SerializedName("BRANCH")
    @Expose
    private String bRANCH;
    @SerializedName("ACNAME")
    @Expose
    private String aCNAME;
    /**
     * No initialiser, unlike the permission list, so this stays null until the JSON or setBANKS
     * supplies a list. getBANKS hides that null from readers.
     */
    @SerializedName("BANKS")
    @Expose
    private List<BankModel> BANKS;
    /**
     * The boxed Integer counters, starting with TRADINGS and POSTS, are null when their keys are
     * absent. Assigning one of them to an int, or doing arithmetic on it, auto-unboxes and throws
     * NullPointerException. Check for null first.
     */
    @SerializedName("TRADINGS")
    @Expose
    private Integer TRADINGS;
    @SerializedName("POSTS")
    @Expose
    private Integer POSTS;

    @SerializedName("USBUSERNAME")
    @Expose
    private String USBUSERNAME;

    @SerializedName("USERTYPE")
    @Expose
    private String USERTYPE;

    @SerializedName("PHONE")
    @Expose
    private String PHONE;

    /**
     * Primitive, read and written through two accessor pairs, getmCODE/setmCODE and
     * getMCODE/setMCODE. Both pairs touch this single field.
     */
    @SerializedName("MCODE")
    @Expose
    private int mCODE;

    @SerializedName("UCITY")
    @Expose
    private String UCITY;
    /**
     * The JSON keys UBANK and UBRANCH land in fields spelled UbANK and UbRANCH. The accessors keep
     * that mixed-case spelling.
     */
    @SerializedName("UBANK")
    @Expose
    private String UbANK;
    @SerializedName("UBRANCH")
    @Expose
    private String UbRANCH;
    @SerializedName("SHOPSHADDR")
    @Expose
    private String sHOPSHADDR;
    @SerializedName("SHOPSHADDRURDU")
    @Expose
    private String sHOPSHADDRURDU;
    @SerializedName("IMG")
    @Expose
    private String iMG;
    @SerializedName("IMG_TN")
    @Expose
    private String iMGTN;
    @SerializedName("FAVCOUNT")
    @Expose
    private Integer FAVCOUNT;

    @SerializedName("NOTICOUNT")
    @Expose
    private Integer NOTICOUNT;
    @SerializedName("BUYINGS")
    @Expose
    private Integer BUYINGS;
    @SerializedName("SELLINGS")
    @Expose
    private Integer SELLINGS;
    @SerializedName("MYSELLINGTRADES")
    @Expose
    private Integer MYSELLINGTRADES;
    @SerializedName("MYBUYINGTRADES")
    @Expose
    private Integer MYBUYINGTRADES;

    /**
     * Read and written through both getcATEGORY/setcATEGORY and getCATEGORY/setCATEGORY. A write
     * through either pair is visible through the other.
     */
    @SerializedName("CATEGORY")
    @Expose
    private int CATEGORY;

    @SerializedName("OTHERS")
    @Expose
    private String OTHERS;
    /**
     * Primitive like CATEGORY, so an absent CTYPE key reads as 0.
     */
    @SerializedName("CTYPE")
    @Expose
    private int CTYPE;

    @SerializedName("SHOPNAME")
    @Expose
    private String sHOPNAME;
    @SerializedName("OWNERNAME")
    @Expose
    private String oWNERNAME;
    @SerializedName("OWNERTEL")
    @Expose
    private String oWNERTEL;
    @SerializedName("OWNEREMAIL")
    @Expose
    private String oWNEREMAIL;
    @SerializedName("SHOPTEL")
    @Expose
    private String sHOPTEL;
    @SerializedName("FAXNO")
    @Expose
    private String fAXNO;
    @SerializedName("CPERSON")
    @Expose
    private String cPERSON;
    @SerializedName("CPERSONTEL")
    @Expose
    private String cPERSONTEL;
    @SerializedName("EMERGENCYTEL")
    @Expose
    private String eMERGENCYTEL;
    @SerializedName("SHOPADDR")
    @Expose
    private String sHOPADDR;
    @SerializedName("SCPERSON")
    @Expose
    private String sCPERSON;
    @SerializedName("FACTORYADDR")
    @Expose
    private String fACTORYADDR;
    @SerializedName("FCPERSON")
    @Expose
    private String fCPERSON;
    @SerializedName("GDADDR")
    @Expose
    private String gDADDR;
    @SerializedName("GCPERSON")
    @Expose
    private String gCPERSON;
    @SerializedName("OTHERDADDR")
    @Expose
    private String oTHERDADDR;

    /**
     * CID is an int, while CITY beside it is a String with no default. The two are set
     * independently, and nothing keeps them consistent.
     */
    @SerializedName("CID")
    @Expose
    private int CID;
    @SerializedName("CITY")
    @Expose
    private String CITY;
    /**
     * The Urdu text fields have no null defaults, except the one behind getGDADDRURDU, which
     * returns an empty string when null.
     */
    @SerializedName("SHOPNAMEURDU")
    @Expose
    private String sHOPNAMEURDU;
    @SerializedName("ONAMEURDU")
    @Expose
    private String oNAMEURDU;
    @SerializedName("CPERSONURDU")
    @Expose
    private String cPERSONURDU;
    @SerializedName("SHOPADDRURDU")
    @Expose
    private String sHOPADDRURDU;
    @SerializedName("SHOPNAMENOURDU")
    @Expose
    private String sHOPNAMENOURDU;
    @SerializedName("FADDRURDU")
    @Expose
    private String fADDRURDU;
    @SerializedName("FPERSONURDU")
    @Expose
    private String fPERSONURDU;
    @SerializedName("GDADDRURDU")
    @Expose
    private String gDADDRURDU;
    @SerializedName("GDPERSONURDU")
    @Expose
    private String gDPERSONURDU;
    @SerializedName("ANYGDURDU")
    @Expose
    private String aNYGDURDU;


    /**
     * The eight COUNT fields from here to CLCOUNT are primitive ints and read 0 when absent.
     * USERCOUNT, BUYINGQUOTESCOUNT and SELLINGQUOTESCOUNT are Integer and read null.
     */
    @SerializedName("RCCOUNT")
    @Expose
    private int rCCOUNT;

    @SerializedName("PCCOUNT")
    @Expose
    private int pCCOUNT;


    @SerializedName("TRCCOUNT")
    @Expose
    private int tRCCOUNT;

    @SerializedName("TPCCOUNT")
    @Expose
    private int tPCCOUNT;

    @SerializedName("SLCOUNT")
    @Expose
    private int sLCOUNT;

    @SerializedName("BLCOUNT")
    @Expose
    private int bLCOUNT;

    @SerializedName("SCLCOUNT")
    @Expose
    private int sCLCOUNT;

    @SerializedName("CLCOUNT")
    @Expose
    private int cLCOUNT;
    /**
     * Boxed, so getUSERCOUNT can return null when the server omits the key.
     */
    @SerializedName("USERCOUNT")
    @Expose
    private Integer USERCOUNT;

    @SerializedName("USTATUS")
    @Expose
    private String USTATUS;

    /**
     * The JSON key is AUTHNAME, but the field and its accessors use AUTHUSER. Renaming the field
     * does not change the wire key. Changing the annotation does change it.
     */
    @SerializedName("AUTHNAME")
    @Expose
    private String AUTHUSER;
    @SerializedName("AUTHCNIC")
    @Expose
    private String AUTHCNIC;

    /**
     * No initialiser and no default in getADAYS, so this list is null when the key is missing.
     * Unlike getBANKS, its getter does not return an empty list.
     */
    @SerializedName("ADAYS")
    @Expose
    private List<String> ADAYS;

    @SerializedName("BUYINGQUOTESCOUNT")
    @Expose
    private Integer BUYINGQUOTESCOUNT;

    @SerializedName("SELLINGQUOTESCOUNT")
    @Expose
    private Integer SELLINGQUOTESCOUNT;

    /**
     * Plain string, null when absent. Nothing ties it to the numeric CATEGORY.
     */
    @SerializedName("CATEGORYNAME")
    @Expose
    private String cATEGORYNAME;


    /**
     * Returns the primitive count, 0 when the key was missing.
     */
    public int getRCCOUNT() {
        return rCCOUNT;
    }

    public void setRCCOUNT(int rCCOUNT) {
        this.rCCOUNT = rCCOUNT;
    }

    public int getPCCOUNT() {
        return pCCOUNT;
    }

    public void setPCCOUNT(int pCCOUNT) {
        this.pCCOUNT = pCCOUNT;
    }

    public int getTRCCOUNT() {
        return tRCCOUNT;
    }

    public void setTRCCOUNT(int tRCCOUNT) {
        this.tRCCOUNT = tRCCOUNT;
    }

    public int getTPCCOUNT() {
        return tPCCOUNT;
    }

    public void setTPCCOUNT(int tPCCOUNT) {
        this.tPCCOUNT = tPCCOUNT;
    }

    public int getSLCOUNT() {
        return sLCOUNT;
    }

    public void setSLCOUNT(int sLCOUNT) {
        this.sLCOUNT = sLCOUNT;
    }

    public int getBLCOUNT() {
        return bLCOUNT;
    }

    public void setBLCOUNT(int bLCOUNT) {
        this.bLCOUNT = bLCOUNT;
    }

    public int getSCLCOUNT() {
        return sCLCOUNT;
    }

    public void setSCLCOUNT(int sCLCOUNT) {
        this.sCLCOUNT = sCLCOUNT;
    }

    public int getCLCOUNT() {
        return cLCOUNT;
    }

    public void setCLCOUNT(int cLCOUNT) {
        this.cLCOUNT = cLCOUNT;
    }

    /**
     * Declared among the methods rather than with the other fields. Gson matches fields by key,
     * not by their place in the class, so this field behaves like the rest.
     */
    @SerializedName("QUOTENOTICOUNT")
    @Expose
    private Integer QUOTENOTICOUNT;

    /**
     * Boxed, so it returns null when the JSON lacks QUOTENOTICOUNT.
     */
    public Integer getQUOTENOTICOUNT() {
        return QUOTENOTICOUNT;
    }

    public void setQUOTENOTICOUNT(Integer value) {
        this.QUOTENOTICOUNT = value;
    }

    /**
     * Same handling as QUOTENOTICOUNT: a boxed counter that stays null when absent.
     */
    @SerializedName("DEALNOTICOUNT")
    @Expose
    private Integer DEALNOTICOUNT;

    public Integer getDEALNOTICOUNT() {
        return DEALNOTICOUNT;
    }

    public void setDEALNOTICOUNT(Integer value) {
        this.DEALNOTICOUNT = value;
    }

    /**
     * Reads the same CATEGORY field as getCATEGORY. Either name can be used, and both always
     * agree.
     */
    public int getcATEGORY() {
        return CATEGORY;
    }

    /**
     * Writes CATEGORY, exactly like setCATEGORY.
     */
    public void setcATEGORY(int cATEGORY) {
        this.CATEGORY = cATEGORY;
    }


    /**
     * May return null. Unbox only after a null check.
     */
    public Integer getSELLINGQUOTESCOUNT() {
        return SELLINGQUOTESCOUNT;
    }

    public void setSELLINGQUOTESCOUNT(Integer value) {
        this.SELLINGQUOTESCOUNT = value;
    }

    public Integer getBUYINGQUOTESCOUNT() {
        return BUYINGQUOTESCOUNT;
    }

    public void setBUYINGQUOTESCOUNT(Integer value) {
        this.BUYINGQUOTESCOUNT = value;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     * It may also be null.
     */
    public List<String> getADAYS() {
        return ADAYS;
    }

    public void setADAYS(List<String> value) {
        this.ADAYS = value;
    }


    /**
     * Turns a null AUTHCNIC into an empty string. For example, after setAUTHCNIC(null), this
     * returns an empty string rather than null, so callers can use the result without a null
     * check.
     */
    public String getAUTHCNIC() {
        if (AUTHCNIC == null)
            return "";
        return AUTHCNIC;
    }

    public void setAUTHCNIC(String value) {
        this.AUTHCNIC = value;
    }

    /**
     * Same null-to-empty rule as getAUTHCNIC. It reads the field filled from the AUTHNAME key.
     */
    public String getAUTHUSER() {
        if (AUTHUSER == null)
            return "";
        return AUTHUSER;
    }

    public void setAUTHUSER(String value) {
        this.AUTHUSER = value;
    }

    /**
     * Boxed count with no default, so it returns null when absent.
     */
    public Integer getUSERCOUNT() {
        return USERCOUNT;
    }

    public void setUSERCOUNT(Integer value) {
        this.USERCOUNT = value;
    }


    /**
     * USTATUS is a String, separate from the int STATUS field. The two are never compared or
     * synced here.
     */
    public String getUSTATUS() {
        return USTATUS;
    }

    public void setUSTATUS(String value) {
        this.USTATUS = value;
    }

    public String getUSBUSERNAME() {
        return USBUSERNAME;
    }

    public void setUSBUSERNAME(String uSBUSERNAME) {
        this.USBUSERNAME = uSBUSERNAME;
    }

    public String getUSERTYPE() {
        return USERTYPE;
    }

    public void setUSERTYPE(String uSERTYPE) {
        this.USERTYPE = uSERTYPE;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String pHONE) {
        this.PHONE = pHONE;
    }

    /**
     * Returns the same field as getMCODE.
     */
    public int getmCODE() {
        return mCODE;
    }

    public void setmCODE(int mCODE) {
        this.mCODE = mCODE;
    }

    /**
     * Returns null when the JSON lacks FAVCOUNT. It never substitutes 0.
     */
    public Integer getFAVCOUNT() {
        return FAVCOUNT;
    }

    public void setFAVCOUNT(Integer fAVCOUNT) {
        this.FAVCOUNT = fAVCOUNT;
    }

    /**
     * Boxed counter that may be null, like FAVCOUNT.
     */
    public Integer getNOTICOUNT() {
        return NOTICOUNT;
    }

    public void setNOTICOUNT(Integer nOTICOUNT) {
        this.NOTICOUNT = nOTICOUNT;
    }

    public Integer getBUYINGS() {
        return BUYINGS;
    }

    public void setBUYINGS(Integer bUYINGS) {
        this.BUYINGS = bUYINGS;
    }

    public Integer getSELLINGS() {
        return SELLINGS;
    }

    public void setSELLINGS(Integer sELLINGS) {
        this.SELLINGS = sELLINGS;
    }

    /**
     * Boxed trade counter, null when absent. The same applies to MYBUYINGTRADES below.
     */
    public Integer getMYSELLINGTRADES() {
        return MYSELLINGTRADES;
    }

    public void setMYSELLINGTRADES(Integer mYSELLINGTRADES) {
        this.MYSELLINGTRADES = mYSELLINGTRADES;
    }

    public Integer getMYBUYINGTRADES() {
        return MYBUYINGTRADES;
    }

    public void setMYBUYINGTRADES(Integer mYBUYINGTRADES) {
        this.MYBUYINGTRADES = mYBUYINGTRADES;
    }

    public String getPUSER() {
        return pUSER;
    }

    public void setPUSER(String pUSER) {
        this.pUSER = pUSER;
    }


    public String getSBUSERNAME() {
        return sBUSERNAME;
    }

    public void setSBUSERNAME(String sBUSERNAME) {
        this.sBUSERNAME = sBUSERNAME;
    }

    public String getSBEMAIL() {
        return sBEMAIL;
    }

    public void setSBEMAIL(String sBEMAIL) {
        this.sBEMAIL = sBEMAIL;
    }

    public String getLOCATION() {
        return lOCATION;
    }

    public void setLOCATION(String lOCATION) {
        this.lOCATION = lOCATION;
    }


    /**
     * Returns the stored list itself, so add or remove calls change this object's state. The list
     * is empty at construction, but it may have been replaced by a list from the JSON or by null.
     */
    public List<String> getPERMISSION() {
        return pERMISSION;
    }

    public void setPERMISSION(List<String> pERMISSION) {
        this.pERMISSION = pERMISSION;
    }

    public String getSBPASSWORD() {
        return sBPASSWORD;
    }

    public void setSBPASSWORD(String sBPASSWORD) {
        this.sBPASSWORD = sBPASSWORD;
    }

    /**
     * When BANKS is null, a fresh empty ArrayList is created on every call and is not stored back.
     * For example, with BANKS null, getBANKS().add(bank) is lost, and the next getBANKS() is still
     * empty. Use setBANKS to keep a list. Once BANKS is non-null, the stored list is returned and
     * edits to it persist.
     */
    public List<BankModel> getBANKS() {
        if (BANKS == null)
            return new ArrayList<>();
        return BANKS;
    }

    /**
     * Accepts null. After a null is stored, getBANKS again returns a new empty list on each call.
     */
    public void setBANKS(List<BankModel> BANKS) {
        this.BANKS = BANKS;
    }

    public String getUCITY() {
        return UCITY;
    }

    public void setUCITY(String UCITY) {
        this.UCITY = UCITY;
    }

    /**
     * Accessor for the field filled from the UBANK key.
     */
    public String getUbANK() {
        return UbANK;
    }

    public void setUbANK(String UbANK) {
        this.UbANK = UbANK;
    }

    /**
     * Accessor for the field filled from the UBRANCH key.
     */
    public String getUbRANCH() {
        return UbRANCH;
    }

    public void setUbRANCH(String UbRANCH) {
        this.UbRANCH = UbRANCH;
    }

    /**
     * Boxed, so it returns null when TRADINGS is absent.
     */
    public Integer getTRADINGS() {
        return TRADINGS;
    }

    public void setTRADINGS(Integer TRADINGS) {
        this.TRADINGS = TRADINGS;
    }

    public Integer getPOSTS() {
        return POSTS;
    }

    public void setPOSTS(Integer POSTS) {
        this.POSTS = POSTS;
    }

    public String getSHOPSHADDR() {
        return sHOPSHADDR;
    }

    public void setSHOPSHADDR(String sHOPSHADDR) {
        this.sHOPSHADDR = sHOPSHADDR;
    }


    public String getSHOPSHADDRURDU() {
        return sHOPSHADDRURDU;
    }

    public void setSHOPSHADDRURDU(String SHOPSHADDRURDU) {
        this.sHOPSHADDRURDU = SHOPSHADDRURDU;
    }

    /**
     * Turns a null image value into an empty string. The thumbnail getter below has no such
     * default.
     */
    public String getIMG() {
        if (iMG == null)
            return "";
        return iMG;
    }

    public void setIMG(String iMG) {
        this.iMG = iMG;
    }

    /**
     * Unlike getIMG, this returns null when IMG_TN is missing.
     */
    public String getIMGTN() {
        return iMGTN;
    }

    public void setIMGTN(String iMGTN) {
        this.iMGTN = iMGTN;
    }

    public String getOTHERS() {
        return OTHERS;
    }

    public void setOTHERS(String OTHERS) {
        this.OTHERS = OTHERS;
    }

    /**
     * Same field as getmCODE, so a value set through setmCODE is read here unchanged.
     */
    public int getMCODE() {
        return mCODE;
    }

    public void setMCODE(int MCODE) {
        this.mCODE = MCODE;
    }

    /**
     * Same field as getcATEGORY.
     */
    public int getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(int CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getCATEGORYNAME() {
        return cATEGORYNAME;
    }

    public void setCATEGORYNAME(String cATEGORYNAME) {
        this.cATEGORYNAME = cATEGORYNAME;
    }

    /**
     * Primitive, so it returns 0 when CTYPE was not sent.
     */
    public int getCTYPE() {
        return CTYPE;
    }

    public void setCTYPE(int CTYPE) {
        this.CTYPE = CTYPE;
    }

    /**
     * Returns an empty string for a null shop name. getSHOPNAMEURDU and getSHOPNAMENOURDU do not
     * do this and can return null.
     */
    public String getSHOPNAME() {
        if (sHOPNAME == null)
            return "";
        return sHOPNAME;
    }

    public void setSHOPNAME(String SHOPNAME) {
        this.sHOPNAME = SHOPNAME;
    }

    /**
     * Returns the raw value, which is null when OWNERNAME is absent. No default applies.
     */
    public String getOWNERNAME() {
        return oWNERNAME;
    }

    public void setOWNERNAME(String OWNERNAME) {
        this.oWNERNAME = OWNERNAME;
    }

    public String getOWNERTEL() {
        return oWNERTEL;
    }

    public void setOWNERTEL(String OWNERTEL) {
        this.oWNERTEL = OWNERTEL;
    }

    public String getOWNEREMAIL() {
        return oWNEREMAIL;
    }

    public void setOWNEREMAIL(String OWNEREMAIL) {
        this.oWNEREMAIL = OWNEREMAIL;
    }

    public String getSHOPTEL() {
        return sHOPTEL;
    }

    public void setSHOPTEL(String SHOPTEL) {
        this.sHOPTEL = SHOPTEL;
    }

    public String getFAXNO() {
        return fAXNO;
    }

    public void setFAXNO(String FAXNO) {
        this.fAXNO = FAXNO;
    }

    public String getCPERSON() {
        return cPERSON;
    }

    public void setCPERSON(String CPERSON) {
        this.cPERSON = CPERSON;
    }

    public String getCPERSONTEL() {
        return cPERSONTEL;
    }

    public void setCPERSONTEL(String CPERSONTEL) {
        this.cPERSONTEL = CPERSONTEL;
    }

    public String getEMERGENCYTEL() {
        return eMERGENCYTEL;
    }

    public void setEMERGENCYTEL(String EMERGENCYTEL) {
        this.eMERGENCYTEL = EMERGENCYTEL;
    }

    /**
     * Plain address string with no default, as are FACTORYADDR, GDADDR and OTHERDADDR further
     * down.
     */
    public String getSHOPADDR() {
        return sHOPADDR;
    }

    public void setSHOPADDR(String SHOPADDR) {
        this.sHOPADDR = SHOPADDR;
    }

    public String getSCPERSON() {
        return sCPERSON;
    }

    public void setSCPERSON(String SCPERSON) {
        this.sCPERSON = SCPERSON;
    }

    public String getFACTORYADDR() {
        return fACTORYADDR;
    }

    public void setFACTORYADDR(String FACTORYADDR) {
        this.fACTORYADDR = FACTORYADDR;
    }

    public String getFCPERSON() {
        return fCPERSON;
    }

    public void setFCPERSON(String FCPERSON) {
        this.fCPERSON = FCPERSON;
    }

    public String getGDADDR() {
        return gDADDR;
    }

    public void setGDADDR(String GDADDR) {
        this.gDADDR = GDADDR;
    }

    public String getGCPERSON() {
        return gCPERSON;
    }

    public void setGCPERSON(String GCPERSON) {
        this.gCPERSON = GCPERSON;
    }

    public String getOTHERDADDR() {
        return oTHERDADDR;
    }

    public void setOTHERDADDR(String OTHERDADDR) {
        this.oTHERDADDR = OTHERDADDR;
    }

    /**
     * Returns 0 when the CID key was missing, because the field is primitive.
     */
    public int getCID() {
        return CID;
    }

    public void setCID(int CID) {
        this.CID = CID;
    }

    public String getCITY() {
        return CITY;
    }

    public void setCITY(String CITY) {
        this.CITY = CITY;
    }

    /**
     * Can return null, unlike getSHOPNAME.
     */
    public String getSHOPNAMEURDU() {
        return sHOPNAMEURDU;
    }

    public void setSHOPNAMEURDU(String SHOPNAMEURDU) {
        this.sHOPNAMEURDU = SHOPNAMEURDU;
    }

    public String getONAMEURDU() {
        return oNAMEURDU;
    }

    public void setONAMEURDU(String ONAMEURDU) {
        this.oNAMEURDU = ONAMEURDU;
    }

    public String getCPERSONURDU() {
        return cPERSONURDU;
    }

    public void setCPERSONURDU(String CPERSONURDU) {
        this.cPERSONURDU = CPERSONURDU;
    }

    public String getSHOPADDRURDU() {
        return sHOPADDRURDU;
    }

    public void setSHOPADDRURDU(String SHOPADDRURDU) {
        this.sHOPADDRURDU = SHOPADDRURDU;
    }

    public String getSHOPNAMENOURDU() {
        return sHOPNAMENOURDU;
    }

    public void setSHOPNAMENOURDU(String SHOPNAMENOURDU) {
        this.sHOPNAMENOURDU = SHOPNAMENOURDU;
    }

    public String getFADDRURDU() {
        return fADDRURDU;
    }

    public void setFADDRURDU(String FADDRURDU) {
        this.fADDRURDU = FADDRURDU;
    }

    public String getFPERSONURDU() {
        return fPERSONURDU;
    }

    public void setFPERSONURDU(String FPERSONURDU) {
        this.fPERSONURDU = FPERSONURDU;
    }

    /**
     * Returns an empty string for a null value. It is the only Urdu getter here with a default.
     * getGDPERSONURDU and getANYGDURDU return null when their keys are absent.
     */
    public String getGDADDRURDU() {
        if (gDADDRURDU == null)
            return "";
        return gDADDRURDU;
    }

    public void setGDADDRURDU(String GDADDRURDU) {
        this.gDADDRURDU = GDADDRURDU;
    }

    /**
     * No null default, unlike getGDADDRURDU above it.
     */
    public String getGDPERSONURDU() {
        return gDPERSONURDU;
    }

    public void setGDPERSONURDU(String GDPERSONURDU) {
        this.gDPERSONURDU = GDPERSONURDU;
    }

    public String getANYGDURDU() {
        return aNYGDURDU;
    }

    public void setANYGDURDU(String ANYGDURDU) {
        this.aNYGDURDU = ANYGDURDU;
    }


    public String getPUSHNO() {
        return pUSHNO;
    }

    public void setPUSHNO(String pUSHNO) {
        this.pUSHNO = pUSHNO;
    }

    /**
     * Bank details here are plain strings with no defaults. They are separate from the BANKS list
     * and are not kept in sync with it.
     */
    public String getBANKACNO() {
        return bANKACNO;
    }

    public void setBANKACNO(String bANKACNO) {
        this.bANKACNO = bANKACNO;
    }

    public String getBANK() {
        return bANK;
    }

    public void setBANK(String bANK) {
        this.bANK = bANK;
    }

    public String getBRANCH() {
        return bRANCH;
    }

    public void setBRANCH(String bRANCH) {
        this.bRANCH = bRANCH;
    }

    public String getACNAME() {
        return aCNAME;
    }

    public void setACNAME(String aCNAME) {
        this.aCNAME = aCNAME;
    }

    /**
     * Returns whatever runtime type Gson produced for IECNAME, such as String, Double, Boolean,
     * List or Map. Check the type before casting.
     */
    public Object getIECNAME() {
        return iECNAME;
    }

    /**
     * Accepts any object. Whatever is stored here is what Gson writes back out when the record is
     * serialised.
     */
    public void setIECNAME(Object iECNAME) {
        this.iECNAME = iECNAME;
    }

    public Object getIEOPNAME() {
        return iEOPNAME;
    }

    public void setIEOPNAME(Object iEOPNAME) {
        this.iEOPNAME = iEOPNAME;
    }

    public Object getIEDESG() {
        return iEDESG;
    }

    public void setIEDESG(Object iEDESG) {
        this.iEDESG = iEDESG;
    }

    public Object getIECADDR() {
        return iECADDR;
    }

    public void setIECADDR(Object iECADDR) {
        this.iECADDR = iECADDR;
    }

    public Object getIECEMAIL() {
        return iECEMAIL;
    }

    public void setIECEMAIL(Object iECEMAIL) {
        this.iECEMAIL = iECEMAIL;
    }

    public Object getIESMS() {
        return iESMS;
    }

    public void setIESMS(Object iESMS) {
        this.iESMS = iESMS;
    }

    public Object getIETPHONE() {
        return iETPHONE;
    }

    public void setIETPHONE(Object iETPHONE) {
        this.iETPHONE = iETPHONE;
    }

    public Object getIEFAX() {
        return iEFAX;
    }

    public void setIEFAX(Object iEFAX) {
        this.iEFAX = iEFAX;
    }

    public Object getIEMERGENCY() {
        return iEMERGENCY;
    }

    public void setIEMERGENCY(Object iEMERGENCY) {
        this.iEMERGENCY = iEMERGENCY;
    }

    public Object getIEDCPERSON() {
        return iEDCPERSON;
    }

    public void setIEDCPERSON(Object iEDCPERSON) {
        this.iEDCPERSON = iEDCPERSON;
    }

    public Object getIEDTEL() {
        return iEDTEL;
    }

    public void setIEDTEL(Object iEDTEL) {
        this.iEDTEL = iEDTEL;
    }

    public Object getIEDEMAIL() {
        return iEDEMAIL;
    }

    public void setIEDEMAIL(Object iEDEMAIL) {
        this.iEDEMAIL = iEDEMAIL;
    }

    public Object getIERCPERSON() {
        return iERCPERSON;
    }

    public void setIERCPERSON(Object iERCPERSON) {
        this.iERCPERSON = iERCPERSON;
    }

    public Object getIERTEL() {
        return iERTEL;
    }

    public void setIERTEL(Object iERTEL) {
        this.iERTEL = iERTEL;
    }

    public Object getIEREMAIL() {
        return iEREMAIL;
    }

    public void setIEREMAIL(Object iEREMAIL) {
        this.iEREMAIL = iEREMAIL;
    }

    public Object getIEBACC() {
        return iEBACC;
    }

    public void setIEBACC(Object iEBACC) {
        this.iEBACC = iEBACC;
    }

    public Object getIEBNAME() {
        return iEBNAME;
    }

    public void setIEBNAME(Object iEBNAME) {
        this.iEBNAME = iEBNAME;
    }

    /**
     * Same untyped Object handling as the other IE fields. The getter name keeps the key's
     * spelling.
     */
    public Object getIEBENIFICARY() {
        return iEBENIFICARY;
    }

    public void setIEBENIFICARY(Object iEBENIFICARY) {
        this.iEBENIFICARY = iEBENIFICARY;
    }

    public Object getIERBNAME() {
        return iERBNAME;
    }

    public void setIERBNAME(Object iERBNAME) {
        this.iERBNAME = iERBNAME;
    }

    public Object getIERBACC() {
        return iERBACC;
    }

    public void setIERBACC(Object iERBACC) {
        this.iERBACC = iERBACC;
    }

    public Object getIERBBRANCH() {
        return iERBBRANCH;
    }

    public void setIERBBRANCH(Object iERBBRANCH) {
        this.iERBBRANCH = iERBBRANCH;
    }

    public Object getIERBADDR() {
        return iERBADDR;
    }

    public void setIERBADDR(Object iERBADDR) {
        this.iERBADDR = iERBADDR;
    }

    public Object getIERBCITY() {
        return iERBCITY;
    }

    public void setIERBCITY(Object iERBCITY) {
        this.iERBCITY = iERBCITY;
    }

    public Object getIERBCOUNTRY() {
        return iERBCOUNTRY;
    }

    public void setIERBCOUNTRY(Object iERBCOUNTRY) {
        this.iERBCOUNTRY = iERBCOUNTRY;
    }

    /**
     * The last of the Object-typed IE accessors. The same runtime-type checks apply.
     */
    public Object getIERBSCODE() {
        return iERBSCODE;
    }

    public void setIERBSCODE(Object iERBSCODE) {
        this.iERBSCODE = iERBSCODE;
    }

    public String getTOO() {
        return tOO;
    }

    public void setTOO(String tOO) {
        this.tOO = tOO;
    }

    public String getFRM() {
        return fRM;
    }

    public void setFRM(String fRM) {
        this.fRM = fRM;
    }

    /**
     * Primitive, so it returns 0 when PTYPE was absent.
     */
    public int getPTYPE() {
        return pTYPE;
    }

    public void setPTYPE(int pTYPE) {
        this.pTYPE = pTYPE;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    /**
     * Returns the stored string unchanged, or null when PASSWORD was not in the JSON.
     */
    public String getPASSWORD() {
        return pASSWORD;
    }

    public void setPASSWORD(String pASSWORD) {
        this.pASSWORD = pASSWORD;
    }

    /**
     * Primitive status, 0 when absent. This is separate from the String USTATUS.
     */
    public int getSTATUS() {
        return sTATUS;
    }

    public void setSTATUS(int sTATUS) {
        this.sTATUS = sTATUS;
    }

    /**
     * Primitive, so it returns 0 when IMPORT is missing.
     */
    public int getIMPORT() {
        return iMPORT;
    }

    public void setIMPORT(int iMPORT) {
        this.iMPORT = iMPORT;
    }

    /**
     * Returns null when PUSHNOSEC is missing. It has no link to getPUSHNO.
     */
    public String getPUSHNOSEC() {
        return pUSHNOSEC;
    }

    public void setPUSHNOSEC(String pUSHNOSEC) {
        this.pUSHNOSEC = pUSHNOSEC;
    }



}
