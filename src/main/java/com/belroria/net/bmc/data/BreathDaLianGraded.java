/*
 * Graded entry holding date, time and text strings plus long eff and score values.
 */
package com.belroria.net.bmc.data;

public class BreathDaLianGraded {
    public String id;
    public String time;
    public String date;
    public String text;
    public long eff;
    public long score;
}
