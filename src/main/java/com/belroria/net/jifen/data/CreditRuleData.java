/*
 * Holds dayWithdraw, minScore and money, each kept as a string.
 */
package com.belroria.net.jifen.data;

public class CreditRuleData {
    public String dayWithdraw;
    public String minScore;
    public String money;
}
