/*
 * Carries one status option, its NAME, its STATUS and DSTATUS codes and a COUNT, filled either by
 * Gson or by the four-argument constructor, and shows its NAME through toString.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no no-argument constructor, Gson creates parsed instances without running the constructor,
 * so Integer fields stay null for missing keys.
 */
public class StatusModel{
    @SerializedName("NAME")
    @Expose
    public String NAME;
    @SerializedName("STATUS")
    @Expose
    public Integer sTATUS;
    @SerializedName("DSTATUS")
    @Expose
    public Integer dSTATUS;
    @SerializedName("COUNT")
    @Expose
    public Integer COUNT;
    public Integer getCOUNT() {
        return COUNT;
    }
    public void setCOUNT(Integer COUNT) {
        this.COUNT = COUNT;
    }

    public StatusModel(String name, Integer sTATUS, Integer dSTATUS, Integer COUNT) {
        this.NAME = name;
        this.sTATUS = sTATUS;
        this.dSTATUS = dSTATUS;
        this.COUNT = COUNT;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public Integer getsTATUS() {
        return sTATUS;
    }

    public void setsTATUS(Integer sTATUS) {
        this.sTATUS = sTATUS;
    }

    public Integer getdSTATUS() {
        return dSTATUS;
    }

    public void setdSTATUS(Integer dSTATUS) {
        this.dSTATUS = dSTATUS;
    }

    /**
     * Returns NAME unchanged, with no language switch, so any view that renders the item through
     * toString shows whatever NAME holds, including null.
     */
    @Override
    public String toString() {
        return NAME;
    }
}
