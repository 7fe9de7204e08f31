/*
 * Combines string paging fields with a record ID and two nested questionnaire objects.
 */
package com.belroria.net.bmc.data;

public class BreathDaLianGrade {
    public String userId;
    public String size;
    public String page;
    public String id;//OSA病历ID
    public CaseData osaAndCopd;
    public CaseDataBefore osaBeforeMachine;
}
