/*
 * Starts the RongyunActuator shared instance only when RongyunUtil.checkRongyun() returns true.
 */
package com.belroria.utils;

public class LoadingUtil {

    public static void loadingUserInfoInBackground(){
        if(RongyunUtil.checkRongyun()){
            RongyunActuator.shareInstane().startRunning();
        }
    }

}
