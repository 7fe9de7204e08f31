/*
 * Title and text for an edit row; content receives typed text.
 */
package com.belroria.common.adapter.evaluat.osa;

public class EditTextReference {
    public String title;
    public String content;


    public void setContent(String content) {
        this.content = content;
    }
}
