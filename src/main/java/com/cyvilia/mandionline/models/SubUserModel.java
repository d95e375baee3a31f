/*
 * Holds one sub-user record that Gson reads from or writes to JSON, binding each field to an
 * upper-case key through @SerializedName. There is no logic beyond getters and setters, and no
 * call order matters. Only getIMG and getSTATUS swap null for a default; the other object-typed
 * getters pass null through when a key was absent.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubUserModel implements Serializable {
    /**
     * Separate from STATUS below: both keys are kept, and this getter returns null when USTATUS
     * was absent.
     */
    @SerializedName("USTATUS")
    @Expose
    private Integer USTATUS;
    @SerializedName("IMG")
    @Expose
    private String iMG;
    @SerializedName("IMG_TN")
    @Expose
    private String iMGTN;
    /**
     * A primitive, so a record whose JSON lacks ID reads back as 0 rather than null.
     */
    @SerializedName("ID")
    @Expose
    private int iD;
    @SerializedName("SHOPNAME")
    @Expose
    private String sHOPNAME;
    @SerializedName("PUSER")
    @Expose
    private String pUSER;
    @SerializedName("USERNAME")
    @Expose
    private String uSERNAME;
    @SerializedName("CNIC")
    @Expose
    private String cNIC;
    @SerializedName("PASSWORD")
    @Expose
    private String pASSWORD;
    @SerializedName("USERTYPE")
    @Expose
    private String uSERTYPE;
    @SerializedName("PHONE")
    @Expose
    private String pHONE;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds, such as a string,
     * number, map or list, and callers must check its type before use.
     */
    @SerializedName("LOCATION")
    @Expose
    private Object lOCATION;
    /**
     * Stays null when the key is absent; the getter does not substitute an empty list, so callers
     * must null-check before iterating. The same holds for DEVICEIDS.
     */
    @SerializedName("PERMISSION")
    @Expose
    private List<String> pERMISSION = null;
    @SerializedName("STATUS")
    @Expose
    private Integer sTATUS;
    @SerializedName("UUSERNAME")
    @Expose
    private String uUSERNAME;
    @SerializedName("DEVICEIDS")
    @Expose
    private List<String> dEVICEIDS = null;
    public Integer getUSTATUS() {
        return USTATUS;
    }

    public void setUSTATUS(Integer uSTATUS) {
        this.USTATUS = uSTATUS;
    }

    /**
     * Returns an empty string for a missing image, so a caller can test isEmpty() without a null
     * check.
     */
    public String getIMG() {
        return iMG==null?"":iMG;
    }

    public void setIMG(String iMG) {
        this.iMG = iMG;
    }

    public String getIMGTN() {
        return iMGTN;
    }

    public void setIMGTN(String iMGTN) {
        this.iMGTN = iMGTN;
    }

    public int getID() {
        return iD;
    }

    public void setID(int iD) {
        this.iD = iD;
    }

    public String getSHOPNAME() {
        return sHOPNAME;
    }

    public void setSHOPNAME(String sHOPNAME) {
        this.sHOPNAME = sHOPNAME;
    }

    public String getPUSER() {
        return pUSER;
    }

    public void setPUSER(String pUSER) {
        this.pUSER = pUSER;
    }

    public String getUSERNAME() {
        return uSERNAME;
    }

    public void setUSERNAME(String uSERNAME) {
        this.uSERNAME = uSERNAME;
    }

    public String getCNIC() {
        return cNIC;
    }

    public void setCNIC(String cNIC) {
        this.cNIC = cNIC;
    }

    public String getPASSWORD() {
        return pASSWORD;
    }

    public void setPASSWORD(String pASSWORD) {
        this.pASSWORD = pASSWORD;
    }

    public String getUSERTYPE() {
        return uSERTYPE;
    }

    public void setUSERTYPE(String uSERTYPE) {
        this.uSERTYPE = uSERTYPE;
    }

    public String getPHONE() {
        return pHONE;
    }

    public void setPHONE(String pHONE) {
        this.pHONE = pHONE;
    }

    public Object getLOCATION() {
        return lOCATION;
    }

    public void setLOCATION(Object lOCATION) {
        this.lOCATION = lOCATION;
    }

    public List<String> getPERMISSION() {
        return pERMISSION;
    }

    public void setPERMISSION(List<String> pERMISSION) {
        this.pERMISSION = pERMISSION;
    }

    /**
     * Maps a missing STATUS to 0, so a record with no STATUS key reads the same as one sent with
     * 0.
     */
    public Integer getSTATUS() {
        return sTATUS==null?0:sTATUS;
    }

    public void setSTATUS(Integer sTATUS) {
        this.sTATUS = sTATUS;
    }

    public String getUUSERNAME() {
        return uUSERNAME;
    }

    public void setUUSERNAME(String uUSERNAME) {
        this.uUSERNAME = uUSERNAME;
    }

    public List<String> getDEVICEIDS() {
        return dEVICEIDS;
    }

    public void setDEVICEIDS(List<String> dEVICEIDS) {
        this.dEVICEIDS = dEVICEIDS;
    }

}
