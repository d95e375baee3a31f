package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Counters read from short lowercase keys. All are Integer, so a key absent from the JSON reads as
 * null, and unboxing a getter into int throws NullPointerException.
 */
public class CountsModel {
    @Expose
    @SerializedName("ad")
    private Integer ad;


    @Expose
    @SerializedName("qcp")
    private Integer qcp;
    /**
     * Field daP maps to the key "dap". The getter and setter follow the field's casing (getDaP),
     * not the key's.
     */
    @Expose
    @SerializedName("dap")
    private Integer daP;
    @Expose
    @SerializedName("dr")
    private Integer dr;
    @Expose
    @SerializedName("da")
    private Integer da;
    @Expose
    @SerializedName("qcr")
    private Integer qcr;
    @Expose
    @SerializedName("gi")
    private Integer gi;
    @Expose
    @SerializedName("igpaa")
    private Integer igpaa;
    @Expose
    @SerializedName("ipp")
    private Integer ipp;
    @Expose
    @SerializedName("scp")
    private Integer scp;
    @Expose
    @SerializedName("brp")
    private Integer brp;
    @Expose
    @SerializedName("pd")
    private Integer pd;
    @Expose
    @SerializedName("dp")
    private Integer dp;
    @Expose
    @SerializedName("dc")
    private Integer dc;
    @Expose
    @SerializedName("pps")
    private Integer pps;
    @Expose
    @SerializedName("tc")
    private Integer tc;


    /**
     *
     * @return
     * The ad
     */
    public Integer getAd() {
        return ad;
    }

    /**
     *
     * @param ad
     * The ad
     */
    public void setAd(Integer ad) {
        this.ad = ad;
    }

    /**
     *
     * @return
     * The qcp
     */
    public Integer getQcp() {
        return qcp;
    }

    /**
     *
     * @param qcp
     * The qcp
     */
    public void setQcp(Integer qcp) {
        this.qcp = qcp;
    }

    /**
     *
     * @return
     * The daP
     */
    public Integer getDaP() {
        return daP;
    }

    /**
     *
     * @param daP
     * The dap
     */
    public void setDaP(Integer daP) {
        this.daP = daP;
    }

    /**
     *
     * @return
     * The dr
     */
    public Integer getDr() {
        return dr;
    }

    /**
     *
     * @param dr
     * The dr
     */
    public void setDr(Integer dr) {
        this.dr = dr;
    }
    /**
     *
     * @return
     * The da
     */
    public Integer getDa() {
        return da;
    }

    /**
     *
     * @param da
     * The da
     */
    public void setDa(Integer da) {
        this.da = da;
    }

    /**
     *
     * @return
     * The qcr
     */
    public Integer getQcr() {
        return qcr;
    }

    /**
     *
     * @param qcr
     * The qcr
     */
    public void setQcr(Integer qcr) {
        this.qcr = qcr;
    }

    /**
     *
     * @return
     * The gi
     */
    public Integer getGi() {
        return gi;
    }

    /**
     *
     * @param gi
     * The gi
     */
    public void setGi(Integer gi) {
        this.gi = gi;
    }
    /**
     *
     * @return
     * The igpaa
     */
    public Integer getIgpaa() {
        return igpaa;
    }

    /**
     *
     * @param igpaa
     * The igpaa
     */
    public void setIgpaa(Integer igpaa) {
        this.igpaa = igpaa;
    }

    /**
     *
     * @return
     * The ipp
     */
    public Integer getIpp() {
        return ipp;
    }

    /**
     *
     * @param ipp
     * The ipp
     */
    public void setIpp(Integer ipp) {
        this.ipp = ipp;
    }
    /**
     *
     * @return
     * The scp
     */
    public Integer getScp() {
        return scp;
    }

    /**
     *
     * @param scp
     * The scp
     */
    public void setScp(Integer scp) {
        this.scp = scp;
    }
    /**
     *
     * @return
     * The brp
     */
    public Integer getBrp() {
        return brp;
    }

    /**
     *
     * @param brp
     * The brp
     */
    public void setBrp(Integer brp) {
        this.brp = brp;
    }
    /**
     *
     * @return
     * The pd
     */
    public Integer getPd() {
        return pd;
    }

    /**
     *
     * @param pd
     * The pd
     */
    public void setPd(Integer pd) {
        this.pd = pd;
    }

    /**
     *
     * @return
     * The dp
     */
    public Integer getDp() {
        return dp;
    }

    /**
     *
     * @param dp
     * The dp
     */
    public void setDp(Integer dp) {
        this.dp = dp;
    }
    /**
     *
     * @return
     * The dc
     */
    public Integer getDc() {
        return dc;
    }

    /**
     *
     * @param dc
     * The dc
     */
    public void setDc(Integer dc) {
        this.dc = dc;
    }

    /**
     *
     * @return
     * The pps
     */
    public Integer getPps() {
        return pps;
    }

    /**
     *
     * @param pps
     * The pps
     */
    public void setPps(Integer pps) {
        this.pps = pps;
    }
    /**
     *
     * @return
     * The tc
     */
    public Integer getTc() {
        return tc;
    }

    /**
     *
     * @param tc
     * The tc
     */
    public void setTc(Integer tc) {
        this.tc = tc;
    }
}
