/*
 * Shows a single-choice list of either loan terms or rates, checks the entry the incoming
 * loan_info already holds, and on a tap writes the chosen term, or a copy of the chosen rate, into
 * that loan_info. It then returns the loan with RESULT_OK and closes. onCreate decides the mode
 * once from select_type and fills the matching list. The click listener reads the same isRate flag
 * and that same list, so the two must stay in step.
 */
package com.example.administrator.loancalculate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evnorex.hktproject.model.YearInfoBean;
import com.evnorex.hktproject.utils.LoanRateUtils;
import com.example.administrator.loancalculate.model.LoanInfoBean;
import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the term (select_type 38280) or the rate (38297, from rate_list_type) of loan_info and
 * returns loan_info with the choice.
 */
public class SelectActivity extends BaseActivity {

    /**
     * Only this select_type value gives the rate list. Any other value, including 0 when the extra
     * is absent, gives the term list.
     */
    private static final int SELECT_RATE = 38297;

    private LoanInfoBean loanInfoBean;
    private ArrayList<RateInfoBean> rateList;
    private List<YearInfoBean> yearList;
    private boolean isRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_select_activity);
        loanInfoBean = getIntent().getParcelableExtra("loan_info");
        isRate = getIntent().getIntExtra("select_type", 0) == SELECT_RATE;

        List<String> items = new ArrayList<>();
        int checked = 0;
        if (isRate) {
            setTitleText(R.string.calculate_select_rate);
            rateList = getIntent().getParcelableArrayListExtra("rate_list_type");
            // The checked row is the last one whose rate equals the loan's rate exactly as a
            // float. With no match it stays at row 0.
            for (int i = 0; i < rateList.size(); i++) {
                items.add(rateList.get(i).getRateStr());
                if (rateList.get(i).getRate() == loanInfoBean.getRateInfoBean().getRate()) {
                    checked = i;
                }
            }
        } else {
            setTitleText(R.string.calculate_select_year);
            yearList = LoanRateUtils.getInstance().getYearList();
            for (YearInfoBean yearInfoBean : yearList) {
                items.add(yearInfoBean.getStrOfYear());
            }
            // The row index is the term minus one, so a 20-year loan checks row 19. This holds
            // only while yearList starts at one year and rises by one per row.
            checked = loanInfoBean.getYear() - 1;
        }

        ListView listView = (ListView) findViewById(R.id.calculate_select_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(checked, true);
        // Scrolls the checked row into view, so a long term list opens at the current choice.
        listView.setSelection(checked);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isRate) {
                    // Stores a copy, so later edits to the loan's rate leave the list entry as it
                    // was.
                    loanInfoBean.setRateInfoBean(rateList.get(position).copy());
                } else {
                    loanInfoBean.setYear(yearList.get(position).getNumOfYear());
                }
                Intent data = new Intent();
                data.putExtra("loan_info", loanInfoBean);
                setResult(RESULT_OK, data);
                close();
            }
        });
    }
}
