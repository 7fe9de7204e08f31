/*
 * Binds a sectioned list in which header rows show a formatted date pair and body rows show one
 * BreathOSA score, its description, a day label and a progress bar. The library calls convertHead
 * for header entries and convert for the others, both with MySection items. The header string
 * passes through Common's time conversions before it is shown.
 */
package com.belroria.common.adapter;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.entity.decode.BreathOSA;
import com.belroria.utils.Common;
import com.belroria.utils.MySection;
import com.belroria.utils.Video;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection> {

    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        // The header is converted once by getTimeShijianchuoTwo, and both display parts come from
        // that single result, joined as "A | B".
        String  timeshijianchuo =Common.getTimeShijianchuoTwo(item.header);
        String  timemonthdateThree=  Common.getTimeMonthDateThree(timeshijianchuo);
        String  timemonthdateFour=  Common.getTimeMonthDateFour(timeshijianchuo);
        helper.setText(R.id.breath_board_progressbar_Tv_One_One,""+timemonthdateThree+" | "+timemonthdateFour+"");
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        Video video = item.t;
        BreathOSA breathOSA =video.breathOSA;
        // Score, description, day and progress are set from breathOSA, or cleared when it is absent.
        if (breathOSA!=null) {
            helper.setText(R.id.breath_board_progressbar_Tv_Three_Three, breathOSA.totalScore);
            helper.setText(R.id.scoreDesc_tv, breathOSA.scoreDesc);
            helper.setText(R.id.ri_tv, video.time);
            // totalScore is a string here, so it must hold a decimal integer or Integer.valueOf
            // throws NumberFormatException. For example, "72" shows as text and sets the progress
            // to 72.
            Integer number1Integer=Integer.valueOf(breathOSA.totalScore);
            RoundCornerProgressBar  roundCornerProgressBar=helper.getView(R.id.breath_board_round_probar_nima);
            roundCornerProgressBar.setProgress(number1Integer);
        } else {
            helper.setText(R.id.breath_board_progressbar_Tv_Three_Three, "");
            helper.setText(R.id.scoreDesc_tv, "");
            helper.setText(R.id.ri_tv, "");
            RoundCornerProgressBar  roundCornerProgressBar=helper.getView(R.id.breath_board_round_probar_nima);
            roundCornerProgressBar.setProgress(0);
        }
        // The divider is made visible first because the holder may be reused from a row where it
        // was hidden. Only the item flagged by getisIszuihouyige hides it again.
        helper.setVisible(R.id.view_line_one, true);
        Boolean currentfour=video.getisIszuihouyige();
        if (currentfour) {
            helper.setVisible(R.id.view_line_one, false);
        }
    }
}
