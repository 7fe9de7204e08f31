/*
 * Plain holder of four public fields with no checks or defaults. The class enforces nothing, and
 * which pair of fields means something depends on the screen that filled it.
 */
package com.belroria.common.widget;

import com.yalantis.ucrop.entity.LocalMedia;

/**
 * One cell of a case picture grid. Fields stay null until the caller assigns them.
 * CaseUploadActivity and its adapters use state ("np" add cell, "wp" server image,
 * "bp" image picked on the phone) and localMedia (whose path is the url or file to show).
 * MyCaseActivity uses attribute ("" local file, "wangluo" server image, "haolou" add cell,
 * "haolouTwo" blank) and fileAddress (the path or url).
 */
public class FileAddress {
    public String state;
    public LocalMedia localMedia;
    public String attribute;
    public String fileAddress;
}
