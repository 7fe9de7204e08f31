/*
 * Plain data holder for one banner slide: two image URL fields, four text fields, a four-slot URL
 * array and a drawable id that defaults to R.drawable.fail.
 */
package com.belroria.fragment.homepage.Head;

import com.belroria.bmc_patient_android.R;

public class Banner {

    public String ImageUrl = null;
    public String ImageUrl1 = null;

    public String stringtext;
    public String stringtext1;
    public String stringtext2;
    public String stringtext3;

    public int idimage = R.drawable.fail;
    public String[] ImageUrlshuzu = new String[4]; //图片网址数组


    public Banner(){}

    public Banner(String ImageUrl) {
        this.ImageUrl = ImageUrl;

    }

    public String getImageUrl() {
        return ImageUrl;
    }

}
