/*
 * Fragment that only supplies fragment_breath_everyday, the same layout as the Five fragment.
 */
package com.belroria.fragment.homepage.breath;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class BreathEveryDayFourFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_everyday;
    }
}
