/*
 * Holds one notification record that Gson decodes from the server's JSON. NotificationService puts
 * each record into the Intent that opens NotificationDetails under the key "noti", which works
 * because the class is Serializable. Every field carries a @SerializedName with its exact,
 * case-sensitive JSON key and has a plain getter and setter with no logic of its own.
 */
package com.cyvilia.mandionline;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotifiactionData implements Serializable {
    /**
     * Boxed Integer, like every numeric field here, so a record whose JSON lacks ID keeps null.
     * NotificationService unboxes this value to an int notification id, so that caller needs the
     * key to be present.
     */
    @SerializedName("ID")
    @Expose
    private Integer ID;

    @SerializedName("MEMBER")
    @Expose
    private String MEMBER;

    @SerializedName("HEADER")
    @Expose
    private String HEADER;

    /**
     * The field is written uHEADER but maps to the key UHEADER. Gson matches on the annotation, so
     * renaming the field leaves the wire format unchanged.
     */
    @SerializedName("UHEADER")
    @Expose
    private String uHEADER;

    @SerializedName("MESSAGE")
    @Expose
    private String MESSAGE;

    @SerializedName("UMESSAGE")
    @Expose
    private String uMESSAGE;

    @SerializedName("STATUS")
    @Expose
    private Integer STATUS;

    @SerializedName("DNSTATUS")
    @Expose
    private Integer DNSTATUS;

    @SerializedName("TIME")
    @Expose
    private String TIME;

    @SerializedName("WSTATUS")
    @Expose
    private Integer WSTATUS;

    @SerializedName("ATYPE")
    @Expose
    private Integer ATYPE;

    @SerializedName("BUYING")
    @Expose
    private Integer BUYING;

    @SerializedName("SELLING")
    @Expose
    private Integer SELLING;

    @SerializedName("TRADEID")
    @Expose
    private Integer TRADEID;

    /**
     * TYPE's accessors come before its field declaration; member order has no effect on Gson,
     * which finds the field through its annotation.
     */
    public Integer getTYPE() {
        return TYPE;
    }

    public void setTYPE(Integer TYPE) {
        this.TYPE = TYPE;
    }

    @SerializedName("TYPE")
    @Expose
    private Integer TYPE;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getMEMBER() {
        return MEMBER;
    }

    public void setMEMBER(String MEMBER) {
        this.MEMBER = MEMBER;
    }

    public String getHEADER() {
        return HEADER;
    }

    public void setHEADER(String HEADER) {
        this.HEADER = HEADER;
    }

    public String getUHEADER() {
        return uHEADER;
    }

    public void setUHEADER(String uHEADER) {
        this.uHEADER = uHEADER;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getUMESSAGE() {
        return uMESSAGE;
    }

    public void setUMESSAGE(String uMESSAGE) {
        this.uMESSAGE = uMESSAGE;
    }

    public Integer getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(Integer STATUS) {
        this.STATUS = STATUS;
    }

    public Integer getDNSTATUS() {
        return DNSTATUS;
    }

    public void setDNSTATUS(Integer DNSTATUS) {
        this.DNSTATUS = DNSTATUS;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public Integer getWSTATUS() {
        return WSTATUS;
    }

    public void setWSTATUS(Integer WSTATUS) {
        this.WSTATUS = WSTATUS;
    }

    public Integer getATYPE() {
        return ATYPE;
    }

    public void setATYPE(Integer ATYPE) {
        this.ATYPE = ATYPE;
    }

    public Integer getBUYING() {
        return BUYING;
    }

    public void setBUYING(Integer BUYING) {
        this.BUYING = BUYING;
    }

    public Integer getSELLING() {
        return SELLING;
    }

    public void setSELLING(Integer SELLING) {
        this.SELLING = SELLING;
    }

    public Integer getTRADEID() {
        return TRADEID;
    }

    public void setTRADEID(Integer TRADEID) {
        this.TRADEID = TRADEID;
    }
}
