/*
 * Holds one flat record parsed from JSON, with Gson filling each private field from the
 * case-sensitive key named in its SerializedName annotation; the rest of the app reads and writes
 * the record through getter and setter pairs. Gson binds by field through reflection, so the
 * accessor names, their mixed casing and the way accessors and fields are interleaved have no
 * effect on parsing. Most accessors only read or write one field. getDDAYS and getUADDRTYPE are
 * the two that transform a value, and both call a method on their field, so that field must be
 * non-null before they are used. Three nested objects, bilty, bill and payment, come from
 * lower-case keys.
 */
package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means Java serialization writes every non-transient field, including
 * the Bilty, Bill and Payment references, so any of those that is non-null must itself be
 * serializable or writing the record throws NotSerializableException. No constructor is declared,
 * so the implicit no-argument one is the one Gson and callers use, and every reference field
 * starts out null.
 */
public class BuyHistoryModel implements Serializable {

    /**
     * Each field pairs a SerializedName, which gives the exact, case-sensitive JSON key, with
     * Expose. A key missing from the payload leaves the field at its default, which is null for
     * every boxed type here. Expose only matters if the Gson instance is built to exclude
     * unannotated fields; in that case a field without it would be skipped on both read and write.
     */
    @SerializedName("ID")
    @Expose
    private Integer id;
    @SerializedName("TRADE")
    @Expose
    private String trade;
    @SerializedName("TRADEID")
    @Expose
    private Integer tradeId;
    @SerializedName("BUYER")
    @Expose
    private String buyer;
    @SerializedName("SELLER")
    @Expose
    private String seller;
    @SerializedName("TRANSPORTER")
    @Expose
    private String transporter;
    @SerializedName("BILTYNAME")
    @Expose
    private String biltyName;
    @SerializedName("UBILTYNAME")
    @Expose
    private String uBiltyName;
    /**
     * This is a boxed Integer, so a missing QTY stays null, and unboxing it into an int, for
     * example in arithmetic, throws NullPointerException. OLDQTY below is a separate field that is
     * never derived from this one.
     */
    @SerializedName("QTY")
    @Expose
    private Integer qty;
    @SerializedName("STATUS")
    @Expose
    private String status;
    @SerializedName("SSHOPNAME")
    @Expose
    private String sShopName;
    @SerializedName("USSHOPNAME")
    @Expose
    private String uSShopName;
    @SerializedName("SADDRESSENG")
    @Expose
    private String sAddressEng;
    @SerializedName("SADDRESSURD")
    @Expose
    private String sAddressUrd;
    @SerializedName("SCPERSON")
    @Expose
    private String sCPerson;
    @SerializedName("USCPERSON")
    @Expose
    private String uSCPerson;
    /**
     * This field has only the raw getter and setter, with no mapped counterpart of the kind that
     * getUADDRTYPE provides for addrType.
     */
    @SerializedName("SADDRTYPE")
    @Expose
    private String sAddrType;
    /**
     * getUADDRTYPE compares this value against exact lower-case words, so the case of the ADDRTYPE
     * text decides which label it returns.
     */
    @SerializedName("ADDRTYPE")
    @Expose
    private String addrType;
    @SerializedName("TPNAME")
    @Expose
    private String tpName;
    @SerializedName("TSTNAME")
    @Expose
    private String tstName;
    @SerializedName("TSTATUS")
    @Expose
    private Integer tStatus;
    /**
     * This is a single String, unlike the List fields further down that hold several image
     * entries.
     */
    @SerializedName("TIMG")
    @Expose
    private String tImg;
    @SerializedName("UTPNAME")
    @Expose
    private String uTpName;

    @SerializedName("UTRANSPORTER")
    @Expose
    private String uTransporter;
    @SerializedName("ASSIGNTO")
    @Expose
    private String assignTo;
    @SerializedName("BSTNAME")
    @Expose
    private String bstName;
    @SerializedName("BSTATUS")
    @Expose
    private Integer bStatus;
    /**
     * This date is stored as plain text exactly as sent. No parsing or format check happens here,
     * so formatting is left to the caller.
     */
    @SerializedName("DATETIME")
    @Expose
    private String dateTime;
    /**
     * Unlike the other numeric fields, this is a primitive int, so a record without a TYPE key
     * reads as 0 rather than null, and that case cannot be told apart from an explicit 0. For the
     * same reason, getTYPE never returns null.
     */
    @SerializedName("TYPE")
    @Expose
    private int type;

    @SerializedName("UDCITY")
    @Expose
    private String udCity;
    @SerializedName("UCPERSON")
    @Expose
    private String uCPerson;
    @SerializedName("CPERSON")
    @Expose
    private String cPerson;
    /**
     * The numeric status and its name text arrive under separate keys. Nothing in this class keeps
     * them consistent, so setDSTATUS leaves dStatusName unchanged and the reverse also holds; the
     * same applies to TSTATUS with TSTNAME and BSTATUS with BSTNAME.
     */
    @SerializedName("DSTATUS")
    @Expose
    private Integer dStatus;
    @SerializedName("DSTATUSNAME")
    @Expose
    private String dStatusName;
    @SerializedName("REMARKS")
    @Expose
    private String remarks;
    @SerializedName("DADDRESSENG")
    @Expose
    private String dAddressEng;
    @SerializedName("DADDRESSURD")
    @Expose
    private String dAddressUrd;
    @SerializedName("DCITY")
    @Expose
    private String dCity;
    @SerializedName("CANCELBY")
    @Expose
    private Integer cancelBy;
    @SerializedName("REASONENG")
    @Expose
    private String reasonEng;
    @SerializedName("REASONURDU")
    @Expose
    private String reasonUrdu;

    @SerializedName("TRADE_NAME")
    @Expose
    private String tradeName;
    @SerializedName("UTRADE_NAME")
    @Expose
    private String uTradeName;

    @SerializedName("KIMG")
    @Expose
    private String kImg;

    /**
     * The date fields in this block are all Strings taken as sent. They are never compared or
     * ordered here, so a later step's date is not checked against an earlier one.
     */
    @SerializedName("REQDATE")
    @Expose
    private String reqDate;
    @SerializedName("REQACCEPTREJECTDATE")
    @Expose
    private String reqAcceptRejectDate;
    @SerializedName("REQQTYCHNACPREJDATE")
    @Expose
    private String reqQtyChnAcpRejDate;
    @SerializedName("REQASSIGNDATE")
    @Expose
    private String reqAssignDate;
    @SerializedName("BILLREQDATE")
    @Expose
    private String billReqDate;
    @SerializedName("BILLENTERDATE")
    @Expose
    private String billEnterDate;
    @SerializedName("PAYMENTREQDATE")
    @Expose
    private String paymentReqDate;
    @SerializedName("BILTYREQDATE")
    @Expose
    private String biltyReqDate;
    @SerializedName("BILTYDONEDATE")
    @Expose
    private String biltyDoneDate;
    @SerializedName("BILTYRECEIVEDATE")
    @Expose
    private String biltyReceiveDate;
    @SerializedName("PDATE")
    @Expose
    private String pDate;

    /**
     * This block of U-prefixed date keys mirrors the block above key for key. Each field is filled
     * from its own key, and nothing here copies or computes one from its partner, so either can be
     * present while the other is null.
     */
    @SerializedName("UREQDATE")
    @Expose
    private String uReqDate;
    @SerializedName("UREQACCEPTREJECTDATE")
    @Expose
    private String uReqAcceptRejectDate;
    @SerializedName("UREQQTYCHNACPREJDATE")
    @Expose
    private String uReqQtyChnAcpRejDate;
    @SerializedName("UREQASSIGNDATE")
    @Expose
    private String uReqAssignDate;
    @SerializedName("UBILLREQDATE")
    @Expose
    private String uBillReqDate;
    @SerializedName("UBILLENTERDATE")
    @Expose
    private String uBillEnterDate;
    @SerializedName("UPAYMENTREQDATE")
    @Expose
    private String uPaymentReqDate;
    @SerializedName("UBILTYREQDATE")
    @Expose
    private String uBiltyReqDate;
    @SerializedName("UBILTYDONEDATE")
    @Expose
    private String uBiltyDoneDate;
    @SerializedName("UBILTYRECEIVEDATE")
    @Expose
    private String uBiltyReceiveDate;

    @SerializedName("SHOPNAME")
    @Expose
    private String shopName;

    @SerializedName("USHOPNAME")
    @Expose
    private String uShopName;

    /**
     * Ratings are boxed Float, so a JSON number such as 4.5 parses directly, while a missing key
     * leaves null.
     */
    @SerializedName("SRATING")
    @Expose
    private Float sRating;

    /**
     * Because this is an Integer, the JSON value has to be a whole number within int range; Gson
     * rejects a fractional value such as 12.5 for this field with a parse exception.
     */
    @SerializedName("AMOUNT")
    @Expose
    private Integer amount;

    @SerializedName("OLDQTY")
    @Expose
    private Integer oldQty;

    /**
     * DISPUTE and its UNIT, WEIGHT and QUALITY companions are independent Integer fields. Further
     * down, DUNIT and DWEIGHT are Integers but DQUALITY is a String, so the three are not read the
     * same way.
     */
    @SerializedName("DISPUTE")
    @Expose
    private Integer dispute;

    @SerializedName("DISPUTEUNIT")
    @Expose
    private Integer disputeUnit;

    @SerializedName("DISPUTEWEIGHT")
    @Expose
    private Integer disputeWeight;

    @SerializedName("DISPUTEQUALITY")
    @Expose
    private Integer disputeQuality;

    @SerializedName("DUNIT")
    @Expose
    private Integer dUnit;

    @SerializedName("DWEIGHT")
    @Expose
    private Integer dWeight;

    @SerializedName("DQUALITY")
    @Expose
    private String dQuality;

    /**
     * The text is kept as received. getDDAYS rewrites its slashes on each read rather than
     * changing the stored value, and no getter returns the unmodified text.
     */
    @SerializedName("DDAYS")
    @Expose
    private String dDays;

    @SerializedName("BRATING")
    @Expose
    private Float bRating;

    /**
     * The explicit null initializer matches the default. Gson builds a new list from a JSON array
     * and leaves null when the key is absent, so callers need a null check before iterating.
     */
    @SerializedName("DPIMAGES")
    @Expose
    private List<String> dpImages = null;

    @SerializedName("BIMAGES")
    @Expose
    private List<String> bImages = null;

    /**
     * This accessor appears before its field. Java resolves fields anywhere in the class body and
     * Gson reads fields by reflection, so the order has no effect.
     */
    public String getUBUYERACKDATE() {
        return uBuyerAckDate;
    }

    public void setUBUYERACKDATE(String uBuyerAckDate) {
        this.uBuyerAckDate = uBuyerAckDate;
    }

    @SerializedName("UBUYERACKDATE")
    @Expose
    private String uBuyerAckDate;

    public String getBADDRESSTYPE() {
        return bAddressType;
    }

    public void setBADDRESSTYPE(String bAddressType) {
        this.bAddressType = bAddressType;
    }

    @SerializedName("BADDRESSTYPE")
    @Expose
    private String bAddressType;

    public String getBCPERSONENG() {
        return bcPersonEng;
    }

    public void setBCPERSONENG(String bcPersonEng) {
        this.bcPersonEng = bcPersonEng;
    }

    @SerializedName("BCPERSONENG")
    @Expose
    private String bcPersonEng;

    public String getBCPERSONURD() {
        return bcPersonUrd;
    }

    public void setBCPERSONURD(String bcPersonUrd) {
        this.bcPersonUrd = bcPersonUrd;
    }

    @SerializedName("BCPERSONURD")
    @Expose
    private String bcPersonUrd;

    public String getBDADDRESSENG() {
        return bdAddressEng;
    }

    public void setBDADDRESSENG(String bdAddressEng) {
        this.bdAddressEng = bdAddressEng;
    }

    @SerializedName("BDADDRESSENG")
    @Expose
    private String bdAddressEng;

    public String getBDADDRESSURD() {
        return bdAddressUrd;
    }

    public void setBDADDRESSURD(String bdAddressUrd) {
        this.bdAddressUrd = bdAddressUrd;
    }

    @SerializedName("BDADDRESSURD")
    @Expose
    private String bdAddressUrd;

    public String getUSTATUS() {
        return uStatus;
    }

    public void setUSTATUS(String uStatus) {
        this.uStatus = uStatus;
    }

    @SerializedName("USTATUS")
    @Expose
    private String uStatus;


    public Integer getTCHOICE() {
        return tChoice;
    }

    public void setTCHOICE(Integer tChoice) {
        this.tChoice = tChoice;
    }

    @SerializedName("TCHOICE")
    @Expose
    private Integer tChoice;

    public String getBILTYNAME() {
        return biltyName;
    }

    public void setBILTYNAME(String biltyName) {
        this.biltyName = biltyName;
    }

    public String getUBILTYNAME() {
        return uBiltyName;
    }

    public void setUBILTYNAME(String uBiltyName) {
        this.uBiltyName = uBiltyName;
    }

    public String getUDISPUTECLEARDATE() {
        return uDisputeClearDate;
    }

    public void setUDISPUTECLEARDATE(String uDisputeClearDate) {
        this.uDisputeClearDate = uDisputeClearDate;
    }

    @SerializedName("UDISPUTECLEARDATE")
    @Expose
    private String uDisputeClearDate;

    public String getUSELLERACKDATE() {
        return uSellerAckDate;
    }

    public void setUSELLERACKDATE(String uSellerAckDate) {
        this.uSellerAckDate = uSellerAckDate;
    }

    @SerializedName("USELLERACKDATE")
    @Expose
    private String uSellerAckDate;

    public String getUSCONFIRMDATE() {
        return uSConfirmDate;
    }

    public void setUSCONFIRMDATE(String uSConfirmDate) {
        this.uSConfirmDate = uSConfirmDate;
    }

    @SerializedName("USCONFIRMDATE")
    @Expose
    private String uSConfirmDate;

    public String getDUNITREMARKS() {
        return dUnitRemarks;
    }

    public void setDUNITREMARKS(String dUnitRemarks) {
        this.dUnitRemarks = dUnitRemarks;
    }

    @SerializedName("DUNITREMARKS")
    @Expose
    private String dUnitRemarks;

    public String getUDUNITREMARKS() {
        return uDUnitRemarks;
    }

    public void setUDUNITREMARKS(String uDUnitRemarks) {
        this.uDUnitRemarks = uDUnitRemarks;
    }

    @SerializedName("UDUNITREMARKS")
    @Expose
    private String uDUnitRemarks;

    public String getDWEIGHTREMARKS() {
        return dWeightRemarks;
    }

    public void setDWEIGHTREMARKS(String dWeightRemarks) {
        this.dWeightRemarks = dWeightRemarks;
    }

    @SerializedName("DWEIGHTREMARKS")
    @Expose
    private String dWeightRemarks;

    public String getUDWEIGHTREMARKS() {
        return uDWeightRemarks;
    }

    public void setUDWEIGHTREMARKS(String uDWeightRemarks) {
        this.uDWeightRemarks = uDWeightRemarks;
    }

    @SerializedName("UDWEIGHTREMARKS")
    @Expose
    private String uDWeightRemarks;

    public String getDQUALITYREMARKS() {
        return dQualityRemarks;
    }

    public void setDQUALITYREMARKS(String dQualityRemarks) {
        this.dQualityRemarks = dQualityRemarks;
    }

    @SerializedName("DQUALITYREMARKS")
    @Expose
    private String dQualityRemarks;

    public String getUDQUALITYREMARKS() {
        return uDQualityRemarks;
    }

    public void setUDQUALITYREMARKS(String uDQualityRemarks) {
        this.uDQualityRemarks = uDQualityRemarks;
    }

    @SerializedName("UDQUALITYREMARKS")
    @Expose
    private String uDQualityRemarks;

    public String getDISPUTEREMARKS() {
        return disputeRemarks;
    }

    public void setDISPUTEREMARKS(String disputeRemarks) {
        this.disputeRemarks = disputeRemarks;
    }

    @SerializedName("DISPUTEREMARKS")
    @Expose
    private String disputeRemarks;

    public String getUDISPUTEREMARKS() {
        return uDisputeRemarks;
    }

    public void setUDISPUTEREMARKS(String uDisputeRemarks) {
        this.uDisputeRemarks = uDisputeRemarks;
    }

    @SerializedName("UDISPUTEREMARKS")
    @Expose
    private String uDisputeRemarks;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this record.
     */
    public List<String> getDPCIMAGES() {
        return dpcImages;
    }

    public void setDPCIMAGES(List<String> dpcImages) {
        this.dpcImages = dpcImages;
    }

    @SerializedName("DPCIMAGES")
    @Expose
    private List<String> dpcImages = null;

    @SerializedName("BACIMAGES")
    @Expose
    private List<String> bacImages = null;

    /**
     * The _TN key maps to a single String, while BACIMAGES maps to a list. A JSON array sent under
     * BACIMAGES_TN would not parse into this field and would make Gson throw.
     */
    @SerializedName("BACIMAGES_TN")
    @Expose
    private String bacImagesTn;

    public String getDPCIMAGESTN() {
        return dpcImagesTn;
    }

    public void setDPCIMAGESTN(String dpcImagesTn) {
        this.dpcImagesTn = dpcImagesTn;
    }

    @SerializedName("DPCIMAGES_TN")
    @Expose
    private String dpcImagesTn;

    public String getDISPUTECLEARDATE() {
        return disputeClearDate;
    }

    public void setDISPUTECLEARDATE(String disputeClearDate) {
        this.disputeClearDate = disputeClearDate;
    }

    @SerializedName("DISPUTECLEARDATE")
    @Expose
    private String disputeClearDate;

    public String getBUYERACKDATE() {
        return buyerAckDate;
    }

    public void setBUYERACKDATE(String buyerAckDate) {
        this.buyerAckDate = buyerAckDate;
    }

    @SerializedName("BUYERACKDATE")
    @Expose
    private String buyerAckDate;

    public List<String> getBACIMAGES() {
        return bacImages;
    }

    public void setBACIMAGES(List<String> bacImages) {
        this.bacImages = bacImages;
    }

    public String getBACIMAGESTN() {
        return bacImagesTn;
    }

    public void setBACIMAGESTN(String bacImagesTn) {
        this.bacImagesTn = bacImagesTn;
    }

    public String getSELLERACKDATE() {
        return sellerAckDate;
    }

    public void setSELLERACKDATE(String sellerAckDate) {
        this.sellerAckDate = sellerAckDate;
    }

    @SerializedName("SELLERACKDATE")
    @Expose
    private String sellerAckDate;

    @SerializedName("SACIMAGES")
    @Expose
    private List<String> sacImages = null;

    /**
     * Like the other list getters, this hands out the live list, so changes made by the caller are
     * visible to every holder of this record.
     */
    public List<String> getSACIMAGES() {
        return sacImages;
    }

    public void setSACIMAGES(List<String> sacImages) {
        this.sacImages = sacImages;
    }

    @SerializedName("SACIMAGES_TN")
    @Expose
    private String sacImagesTn;

    public String getSACIMAGESTN() {
        return sacImagesTn;
    }

    public void setSACIMAGESTN(String sacImagesTn) {
        this.sacImagesTn = sacImagesTn;
    }

    public Float getSRATING() {
        return sRating;
    }

    public void setSRATING(Float sRating) {
        this.sRating = sRating;
    }

    public String getSCONFIRMDATE() {
        return sConfirmDate;
    }

    public void setSCONFIRMDATE(String sConfirmDate) {
        this.sConfirmDate = sConfirmDate;
    }

    @SerializedName("SCONFIRMDATE")
    @Expose
    private String sConfirmDate;

    public List<String> getBIMAGES() {
        return bImages;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through this record.
     */
    public void setBIMAGES(List<String> bImages) {
        this.bImages = bImages;
    }

    public String getSSHOPNAME() {
        return sShopName;
    }

    public void setSSHOPNAME(String sShopName) {
        this.sShopName = sShopName;
    }

    public String getUSSHOPNAME() {
        return uSShopName;
    }

    public void setUSSHOPNAME(String uSShopName) {
        this.uSShopName = uSShopName;
    }

    public String getSADDRESSENG() {
        return sAddressEng;
    }

    public void setSADDRESSENG(String sAddressEng) {
        this.sAddressEng = sAddressEng;
    }

    public String getSADDRESSURD() {
        return sAddressUrd;
    }

    public void setSADDRESSURD(String sAddressUrd) {
        this.sAddressUrd = sAddressUrd;
    }

    public String getSCPERSON() {
        return sCPerson;
    }

    public void setSCPERSON(String sCPerson) {
        this.sCPerson = sCPerson;
    }

    public String getUSCPERSON() {
        return uSCPerson;
    }

    public void setUSCPERSON(String uSCPerson) {
        this.uSCPerson = uSCPerson;
    }

    public String getSADDRTYPE() {
        return sAddrType;
    }

    public void setSADDRTYPE(String sAddrType) {
        this.sAddrType = sAddrType;
    }

    /**
     * Returns dDays with every '/' replaced by '-'; for example, "a/b/c" becomes "a-b-c".
     * String.replace swaps all occurrences and returns a new string, leaving the field untouched.
     * If DDAYS was absent and the field is null, this call throws NullPointerException, so callers
     * must set the field first or avoid this getter.
     */
    public String getDDAYS() {
        return dDays.replace("/", "-");
    }

    /**
     * Stores the text unchanged, slashes included; the replacement happens only when getDDAYS
     * reads it.
     */
    public void setDDAYS(String dDays) {
        this.dDays = dDays;
    }

    public Integer getDISPUTE() {
        return dispute;
    }

    public void setDISPUTE(Integer dispute) {
        this.dispute = dispute;
    }

    public Integer getDISPUTEUNIT() {
        return disputeUnit;
    }

    public void setDISPUTEUNIT(Integer disputeUnit) {
        this.disputeUnit = disputeUnit;
    }

    public Integer getDISPUTEWEIGHT() {
        return disputeWeight;
    }

    public void setDISPUTEWEIGHT(Integer disputeWeight) {
        this.disputeWeight = disputeWeight;
    }

    public Integer getDISPUTEQUALITY() {
        return disputeQuality;
    }

    public void setDISPUTEQUALITY(Integer disputeQuality) {
        this.disputeQuality = disputeQuality;
    }

    public Integer getDUNIT() {
        return dUnit;
    }

    public void setDUNIT(Integer dUnit) {
        this.dUnit = dUnit;
    }

    public Integer getDWEIGHT() {
        return dWeight;
    }

    public void setDWEIGHT(Integer dWeight) {
        this.dWeight = dWeight;
    }

    public String getDQUALITY() {
        return dQuality;
    }

    public void setDQUALITY(String dQuality) {
        this.dQuality = dQuality;
    }

    public Float getBRATING() {
        return bRating;
    }

    public void setBRATING(Float bRating) {
        this.bRating = bRating;
    }

    public List<String> getDPIMAGES() {
        return dpImages;
    }

    public void setDPIMAGES(List<String> dpImages) {
        this.dpImages = dpImages;
    }

    public Bilty getBilty() {
        return bilty;
    }

    public void setBilty(Bilty bilty) {
        this.bilty = bilty;
    }

    /**
     * The field is declared public as well as having accessors, so code can read or replace it
     * directly without calling setBilty. Its JSON key is lower-case, unlike the flat fields, and
     * Gson fills the nested object using the Bilty type's own field mappings.
     */
    @SerializedName("bilty")
    @Expose
    public Bilty bilty;


    public String getSHOPNAME() {
        return shopName;
    }

    public void setSHOPNAME(String shopName) {
        this.shopName = shopName;
    }

    public String getUSHOPNAME() {
        return uShopName;
    }

    public void setUSHOPNAME(String uShopName) {
        this.uShopName = uShopName;
    }

    /**
     * Returns the raw value; getUADDRTYPE below maps the same field to a display label.
     */
    public String getADDRTYPE() {
        return addrType;
    }

    public int getTYPE() {
        return type;
    }

    public void setTYPE(int type) {
        this.type = type;
    }

    /**
     * Maps addrType through a chain of case-sensitive equals checks. "shop", "factory" and
     * "godown" each return their own fixed Urdu-script label, and any other value, such as "Shop",
     * returns the fallback label. Because equals is called on the field, a null addrType throws
     * NullPointerException instead of reaching the fallback. The label is computed on each call
     * and never stored, so setADDRTYPE changes what this returns at once.
     */
    public String getUADDRTYPE() {
        return addrType.equals("shop") ? "دکان" : (addrType.equals("factory") ? "فیکٹری" : (addrType.equals("godown") ? "گودام" : "کوئی اور"));
    }

    public void setADDRTYPE(String addrType) {
        this.addrType = addrType;
    }

    public String getUREQDATE() {
        return uReqDate;
    }

    public void setUREQDATE(String uReqDate) {
        this.uReqDate = uReqDate;
    }

    public String getUREQACCEPTREJECTDATE() {
        return uReqAcceptRejectDate;
    }

    public void setUREQACCEPTREJECTDATE(String uReqAcceptRejectDate) {
        this.uReqAcceptRejectDate = uReqAcceptRejectDate;
    }

    public String getUREQQTYCHNACPREJDATE() {
        return uReqQtyChnAcpRejDate;
    }

    public void setUREQQTYCHNACPREJDATE(String uReqQtyChnAcpRejDate) {
        this.uReqQtyChnAcpRejDate = uReqQtyChnAcpRejDate;
    }

    public String getUREQASSIGNDATE() {
        return uReqAssignDate;
    }

    public void setUREQASSIGNDATE(String uReqAssignDate) {
        this.uReqAssignDate = uReqAssignDate;
    }

    public String getUBILLREQDATE() {
        return uBillReqDate;
    }

    public void setUBILLREQDATE(String uBillReqDate) {
        this.uBillReqDate = uBillReqDate;
    }

    public String getUBILLENTERDATE() {
        return uBillEnterDate;
    }

    public void setUBILLENTERDATE(String uBillEnterDate) {
        this.uBillEnterDate = uBillEnterDate;
    }

    public String getUPAYMENTREQDATE() {
        return uPaymentReqDate;
    }

    public void setUPAYMENTREQDATE(String uPaymentReqDate) {
        this.uPaymentReqDate = uPaymentReqDate;
    }

    public String getUBILTYREQDATE() {
        return uBiltyReqDate;
    }

    public void setUBILTYREQDATE(String uBiltyReqDate) {
        this.uBiltyReqDate = uBiltyReqDate;
    }

    public String getUBILTYDONEDATE() {
        return uBiltyDoneDate;
    }

    public void setUBILTYDONEDATE(String uBiltyDoneDate) {
        this.uBiltyDoneDate = uBiltyDoneDate;
    }

    public String getUBILTYRECEIVEDATE() {
        return uBiltyReceiveDate;
    }

    public void setUBILTYRECEIVEDATE(String uBiltyReceiveDate) {
        this.uBiltyReceiveDate = uBiltyReceiveDate;
    }

    public String getPDATE() {
        return pDate;
    }

    public void setPDATE(String pDate) {
        this.pDate = pDate;
    }

    public String getREQDATE() {
        return reqDate;
    }

    public void setREQDATE(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getREQACCEPTREJECTDATE() {
        return reqAcceptRejectDate;
    }

    public void setREQACCEPTREJECTDATE(String reqAcceptRejectDate) {
        this.reqAcceptRejectDate = reqAcceptRejectDate;
    }

    public String getREQQTYCHNACPREJDATE() {
        return reqQtyChnAcpRejDate;
    }

    public void setREQQTYCHNACPREJDATE(String reqQtyChnAcpRejDate) {
        this.reqQtyChnAcpRejDate = reqQtyChnAcpRejDate;
    }

    public String getREQASSIGNDATE() {
        return reqAssignDate;
    }

    public void setREQASSIGNDATE(String reqAssignDate) {
        this.reqAssignDate = reqAssignDate;
    }

    public String getBILLREQDATE() {
        return billReqDate;
    }

    public void setBILLREQDATE(String billReqDate) {
        this.billReqDate = billReqDate;
    }

    public String getBILLENTERDATE() {
        return billEnterDate;
    }

    public void setBILLENTERDATE(String billEnterDate) {
        this.billEnterDate = billEnterDate;
    }

    public String getPAYMENTREQDATE() {
        return paymentReqDate;
    }

    public void setPAYMENTREQDATE(String paymentReqDate) {
        this.paymentReqDate = paymentReqDate;
    }

    public String getBILTYREQDATE() {
        return biltyReqDate;
    }

    public void setBILTYREQDATE(String biltyReqDate) {
        this.biltyReqDate = biltyReqDate;
    }

    public String getBILTYDONEDATE() {
        return biltyDoneDate;
    }

    public void setBILTYDONEDATE(String biltyDoneDate) {
        this.biltyDoneDate = biltyDoneDate;
    }

    public String getBILTYRECEIVEDATE() {
        return biltyReceiveDate;
    }

    public void setBILTYRECEIVEDATE(String biltyReceiveDate) {
        this.biltyReceiveDate = biltyReceiveDate;
    }

    /**
     * getiD and getID both read the same id field, and setiD and setID both write it. Either pair
     * can be used, and a change made through one is seen by the other.
     */
    public Integer getiD() {
        return id;
    }

    public void setiD(Integer id) {
        this.id = id;
    }

    public String getUdCITY() {
        return udCity;
    }

    public void setUdCITY(String udCity) {
        this.udCity = udCity;
    }

    public String getUCPERSON() {
        return uCPerson;
    }

    public void setUCPERSON(String uCPerson) {
        this.uCPerson = uCPerson;
    }

    public String getCPERSON() {
        return cPerson;
    }

    public void setCPERSON(String cPerson) {
        this.cPerson = cPerson;
    }

    public Integer getID() {
        return id;
    }

    public void setID(Integer id) {
        this.id = id;
    }

    public String getTRADE() {
        return trade;
    }

    public void setTRADE(String trade) {
        this.trade = trade;
    }

    public Integer getTRADEID() {
        return tradeId;
    }

    public void setTRADEID(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public String getBUYER() {
        return buyer;
    }

    public void setBUYER(String buyer) {
        this.buyer = buyer;
    }

    public String getSELLER() {
        return seller;
    }

    public void setSELLER(String seller) {
        this.seller = seller;
    }

    public Integer getQTY() {
        return qty;
    }

    public void setQTY(Integer qty) {
        this.qty = qty;
    }

    public String getSTATUS() {
        return status;
    }

    public void setSTATUS(String status) {
        this.status = status;
    }

    public String getTPNAME() {
        return tpName;
    }

    public void setTPNAME(String tpName) {
        this.tpName = tpName;
    }

    public String getASSIGNTO() {
        return assignTo;
    }

    public void setASSIGNTO(String assignTo) {
        this.assignTo = assignTo;
    }

    public Integer getDSTATUS() {
        return dStatus;
    }

    public void setDSTATUS(Integer dStatus) {
        this.dStatus = dStatus;
    }

    public String getDSTATUSNAME() {
        return dStatusName;
    }

    public void setDSTATUSNAME(String dStatusName) {
        this.dStatusName = dStatusName;
    }

    public String getREMARKS() {
        return remarks;
    }

    public void setREMARKS(String remarks) {
        this.remarks = remarks;
    }

    public String getDADDRESSENG() {
        return dAddressEng;
    }

    public void setDADDRESSENG(String dAddressEng) {
        this.dAddressEng = dAddressEng;
    }

    public String getDADDRESSURD() {
        return dAddressUrd;
    }

    public void setDADDRESSURD(String dAddressUrd) {
        this.dAddressUrd = dAddressUrd;
    }

    public String getDCITY() {
        return dCity;
    }

    public void setDCITY(String dCity) {
        this.dCity = dCity;
    }

    public Integer getCANCELBY() {
        return cancelBy;
    }

    public void setCANCELBY(Integer cancelBy) {
        this.cancelBy = cancelBy;
    }

    public String getREASONENG() {
        return reasonEng;
    }

    public void setREASONENG(String reasonEng) {
        this.reasonEng = reasonEng;
    }

    public String getREASONURDU() {
        return reasonUrdu;
    }

    public void setREASONURDU(String reasonUrdu) {
        this.reasonUrdu = reasonUrdu;
    }

    public String getTRANSPORTER() {
        return transporter;
    }

    public void setTRANSPORTER(String transporter) {
        this.transporter = transporter;
    }

    public String getUTRANSPORTER() {
        return uTransporter;
    }

    public void setUTRANSPORTER(String uTransporter) {
        this.uTransporter = uTransporter;
    }

    public Integer getBSTATUS() {
        return bStatus;
    }

    public void setBSTATUS(Integer bStatus) {
        this.bStatus = bStatus;
    }

    public Integer getTSTATUS() {
        return tStatus;
    }

    public void setTSTATUS(Integer tStatus) {
        this.tStatus = tStatus;
    }

    public String getTSTNAME() {
        return tstName;
    }

    public void setTSTNAME(String tstName) {
        this.tstName = tstName;
    }

    public String getTIMG() {
        return tImg;
    }

    public void setTIMG(String tImg) {
        this.tImg = tImg;
    }

    public String getKIMG() {
        return kImg;
    }

    public void setKIMG(String kImg) {
        this.kImg = kImg;
    }

    public String getTRADENAME() {
        return tradeName;
    }

    public void setTRADENAME(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getUTRADENAME() {
        return uTradeName;
    }

    public void setUTRADENAME(String uTradeName) {
        this.uTradeName = uTradeName;
    }

    public String getDATETIME() {
        return dateTime;
    }

    public void setDATETIME(String dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getOLDQTY() {
        return oldQty;
    }

    public void setOLDQTY(Integer oldQty) {
        this.oldQty = oldQty;
    }

    /**
     * Reads the ST field declared further down; like the other boxed values, it is null when the
     * key is absent.
     */
    public Integer getST() {
        return st;
    }

    public void setST(Integer st) {
        this.st = st;
    }

    public String getBSTNAME() {
        return bstName;
    }

    public void setBSTNAME(String bstName) {
        this.bstName = bstName;
    }

    public String getUTPNAME() {
        return uTpName;
    }

    public void setUTPNAME(String uTpName) {
        this.uTpName = uTpName;
    }

    public Integer getAMOUNT() {
        return amount;
    }

    public void setAMOUNT(Integer amount) {
        this.amount = amount;
    }

    @SerializedName("ST")
    @Expose
    private Integer st;

    public Bill getBill() {
        return bill;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    /**
     * This is public like bilty, and it comes from a lower-case key. Gson parses it as a nested
     * object with the Bill type's own mappings, and it stays null when the payload has no bill
     * entry.
     */
    @SerializedName("bill")
    @Expose
    public Bill bill;

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    /**
     * This follows the same pattern as bill: a public field filled from the lower-case payment
     * key, left null when that key is missing, and written by Java serialization together with
     * this record.
     */
    @SerializedName("payment")
    @Expose
    public Payment payment;


}
