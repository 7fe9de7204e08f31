/*
 * Same shape as MySection for VideoOtherOne. Header rows carry a title and an isMore flag, and
 * content rows wrap a VideoOtherOne that is also kept in the public t field; content rows leave
 * isMore false.
 */
package com.belroria.utils;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySectionOtherOne extends SectionEntity<VideoOtherOne> {

    public VideoOtherOne t;

    public MySectionOtherOne(boolean isHeader, String header, boolean isMroe) {
        super(isHeader, header);
        this.isMore = isMroe;
    }

    public MySectionOtherOne(VideoOtherOne videoOtherOne) {
        super(videoOtherOne);
        this.t = videoOtherOne;
    }

    private boolean isMore;

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean mroe) {
        isMore = mroe;
    }
}
