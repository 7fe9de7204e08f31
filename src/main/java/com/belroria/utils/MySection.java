/*
 * Section row for a sectioned list of Video items. The three-argument constructor makes a header
 * with a title and an isMore flag, and the one-argument constructor wraps a Video, also keeping it
 * in t.
 */
package com.belroria.utils;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<Video> {

    public Video t;

    public MySection(boolean isHeader, String header, boolean isMroe) {
        super(isHeader, header);
        this.isMore = isMroe;
    }

    public MySection(Video video) {
        super(video);
        this.t = video;
    }

    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean mroe) {
        isMore = mroe;
    }
}
