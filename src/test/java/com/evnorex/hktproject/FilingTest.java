/*
 * Covers the filing screens: the list of filed customers with a nested state list per house,
 * searching by phone, and the stage details of one house, including the failure reason dialog.
 * Rows are built straight from each adapter's getView, so the checks do not depend on which rows
 * the list has laid out.
 */
package com.evnorex.hktproject;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnorex.hktproject.activity.CustomerReportDetailsActivity;
import com.evnorex.hktproject.activity.CustomerReportListActivity;
import com.evnorex.hktproject.activity.SearchCustomerReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FilingTest extends ApiTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row with no view to reuse; passing a convertView instead checks reuse.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Opens the details screen from the given intent and checks that it lists exactly these stage
     * labels, in order.
     */
    private static ListView details(Intent intent, String... stages) {
        CustomerReportDetailsActivity activity = Robolectric.buildActivity(CustomerReportDetailsActivity.class, intent).setup().get();
        awaitReplies();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(stages.length, list.getAdapter().getCount());
        for (int i = 0; i < stages.length; i++) {
            assertEquals(stages[i], text(row(list, i), R.id.text_state));
        }
        return list;
    }

    @Test
    public void listSearchAndDetails() {
        login();
        CustomerReportListActivity activity = Robolectric.buildActivity(CustomerReportListActivity.class).setup().get();
        awaitReplies();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // The adapter reports one item more than there are customers, hence the minus one.
        assertEquals(2, list.getAdapter().getCount() - 1);
        View first = row(list, 0);
        assertEquals("吴刚", text(first, R.id.text_name));
        assertEquals("报备审核中，暂无楼盘跟进", text(row(list, 1), R.id.text_state));
        ListView houses = (ListView) first.findViewById(R.id.state_list);
        // The first customer's second house failed its filing.
        assertEquals("报备失败", text(row(houses, 1), R.id.text_state));

        // Calls the search click handler directly; the view argument is not needed here.
        activity.search(null);
        SearchCustomerReportActivity search = Robolectric.buildActivity(SearchCustomerReportActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("13600004444");
        search.search(null);
        awaitReplies();
        ListView found = (ListView) search.findViewById(R.id.listView);
        // The same extra adapter item appears on the search results.
        assertEquals(1, found.getAdapter().getCount() - 1);
        assertEquals("郑敏", text(row(found, 0), R.id.text_name));

        // Clicking the first house opens its details, which show four stages.
        houses.performItemClick(row(houses, 0), 0, 0);
        ListView stages = details(shadowOf(activity).getNextStartedActivity(), "报备", "到访", "认筹", "认购");
        // Reuses the row built for position 2 as the convertView for position 1, so the check
        // covers reuse.
        View recycled = stages.getAdapter().getView(1, row(stages, 2), stages);
        assertEquals("a recycled row shows the stage time", View.VISIBLE, recycled.findViewById(R.id.text_time).getVisibility());
        // The failed house stops at its first stage, and tapping that stage shows the failure
        // reason.
        houses.performItemClick(row(houses, 1), 1, 0);
        ListView failed = details(shadowOf(activity).getNextStartedActivity(), "报备");
        row(failed, 0).findViewById(R.id.text_state).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("该客户已由其他经纪人报备", text(tips.getWindow().getDecorView(), R.id.fail_reason_text));
    }
}
