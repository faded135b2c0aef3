/*
 * Shows three loan fragments in a ViewPager, with a radio group acting as tabs, and keeps the two
 * in step. Each fragment gets both rate lists, and the first two also get a starting amount. A
 * swipe checks the radio button at the same index, and checking a button moves the pager to that
 * button's index, so the buttons must be direct children in page order.
 */
package com.example.administrator.loancalculate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.administrator.loancalculate.fragment.BusinessLoanFragment;
import com.example.administrator.loancalculate.fragment.MixLoanFragment;
import com.example.administrator.loancalculate.fragment.ProvidentLoanFragment;
import com.example.administrator.loancalculate.model.RateInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loan calculator: business, provident and mixed loan tabs, fed with the rate lists of the
 * "rate_list_business" and "rate_list_provident" extras.
 */
public class MainActivity extends BaseActivity {

    private ViewPager viewPager;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_main_activity);
        setTitleText(R.string.calculate_loan_calculate);

        ArrayList<RateInfoBean> businessList = getIntent().getParcelableArrayListExtra("rate_list_business");
        ArrayList<RateInfoBean> providentList = getIntent().getParcelableArrayListExtra("rate_list_provident");
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BusinessLoanFragment(businessList, providentList, 400000));
        fragments.add(new ProvidentLoanFragment(businessList, providentList, 300000));
        fragments.add(new MixLoanFragment(businessList, providentList));

        viewPager = (ViewPager) findViewById(R.id.calculate_viewpager);
        radioGroup = (RadioGroup) findViewById(R.id.calculate_radio_group);
        // A limit of 2 keeps all three pages alive, so what is typed into a fragment survives a
        // switch of tabs.
        viewPager.setOffscreenPageLimit(2);
        // The fragments are made once, up front, and returned by position, so the adapter never
        // builds new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two listeners call each other, but the loop ends. Checking a button that is
                // already checked does not fire the group listener, and setting the page that is
                // already current does not select it again.
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }
}
