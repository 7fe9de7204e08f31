/*
 * Holds a long and a short text string, both public and null until assigned.
 */
package com.belroria.utils;

public class BreathGprsVisitData {
    public String basicText;		//长文本
    public String basicContent;		//短文本

    public BreathGprsVisitData(){}

}
