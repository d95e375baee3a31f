/*
 * Holds a name, its Urdu form, an integer total and a list of ChequeModel entries under LIST, all
 * filled from JSON by Gson. LIST stays null until it is parsed or set. Java serialization of this
 * object succeeds only if that list and every ChequeModel in it are serializable.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MultiChequeModel implements Serializable {

    public String getNAME() {
        return nAME;
    }

    public void setNAME(String nAME) {
        this.nAME = nAME;
    }

    @SerializedName("NAME")
    @Expose
    private String nAME;

    public String getUNAME() {
        return UNAME;
    }

    public void setUNAME(String UNAME) {
        this.UNAME = UNAME;
    }

    @SerializedName("UNAME")
    @Expose
    private String UNAME;

    public int getTOTAL() {
        return tOTAL;
    }

    public void setTOTAL(int tOTAL) {
        this.tOTAL = tOTAL;
    }   @SerializedName("TOTAL")
    @Expose
    private int tOTAL;

    public List<ChequeModel> getLIST() {
        return lIST;
    }

    public void setLIST(List<ChequeModel> lIST) {
        this.lIST = lIST;
    }

    @SerializedName("LIST")
    @Expose
    private List<ChequeModel> lIST = null;
}
