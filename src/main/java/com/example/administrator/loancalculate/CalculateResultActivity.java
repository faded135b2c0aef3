/*
 * Works out the monthly repayments for one loan, or for two loans summed, under both repayment
 * methods, then shows the method picked in the radio group. Both results are filled once in
 * onCreate, and switching the method only swaps which one is shown. showResult also points
 * monthRepays at the chosen result, so the repayment detail lists the method last shown.
 */
package com.example.administrator.loancalculate;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorex.hktproject.model.CalculateResultBean;
import com.evnorex.hktproject.utils.LoanRateUtils;
import com.evnorex.hktproject.widget.MonthRepayDialog;
import com.example.administrator.loancalculate.model.CircleBean;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.utils.Utils;
import com.example.administrator.loancalculate.widget.ArcView;

import java.util.ArrayList;
import java.util.List;

/**
 * Repayment of loan_info (plus provident_loan_info when is_mix_loan), month by month, for equal
 * installments (等额本息) and equal principal (等额本金).
 */
public class CalculateResultActivity extends BaseActivity {

    private CalculateResultBean installment = new CalculateResultBean();
    private CalculateResultBean principal = new CalculateResultBean();
    /**
     * Points at the month array of the result last shown, and monthRepay reads it.
     */
    private double[] monthRepays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_result_activity);
        setTitleText(R.string.calculate_calculate_result);

        LoanInfoBean loanInfoBean = getIntent().getParcelableExtra("loan_info");
        LoanInfoBean providentLoanInfoBean = null;
        int months = loanInfoBean.getMonth();
        if (getIntent().getBooleanExtra("is_mix_loan", false)) {
            providentLoanInfoBean = getIntent().getParcelableExtra("provident_loan_info");
            // The shorter loan stops adding early, so its missing months stay at 0. For example,
            // loans of 240 and 360 months give 360 entries, and the last 120 hold only the longer
            // loan's payment.
            months = Math.max(months, providentLoanInfoBean.getMonth());
        }
        installment.monthRepays = new double[months];
        principal.monthRepays = new double[months];
        addLoan(loanInfoBean);
        if (providentLoanInfoBean != null) {
            addLoan(providentLoanInfoBean);
        }

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.calculate_repay_type_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showResult(checkedId == R.id.calculate_equal_principal_radio);
            }
        });
        showResult(false);
    }

    /**
     * Adds one loan's payments to both results (LoanRateUtils' formulas). The rate is read as the
     * decimal shown (5.39, not the float's 5.3899998).
     */
    private void addLoan(LoanInfoBean bean) {
        double num = bean.getLoanNum();
        double rate = Double.parseDouble(String.valueOf(bean.getRateInfoBean().getRate())) / 100;
        // Uses two overloads. With the month count, the call gives the equal-installment monthly
        // amount. With the year count, it gives an array of equal-principal monthly payments, of
        // which the first bean.getMonth() entries are read.
        double monthRepay = LoanRateUtils.getInstance().calculatInterest(num, rate, bean.getMonth());
        double[] principalRepays = LoanRateUtils.getInstance().calculatInterest(bean.getYear(), rate, num);
        for (int i = 0; i < bean.getMonth(); i++) {
            add(installment, monthRepay, i);
            add(principal, principalRepays[i], i);
        }
        // Loan amounts add up so that the total interest can be worked out as total repaid minus
        // total borrowed.
        installment.amountLoanNum += num;
        principal.amountLoanNum += num;
    }

    private void add(CalculateResultBean result, double repay, int month) {
        result.monthRepays[month] += repay;
        result.amountRepay += repay;
    }

    private void showResult(boolean isPrincipal) {
        CalculateResultBean result = isPrincipal ? principal : installment;
        monthRepays = result.monthRepays;
        double loanNum = result.amountLoanNum;
        double amountRepay = result.amountRepay;
        // For example, 300000 borrowed and 450000 repaid give 150000 interest.
        double interest = amountRepay - loanNum;

        ((TextView) findViewById(R.id.calculate_loan_total_text)).setText(format(loanNum));
        ((TextView) findViewById(R.id.calculate_repay_total_text)).setText(format(amountRepay));
        ((TextView) findViewById(R.id.calculate_interest_text)).setText(format(interest));
        ((TextView) findViewById(R.id.calculate_month_num_text)).setText(monthRepays.length + "期");
        ((TextView) findViewById(R.id.calculate_month_repay_label)).setText(isPrincipal ? R.string.calculate_first_month_repay : R.string.calculate_month_repay);
        ((TextView) findViewById(R.id.calculate_month_repay_text)).setText(format(monthRepays[0]));
        ((TextView) findViewById(R.id.calculate_month_decrease_text)).setText(format(monthRepays[0] - monthRepays[1]));
        // The decrease row is shown only for equal principal, where the payment falls from month
        // to month; for installments its text is still set, but the row stays hidden.
        findViewById(R.id.calculate_month_decrease_view).setVisibility(isPrincipal ? View.VISIBLE : View.GONE);

        LinearLayout container = (LinearLayout) findViewById(R.id.calculate_pie_container);
        container.getLayoutParams().height = Utils.getScreenWidth(this) / 2;
        container.removeAllViews();
        List<CircleBean> list = new ArrayList<>();
        // The sweeps are shares of 360 degrees: 300000 borrowed out of 450000 repaid gives 240,
        // and 150000 interest gives 120, which together close the circle.
        list.add(new CircleBean((float) (loanNum / amountRepay * 360), R.color.calculate_loan_color));
        list.add(new CircleBean((float) (interest / amountRepay * 360), R.color.calculate_interest_color));
        float width = Utils.getScreenWidth(this) / 2;
        // A square whose side is half the screen width, with its left edge a quarter of the width
        // in, so it sits in the middle.
        RectF oval = new RectF((width / 2), 0, (width / 2 + width), width);
        container.addView(new ArcView(this, list, oval));
    }

    private String format(double num) {
        // Two decimals, rounded half up, with the decimal mark taken from the default locale.
        return String.format("%.2f", num);
    }

    /**
     * 还款明细: the payment of every month.
     */
    public void monthRepay(View v) {
        // One entry per month with the yuan mark, in month order.
        String[] values = new String[monthRepays.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = format(monthRepays[i]) + "元";
        }
        new MonthRepayDialog(this, values).show();
    }
}
