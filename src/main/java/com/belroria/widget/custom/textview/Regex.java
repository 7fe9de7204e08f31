/*
 * Holds a pattern string together with a case-sensitivity flag, meant to be one of the
 * CASE_SENSITIVE or CASE_INSENSITIVE constants; the class only stores these values, and nothing
 * here checks that the flag is one of the two.
 */
package com.belroria.widget.custom.textview;

public class Regex
{
    private String text;
    private int caseSensitivity;

    public static final int CASE_SENSITIVE = 0;
    ///Case insensitive pattern.
    public static final int CASE_INSENSITIVE = 1;

    public Regex(String text, int caseSensitivity) {
        this.text = text;
        this.caseSensitivity = caseSensitivity;
    }

    public String getText() {
        return this.text;
    }

    public int getCaseSensitivity() {
        return this.caseSensitivity;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setCaseSensitivity(final int caseSensitivity) {
        this.caseSensitivity = caseSensitivity;
    }

}
