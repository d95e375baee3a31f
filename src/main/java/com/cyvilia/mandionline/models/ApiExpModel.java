/*
 * Holds one expense row that Gson parses from JSON, binding each field to an upper-case key
 * through @SerializedName and @Expose. Getters and setters pass values through without checks. All
 * numeric fields are boxed, so a key missing from the JSON leaves its field null, and that null is
 * what the getter returns. It is Serializable, so a Bill can be serialized together with the
 * expense rows it holds.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiExpModel implements Serializable {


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
    @SerializedName("EXTYPE")
    @Expose
    private Integer eXTYPE;
    /**
     * EXPENSE and UEXPENSE are filled from separate keys, so either can be null on its own and
     * neither getter falls back to the other.
     */
    @SerializedName("EXPENSE")
    @Expose
    private String eXPENSE;
    @SerializedName("UEXPENSE")
    @Expose
    private String uEXPENSE;
    /**
     * A boxed Float, so using getAMOUNT in arithmetic throws NullPointerException when AMOUNT was
     * missing from the JSON.
     */
    @SerializedName("AMOUNT")
    @Expose
    private Float aMOUNT;
    @SerializedName("SNO")
    @Expose
    private Integer sNO;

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

    public Integer getEXTYPE() {
        return eXTYPE;
    }

    public void setEXTYPE(Integer eXTYPE) {
        this.eXTYPE = eXTYPE;
    }

    public String getEXPENSE() {
        return eXPENSE;
    }

    public void setEXPENSE(String eXPENSE) {
        this.eXPENSE = eXPENSE;
    }

    public String getUEXPENSE() {
        return uEXPENSE;
    }

    public void setUEXPENSE(String uEXPENSE) {
        this.uEXPENSE = uEXPENSE;
    }

    public Float getAMOUNT() {
        return aMOUNT;
    }

    public void setAMOUNT(Float aMOUNT) {
        this.aMOUNT = aMOUNT;
    }

    public Integer getSNO() {
        return sNO;
    }

    public void setSNO(Integer sNO) {
        this.sNO = sNO;
    }

}
