/*
 * Form for one loan. It builds a LoanInfoBean from the starting amount, a 20-year term and the
 * first rate of its list, then shows those values. Its rows open SelectActivity for a term or a
 * rate, and onActivityResult copies the choice back into the loan. The calculate button reads the
 * amount, in units of 10,000 yuan, and the rate from the edit boxes. When both are positive it
 * starts CalculateResultActivity with the loan and is_mix_loan false. setType runs in the
 * constructor and decides which of the two rate lists is used.
 */
package com.example.administrator.loancalculate.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.loancalculate.CalculateResultActivity;
import com.example.administrator.loancalculate.LoanIntroduceActivity;
import com.example.administrator.loancalculate.R;
import com.example.administrator.loancalculate.SelectActivity;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.model.RateInfoBean;
import com.example.administrator.loancalculate.utils.StringUtils;

import java.util.ArrayList;

/**
 * One loan: amount, term and rate. type 16 is a business loan (rates of data1), 17 a provident
 * loan (rates of data2); lprLoanNum is the amount in yuan the form starts with.
 */
@SuppressLint("ValidFragment")
public class BusinessLoanFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes for the term and rate pickers. onActivityResult tells the two replies apart by
     * them.
     */
    private static final int YEAR_SELECT = 16;

    private static final int RATE_SELECT = 18;

    /**
     * Set by setType. The value 17 selects data2; any other value selects data1.
     */
    int type;

    ArrayList<RateInfoBean> rateList;

    /**
     * Starting amount in yuan. The form shows it divided by 10,000 and truncated.
     */
    float lprLoanNum;

    EditText loanNumEdittext;

    EditText loanRateEdittext;

    TextView numOfYearText;

    TextView loanRateStr;

    /**
     * The loan being edited. initView creates it, picker results and the calculate button change
     * it, and every started activity receives it.
     */
    private LoanInfoBean loanInfoBean;

    /**
     * The chosen rate list must not be empty, because initView reads its first entry.
     */
    public BusinessLoanFragment(ArrayList<RateInfoBean> data1, ArrayList<RateInfoBean> data2, float lprLoanNum) {
        setType();
        rateList = type == 17 ? data2 : data1;
        this.lprLoanNum = lprLoanNum;
    }

    /**
     * Called from the constructor before the rate list is picked. Here it always sets 16, so data1
     * is used.
     */
    public void setType() {
        type = 16;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculate_business_loan_fragment, null);
        initView(view);
        return view;
    }

    public void initView(View view) {
        loanNumEdittext = (EditText) view.findViewById(R.id.calculate_loan_num_edittext);
        loanRateEdittext = (EditText) view.findViewById(R.id.calculate_loan_rate_edittext);
        numOfYearText = (TextView) view.findViewById(R.id.calculate_num_of_year_text);
        loanRateStr = (TextView) view.findViewById(R.id.calculate_loan_rate_str);
        RelativeLayout yearView = (RelativeLayout) view.findViewById(R.id.calculate_loan_year_view);
        RelativeLayout rateView = (RelativeLayout) view.findViewById(R.id.calculate_loan_rate_view);
        Button calculateBtn = (Button) view.findViewById(R.id.calculate_btn);
        TextView repayTip = (TextView) view.findViewById(R.id.repay_tips);

        // Each call starts a fresh loan, so a recreated view drops earlier picks and returns to 20
        // years and the first rate.
        loanInfoBean = new LoanInfoBean();
        loanInfoBean.setLoanNum(lprLoanNum);
        loanInfoBean.setYear(20);
        loanInfoBean.setRateInfoBean(rateList.get(0).copy());

        // Shows the amount in units of 10,000 yuan, truncated; 1,234,567 yuan shows as 123.
        loanNumEdittext.setText(String.valueOf((int) (lprLoanNum / 10000)));
        // Puts the cursor after the prefilled digits.
        loanNumEdittext.setSelection(loanNumEdittext.getText().toString().length());
        // Matches the default set above: 20 years is 240 monthly periods, the same value getMonth
        // gives.
        numOfYearText.setText(20 + "年（" + 240 + "期）");
        loanRateStr.setText(rateList.get(0).getRateStr());
        loanRateEdittext.setText("" + rateList.get(0).getRate());

        yearView.setOnClickListener(this);
        rateView.setOnClickListener(this);

        //开始计算
        calculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the typed figure back to yuan, so 150 becomes 1,500,000.
                float loanNum = StringUtils.parseFloat(loanNumEdittext.getText().toString()) * 10000;
                float loanRate = StringUtils.parseFloat(loanRateEdittext.getText().toString());
                // A zero or negative amount or rate stops without feedback. Because the test is
                // negated, a NaN also stops here.
                if (!(loanNum > 0 && loanRate > 0)) {
                    return;
                }
                loanInfoBean.setLoanNum(loanNum);
                // The loan holds its own RateInfoBean, either from copy() or from the returned
                // parcel. Changing its rate therefore leaves rateList unchanged.
                loanInfoBean.getRateInfoBean().setRate(loanRate);

                Intent intent = new Intent(getActivity(), CalculateResultActivity.class);
                intent.putExtra("loan_info", loanInfoBean);
                intent.putExtra("is_mix_loan", false);
                getActivity().startActivity(intent);
            }
        });

        repayTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoanIntroduceActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both clickable rows share this handler. Any view other than the year row opens the rate
        // picker.
        Intent intent = new Intent(getActivity(), SelectActivity.class);
        intent.putExtra("loan_info", loanInfoBean);
        if (v.getId() == R.id.calculate_loan_year_view) {
            // These select_type values match SelectActivity's, where only 38297 shows rates.
            intent.putExtra("select_type", 38280);
            startActivityForResult(intent, YEAR_SELECT);
        } else {
            intent.putExtra("rate_list_type", rateList);
            intent.putExtra("select_type", 38297);
            startActivityForResult(intent, RATE_SELECT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies that carry data are applied; resultCode is not read.
        if (data != null) {
            LoanInfoBean backLoanInfoBean = data.getParcelableExtra("loan_info");
            if (requestCode == YEAR_SELECT) {
                loanInfoBean.setYear(backLoanInfoBean.getYear());
                // getMonth is year times 12, so a 30-year pick shows 360 periods.
                numOfYearText.setText(backLoanInfoBean.getYear() + "年（" + backLoanInfoBean.getMonth() + "期）");
            } else if (requestCode == RATE_SELECT) {
                loanInfoBean.setRateInfoBean(backLoanInfoBean.getRateInfoBean());
                loanRateStr.setText(backLoanInfoBean.getRateInfoBean().getRateStr());
                // Replaces any rate typed earlier with the picked one.
                loanRateEdittext.setText("" + backLoanInfoBean.getRateInfoBean().getRate());
            }
        }
    }
}
