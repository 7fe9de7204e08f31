/*
 * Flat set of public fields for one user's record: identity, body measures, oxygen and mask
 * settings, ventilator type, insurance, diseases, household and contact addresses, and a machine
 * serial number. Every field is a String, including numeric-looking ones such as weight and
 * height, so callers parse and format those values themselves.
 */
package com.belroria.net.bmc.data;

public class SiTeRuiTeData {
	public String userId;
    public String name;
    public String sex;
    public String weight;
    public String oxy_mode;
    public String oxy_flow;
    public String oxy_type;
    public String oxy_comp;
    public String masktype;
    public String masksize;
    public String height;
    public String ventitype;
    public String recDt;
    public String insur_1;
    public String sleepPause;
    public String nation;//国家
    public String hukouAddress;//户口所在地址
    public String majorDiseases_1;//主要疾病
    public String contactCounty;//联系人所在国家
    public String contactCities;//联系人城市
    public String contactAddress;//联系人地址
    public String beginDate;//时间
    public String lipWidth;//唇宽
    public String hukouAddress_2;//户口所在地址二级地址
    public String noseLength;//鼻子大小
    public String concurrentDisease;//并发症
    public String machineSerialNumber;//机身号

}
