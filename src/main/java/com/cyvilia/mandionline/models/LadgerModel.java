/*
 * Carries a closing balance under CLOSING and ledger rows under LEDGER_LIST as LedgerList objects.
 * Both stay null until Gson fills them or a setter runs, so check them before unboxing the balance
 * or iterating the rows.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LadgerModel {


    @SerializedName("CLOSING")
    @Expose
    private Double cLOSING;

    public Double getCLOSING() {
        return cLOSING;
    }

    public void setCLOSING(Double cLOSING) {
        this.cLOSING = cLOSING;
    }

    public List<LedgerList> getLEDGERLIST() {
        return lEDGERLIST;
    }

    public void setLEDGERLIST(List<LedgerList> lEDGERLIST) {
        this.lEDGERLIST = lEDGERLIST;
    }

    @SerializedName("LEDGER_LIST")
    @Expose
    private List<LedgerList> lEDGERLIST = null;


}
