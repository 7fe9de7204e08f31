/*
 * Plain holder that carries a treatment record and its original data record together.
 */
package com.belroria.utils;

import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.BreathTreatRec;

public class DaLianDataApi {

    public BreathTreatRec treatRec;  /** 使用记录数据*/
    public BreathOriTreatRec oriTreatRec;  /** 原始数据*/

}
