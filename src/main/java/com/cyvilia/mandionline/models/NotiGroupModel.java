/*
 * Holds two integer codes, BUYING and ATYPE, and a list of NotifiactionData entries under
 * NOTIFICATIONS, all read from JSON by Gson. The list stays null until it is parsed or set. Java
 * serialization of an instance succeeds only if that list and each NotifiactionData in it are
 * serializable.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cyvilia.mandionline.NotifiactionData;

import java.io.Serializable;
import java.util.List;

public class NotiGroupModel  implements Serializable {

    public Integer getBUYING() {
        return bUYING;
    }

    public void setBUYING(Integer bUYING) {
        this.bUYING = bUYING;
    }

    @SerializedName("BUYING")
    @Expose
    private Integer bUYING;

    public Integer getATYPE() {
        return aTYPE;
    }

    public void setATYPE(Integer aTYPE) {
        this.aTYPE = aTYPE;
    }

    /**
     * ATYPE is an Integer here, while LedgerList reads the same key as a String.
     */
    @SerializedName("ATYPE")
    @Expose
    private Integer aTYPE;
    @SerializedName("NOTIFICATIONS")
    @Expose
    private List<NotifiactionData> nOTIFICATIONS = null;

    public List<NotifiactionData> getNOTIFICATIONS() {
        return nOTIFICATIONS;
    }

    public void setNOTIFICATIONS(List<NotifiactionData> nOTIFICATIONS) {
        this.nOTIFICATIONS = nOTIFICATIONS;
    }





}
