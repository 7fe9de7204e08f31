/*
 * Supplies the fragment_service layout as this fragment's content view to BaseFragment.
 */
package com.belroria.fragment.service;

import com.belroria.bmc_patient_android.R;
import com.belroria.fragment.BaseFragment;

public class ServiceFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_service;
    }
}
