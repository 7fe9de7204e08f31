/*
 * Holds the popup's memo and time text. NinePopusWind writes memo back from its EditText.
 */
package com.belroria.widget.custom.caseupload;

public class UploadPicturesTitle {
    public String memo;
    public String zhang;
    public String sm;
    public String time;
}
