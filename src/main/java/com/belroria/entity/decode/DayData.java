/*
 * Serializable holder that pairs one date's summary values with a list of UData entries, which the
 * constructor starts empty.
 */
package com.belroria.entity.decode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一天的数据汇总及其明细
 */
public class DayData implements Serializable{
	
	public String Date;								//日期
	public int ComplianceOfInt;
	public int ComplianceMinOfInt;
	public float MeanPOfFloat;
	
	public List<UData> uDataList;
	
	public DayData() {
		uDataList = new ArrayList<UData>();
	}
}
