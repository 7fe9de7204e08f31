/*
 * Builds JSON request bodies: each method fills only a few fields of a fresh BreathDaLianGrade or
 * BreathDelete and serializes it with a new Gson, whose default of skipping null fields keeps
 * every unset field out of the output.
 */
package com.belroria.utils;

import com.google.gson.Gson;
import com.belroria.net.bmc.data.BreathDaLianGrade;
import com.belroria.net.bmc.data.BreathDelete;
import com.belroria.net.bmc.data.CaseData;
import com.belroria.net.bmc.data.CaseDataBefore;

public class AnalysisGson {
    public AnalysisGson(){

    }

    /**
     * The output holds only userId; a null userId yields an object with no userId key at all.
     */
    public String setString(String userId){
        Gson gson = new Gson();
        BreathDaLianGrade name = new BreathDaLianGrade();
        name.userId = userId;
        String string = gson.toJson(name);

        return string;
    }

    /**
     * Nests caseData under osaBeforeMachine; setOsaAndCopd does the same under osaAndCopd, so the
     * two differ only in which field is filled.
     */
    public String setOsaBefore(String userid, CaseDataBefore caseData){
        Gson gson = new Gson();
        BreathDaLianGrade name = new BreathDaLianGrade();
        name.userId = userid;
        name.osaBeforeMachine = caseData;
        String string = gson.toJson(name);

        return string;
    }

    public String setOsaAndCopd(String userid,CaseData caseData){
        Gson gson = new Gson();
        BreathDaLianGrade name = new BreathDaLianGrade();
        name.userId = userid;
        name.osaAndCopd = caseData;
        String string = gson.toJson(name);

        return string;
    }

    public String setPingFen(String id){
        Gson gson = new Gson();
        BreathDaLianGrade name = new BreathDaLianGrade();
        name.id = id;
        String string = gson.toJson(name);

        return string;
    }

    /**
     * Same name as setString(String), but this one serializes a BreathDelete carrying userId, date
     * and imgUrl.
     */
    public String setString(String userId,String date,String imgUrl){
        Gson gson = new Gson();
        BreathDelete name = new BreathDelete();
        name.userId = userId;
        name.date = date;
        name.imgUrl = imgUrl;
        String string = gson.toJson(name);

        return string;
    }
}
