/*
 * Fragment that only supplies fragment_breath_everyday as its layout through getContentViewId.
 */
package com.belroria.fragment.homepage.breath;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class BreathEveryDayFiveFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_everyday;
    }
}
