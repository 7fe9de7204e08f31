/*
 * Process-wide holder shared by every caller of getInstance: the selected GoodsWxRes, a pending
 * DingDanRequestBody, a public id, and a name-keyed map of Activity instances that can later be
 * finished by name.
 */
package com.belroria.net.jifen.data;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class IntegralSingleton {
    /**
     * Marked volatile so the double-checked creation in getInstance hands a fully built object to
     * other threads.
     */
    private static volatile IntegralSingleton singleton = null;

    private IntegralSingleton() {
    }

    public static IntegralSingleton getInstance() {
        if (singleton == null) {
            synchronized (IntegralSingleton.class) {
                if (singleton == null) {
                    singleton = new IntegralSingleton();
                }
            }
        }
        return singleton;
    }

    /**
     * Replaces the shared instance; passing null makes the next getInstance call build a fresh,
     * empty one.
     */
    public void setIntegralSingleton(IntegralSingleton singleton) {
        IntegralSingleton.singleton = singleton;
    }

    private GoodsWxRes goodsWxRes;
    private DingDanRequestBody dingDanRequestBody;

    public GoodsWxRes getGoodsWxRes() {
        return goodsWxRes;
    }

    public void setGoodsWxRes(GoodsWxRes goodsWxRes) {
        this.goodsWxRes = goodsWxRes;
    }

    public DingDanRequestBody getDingDanRequestBody() {
        return dingDanRequestBody;
    }

    public void setDingDanRequestBody(DingDanRequestBody dingDanRequestBody) {
        this.dingDanRequestBody = dingDanRequestBody;
    }

    private Map<String, Activity> destoryMap = new HashMap<>();

    /**
     * A second activity registered under the same name replaces the first.
     */
    public void addDestoryActivity(Activity activity, String activityName) {
        destoryMap.put(activityName, activity);
    }

    public void destoryActivity(String activityName) {
        // Finishing the activity leaves its entry in the map, and an unknown name does nothing.
        Activity activity = destoryMap.get(activityName);
        if (activity != null) {
            activity.finish();
        }
    }

    public String id;

}
