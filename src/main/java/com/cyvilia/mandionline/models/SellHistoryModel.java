package com.cyvilia.mandionline.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SellHistoryModel implements Serializable{

@SerializedName("UBUYERACKDATE")

@Expose
private String UBUYERACKDATE;
@SerializedName("BADDRESSTYPE")
@Expose
private String bADDRESSTYPE;
@SerializedName("BCPERSONENG")
@Expose
private String bCPERSONENG;
@SerializedName("BCPERSONURD")
@Expose
private String bCPERSONURD;
@SerializedName("BDADDRESSENG")
@Expose
private String bDADDRESSENG;
@SerializedName("BDADDRESSURD")
@Expose
private String bDADDRESSURD;
@SerializedName("USTATUS")
@Expose
private String USTATUS;
@SerializedName("TCHOICE")
@Expose
private Integer tCHOICE;
@SerializedName("BILTYNAME")
@Expose
private String bILTYNAME;
@SerializedName("UBILTYNAME")
@Expose
private String uBILTYNAME;
@SerializedName("DUNITREMARKS")
@Expose
private String dUNITREMARKS;
@SerializedName("UDUNITREMARKS")
@Expose
private String uDUNITREMARKS;
@SerializedName("DWEIGHTREMARKS")
@Expose
private String dWEIGHTREMARKS;
@SerializedName("UDWEIGHTREMARKS")
@Expose
private String uDWEIGHTREMARKS;
@SerializedName("DQUALITYREMARKS")
@Expose
private String dQUALITYREMARKS;
@SerializedName("UDQUALITYREMARKS")
@Expose
private String uDQUALITYREMARKS;
@SerializedName("DISPUTEREMARKS")
@Expose
private String dISPUTEREMARKS;
@SerializedName("UDISPUTEREMARKS")
@Expose
private String uDISPUTEREMARKS;
@SerializedName("DPCIMAGES")
@Expose
private List<String> dPCIMAGES = null;
@SerializedName("DPCIMAGES_TN")
@Expose
private String dPCIMAGESTN;
@SerializedName("DISPUTECLEARDATE")
@Expose
private String dISPUTECLEARDATE;
@SerializedName("BUYERACKDATE")
@Expose
private String bUYERACKDATE;
@SerializedName("BACIMAGES")
@Expose
private List<String> bACIMAGES = null;
@SerializedName("BACIMAGES_TN")
@Expose
private String bACIMAGESTN;
@SerializedName("SELLERACKDATE")
@Expose
private String sELLERACKDATE;
@SerializedName("SACIMAGES")
@Expose
private List<String> sACIMAGES = null;
@SerializedName("SACIMAGES_TN")
@Expose
private String sACIMAGESTN;
@SerializedName("SRATING")
@Expose
private Float sRATING;
@SerializedName("SCONFIRMDATE")
@Expose
private String sCONFIRMDATE;
@SerializedName("BIMAGES")
@Expose
private List<String> bIMAGES = null;

@SerializedName("SSHOPNAME")
@Expose
private String sSHOPNAME;

@SerializedName("USSHOPNAME")
@Expose
private String uSSHOPNAME;
@SerializedName("SADDRESSENG")
@Expose
private String sADDRESSENG;
@SerializedName("SADDRESSURD")
@Expose
private String sADDRESSURD;
@SerializedName("SCPERSON")
@Expose
private String sCPERSON;
@SerializedName("USCPERSON")
@Expose
private String uSCPERSON;
@SerializedName("SADDRTYPE")
@Expose
private String sADDRTYPE;
@SerializedName("DDAYS")
@Expose
private String dDAYS;
@SerializedName("DISPUTE")
@Expose
private Integer dISPUTE;
@SerializedName("DISPUTEUNIT")
@Expose
private Integer dISPUTEUNIT;
@SerializedName("DISPUTEWEIGHT")
@Expose
private Integer dISPUTEWEIGHT;
@SerializedName("DISPUTEQUALITY")
@Expose
private Integer dISPUTEQUALITY;
@SerializedName("DUNIT")
@Expose
private Integer dUNIT;
@SerializedName("DWEIGHT")
@Expose
private Integer dWEIGHT;
@SerializedName("DQUALITY")
@Expose
private String dQUALITY;
@SerializedName("BRATING")
@Expose
private Float bRATING;
@SerializedName("DPIMAGES")
@Expose
private List<String> dPIMAGES = null;

@SerializedName("bill")
@Expose
public Bill bill;

@SerializedName("bilty")
@Expose
public Bilty bilty;

@Expose
@SerializedName("payment")
public Payment payment;

public String getUBUYERACKDATE() {
return UBUYERACKDATE;
}

/**
* 
* @param value
* The UBUYERACKDATE
*/
public void setUBUYERACKDATE(String value) {
this.UBUYERACKDATE = value;
}

public String getBADDRESSTYPE() {
return bADDRESSTYPE;
}

/**
* 
* @param bADDRESSTYPE
* The BADDRESSTYPE
*/
public void setBADDRESSTYPE(String bADDRESSTYPE) {
this.bADDRESSTYPE = bADDRESSTYPE;
}

public String getBCPERSONENG() {
return bCPERSONENG;
}

/**
* 
* @param bCPERSONENG
* The BCPERSONENG
*/
public void setBCPERSONENG(String bCPERSONENG) {
this.bCPERSONENG = bCPERSONENG;
}

public String getBCPERSONURD() {
return bCPERSONURD;
}

/**
* 
* @param bCPERSONURD
* The BCPERSONURD
*/
public void setBCPERSONURD(String bCPERSONURD) {
this.bCPERSONURD = bCPERSONURD;
}

public String getBDADDRESSENG() {
return bDADDRESSENG;
}

/**
* 
* @param bDADDRESSENG
* The BDADDRESSENG
*/
public void setBDADDRESSENG(String bDADDRESSENG) {
this.bDADDRESSENG = bDADDRESSENG;
}

public String getBDADDRESSURD() {
return bDADDRESSURD;
}

/**
* 
* @param bDADDRESSURD
* The BDADDRESSURD
*/
public void setBDADDRESSURD(String bDADDRESSURD) {
this.bDADDRESSURD = bDADDRESSURD;
}

public String getUSTATUS() {
return USTATUS;
}

/**
* 
* @param value
* The USTATUS
*/
public void setUSTATUS(String value) {
this.USTATUS = value;
}

public Integer getTCHOICE() {
return tCHOICE;
}

/**
* 
* @param tCHOICE
* The TCHOICE
*/
public void setTCHOICE(Integer tCHOICE) {
this.tCHOICE = tCHOICE;
}

public String getBILTYNAME() {
return bILTYNAME;
}

/**
* 
* @param bILTYNAME
* The BILTYNAME
*/
public void setBILTYNAME(String bILTYNAME) {
this.bILTYNAME = bILTYNAME;
}

public String getUBILTYNAME() {
return uBILTYNAME;
}

/**
* 
* @param uBILTYNAME
* The UBILTYNAME
*/
public void setUBILTYNAME(String uBILTYNAME) {
this.uBILTYNAME = uBILTYNAME;
}

public String getDUNITREMARKS() {
return dUNITREMARKS;
}

/**
* 
* @param dUNITREMARKS
* The DUNITREMARKS
*/
public void setDUNITREMARKS(String dUNITREMARKS) {
this.dUNITREMARKS = dUNITREMARKS;
}

public String getUDUNITREMARKS() {
return uDUNITREMARKS;
}

/**
* 
* @param uDUNITREMARKS
* The UDUNITREMARKS
*/
public void setUDUNITREMARKS(String uDUNITREMARKS) {
this.uDUNITREMARKS = uDUNITREMARKS;
}

public String getDWEIGHTREMARKS() {
return dWEIGHTREMARKS;
}

/**
* 
* @param dWEIGHTREMARKS
* The DWEIGHTREMARKS
*/
public void setDWEIGHTREMARKS(String dWEIGHTREMARKS) {
this.dWEIGHTREMARKS = dWEIGHTREMARKS;
}

public String getUDWEIGHTREMARKS() {
return uDWEIGHTREMARKS;
}

/**
* 
* @param uDWEIGHTREMARKS
* The UDWEIGHTREMARKS
*/
public void setUDWEIGHTREMARKS(String uDWEIGHTREMARKS) {
this.uDWEIGHTREMARKS = uDWEIGHTREMARKS;
}

public String getDQUALITYREMARKS() {
return dQUALITYREMARKS;
}

/**
* 
* @param dQUALITYREMARKS
* The DQUALITYREMARKS
*/
public void setDQUALITYREMARKS(String dQUALITYREMARKS) {
this.dQUALITYREMARKS = dQUALITYREMARKS;
}

public String getUDQUALITYREMARKS() {
return uDQUALITYREMARKS;
}

/**
* 
* @param uDQUALITYREMARKS
* The UDQUALITYREMARKS
*/
public void setUDQUALITYREMARKS(String uDQUALITYREMARKS) {
this.uDQUALITYREMARKS = uDQUALITYREMARKS;
}

public String getDISPUTEREMARKS() {
return dISPUTEREMARKS;
}

/**
* 
* @param dISPUTEREMARKS
* The DISPUTEREMARKS
*/
public void setDISPUTEREMARKS(String dISPUTEREMARKS) {
this.dISPUTEREMARKS = dISPUTEREMARKS;
}

public String getUDISPUTEREMARKS() {
return uDISPUTEREMARKS;
}

/**
* 
* @param uDISPUTEREMARKS
* The UDISPUTEREMARKS
*/
public void setUDISPUTEREMARKS(String uDISPUTEREMARKS) {
this.uDISPUTEREMARKS = uDISPUTEREMARKS;
}

public List<String> getDPCIMAGES() {
return dPCIMAGES;
}

/**
* 
* @param dPCIMAGES
* The DPCIMAGES
*/
public void setDPCIMAGES(List<String> dPCIMAGES) {
this.dPCIMAGES = dPCIMAGES;
}

public String getDPCIMAGESTN() {
return dPCIMAGESTN;
}

/**
* 
* @param dPCIMAGESTN
* The DPCIMAGES_TN
*/
public void setDPCIMAGESTN(String dPCIMAGESTN) {
this.dPCIMAGESTN = dPCIMAGESTN;
}

public String getDISPUTECLEARDATE() {
return dISPUTECLEARDATE;
}

/**
* 
* @param dISPUTECLEARDATE
* The DISPUTECLEARDATE
*/
public void setDISPUTECLEARDATE(String dISPUTECLEARDATE) {
this.dISPUTECLEARDATE = dISPUTECLEARDATE;
}

public String getBUYERACKDATE() {
return bUYERACKDATE;
}

/**
* 
* @param bUYERACKDATE
* The BUYERACKDATE
*/
public void setBUYERACKDATE(String bUYERACKDATE) {
this.bUYERACKDATE = bUYERACKDATE;
}

public List<String> getBACIMAGES() {
return bACIMAGES;
}

/**
* 
* @param bACIMAGES
* The BACIMAGES
*/
public void setBACIMAGES(List<String> bACIMAGES) {
this.bACIMAGES = bACIMAGES;
}

public String getBACIMAGESTN() {
return bACIMAGESTN;
}

/**
* 
* @param bACIMAGESTN
* The BACIMAGES_TN
*/
public void setBACIMAGESTN(String bACIMAGESTN) {
this.bACIMAGESTN = bACIMAGESTN;
}

public String getSELLERACKDATE() {
return sELLERACKDATE;
}

/**
* 
* @param sELLERACKDATE
* The SELLERACKDATE
*/
public void setSELLERACKDATE(String sELLERACKDATE) {
this.sELLERACKDATE = sELLERACKDATE;
}

public List<String> getSACIMAGES() {
return sACIMAGES;
}

/**
* 
* @param sACIMAGES
* The SACIMAGES
*/
public void setSACIMAGES(List<String> sACIMAGES) {
this.sACIMAGES = sACIMAGES;
}

public String getSACIMAGESTN() {
return sACIMAGESTN;
}

/**
* 
* @param sACIMAGESTN
* The SACIMAGES_TN
*/
public void setSACIMAGESTN(String sACIMAGESTN) {
this.sACIMAGESTN = sACIMAGESTN;
}

public Float getSRATING() {
return sRATING;
}

/**
* 
* @param sRATING
* The SRATING
*/
public void setSRATING(Float sRATING) {
this.sRATING = sRATING;
}

public String getSCONFIRMDATE() {
return sCONFIRMDATE;
}

/**
* 
* @param sCONFIRMDATE
* The SCONFIRMDATE
*/
public void setSCONFIRMDATE(String sCONFIRMDATE) {
this.sCONFIRMDATE = sCONFIRMDATE;
}

public List<String> getBIMAGES() {
return bIMAGES;
}

/**
* 
* @param bIMAGES
* The BIMAGES
*/
public void setBIMAGES(List<String> bIMAGES) {
this.bIMAGES = bIMAGES;
}

public String getSSHOPNAME() {
return sSHOPNAME;
}

/**
* 
* @param sSHOPNAME
* The SSHOPNAME
*/
public void setSSHOPNAME(String sSHOPNAME) {
this.sSHOPNAME = sSHOPNAME;
}

public String getUSSHOPNAME() {
return uSSHOPNAME;
}

/**
* 
* @param uSSHOPNAME
* The USSHOPNAME
*/
public void setUSSHOPNAME(String uSSHOPNAME) {
this.uSSHOPNAME = uSSHOPNAME;
}

public String getSADDRESSENG() {
return sADDRESSENG;
}

/**
* 
* @param sADDRESSENG
* The SADDRESSENG
*/
public void setSADDRESSENG(String sADDRESSENG) {
this.sADDRESSENG = sADDRESSENG;
}

public String getSADDRESSURD() {
return sADDRESSURD;
}

/**
* 
* @param sADDRESSURD
* The SADDRESSURD
*/
public void setSADDRESSURD(String sADDRESSURD) {
this.sADDRESSURD = sADDRESSURD;
}

public String getSCPERSON() {
return sCPERSON;
}

/**
* 
* @param sCPERSON
* The SCPERSON
*/
public void setSCPERSON(String sCPERSON) {
this.sCPERSON = sCPERSON;
}

public String getUSCPERSON() {
return uSCPERSON;
}

/**
* 
* @param uSCPERSON
* The USCPERSON
*/
public void setUSCPERSON(String uSCPERSON) {
this.uSCPERSON = uSCPERSON;
}

public String getSADDRTYPE() {
return sADDRTYPE;
}

/**
* 
* @param sADDRTYPE
* The SADDRTYPE
*/
public void setSADDRTYPE(String sADDRTYPE) {
this.sADDRTYPE = sADDRTYPE;
}

public String getDDAYS() {
return dDAYS;
}

/**
* 
* @param dDAYS
* The DDAYS
*/
public void setDDAYS(String dDAYS) {
this.dDAYS = dDAYS;
}

public Integer getDISPUTE() {
return dISPUTE;
}

/**
* 
* @param dISPUTE
* The DISPUTE
*/
public void setDISPUTE(Integer dISPUTE) {
this.dISPUTE = dISPUTE;
}

public Integer getDISPUTEUNIT() {
return dISPUTEUNIT;
}

/**
* 
* @param dISPUTEUNIT
* The DISPUTEUNIT
*/
public void setDISPUTEUNIT(Integer dISPUTEUNIT) {
this.dISPUTEUNIT = dISPUTEUNIT;
}

public Integer getDISPUTEWEIGHT() {
return dISPUTEWEIGHT;
}

/**
* 
* @param dISPUTEWEIGHT
* The DISPUTEWEIGHT
*/
public void setDISPUTEWEIGHT(Integer dISPUTEWEIGHT) {
this.dISPUTEWEIGHT = dISPUTEWEIGHT;
}

public Integer getDISPUTEQUALITY() {
return dISPUTEQUALITY;
}

/**
* 
* @param dISPUTEQUALITY
* The DISPUTEQUALITY
*/
public void setDISPUTEQUALITY(Integer dISPUTEQUALITY) {
this.dISPUTEQUALITY = dISPUTEQUALITY;
}

public Integer getDUNIT() {
return dUNIT;
}

/**
* 
* @param dUNIT
* The DUNIT
*/
public void setDUNIT(Integer dUNIT) {
this.dUNIT = dUNIT;
}

public Integer getDWEIGHT() {
return dWEIGHT;
}

/**
* 
* @param dWEIGHT
* The DWEIGHT
*/
public void setDWEIGHT(Integer dWEIGHT) {
this.dWEIGHT = dWEIGHT;
}

public String getDQUALITY() {
return dQUALITY;
}

/**
* 
* @param dQUALITY
* The DQUALITY
*/
public void setDQUALITY(String dQUALITY) {
this.dQUALITY = dQUALITY;
}

public Float getBRATING() {
return bRATING;
}

/**
* 
* @param bRATING
* The BRATING
*/
public void setBRATING(Float bRATING) {
this.bRATING = bRATING;
}

public List<String> getDPIMAGES() {
return dPIMAGES;
}

/**
* 
* @param dPIMAGES
* The DPIMAGES
*/
public void setDPIMAGES(List<String> dPIMAGES) {
this.dPIMAGES = dPIMAGES;
}

@SerializedName("CANCELBY")
@Expose
private Integer cANCELBY;
@SerializedName("DADDRESSENG")
@Expose
private String dADDRESSENG;
@SerializedName("DADDRESSURD")
@Expose
private String dADDRESSURD;
@SerializedName("ADDRTYPE")
@Expose
private String aDDRTYPE;
@SerializedName("CPERSON")
@Expose
private String CPERSON;
@SerializedName("DATETIME")
@Expose
private String dATETIME;
@SerializedName("DCITY")
@Expose
private String dCITY;
@SerializedName("DSTATUS")
@Expose
private Integer dSTATUS;
@SerializedName("DSTATUSNAME")
@Expose
private String dSTATUSNAME;
@SerializedName("ID")
@Expose
private Integer iD;
@SerializedName("OLDQTY")
@Expose
private Integer oLDQTY;
@SerializedName("PDATE")
@Expose
private String pDATE;
@SerializedName("PAYMENTREQDATE")
@Expose
private String pAYMENTREQDATE;
@SerializedName("QTY")
@Expose
private Integer qTY;
@SerializedName("REASONENG")
@Expose
private String rEASONENG;
@SerializedName("REASONURDU")
@Expose
private String rEASONURDU;
@SerializedName("REQACCEPTREJECTDATE")
@Expose
private String rEQACCEPTREJECTDATE;
@SerializedName("REQASSIGNDATE")
@Expose
private String rEQASSIGNDATE;
@SerializedName("REQDATE")
@Expose
private String rEQDATE;
@SerializedName("REQQTYCHNACPREJDATE")
@Expose
private String rEQQTYCHNACPREJDATE;
@SerializedName("SELLER")
@Expose
private String sELLER;
@SerializedName("SHOPNAME")
@Expose
private String sHOPNAME;
@SerializedName("STATUS")
@Expose
private String sTATUS;
@SerializedName("BUYER")
@Expose
private String bUYER;
@SerializedName("ST")
@Expose
private Integer sT;
@SerializedName("ASSIGNTO")
@Expose
private String aSSIGNTO;
@SerializedName("TPNAME")
@Expose
private String tPNAME;
@SerializedName("TRADE")
@Expose
private String tRADE;
@SerializedName("TRADEID")
@Expose
private Integer tRADEID;
@SerializedName("AMOUNT")
@Expose
private Integer aMOUNT;
@SerializedName("TRADE_NAME")
@Expose
private String tRADENAME;
@SerializedName("BILLENTERDATE")
@Expose
private String bILLENTERDATE;
@SerializedName("BILLREQDATE")
@Expose
private String bILLREQDATE;
@SerializedName("BILTYDONEDATE")
@Expose
private String bILTYDONEDATE;
@SerializedName("BILTYRECEIVEDATE")
@Expose
private String bILTYRECEIVEDATE;
@SerializedName("BILTYREQDATE")
@Expose
private String bILTYREQDATE;
@SerializedName("UBILLENTERDATE")
@Expose
private String uBILLENTERDATE;
@SerializedName("UBILLREQDATE")
@Expose
private String uBILLREQDATE;
@SerializedName("UBILTYDONEDATE")
@Expose
private String uBILTYDONEDATE;
@SerializedName("UBILTYRECEIVEDATE")
@Expose
private String uBILTYRECEIVEDATE;
@SerializedName("UBILTYREQDATE")
@Expose
private String uBILTYREQDATE;
@SerializedName("UPAYMENTREQDATE")
@Expose
private String uPAYMENTREQDATE;
@SerializedName("USHOPNAME")
@Expose
private String uSHOPNAME;
@SerializedName("UREQACCEPTREJECTDATE")
@Expose
private String uREQACCEPTREJECTDATE;
@SerializedName("UREQASSIGNDATE")
@Expose
private String uREQASSIGNDATE;
@SerializedName("UREQDATE")
@Expose
private String uREQDATE;
@SerializedName("UREQQTYCHNACPREJDATE")
@Expose
private String uREQQTYCHNACPREJDATE;
@SerializedName("UTPNAME")
@Expose
private String uTPNAME;
@SerializedName("UTRADE_NAME")
@Expose
private String uTRADENAME;
@SerializedName("TIMG")
@Expose
private Object tIMG;
@SerializedName("KIMG")
@Expose
private Object kIMG;


@SerializedName("TRANSPORTER")
@Expose
private String tRANSPORTER;

@SerializedName("UTRANSPORTER")
@Expose
private String uTRANSPORTER;


@SerializedName("BSTATUS")
@Expose
private Integer bSTATUS;
@SerializedName("BSTNAME")
@Expose
private String bSTNAME;

@SerializedName("TYPE")
@Expose
private int TYPE;

@SerializedName("UCPERSON")
@Expose
private String UCPERSON;

@SerializedName("UDCITY")
@Expose
private String UdCITY;


@SerializedName("UDISPUTECLEARDATE")
@Expose
private String uDISPUTECLEARDATE;


@SerializedName("USELLERACKDATE")
@Expose
private String uSELLERACKDATE;
@SerializedName("USCONFIRMDATE")
@Expose
private String uSCONFIRMDATE;
@SerializedName("TSTATUS")
@Expose
private Object tSTATUS;
@SerializedName("TSTNAME")
@Expose
private Object tSTNAME;
@SerializedName("REMARKS")
@Expose
private Object rEMARKS;

public Integer getCANCELBY() {
return cANCELBY;
}

/**
* 
* @param cANCELBY
* The CANCELBY
*/
public void setCANCELBY(Integer cANCELBY) {
this.cANCELBY = cANCELBY;
}

/**
* 
* @return
* The dADDRESSENG
*/
public String getDADDRESSENG() {
return dADDRESSENG;
}

/**
* 
* @param dADDRESSENG
* The DADDRESSENG
*/
public void setDADDRESSENG(String dADDRESSENG) {
this.dADDRESSENG = dADDRESSENG;
}

/**
* 
* @return
* The dADDRESSURD
*/
public String getDADDRESSURD() {
return dADDRESSURD;
}

/**
* 
* @param dADDRESSURD
* The DADDRESSURD
*/
public void setDADDRESSURD(String dADDRESSURD) {
this.dADDRESSURD = dADDRESSURD;
}

/**
* 
* @return
* The aDDRTYPE
*/
public String getADDRTYPE() {
return aDDRTYPE;
}

/**
* 
* @param aDDRTYPE
* The ADDRTYPE
*/
public void setADDRTYPE(String aDDRTYPE) {
this.aDDRTYPE = aDDRTYPE;
}

/**
* 
* @return
* The Urdu label for ADDRTYPE
*/
public String getUADDRTYPE() {
return "shop".equals(aDDRTYPE) ? "دکان" : "factory".equals(aDDRTYPE) ? "فیکٹری" : "godown".equals(aDDRTYPE) ? "گودام" : "کوئی اور";
}

/**
* 
* @return
* The cPERSON
*/
public String getCPERSON() {
return CPERSON;
}

/**
* 
* @param cPERSON
* The CPERSON
*/
public void setCPERSON(String cPERSON) {
this.CPERSON = cPERSON;
}

/**
* 
* @return
* The iD
*/
public Integer getID() {
return iD;
}

/**
* 
* @param iD
* The ID
*/
public void setID(Integer iD) {
this.iD = iD;
}

/**
* 
* @return
* The tRADE
*/
public String getTRADE() {
return tRADE;
}

/**
* 
* @param tRADE
* The TRADE
*/
public void setTRADE(String tRADE) {
this.tRADE = tRADE;
}

/**
* 
* @return
* The tRADEID
*/
public Integer getTRADEID() {
return tRADEID;
}

/**
* 
* @param tRADEID
* The TRADEID
*/
public void setTRADEID(Integer tRADEID) {
this.tRADEID = tRADEID;
}

/**
* 
* @return
* The bUYER
*/
public String getBUYER() {
return bUYER;
}

/**
* 
* @param bUYER
* The BUYER
*/
public void setBUYER(String bUYER) {
this.bUYER = bUYER;
}

/**
* 
* @return
* The sELLER
*/
public String getSELLER() {
return sELLER;
}

/**
* 
* @param sELLER
* The SELLER
*/
public void setSELLER(String sELLER) {
this.sELLER = sELLER;
}

/**
* 
* @return
* The qTY
*/
public Integer getQTY() {
return qTY;
}

/**
* 
* @param qTY
* The QTY
*/
public void setQTY(Integer qTY) {
this.qTY = qTY;
}

/**
* 
* @return
* The sTATUS
*/
public String getSTATUS() {
return sTATUS;
}

/**
* 
* @param sTATUS
* The STATUS
*/
public void setSTATUS(String sTATUS) {
this.sTATUS = sTATUS;
}

/**
* 
* @return
* The tPNAME
*/
public String getTPNAME() {
return tPNAME;
}

/**
* 
* @param tPNAME
* The TPNAME
*/
public void setTPNAME(String tPNAME) {
this.tPNAME = tPNAME;
}

/**
* 
* @return
* The aSSIGNTO
*/
public String getASSIGNTO() {
return aSSIGNTO;
}

/**
* 
* @param aSSIGNTO
* The ASSIGNTO
*/
public void setASSIGNTO(String aSSIGNTO) {
this.aSSIGNTO = aSSIGNTO;
}

/**
* 
* @return
* The dSTATUS
*/
public Integer getDSTATUS() {
return dSTATUS;
}

/**
* 
* @param dSTATUS
* The DSTATUS
*/
public void setDSTATUS(Integer dSTATUS) {
this.dSTATUS = dSTATUS;
}

/**
* 
* @return
* The dSTATUSNAME
*/
public String getDSTATUSNAME() {
return dSTATUSNAME;
}

/**
* 
* @param dSTATUSNAME
* The DSTATUSNAME
*/
public void setDSTATUSNAME(String dSTATUSNAME) {
this.dSTATUSNAME = dSTATUSNAME;
}

/**
* 
* @return
* The rEMARKS
*/
public Object getREMARKS() {
return rEMARKS;
}

/**
* 
* @param rEMARKS
* The REMARKS
*/
public void setREMARKS(Object rEMARKS) {
this.rEMARKS = rEMARKS;
}

/**
* 
* @return
* The dCITY
*/
public String getDCITY() {
return dCITY;
}

/**
* 
* @param dCITY
* The DCITY
*/
public void setDCITY(String dCITY) {
this.dCITY = dCITY;
}

/**
* 
* @return
* The oLDQTY
*/
public Integer getOLDQTY() {
return oLDQTY;
}

/**
* 
* @param oLDQTY
* The OLDQTY
*/
public void setOLDQTY(Integer oLDQTY) {
this.oLDQTY = oLDQTY;
}

/**
* 
* @return
* The pDATE
*/
public String getPDATE() {
return pDATE;
}

/**
* 
* @param pDATE
* The PDATE
*/
public void setPDATE(String pDATE) {
this.pDATE = pDATE;
}

/**
* 
* @return
* The dATETIME
*/
public String getDATETIME() {
return dATETIME;
}

/**
* 
* @param dATETIME
* The DATETIME
*/
public void setDATETIME(String dATETIME) {
this.dATETIME = dATETIME;
}

/**
* 
* @return
* The rEQDATE
*/
public String getREQDATE() {
return rEQDATE;
}

/**
* 
* @param rEQDATE
* The REQDATE
*/
public void setREQDATE(String rEQDATE) {
this.rEQDATE = rEQDATE;
}

/**
* 
* @return
* The rEQACCEPTREJECTDATE
*/
public String getREQACCEPTREJECTDATE() {
return rEQACCEPTREJECTDATE;
}

/**
* 
* @param rEQACCEPTREJECTDATE
* The REQACCEPTREJECTDATE
*/
public void setREQACCEPTREJECTDATE(String rEQACCEPTREJECTDATE) {
this.rEQACCEPTREJECTDATE = rEQACCEPTREJECTDATE;
}

/**
* 
* @return
* The rEQQTYCHNACPREJDATE
*/
public String getREQQTYCHNACPREJDATE() {
return rEQQTYCHNACPREJDATE;
}

/**
* 
* @param rEQQTYCHNACPREJDATE
* The REQQTYCHNACPREJDATE
*/
public void setREQQTYCHNACPREJDATE(String rEQQTYCHNACPREJDATE) {
this.rEQQTYCHNACPREJDATE = rEQQTYCHNACPREJDATE;
}

/**
* 
* @return
* The rEQASSIGNDATE
*/
public String getREQASSIGNDATE() {
return rEQASSIGNDATE;
}

/**
* 
* @param rEQASSIGNDATE
* The REQASSIGNDATE
*/
public void setREQASSIGNDATE(String rEQASSIGNDATE) {
this.rEQASSIGNDATE = rEQASSIGNDATE;
}

/**
* 
* @return
* The bILLREQDATE
*/
public String getBILLREQDATE() {
return bILLREQDATE;
}

/**
* 
* @param bILLREQDATE
* The BILLREQDATE
*/
public void setBILLREQDATE(String bILLREQDATE) {
this.bILLREQDATE = bILLREQDATE;
}

/**
* 
* @return
* The bILLENTERDATE
*/
public String getBILLENTERDATE() {
return bILLENTERDATE;
}

/**
* 
* @param bILLENTERDATE
* The BILLENTERDATE
*/
public void setBILLENTERDATE(String bILLENTERDATE) {
this.bILLENTERDATE = bILLENTERDATE;
}

/**
* 
* @return
* The pAYMENTREQDATE
*/
public String getPAYMENTREQDATE() {
return pAYMENTREQDATE;
}

/**
* 
* @param pAYMENTREQDATE
* The PAYMENTREQDATE
*/
public void setPAYMENTREQDATE(String pAYMENTREQDATE) {
this.pAYMENTREQDATE = pAYMENTREQDATE;
}

/**
* 
* @return
* The bILTYREQDATE
*/
public String getBILTYREQDATE() {
return bILTYREQDATE;
}

/**
* 
* @param bILTYREQDATE
* The BILTYREQDATE
*/
public void setBILTYREQDATE(String bILTYREQDATE) {
this.bILTYREQDATE = bILTYREQDATE;
}

/**
* 
* @return
* The bILTYDONEDATE
*/
public String getBILTYDONEDATE() {
return bILTYDONEDATE;
}

/**
* 
* @param bILTYDONEDATE
* The BILTYDONEDATE
*/
public void setBILTYDONEDATE(String bILTYDONEDATE) {
this.bILTYDONEDATE = bILTYDONEDATE;
}

/**
* 
* @return
* The bILTYRECEIVEDATE
*/
public String getBILTYRECEIVEDATE() {
return bILTYRECEIVEDATE;
}

/**
* 
* @param bILTYRECEIVEDATE
* The BILTYRECEIVEDATE
*/
public void setBILTYRECEIVEDATE(String bILTYRECEIVEDATE) {
this.bILTYRECEIVEDATE = bILTYRECEIVEDATE;
}

/**
* 
* @return
* The REASONENG
*/
public String getREASONENG() {
return rEASONENG;
}

/**
* 
* @param rEMARKS
* The REASONENG
*/
public void setREASONENG(String rEMARKS) {
this.rEASONENG = rEMARKS;
}

public String getREASONURDU() {
return rEASONURDU;
}

/**
* 
* @param rEMARKS
* The REASONURDU
*/
public void setREASONURDU(String rEMARKS) {
this.rEASONURDU = rEMARKS;
}


public String getTRANSPORTER() {
return tRANSPORTER;
}

/**
* 
* @param tRANSPORTER
* The tRANSPORTER
*/
public void setTRANSPORTER(String tRANSPORTER) {
this.tRANSPORTER = tRANSPORTER;
}


public String getUTRANSPORTER() {
return uTRANSPORTER;
}

/**
* 
* @param uTRANSPORTER
* The uTRANSPORTER
*/
public void setUTRANSPORTER(String uTRANSPORTER) {
this.uTRANSPORTER = uTRANSPORTER;
}


public Integer getBSTATUS() {
return bSTATUS;
}

/**
* 
* @param bSTATUS
* The bSTATUS
*/
public void setBSTATUS(Integer bSTATUS) {
this.bSTATUS = bSTATUS;
}

public String getBSTNAME() {
return bSTNAME;
}

/**
* 
* @param bSTNAME
* The bSTNAME
*/
public void setBSTNAME(String bSTNAME) {
this.bSTNAME = bSTNAME;
}


/**
* 
* @return
* The tSTATUS
*/
public Object getTSTATUS() {
return tSTATUS;
}

/**
* 
* @param tSTATUS
* The TSTATUS
*/
public void setTSTATUS(Object tSTATUS) {
this.tSTATUS = tSTATUS;
}

/**
* 
* @return
* The tSTNAME
*/
public Object getTSTNAME() {
return tSTNAME;
}

/**
* 
* @param tSTNAME
* The TSTNAME
*/
public void setTSTNAME(Object tSTNAME) {
this.tSTNAME = tSTNAME;
}

/**
* 
* @return
* The tIMG
*/
public Object getTIMG() {
return tIMG;
}

/**
* 
* @param tIMG
* The TIMG
*/
public void setTIMG(Object tIMG) {
this.tIMG = tIMG;
}

/**
* 
* @return
* The kIMG
*/
public Object getKIMG() {
return kIMG;
}

/**
* 
* @param kIMG
* The KIMG
*/
public void setKIMG(Object kIMG) {
this.kIMG = kIMG;
}

/**
* 
* @return
* The tRADENAME
*/
public String getTRADENAME() {
return tRADENAME;
}

/**
* 
* @param tRADENAME
* The TRADE_NAME
*/
public void setTRADENAME(String tRADENAME) {
this.tRADENAME = tRADENAME;
}


public String getUTRADENAME() {
return uTRADENAME;
}

public void setUTRADENAME(String uTRADENAME) {
this.uTRADENAME = uTRADENAME;
}

/**
* 
* @return
* The ST
*/
public Integer getST() {
return sT;
}

/**
* 
* @param sT
* The ST
*/
public void setST(Integer sT) {
this.sT = sT;
}

/**
* 
* @return
* The sHOPNAME
*/
public String getSHOPNAME() {
return sHOPNAME;
}

/**
* 
* @param sHOPNAME
* The SHOPNAME
*/
public void setSHOPNAME(String sHOPNAME) {
this.sHOPNAME = sHOPNAME;
}

/**
* 
* @return
* The uBILLENTERDATE
*/
public String getUBILLENTERDATE() {
return uBILLENTERDATE;
}

/**
* 
* @param uBILLENTERDATE
* The UBILLENTERDATE
*/
public void setUBILLENTERDATE(String uBILLENTERDATE) {
this.uBILLENTERDATE = uBILLENTERDATE;
}

/**
* 
* @return
* The uBILLREQDATE
*/
public String getUBILLREQDATE() {
return uBILLREQDATE;
}

/**
* 
* @param uBILLREQDATE
* The UBILLREQDATE
*/
public void setUBILLREQDATE(String uBILLREQDATE) {
this.uBILLREQDATE = uBILLREQDATE;
}

/**
* 
* @return
* The uBILTYDONEDATE
*/
public String getUBILTYDONEDATE() {
return uBILTYDONEDATE;
}

/**
* 
* @param uBILTYDONEDATE
* The UBILTYDONEDATE
*/
public void setUBILTYDONEDATE(String uBILTYDONEDATE) {
this.uBILTYDONEDATE = uBILTYDONEDATE;
}

/**
* 
* @return
* The uBILTYRECEIVEDATE
*/
public String getUBILTYRECEIVEDATE() {
return uBILTYRECEIVEDATE;
}

/**
* 
* @param uBILTYRECEIVEDATE
* The UBILTYRECEIVEDATE
*/
public void setUBILTYRECEIVEDATE(String uBILTYRECEIVEDATE) {
this.uBILTYRECEIVEDATE = uBILTYRECEIVEDATE;
}

/**
* 
* @return
* The uBILTYREQDATE
*/
public String getUBILTYREQDATE() {
return uBILTYREQDATE;
}

/**
* 
* @param uBILTYREQDATE
* The UBILTYREQDATE
*/
public void setUBILTYREQDATE(String uBILTYREQDATE) {
this.uBILTYREQDATE = uBILTYREQDATE;
}

/**
* 
* @return
* The uPAYMENTREQDATE
*/
public String getUPAYMENTREQDATE() {
return uPAYMENTREQDATE;
}

/**
* 
* @param uPAYMENTREQDATE
* The UPAYMENTREQDATE
*/
public void setUPAYMENTREQDATE(String uPAYMENTREQDATE) {
this.uPAYMENTREQDATE = uPAYMENTREQDATE;
}

/**
* 
* @return
* The uSHOPNAME
*/
public String getUSHOPNAME() {
return uSHOPNAME;
}

/**
* 
* @param uSHOPNAME
* The USHOPNAME
*/
public void setUSHOPNAME(String uSHOPNAME) {
this.uSHOPNAME = uSHOPNAME;
}

/**
* 
* @return
* The uREQACCEPTREJECTDATE
*/
public String getUREQACCEPTREJECTDATE() {
return uREQACCEPTREJECTDATE;
}

/**
* 
* @param uREQACCEPTREJECTDATE
* The UREQACCEPTREJECTDATE
*/
public void setUREQACCEPTREJECTDATE(String uREQACCEPTREJECTDATE) {
this.uREQACCEPTREJECTDATE = uREQACCEPTREJECTDATE;
}

/**
* 
* @return
* The uREQASSIGNDATE
*/
public String getUREQASSIGNDATE() {
return uREQASSIGNDATE;
}

/**
* 
* @param uREQASSIGNDATE
* The UREQASSIGNDATE
*/
public void setUREQASSIGNDATE(String uREQASSIGNDATE) {
this.uREQASSIGNDATE = uREQASSIGNDATE;
}

/**
* 
* @return
* The uREQDATE
*/
public String getUREQDATE() {
return uREQDATE;
}

/**
* 
* @param uREQDATE
* The UREQDATE
*/
public void setUREQDATE(String uREQDATE) {
this.uREQDATE = uREQDATE;
}

/**
* 
* @return
* The uREQQTYCHNACPREJDATE
*/
public String getUREQQTYCHNACPREJDATE() {
return uREQQTYCHNACPREJDATE;
}

/**
* 
* @param uREQQTYCHNACPREJDATE
* The UREQQTYCHNACPREJDATE
*/
public void setUREQQTYCHNACPREJDATE(String uREQQTYCHNACPREJDATE) {
this.uREQQTYCHNACPREJDATE = uREQQTYCHNACPREJDATE;
}

/**
* 
* @return
* The uTPNAME
*/
public String getUTPNAME() {
return uTPNAME;
}

/**
* 
* @param uTPNAME
* The UTPNAME
*/
public void setUTPNAME(String uTPNAME) {
this.uTPNAME = uTPNAME;
}


public Integer getAMOUNT() {
return aMOUNT;
}

/**
* 
* @param aMOUNT
* The AMOUNT
*/
public void setAMOUNT(Integer aMOUNT) {
this.aMOUNT = aMOUNT;
}


public int getTYPE() {
return TYPE;
}

/**
* 
* @param TYPE
* The TYPE
*/
public void setTYPE(int TYPE) {
this.TYPE = TYPE;
}





public String getUCPERSON() {
return UCPERSON;
}

/**
* 
* @param value
* The UCPERSON
*/
public void setUCPERSON(String value) {
this.UCPERSON = value;
}



public String getUdCITY() {
return UdCITY;
}

/**
* 
* @param value
* The UdCITY
*/
public void setUdCITY(String value) {
this.UdCITY = value;
}


public String getUDISPUTECLEARDATE() {
return uDISPUTECLEARDATE;
}


public void setUDISPUTECLEARDATE(String uDISPUTECLEARDATE) {
this.uDISPUTECLEARDATE = uDISPUTECLEARDATE;
}



public String getUSELLERACKDATE() {
return uSELLERACKDATE;
}

/**
* 
* @param uSELLERACKDATE
* The USELLERACKDATE
*/
public void setUSELLERACKDATE(String uSELLERACKDATE) {
this.uSELLERACKDATE = uSELLERACKDATE;
}


public String getUSCONFIRMDATE() {
return uSCONFIRMDATE;
}

/**
* 
* @param uSCONFIRMDATE
* The USCONFIRMDATE
*/
public void setUSCONFIRMDATE(String uSCONFIRMDATE) {
this.uSCONFIRMDATE = uSCONFIRMDATE;
}


public Payment getPayment() {
return payment;
}

public void setPayment(Payment payment) {
this.payment = payment;
}



public Bill getBill() {
return bill;
}

public void setBill(Bill bill) {
this.bill = bill;
}

public Integer getiD() {
return iD;
}

public void setiD(Integer iD) {
this.iD = iD;
}

public Bilty getBilty() {
return bilty;
}

public void setBilty(Bilty bilty) {
this.bilty = bilty;
}

}
