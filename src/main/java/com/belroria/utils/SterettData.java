/*
 * Holds one shared, mutable set of survey and device fields as public strings, reached through
 * getInstance; any code holding the instance reads and writes the same values.
 */
package com.belroria.utils;

/**
 * 单例模式
 */
public class SterettData {
    //volatile即可以保证线程可见性又具备一定的有序性,但是并不能保证原子性
    private volatile static SterettData singleton = null;

    private SterettData() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once an instance exists, and the
     * inner test inside the lock stops two threads that both saw null from each creating one.
     */
    public static SterettData getInstance() {
        if (singleton == null) {
            synchronized (SterettData.class) {
                if (singleton == null) {
                    singleton = new SterettData();
                }
            }
        }
        return singleton;
    }


    public String machineSerialNumber; //机器序列号 	
    public String hukouAddress;//户口地址	
    public String noseLength; //鼻长	
    public String lipWidth; //唇宽 	
    public String oxy_comp;//氧气是否接入	
    public String oxy_mode; //氧气流量模式 	
    public String oxy_flow; //氧气流量 	
    public String name; //用户姓名 	
    public String beginDate; //开始使用日期
    public String hukouAddress_2; //居住地址 	
    public String majorDiseases_1; //主要疾病GOLD等级 	
    public String nation; //民族 	
    public String height; //用户身高 	
    public String oxy_type;//氧气设备型号 	
    public String ventitype; //呼吸治疗类型 	
    public String masksize;//面罩尺寸 	
    public String masktype;//面罩型号 	
    public String contactCities; //联系人所在城市 	
    public String insur_1; //治疗费用支付方式 	
    public String concurrentDisease;//合并疾病 	
    public String sex; //用户性别 	
    public String contactAddress; //联系地址
    public String contactCounty;//联系人方式 	
    public String weight;//体重 	
    public String sleepPause;//睡眠呼吸暂停
    public String recDt;//录入日期
    public String userId;//当前手机用户ID
    public boolean isCun = true;


    /**
     * Replaces the shared instance for all later getInstance callers. Passing null makes the next
     * getInstance build a fresh instance with empty fields and isCun true.
     */
    public void setSingleton(SterettData singleton) {
        SterettData.singleton = singleton;
    }
}
