/*
 * Robolectric tests of the loan calculator as the home screen opens it: rates are saved to
 * preferences, turned into business and provident lists by LoanRateUtils and passed as extras.
 * Every intent between screens first goes through a Parcel, and pages are found by their pager
 * fragment tags. The tests press calculate on the business and mixed pages, change term and rate
 * through the picker, and check both repayment methods on the result screen.
 */
package com.example.administrator.loancalculate;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.LoanRateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The loan calculator as the home opens it, with the rates stored at start. */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest {

    private MainActivity home() {
        // Two business rates and one provident rate, stored before the lists are built from them
        // below.
        InfoSharePreferenceUtil.setproperty("rate", "{\"status\":1,\"tips\":\"\",\"data\":{"
                + "\"business\":[{\"rate\":4.9,\"rateStr\":\"基准利率\"},{\"rate\":5.39,\"rateStr\":\"1.1倍\"}],"
                + "\"public\":[{\"rate\":3.25,\"rateStr\":\"基准利率\"}]}}");
        // the intent of the home's grid item 3
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putParcelableArrayListExtra("rate_list_business", LoanRateUtils.getInstance().getRateListByType(LoanRateUtils.BUSINESS_RATE));
        intent.putParcelableArrayListExtra("rate_list_provident", LoanRateUtils.getInstance().getRateListByType(LoanRateUtils.PROVIDENT_RATE));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, parcel(intent)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Extras cross between activities as a parcel. */
    private static Intent parcel(Intent intent) {
        // Writes the intent, rewinds to position 0 so reading starts at the first byte written,
        // and builds a new Intent from it, so only what survives parceling reaches the next
        // screen.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    private static View page(MainActivity activity, int position) {
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>. A page not
        // yet created gives null and this line throws, which is why the mixed test idles after
        // switching tab.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.calculate_viewpager + ":" + position).getView();
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, parcel(intent)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void select(MainActivity home, View row, int position) {
        row.performClick();
        // Peeks without removing, so next() still finds the intent and receiveResult can answer
        // that same request.
        Intent request = shadowOf(home).peekNextStartedActivity();
        Activity select = next(home, SelectActivity.class);
        ListView list = (ListView) select.findViewById(R.id.calculate_select_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Delivers the picker's choice to the home screen as onActivityResult would.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, parcel(shadowOf(select).getResultIntent()));
    }

    private static void assertResult(Activity result, String total, String month, String interest) {
        assertEquals(total, text(result, R.id.calculate_loan_total_text));
        assertEquals(month, text(result, R.id.calculate_month_repay_text));
        assertEquals(interest, text(result, R.id.calculate_interest_text));
    }

    @Test
    public void businessLoanGivesBothRepaymentMethods() {
        MainActivity home = home();
        View business = page(home, 0);
        // The default amount 40 is in units of ten thousand: the result shows 400000.00.
        assertEquals("40", ((TextView) business.findViewById(R.id.calculate_loan_num_edittext)).getText().toString());
        business.findViewById(R.id.calculate_btn).performClick();

        Activity result = next(home, CalculateResultActivity.class);
        // Equal installments over 240 months at 4.9 %: r = 0.049 / 12 ≈ 0.0040833, and
        // 400000·r·(1+r)^240 / ((1+r)^240 − 1) = 2617.78. Interest is then 2617.78 × 240 − 400000
        // ≈ 228266.29.
        assertResult(result, "400000.00", "2617.78", "228266.29");
        assertEquals("240期", text(result, R.id.calculate_month_num_text));

        result.findViewById(R.id.calculate_equal_principal_radio).performClick();
        // Equal principal: the first month is 400000 / 240 + 400000 × r = 1666.67 + 1633.33 =
        // 3300.00. Each month drops by 1666.67 × r = 6.81, and interest is 1633.33 × 241 / 2 =
        // 196816.67.
        assertResult(result, "400000.00", "3300.00", "196816.67");
        assertEquals("6.81", text(result, R.id.calculate_month_decrease_text));
    }

    @Test
    public void pickedTermAndRateChangeTheResult() {
        MainActivity home = home();
        View business = page(home, 0);
        // Row 29 of the term list is 30 years; row 1 of the rate list is 1.1倍, 5.39 %.
        select(home, business.findViewById(R.id.calculate_loan_year_view), 29);
        select(home, business.findViewById(R.id.calculate_loan_rate_view), 1);
        assertEquals("30年（360期）", ((TextView) business.findViewById(R.id.calculate_num_of_year_text)).getText().toString());
        assertEquals("1.1倍", ((TextView) business.findViewById(R.id.calculate_loan_rate_str)).getText().toString());

        business.findViewById(R.id.calculate_btn).performClick();
        Activity result = next(home, CalculateResultActivity.class);
        // 5.39 % over 360 months gives 2243.63 a month, and 2243.63 × 360 − 400000 ≈ 407705.69 of
        // interest.
        assertResult(result, "400000.00", "2243.63", "407705.69");
        assertEquals("360期", text(result, R.id.calculate_month_num_text));
    }

    @Test
    public void mixedLoanSumsBothLoans() {
        MainActivity home = home();
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.calculate_radio_group);
        // The mixed page exists only once this tab is shown and the looper has idled.
        tabs.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        page(home, 2).findViewById(R.id.calculate_btn).performClick();

        Activity result = next(home, CalculateResultActivity.class);
        assertResult(result, "700000.00", "4319.36", "336647.24");
        result.findViewById(R.id.calculate_equal_principal_radio).performClick();
        // The mixed loan adds 300000 of provident loan at 3.25 % to the 400000 business loan, both
        // over 240 months. With equal principal the first month is 3300.00 + (1250 + 812.50) =
        // 5362.50.
        assertResult(result, "700000.00", "5362.50", "294722.92");

        tabs.getChildAt(0).performClick();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.calculate_viewpager)).getCurrentItem());
    }
}
