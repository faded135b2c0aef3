/*
 * Form for a combined loan with a business part and a provident part, each kept in its own
 * LoanInfoBean. initView fills both beans and the input fields with defaults taken from the first
 * entry of each rate list. The four picker rows open SelectActivity with a bean and a request
 * code, and onActivityResult writes the chosen term or rate back into the matching bean and
 * labels. The calculate button reads amounts (entered in units of 10,000) and rates from the
 * inputs, stores them in the beans and sends both beans to CalculateResultActivity. initView must
 * run before any click or result, because it creates the beans.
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

@SuppressLint("ValidFragment")
public class MixLoanFragment extends Fragment implements View.OnClickListener {

    /**
     * Request codes for the four SelectActivity launches. onActivityResult switches on them to
     * pick which bean and labels to update, so they must stay distinct.
     */
    private static final int BUSINESS_YEAR_SELECT = 16;

    private static final int PROVIDENT_YEAR_SELECT = 17;

    private static final int BUSINESS_RATE_SELECT = 18;

    private static final int PROVIDENT_RATE_SELECT = 19;

    /**
     * Rate options for the business part. The first entry is the default rate, and the whole list
     * is passed to the rate picker.
     */
    ArrayList<RateInfoBean> businessRateList;

    /**
     * Same role for the provident part.
     */
    ArrayList<RateInfoBean> providentRateList;

    EditText businessLoanNumEditetxt;

    EditText providentLoanNumEditetxt;

    EditText businessLoanRateEditText;

    EditText providentLoanRateEditText;

    TextView businessNumOfYearText;

    TextView businessLoanRateStr;

    TextView providentNumOfYearText;

    TextView providentLoanRateStr;

    TextView repayTip;

    RelativeLayout businessLoanYearView;

    RelativeLayout businessLoanRateView;

    RelativeLayout providentNumOfYearView;

    RelativeLayout providentLoanRateView;

    Button calculateBtn;

    /**
     * Working state for the business part: amount, term and rate. It is sent to the picker and to
     * the result screen, and it is updated by picker results and by the calculate click.
     */
    private LoanInfoBean businessLoanInfoBean;

    private LoanInfoBean providentLoanInfoBean;

    /**
     * Both lists are kept by reference and are read only later, in initView and onClick. They must
     * be non-null and non-empty by then.
     */
    public MixLoanFragment(ArrayList<RateInfoBean> data1, ArrayList<RateInfoBean> data2) {
        businessRateList = data1;
        providentRateList = data2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calculate_mix_loan_fragment, null);
        initView(view);

        return view;
    }

    public void initView(View view) {
        businessLoanNumEditetxt = view.findViewById(R.id.business_loan_num_editetxt);
        providentLoanNumEditetxt = view.findViewById(R.id.provident_loan_num_editetxt);

        businessLoanRateEditText = view.findViewById(R.id.business_loan_rate_edittext);
        providentLoanRateEditText = view.findViewById(R.id.provident_loan_rate_edittext);

        businessNumOfYearText = view.findViewById(R.id.business_num_of_year_text);
        businessLoanRateStr = view.findViewById(R.id.business_loan_rate_str);

        providentNumOfYearText = view.findViewById(R.id.provident_num_of_year_text);
        providentLoanRateStr = view.findViewById(R.id.provident_loan_rate_str);

        repayTip = view.findViewById(R.id.repay_tips);

        businessLoanYearView = view.findViewById(R.id.business_loan_year_view);
        businessLoanRateView = view.findViewById(R.id.business_loan_rate_view);

        providentNumOfYearView = view.findViewById(R.id.provident_num_of_year_view);
        providentLoanRateView = view.findViewById(R.id.provident_loan_rate_view);

        calculateBtn = view.findViewById(R.id.calculate_btn);

        // The beans are rebuilt each time the view is created, so choices made before the view is
        // rebuilt are reset to these defaults.
        businessLoanInfoBean = new LoanInfoBean();
        providentLoanInfoBean = new LoanInfoBean();
        // The defaults are 400000 and 300000 over 20 years. The text fields below show the same
        // amounts divided by 10,000 (40 and 30), because the calculate click multiplies each entry
        // by 10000.
        businessLoanInfoBean.setLoanNum(400000);
        businessLoanInfoBean.setYear(20);
        // get(0) throws IndexOutOfBoundsException on an empty list. The bean takes copy() of the
        // first entry, and the calculate click later calls setRate on whatever rate object the
        // bean holds at that time.
        businessLoanInfoBean.setRateInfoBean(businessRateList.get(0).copy());

        providentLoanInfoBean.setLoanNum(300000);
        providentLoanInfoBean.setYear(20);
        providentLoanInfoBean.setRateInfoBean(providentRateList.get(0).copy());

        businessLoanNumEditetxt.setText(String.valueOf(40));
        // Places the cursor after the prefilled "40" so that typing continues at the end.
        businessLoanNumEditetxt.setSelection(businessLoanNumEditetxt.getText().toString().length());
        // The term label hardcodes 20 years and 240 installments (20 × 12) to match setYear(20)
        // above. If the default year changes, this text must change with it.
        businessNumOfYearText.setText(20 + "年（" + 240 + "期）");
        businessLoanRateStr.setText(businessRateList.get(0).getRateStr());
        businessLoanRateEditText.setText("" + businessRateList.get(0).getRate());

        providentLoanNumEditetxt.setText(String.valueOf(30));
        providentNumOfYearText.setText(20 + "年（" + 240 + "期）");
        providentLoanRateStr.setText(providentRateList.get(0).getRateStr());
        providentLoanRateEditText.setText("" + providentRateList.get(0).getRate());

        // All four picker rows share this fragment's onClick, which branches on the view id.
        businessLoanYearView.setOnClickListener(this);
        businessLoanRateView.setOnClickListener(this);
        providentNumOfYearView.setOnClickListener(this);
        providentLoanRateView.setOnClickListener(this);

        //开始计算
        calculateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "40" parses to 40 and becomes 400000. How empty or non-numeric text is
                // handled depends on StringUtils.parseFloat.
                float businessLoanNum = StringUtils.parseFloat(businessLoanNumEditetxt.getText().toString()) * 10000;
                float providentLoanNum = StringUtils.parseFloat(providentLoanNumEditetxt.getText().toString()) * 10000;
                float businessLoanRate = StringUtils.parseFloat(businessLoanRateEditText.getText().toString());
                float providentLoanRate = StringUtils.parseFloat(providentLoanRateEditText.getText().toString());

                // Only the total amount must be positive, so one part may be 0: business 0 with
                // provident 30 gives 0 + 300000 and passes. Both rates must still be above 0, even
                // for a part whose amount is 0. Any failed check makes the click do nothing.
                if (!(businessLoanNum + providentLoanNum > 0 && businessLoanRate > 0 && providentLoanRate > 0)) {
                    return;
                }

                // Typed values overwrite the beans only after validation. The rate is set on the
                // bean's existing rate object, so its other fields, such as the label chosen in
                // the picker, are kept.
                businessLoanInfoBean.setLoanNum(businessLoanNum);
                businessLoanInfoBean.getRateInfoBean().setRate(businessLoanRate);
                providentLoanInfoBean.setLoanNum(providentLoanNum);
                providentLoanInfoBean.getRateInfoBean().setRate(providentLoanRate);

                Intent intent = new Intent(getActivity(), CalculateResultActivity.class);
                // Both beans travel as extras, with is_mix_loan set to true to mark that two are
                // present.
                intent.putExtra("loan_info", businessLoanInfoBean);
                intent.putExtra("provident_loan_info", providentLoanInfoBean);
                intent.putExtra("is_mix_loan", true);
                getActivity().startActivity(intent);
            }
        });

        repayTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation screen when the repayment tip is tapped.
                startActivity(new Intent(getActivity(), LoanIntroduceActivity.class));
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        // Each branch sends the current bean so the picker starts from the present choice.
        // select_type is 38280 in the term branches and 38297 in the rate branches, and only the
        // rate branches also send the rate list.
        Intent intent = new Intent(getActivity(), SelectActivity.class);
        if (v.getId() == R.id.business_loan_year_view) {
            intent.putExtra("loan_info", businessLoanInfoBean);
            intent.putExtra("select_type", 38280);
            // Called on the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, BUSINESS_YEAR_SELECT);
        } else if (v.getId() == R.id.business_loan_rate_view) {
            intent.putExtra("loan_info", businessLoanInfoBean);
            intent.putExtra("rate_list_type", businessRateList);
            intent.putExtra("select_type", 38297);
            startActivityForResult(intent, BUSINESS_RATE_SELECT);
        } else if (v.getId() == R.id.provident_num_of_year_view) {
            intent.putExtra("loan_info", providentLoanInfoBean);
            intent.putExtra("select_type", 38280);
            startActivityForResult(intent, PROVIDENT_YEAR_SELECT);
        } else if (v.getId() == R.id.provident_loan_rate_view) {
            intent.putExtra("loan_info", providentLoanInfoBean);
            intent.putExtra("rate_list_type", providentRateList);
            intent.putExtra("select_type", 38297);
            startActivityForResult(intent, PROVIDENT_RATE_SELECT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied. A null intent leaves both beans and all labels
        // unchanged. The bean is read back under the same "loan_info" key it was sent with.
        if (data != null) {
            LoanInfoBean backLoanInfoBean = data.getParcelableExtra("loan_info");

            // A request code other than the four constants matches no case and changes nothing.
            switch (requestCode) {
                case BUSINESS_YEAR_SELECT:
                    // Only the year is copied back. The installment count in the label comes from
                    // the returned bean's getMonth().
                    businessLoanInfoBean.setYear(backLoanInfoBean.getYear());
                    businessNumOfYearText.setText(backLoanInfoBean.getYear() + "年" + "(" + backLoanInfoBean.getMonth() + "期)");
                    break;

                case PROVIDENT_YEAR_SELECT:
                    providentLoanInfoBean.setYear(backLoanInfoBean.getYear());
                    providentNumOfYearText.setText(backLoanInfoBean.getYear() + "年" + "(" + backLoanInfoBean.getMonth() + "期)");
                    break;

                case BUSINESS_RATE_SELECT:
                    // The returned rate object replaces the old one, so a later calculate click
                    // calls setRate on it. The edit box is refilled so that the typed rate matches
                    // the choice.
                    businessLoanInfoBean.setRateInfoBean(backLoanInfoBean.getRateInfoBean());
                    businessLoanRateStr.setText(backLoanInfoBean.getRateInfoBean().getRateStr());
                    businessLoanRateEditText.setText("" + backLoanInfoBean.getRateInfoBean().getRate());
                    break;

                case PROVIDENT_RATE_SELECT:
                    providentLoanInfoBean.setRateInfoBean(backLoanInfoBean.getRateInfoBean());
                    providentLoanRateStr.setText(backLoanInfoBean.getRateInfoBean().getRateStr());
                    providentLoanRateEditText.setText("" + backLoanInfoBean.getRateInfoBean().getRate());
                    break;

            }

        }
    }
}
