/*
 * Mutable record of one iCode reading tied to a ventilatorId: a String code, a set of int
 * measures, two timestamps, two int type codes and two double measures, each reached through a
 * plain getter and setter. No setter checks its argument, so any int, a null String or a null Date
 * is stored as given, and no field is derived from another.
 */
package com.belroria.entity.decode;

import java.util.Date;

public class VtltICode {
	
	private int id;
	/**
	 * A plain int with no check against anything; it reads 0 until setVentilatorId is called, like
	 * the other int fields.
	 */
	private int ventilatorId;
	private String iCode;
	private int leak;
	private int treatP;
	private int theraPercent;
	private int period;
	private int useDays;
	private int validDays;
	private int meanP;
	private int p95;
	private int complMinute;
	private int best30;
	/**
	 * Dates are held by reference: the setters keep the caller's instance and
	 * getCreated/getCollected hand back that same object, so mutating it outside changes this
	 * record too.
	 */
	private Date created;
	private Date collected;
	private int ahi;
	private int sni;
	private int iCodeType;
	private int uploadType;
    /**
     * Unlike the int fields, which start at 0, odi and meanSpO2 start at -1 and keep it until
     * their setters run, so a record that never received them reads -1 rather than 0.
     */
    private double odi=-1;
    private double meanSpO2=-1;

	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getVentilatorId() {
		return ventilatorId;
	}
	public void setVentilatorId(int ventilatorId) {
		this.ventilatorId = ventilatorId;
	}
	public String getiCode() {
		return iCode;
	}
	public void setiCode(String iCode) {
		this.iCode = iCode;
	}
	public int getLeak() {
		return leak;
	}
	public void setLeak(int leak) {
		this.leak = leak;
	}
	public int getTreatP() {
		return treatP;
	}
	public void setTreatP(int treatP) {
		this.treatP = treatP;
	}
	public int getTheraPercent() {
		return theraPercent;
	}
	public void setTheraPercent(int theraPercent) {
		this.theraPercent = theraPercent;
	}
	public int getPeriod() {
		return period;
	}
	public void setPeriod(int period) {
		this.period = period;
	}
	public int getUseDays() {
		return useDays;
	}
	public void setUseDays(int useDays) {
		this.useDays = useDays;
	}
	public int getValidDays() {
		return validDays;
	}
	public void setValidDays(int validDays) {
		this.validDays = validDays;
	}
	public int getMeanP() {
		return meanP;
	}
	public void setMeanP(int meanP) {
		this.meanP = meanP;
	}
	public int getP95() {
		return p95;
	}
	public void setP95(int p95) {
		this.p95 = p95;
	}
	public int getComplMinute() {
		return complMinute;
	}
	public void setComplMinute(int complMinute) {
		this.complMinute = complMinute;
	}
	public int getBest30() {
		return best30;
	}
	public void setBest30(int best30) {
		this.best30 = best30;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}
	public Date getCollected() {
		return collected;
	}
	public void setCollected(Date collected) {
		this.collected = collected;
	}
	public int getAhi() {
		return ahi;
	}
	public void setAhi(int ahi) {
		this.ahi = ahi;
	}
	public int getSni() {
		return sni;
	}
	public void setSni(int sni) {
		this.sni = sni;
	}
	public int getiCodeType() {
		return iCodeType;
	}
	public void setiCodeType(int iCodeType) {
		this.iCodeType = iCodeType;
	}
	public int getUploadType() {
		return uploadType;
	}
	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

    public double getOdi() {
        return odi;
    }

    public void setOdi(double odi) {
        this.odi = odi;
    }

    public double getMeanSpO2() {
        return meanSpO2;
    }

    public void setMeanSpO2(double meanSpO2) {
        this.meanSpO2 = meanSpO2;
    }
}
