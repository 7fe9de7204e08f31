/*
 * Binds a sectioned list of VideoOtherOne score entries. Headers show a formatted date pair. Each
 * body row shows the numeric score as text and as progress, a cleaned description and a date-time
 * line. It follows the same steps as SectionAdapter but reads the score and time straight from the
 * video item.
 */
package com.belroria.common.adapter;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belroria.bmc_patient_android.R;
import com.belroria.utils.Common;
import com.belroria.utils.MySectionOtherOne;
import com.belroria.utils.VideoOtherOne;

import java.util.List;

public class SectionAdapterOtherOne extends BaseSectionQuickAdapter<MySectionOtherOne> {

    public SectionAdapterOtherOne(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySectionOtherOne item) {
        String  timeshijianchuo =Common.getTimeShijianchuoTwo(item.header);
        String  timemonthdateThree=  Common.getTimeMonthDateThree(timeshijianchuo);
        String  timemonthdateFour=  Common.getTimeMonthDateFour(timeshijianchuo);
        helper.setText(R.id.breath_board_progressbar_Tv_One_One,timemonthdateThree+" | "+timemonthdateFour+"");
    }

    @Override
    protected void convert(BaseViewHolder helper, MySectionOtherOne item) {
        VideoOtherOne video = item.t;
        // video.time goes through getTimeShijianchuoThree once for each formatter, and the two
        // results are joined with a space.
        String timemonthdateTwo = Common.getTimeMonthDateTwo(Common.getTimeShijianchuoThree(video.time));
        String timemonthdateFive = Common.getTimeMonthDateFive(Common.getTimeShijianchuoThree(video.time));

        // Appending an empty string turns the numeric score into its decimal text, so 85 becomes
        // "85". The same score drives the progress bar below.
        helper.setText(R.id.breath_board_progressbar_Tv_Three_Three, video.score+"");
        // A null text clears the description. Each "&nbsp;&nbsp;" pair becomes one
        // space, so "a&nbsp;&nbsp;b" shows as "a b".
        if (video.text!=null) {
            helper.setText(R.id.scoreDesc_tv, video.text.replaceAll("&nbsp;&nbsp;", " "));
        } else {
            helper.setText(R.id.scoreDesc_tv, "");
        }
        helper.setText(R.id.ri_tv, timemonthdateTwo+" "+timemonthdateFive);

        RoundCornerProgressBar roundCornerProgressBar=helper.getView(R.id.breath_board_round_probar_nima);
        roundCornerProgressBar.setProgress(video.score);

        // The divider is reset to visible before it is hidden for the last item, so a reused
        // holder does not keep a hidden line.
        helper.setVisible(R.id.view_line_one, true);
        Boolean currentfour=video.getisIszuihouyige();
            if (currentfour) {
                helper.setVisible(R.id.view_line_one, false);
            }
    }
}
