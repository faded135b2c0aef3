/*
 * Reuses BusinessLoanFragment with the same constructor arguments. The only change is that setType
 * writes 17 to the inherited type field.
 */
package com.example.administrator.loancalculate.fragment;

import android.annotation.SuppressLint;

import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ProvidentLoanFragment extends BusinessLoanFragment {

    public ProvidentLoanFragment(ArrayList<RateInfoBean> data1, ArrayList<RateInfoBean> data2, float lprLoanNum) {
        super(data1, data2, lprLoanNum);
    }

    @Override
    public void setType() {
        type = 17;
    }

}
