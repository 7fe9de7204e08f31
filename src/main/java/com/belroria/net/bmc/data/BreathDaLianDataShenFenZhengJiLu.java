/*
 * Flat record that mixes device settings with patient, doctor, hospital and machine identifiers.
 * Pressure, timing, sensitivity and rate settings such as maxTpap, minTpap, rampP, riseTime and
 * resRate are all held as strings. Callers must parse them before doing any arithmetic or
 * comparison. id is the only non-string field.
 */
package com.belroria.net.bmc.data;

public class BreathDaLianDataShenFenZhengJiLu {
    /**
     * Primitive long, so a value that is never set reads as 0 rather than null.
     */
    public long id;
    public String createDate;
    public String createTime;
    public String createUser;
    public String maxTpap;
    public String minTpap;
    public String rampP;
    public String treatP;
    public String maxApap;
    public String minApap;
    public String ti;
    public String iSens;
    public String eSens;
    public String reslex;
    public String riseTime;
    public String resRate;
    public String backupResRate;
    public String maxRamp;
    public String vt;
    public String backupVentilation;
    public String serialId;
    public String setPort;
    public String collectDataTimes;
    public String tiMin;
    public String tiMax;
    public String maxIpap;
    public String minIpap;
    public String ipap;
    public String epap;
    public String manualP;
    public String patientId;
    public String name;
    public String idCardNum;
    public String majorDiseases;
    public String identifyingCode;
    public String mDoctorId;
    public String doctorName;
    public String hospitalName;
    public String machineSerialNum;
    public String type;
    public String sensitivity;
    public String model;
    public String state;
}
