/*
 * Usage-time averages split into daytime, night-time and combined, plus average interruptions per
 * hour.
 */
package com.belroria.net.bmc.data;

public class BreathTime {
    public double avg_interrupted_times;//每小时平均中断次数
    public double avg_day_use_time;// 日间平均使用时间
    public double avg_use_time;// 平均使用时间（包含日间和夜间）
    public double avg_night_use_time;// 夜间平均使用时间
}
