/*
 * Because it extends HttpResult, a breath answer passes through HttpSubscriber's code check like
 * any other. Gson fills each extra field from the top-level JSON key of the same name and leaves
 * absent keys null.
 */
package com.belroria.net.http;

import com.belroria.net.bmc.data.BreathOriTreatRec;
import com.belroria.net.bmc.data.BreathTreatRec;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.net.bmc.data.CaseDataBefore;

/**
 * Envelope of the breath host's answers. Besides code, msg and data, the host puts some payload
 * fields next to them, and the screens read those directly on the envelope.
 */
public class HttpResultBreathOther<T> extends HttpResult<T> {
    /**
     * Scores and measurements are held as strings, so any numeric use needs parsing first.
     */
    public String id;
    public String subType;
    public String isHaveData;
    public String treatTimeScore;
    public String ahiScore;
    public String leakScore;
    public String spo2Score;
    public String totalScore;
    public String treatTime;
    public String leak;
    public String ahi;
    public String spo2;
    public String scoreDesc;
    public CaseDataBefore osaBeforeMachine;
    public CaseData osaAndCopd;
    public BreathOriTreatRec oriTreatRec;
    public BreathTreatRec treatRec;
}
