/*
 * Inflates the everyday breath layout and adds no behaviour of its own beyond the base class.
 */
package com.belroria.fragment.homepage.breath;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class BreathEveryDayTwoFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_breath_everyday;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
