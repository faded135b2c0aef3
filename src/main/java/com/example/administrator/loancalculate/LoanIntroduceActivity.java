/*
 * A screen that only sets the layout explaining the repayment methods and its title.
 */
package com.example.administrator.loancalculate;

import android.os.Bundle;

/**
 * Explains the two repayment methods.
 */
public class LoanIntroduceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_loan_introduce_activity);
        setTitleText(R.string.calculate_repay_introduce);
    }
}
