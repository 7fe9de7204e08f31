/*
 * Builds a FunctionOptions for the picture picker library from a fixed set of defaults.
 * getFunctionOptions first derives the theme colour, the checkbox drawable and the preview and
 * complete text colours from the boolean flags, storing each in a field. It then passes every
 * setting, plus the caller's current selection and limit, to the builder. Nothing in the class
 * changes the flags, so with the defaults every call yields the bar_grey theme and tab_color_true
 * text colours. Only the context, the selection and the limit vary between calls.
 */
package com.belroria.widget.custom.caseupload;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.luck.picture.lib.model.FunctionOptions;
import com.yalantis.ucrop.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class PictureSelectConfig {

    private boolean enablePreview = true;                                   //是否预览
    private boolean isPreviewVideo = true;                                  //查看视频
    private boolean isShow = true;                                          //是否显示照相机 默认开启
    private int cropW = 0;                                                  //裁剪宽  默认  0
    private int cropH = 0;                                                  //裁剪高  默认  0
    private int maxB = 0;                                                   //裁剪压缩过的图片大小  默认  0
    private int compressW = 0;                                              //压缩宽  默认  0
    private int compressH = 0;                                              //压缩高  默认  0
    private boolean isCompress = false;                                     //是否压缩
    private boolean isCheckNumMode = false;                                 //是否显示 序列数字
    private boolean selectImageType = false;                                 //单选 复选 模式 手机样式
    private int checkedBoxDrawable;                                         //选择 样式 的绘画
    private boolean theme = false;                                          //选择主题
    private int themeStyle;                                                 //主题样式
    private int selectMode = 1;                                             //选择模式
    private int maxSelectNum = 9;                                           //选择图片最大数量 默认
    private boolean enableCrop = false;                                     //是否裁剪
    private int copyMode = 0;                                               //剪裁模式 默认
    private int selectType = 1;                                             //选择图片/视频
    private int previewColor;                                               //字体预览颜色  样式  根据  isCheckNumMode 而定
    private int completeColor;                                              //完成字体颜色风格 样式  根据  isCheckNumMode 而定
    private int previewBottomBgColor;                                       //预览底部背景色
    private int previewTopBgColor;                                          //预览顶部背景色
    private int bottomBgColor;                                              //底部背景色
    private int compressFlag = 1;                                           //压缩方式
    private boolean mode = false;                                            //显示默认大小值
    private boolean clickVideo = false;                                            //是否点击视频


    /**
     * The maxSelectNum parameter shadows the field of the same name, so the caller's value becomes
     * the selection limit rather than the field's 9. For example, passing 4 allows at most 4
     * picks.
     */
    public FunctionOptions getFunctionOptions(Context context, List<LocalMedia> selection,int maxSelectNum ) {
        // Colours are resolved through ContextCompat, so the context must be valid. They come from
        // the ucrop library's R class, not the app's.
        if (theme) {
            themeStyle = ContextCompat.getColor(context, R.color.blue);
        } else {
            themeStyle = ContextCompat.getColor(context, R.color.bar_grey);
        }

        if (selectImageType) {
            checkedBoxDrawable = 0;
        } else {
            checkedBoxDrawable = 0;
        }

        // Number mode uses blue for both preview and complete text; otherwise both use
        // tab_color_true. The two colours always match each other.
        if (isCheckNumMode) {
            previewColor = ContextCompat.getColor(context, R.color.blue);
            completeColor = ContextCompat.getColor(context, R.color.blue);
        } else {
            previewColor = ContextCompat.getColor(context, R.color.tab_color_true);
            completeColor = ContextCompat.getColor(context, R.color.tab_color_true);
        }


        // Besides the fields, several options are fixed here: a minimum of 0 picks, 60-second
        // video recording, compression quality 100 and three images per row. Gifs are hidden,
        // circular and free-style crop are off, and pixel and quality compression are switched on.
        return new FunctionOptions
                .Builder()
                .setType(selectType) // 选择类型
                .setCropMode(copyMode) //裁剪模式
                .setCompress(isCompress) //是否压缩
                .setEnablePixelCompress(true) // 是否启用像素压缩
                .setEnableQualityCompress(true)  //是否启质量压缩
                .setMaxSelectNum(maxSelectNum) // 可选择图片的最大值
                .setMinSelectNum(0) //图片或视频最小选择数量
                .setSelectMode(selectMode) // 单选或多选
                .setShowCamera(isShow) // 是否显示照相机
                .setEnablePreview(enablePreview) // 是否可预览
                .setEnableCrop(enableCrop) // 是否裁剪
                .setCircularCut(false) //圆形裁剪
                .setPreviewVideo(isPreviewVideo) // 是否可预览视频
                .setCheckedBoxDrawable(checkedBoxDrawable)
                .setRecordVideoDefinition(1) //录视频清晰度
                .setRecordVideoSecond(60) // 录视频秒数
                .setCustomQQ_theme(0)
                .setGif(false) // 是否显示gif图片
                .setCropW(cropW)  // 裁剪宽
                .setCropH(cropH)  //裁剪高
                .setMaxB(maxB)  //裁剪压缩过的图片大小
                .setPreviewColor(previewColor)  //字体预览颜色
                .setCompleteColor(completeColor)  //完成字体颜色
                .setPreviewBottomBgColor(previewBottomBgColor)  //预览底部背景色
                .setPreviewTopBgColor(previewTopBgColor)  //预览顶部背景色
                .setBottomBgColor(bottomBgColor) //底部背景色
                .setGrade(3)
                .setCheckNumMode(isCheckNumMode) // 是否显示 序列数字
                .setCompressQuality(100) // 压缩质量
                .setImageSpanCount(3) //每行显示个数
                .setVideoS(0L) //视频秒数
                .setSelectMedia(selection)  // 已选择图片传入
                .setCompressFlag(compressFlag) //压缩方式
                .setCompressW(compressW) //压缩宽
                .setCompressH(compressH) // 压缩高
                .setThemeStyle(themeStyle) //主体样式
                .setNumComplete(false)
                .setClickVideo(clickVideo)  //是否点击视频
                .setFreeStyleCrop(false)
                .create();
    }

}
