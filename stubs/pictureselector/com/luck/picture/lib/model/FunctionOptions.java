// Stand-in for PictureSelector 1.x (com.luck.picture.lib), written for this project from its
// call sites. It is not the library's code.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Options for PictureConfig.openPhoto. The stand-in picker uses the max number, the select mode
 * (1 multiple, 2 single), the already-selected media and the gif switch. The other options
 * (type, crop, compress, camera, video, colours, theme, ...) are accepted and ignored.
 */
public class FunctionOptions {

    /** selectMode value: several images. */
    public static final int MODE_MULTIPLE = 1;
    /** selectMode value: one image. */
    public static final int MODE_SINGLE = 2;

    private int maxSelectNum = 9;
    private int selectMode = MODE_MULTIPLE;
    private boolean gif;
    private List<LocalMedia> selectMedia = new ArrayList<>();

    private FunctionOptions() {
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public boolean isGif() {
        return gif;
    }

    public List<LocalMedia> getSelectMedia() {
        return Collections.unmodifiableList(selectMedia);
    }

    public static class Builder {

        private final FunctionOptions o = new FunctionOptions();

        public Builder setMaxSelectNum(int v) {
            o.maxSelectNum = v;
            return this;
        }

        public Builder setSelectMode(int v) {
            o.selectMode = v;
            return this;
        }

        public Builder setGif(boolean v) {
            o.gif = v;
            return this;
        }

        public Builder setSelectMedia(List<LocalMedia> v) {
            o.selectMedia = v == null ? new ArrayList<LocalMedia>() : new ArrayList<>(v);
            return this;
        }

        // ---- accepted and ignored by the stand-in picker ----

        public Builder setType(int v) {
            return this;
        }

        public Builder setCropMode(int v) {
            return this;
        }

        /**
         * Paths come back as the original files, whereas the library compresses the picked images
         * before its callback when compression is on.
         */
        public Builder setCompress(boolean v) {
            return this;
        }

        public Builder setEnablePixelCompress(boolean v) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean v) {
            return this;
        }

        public Builder setMinSelectNum(int v) {
            return this;
        }

        /**
         * The picker never adds a take-photo entry, whereas the library puts a camera tile at the
         * start of its grid when this is on.
         */
        public Builder setShowCamera(boolean v) {
            return this;
        }

        public Builder setEnablePreview(boolean v) {
            return this;
        }

        /**
         * The picked file is passed back uncropped, whereas the library opens its bundled uCrop
         * editor on the picked image when cropping is enabled.
         */
        public Builder setEnableCrop(boolean v) {
            return this;
        }

        public Builder setCircularCut(boolean v) {
            return this;
        }

        public Builder setPreviewVideo(boolean v) {
            return this;
        }

        public Builder setCheckedBoxDrawable(int v) {
            return this;
        }

        public Builder setRecordVideoDefinition(int v) {
            return this;
        }

        public Builder setRecordVideoSecond(int v) {
            return this;
        }

        public Builder setCustomQQ_theme(int v) {
            return this;
        }

        public Builder setCropW(int v) {
            return this;
        }

        public Builder setCropH(int v) {
            return this;
        }

        public Builder setMaxB(int v) {
            return this;
        }

        public Builder setPreviewColor(int v) {
            return this;
        }

        public Builder setCompleteColor(int v) {
            return this;
        }

        public Builder setPreviewBottomBgColor(int v) {
            return this;
        }

        public Builder setPreviewTopBgColor(int v) {
            return this;
        }

        public Builder setBottomBgColor(int v) {
            return this;
        }

        public Builder setGrade(int v) {
            return this;
        }

        public Builder setCheckNumMode(boolean v) {
            return this;
        }

        public Builder setCompressQuality(int v) {
            return this;
        }

        public Builder setImageSpanCount(int v) {
            return this;
        }

        public Builder setVideoS(long v) {
            return this;
        }

        public Builder setCompressFlag(int v) {
            return this;
        }

        public Builder setCompressW(int v) {
            return this;
        }

        public Builder setCompressH(int v) {
            return this;
        }

        public Builder setThemeStyle(int v) {
            return this;
        }

        public Builder setNumComplete(boolean v) {
            return this;
        }

        public Builder setClickVideo(boolean v) {
            return this;
        }

        public Builder setFreeStyleCrop(boolean v) {
            return this;
        }

        public FunctionOptions create() {
            FunctionOptions copy = new FunctionOptions();
            copy.maxSelectNum = o.maxSelectNum;
            copy.selectMode = o.selectMode;
            copy.gif = o.gif;
            copy.selectMedia = new ArrayList<>(o.selectMedia);
            return copy;
        }
    }
}
