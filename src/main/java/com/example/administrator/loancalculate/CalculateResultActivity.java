package com.example.administrator.loancalculate;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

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

    private double loanNum;
    private double[] installmentRepays;
    private double[] principalRepays;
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
            months = Math.max(months, providentLoanInfoBean.getMonth());
        }
        installmentRepays = new double[months];
        principalRepays = new double[months];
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
     * Adds one loan's payments to the monthly sums. Equal installments are computed in double
     * (r = rate/100/12, M = P·r·(1+r)^n / ((1+r)^n − 1)) since the float formula of LoanRateUtils
     * is off by cents; equal principal comes from LoanRateUtils.
     */
    private void addLoan(LoanInfoBean bean) {
        float num = bean.getLoanNum();
        int months = bean.getMonth();
        double rate = (double) bean.getRateInfoBean().getRate() / 100 / 12;
        double pow = Math.pow(1 + rate, months);
        double monthRepay = num * rate * pow / (pow - 1);
        float[] principalList = LoanRateUtils.getInstance().calculatInterest(bean.getYear(), bean.getRateInfoBean().getRate() / 100, num);
        loanNum += num;
        for (int i = 0; i < months; i++) {
            installmentRepays[i] += monthRepay;
            principalRepays[i] += principalList[i];
        }
    }

    private void showResult(boolean isPrincipal) {
        monthRepays = isPrincipal ? principalRepays : installmentRepays;
        double amountRepay = 0;
        for (double repay : monthRepays) {
            amountRepay += repay;
        }
        double interest = amountRepay - loanNum;

        ((TextView) findViewById(R.id.calculate_loan_total_text)).setText(format(loanNum));
        ((TextView) findViewById(R.id.calculate_repay_total_text)).setText(format(amountRepay));
        ((TextView) findViewById(R.id.calculate_interest_text)).setText(format(interest));
        ((TextView) findViewById(R.id.calculate_month_num_text)).setText(monthRepays.length + "期");
        ((TextView) findViewById(R.id.calculate_month_repay_label)).setText(isPrincipal ? R.string.calculate_first_month_repay : R.string.calculate_month_repay);
        ((TextView) findViewById(R.id.calculate_month_repay_text)).setText(format(monthRepays[0]));
        ((TextView) findViewById(R.id.calculate_month_decrease_text)).setText(format(monthRepays[0] - monthRepays[1]));
        findViewById(R.id.calculate_month_decrease_view).setVisibility(isPrincipal ? View.VISIBLE : View.GONE);

        LinearLayout container = (LinearLayout) findViewById(R.id.calculate_pie_container);
        container.getLayoutParams().height = Utils.getScreenWidth(this) / 2;
        container.removeAllViews();
        List<CircleBean> list = new ArrayList<>();
        list.add(new CircleBean((float) (loanNum / amountRepay * 360), R.color.calculate_loan_color));
        list.add(new CircleBean((float) (interest / amountRepay * 360), R.color.calculate_interest_color));
        float width = Utils.getScreenWidth(this) / 2;
        RectF oval = new RectF((width / 2), 0, (width / 2 + width), width);
        container.addView(new ArcView(this, list, oval));
    }

    private String format(double num) {
        return String.format("%.2f", num);
    }

    /**
     * 还款明细: the payment of every month.
     */
    public void monthRepay(View v) {
        String[] values = new String[monthRepays.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = "第" + (i + 1) + "期  " + format(monthRepays[i]) + "元";
        }
        new MonthRepayDialog(this, values).show();
    }
}
