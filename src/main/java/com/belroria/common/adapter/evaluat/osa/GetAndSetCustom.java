/*
 * Answer row data: a title, option texts one to six, weird text, the chosen answer string, and
 * showSeveral starting at -1.
 */
package com.belroria.common.adapter.evaluat.osa;

public class GetAndSetCustom {
    public String title;
    public String one;
    public String two;
    public String three;
    public String four;
    public String five;
    public String six;
    public String weird;
    public String whatChecked;
    public int showSeveral = -1;

    public void setWhatChecked(String whatChecked) {
        this.whatChecked = whatChecked;
    }
}
