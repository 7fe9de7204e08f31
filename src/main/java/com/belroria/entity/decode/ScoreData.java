/*
 * Result of scoreCompute: percent text, count text and date range.
 */
package com.belroria.entity.decode;

import java.io.Serializable;

public class ScoreData implements Serializable{
	
	public String percent;
	public String countDesc;
	
	public String startTime;
	
	public String endTime;
}
