/*
 * Shows a header row from osa_one, with four blocks and several text views, in one of seven
 * numbered display modes. setShow(mode) first turns every block and the underline back on and
 * hides the extra text view, then hides whatever that mode does not use. setText(mode, ...) fills
 * the text views that mode shows, so both calls should get the same number. Any other number,
 * including -1, leaves only setShow's reset and no text changes. The highlight colour is read once
 * in init and applied by modes 5, 6 and 7, and by mode 3 for one exact string.
 */
package com.belroria.common.adapter.evaluat.osa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belroria.bmc_patient_android.R;

public class TextOneLayoutCustom extends LinearLayout {
    //第几种情况，即第几个条目
    private LinearLayout osa_one_one;
    private LinearLayout osa_one_two;
    private RelativeLayout osa_one_three;
    private LinearLayout osa_one_four;


    // 第一种情况
    private TextView osa_one_CMake_tv;
    // 后面
    private TextView osa_one_CopyFile_tv;
    // 上来请填写初码
    private TextView osa_one_Tripps_tv;

    //第五种情况
    private TextView osa_one_five_tv_two;
    // 五中和六中下面的线的
    private View osa_one_layout_view;

    //文字高亮的颜色
    private int color;


    public TextOneLayoutCustom(Context context) {
        super(context);
        init(context);
    }

    public TextOneLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextOneLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        //布局的引入
        View view = inflate(context, R.layout.osa_one, this);
        //控件的获取处理
        setView(view);
        //颜色赋值
        color = context.getResources().getColor(R.color.blueee);
    }
    //公开方法，填充控件的文字
    public void setText(int posetion, String one, String two, String three) {
        // Each case writes only to views that setShow leaves visible for the same number. For
        // example, 5 fills the two shared text views and the extra one, while 6 skips
        // osa_one_Tripps_tv, whose block that mode hides.
        switch (posetion) {

            default:
                break;
            case 1:
                // 点击下第一项
                osa_one_CMake_tv.setText(one);
                break;
            case 2:
                // 点击下第二项
                osa_one_CopyFile_tv.setText(one);
                osa_one_Tripps_tv.setText(two);
                break;
            case 3:
                // 点击下第三项
                osa_one_CopyFile_tv.setText(one);
                // one is dereferenced here, so in mode 3 it must not be null. Only an exact match
                // with this fixed string gets the highlight colour.
                if (one.equals("\u4e94.\u5408\u5e76\u75c7")) {
                    osa_one_CopyFile_tv.setTextColor(color);
                }
                break;
            case 4:
                // 点击下第四项
                osa_one_CopyFile_tv.setText(one);
                break;
            case 5:
                // 点击下第五项
                osa_one_CopyFile_tv.setText(one);
                osa_one_Tripps_tv.setText(two);
                osa_one_five_tv_two.setText(three);
                break;
            case 6:
                // 点击下第六项
                osa_one_CopyFile_tv.setText(one);
                osa_one_five_tv_two.setText(three);
                break;
            case 7:
                // 点击下第七项
                osa_one_CopyFile_tv.setText(one);
                break;
            case -1:
                break;

        }

    }


    //公开方法，隐藏掉其余item的控件
    public void setShow(int osaLayout) {
        // 把所有的版块都显示出来
        osa_one_one.setVisibility(VISIBLE);
        // Resetting everything first makes each call independent of the previous mode, which
        // matters when the view is reused for another item.
        osa_one_two.setVisibility(VISIBLE);
        osa_one_three.setVisibility(VISIBLE);
        osa_one_four.setVisibility(VISIBLE);
        osa_one_layout_view.setVisibility(VISIBLE);
        // The extra text view starts hidden and only modes 5 and 6 show it again.
        osa_one_five_tv_two.setVisibility(GONE);

        // Text colour is never reset here. Once a mode applies the highlight, osa_one_CopyFile_tv
        // keeps it across later setShow calls on the same view.
        switch (osaLayout) {

            default:
                break;
            // Mode 1 shows only the first block, which holds osa_one_CMake_tv.
            case 1:
                // 点击下第一项
                osa_one_two.setVisibility(GONE);
                osa_one_three.setVisibility(GONE);
                osa_one_four.setVisibility(GONE);
                break;
            case 2:
                // 点击下第二项
                osa_one_one.setVisibility(GONE);
                break;
            // Modes 3, 4, 6 and 7 leave only the second block visible. Modes 4, 6 and 7 also drop
            // the underline.
            case 3:
                // 点击下第三项
                osa_one_one.setVisibility(GONE);
                osa_one_three.setVisibility(GONE);
                osa_one_four.setVisibility(GONE);
                break;
            case 4:
                // 点击下第四项

                osa_one_one.setVisibility(GONE);
                osa_one_three.setVisibility(GONE);
                osa_one_four.setVisibility(GONE);
                osa_one_layout_view.setVisibility(GONE);
                break;
            // Mode 5 keeps blocks two to four and the underline, and also shows the extra text
            // view.
            case 5:
                // 点击下第五项
                osa_one_one.setVisibility(GONE);
                osa_one_five_tv_two.setVisibility(VISIBLE);
                osa_one_CopyFile_tv.setTextColor(color);
                break;
            case 6:
                // 点击下第六项
                osa_one_one.setVisibility(GONE);
                osa_one_three.setVisibility(GONE);
                osa_one_four.setVisibility(GONE);
                osa_one_layout_view.setVisibility(GONE);
                osa_one_five_tv_two.setVisibility(VISIBLE);
                osa_one_CopyFile_tv.setTextColor(color);
                osa_one_layout_view.setVisibility(GONE);
                break;
            case 7:
                // 点击下第七项
                osa_one_one.setVisibility(GONE);
                osa_one_three.setVisibility(GONE);
                osa_one_four.setVisibility(GONE);
                osa_one_layout_view.setVisibility(GONE);
                osa_one_CopyFile_tv.setTextColor(color);
                osa_one_layout_view.setVisibility(GONE);
                break;
            case -1:
                break;

        }

    }

    //控件获取
    private void setView(View view) {
        // The casts fix the view types osa_one must use: a RelativeLayout for the third block and
        // LinearLayouts for the other blocks.
        osa_one_one = (LinearLayout) view.findViewById(R.id.osa_one_one);
        osa_one_two = (LinearLayout) view.findViewById(R.id.osa_one_two);
        osa_one_three = (RelativeLayout) view.findViewById(R.id.osa_one_three);
        osa_one_four = (LinearLayout) view.findViewById(R.id.osa_one_four);

        osa_one_CMake_tv = (TextView) view.findViewById(R.id.osa_one_CMake_tv);
        osa_one_CopyFile_tv = (TextView) view.findViewById(R.id.osa_one_CopyFile_tv);
        osa_one_Tripps_tv = (TextView) view.findViewById(R.id.osa_one_Tripps_tv);
        osa_one_five_tv_two = (TextView) view.findViewById(R.id.osa_one_five_tv_two);

        osa_one_layout_view = view.findViewById(R.id.osa_one_layout_view);
    }
}
