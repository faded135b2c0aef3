/*
 * Drives the customer screens against the API server, which is reseeded before each test. The
 * tests cover claiming or rejecting recommended customers, filtering the customer list, row
 * updates from the follow-record screen, keyword search with its empty state, and a note filter
 * taken from the launching intent. Each test logs in, builds activities with Robolectric, waits
 * for their requests with awaitReplies and reads rows from the laid-out lists. Seed records are
 * edited directly in the server store to create handled or expired recommendations.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.CustomerFollowRecordActivity;
import com.evnorex.hktproject.activity.CustomerListActivity;
import com.evnorex.hktproject.activity.RecommendClientActivity;
import com.evnorex.hktproject.activity.SearchCustomerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomersTest extends ApiTest {

    /**
     * The seed broker the tests log in as. Its recommends array is the server-side record of
     * recommended customers.
     */
    private static JSONObject broker() {
        return ApiServer.store.brokerByMobile("13800138000");
    }

    /**
     * Returns the live store object, so writing to it changes what the server answers next.
     */
    private static JSONObject recommend(String pushId) {
        return Store.find(broker().getJSONArray("recommends"), "push_id", pushId);
    }

    /** The text of view id in the list's row at position (the list laid out on the main looper). */
    private static String rowText(Activity activity, int listId, int position, int id) {
        // Idling first lets the list lay out. getChildAt counts only attached rows, so position
        // must be among the visible ones.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(listId);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static int rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        // Footer views are left out, so only data rows are counted.
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * Opens the row's action dialog, presses the given button and waits for the request it sends.
     */
    private static void mark(RecommendClientActivity activity, int position, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) activity.findViewById(R.id.listview)).getChildAt(position).findViewById(R.id.get_customer_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        awaitReplies();
    }

    @Test
    public void claimValidAwardsAndMovesTheCustomerToTheList() {
        login();
        RecommendClientActivity activity = Robolectric.buildActivity(RecommendClientActivity.class).setup().get();
        awaitReplies();
        assertEquals(3, rows(activity, R.id.listview));
        assertEquals("刘洋", rowText(activity, R.id.listview, 0, R.id.customer_name_text));
        assertEquals("13700002222", rowText(activity, R.id.listview, 1, R.id.customer_phone_text));

        // Marks 5002 as handled on the server after the list has loaded, so the app still shows
        // the row but the server refuses the action.
        recommend("5002").put("status", "4");
        mark(activity, 1, R.id.follow_btn);
        assertEquals("该客户已处理，请勿重复操作", ShadowToast.getTextOfLatestToast());

        // The first row is still open, so claiming it succeeds and shows the award dialog with
        // 50.00.
        mark(activity, 0, R.id.follow_btn);
        Dialog award = ShadowDialog.getLatestDialog();
        assertEquals("50.00", ((TextView) award.findViewById(R.id.award_money)).getText().toString());
        // The award dialog moves on to the customer list after a delay; idling two seconds lets
        // that happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class, next).setup().get();
        awaitReplies();
        // The claimed customer joins the four seeded ones, listed first and not yet visited.
        assertEquals(5, rows(list, R.id.listView));
        assertEquals("刘洋", rowText(list, R.id.listView, 0, R.id.customer_name_text));
        assertEquals("未到访", rowText(list, R.id.listView, 0, R.id.customer_state_text));
    }

    @Test
    public void invalidClosesTheRecommendationAndLateOnesAreRefused() {
        login();
        // A deadline just before now hides 5003, leaving two of the three recommendations in the
        // list.
        recommend("5003").put("deadline", Store.now() - 1);
        RecommendClientActivity activity = Robolectric.buildActivity(RecommendClientActivity.class).setup().get();
        awaitReplies();
        assertEquals(2, rows(activity, R.id.listview));
        mark(activity, 0, R.id.invaild_btn);
        // The server records the invalid mark on 5001, the first row, as status 1.
        assertEquals("1", recommend("5001").getString("status"));
        // The list reloads after the mark, dropping the closed row.
        awaitReplies();
        assertEquals(1, rows(activity, R.id.listview));
        assertEquals("孙丽", rowText(activity, R.id.listview, 0, R.id.customer_name_text));

        // By the time the request arrives the deadline is no longer in the future. The server
        // refuses with a timeout message and status stays 0.
        recommend("5002").put("deadline", Store.now());
        mark(activity, 0, R.id.conflict_btn);
        assertEquals("该客户已超过处理时限", ShadowToast.getTextOfLatestToast());
        assertEquals("0", recommend("5002").getString("status"));
    }

    @Test
    public void customerListFiltersSearchesAndTakesBackRowResults() {
        login();
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class).setup().get();
        awaitReplies();
        assertEquals(4, rows(activity, R.id.listView));
        assertEquals("陈静", rowText(activity, R.id.listView, 0, R.id.customer_name_text));

        activity.findViewById(R.id.follow_state_spinner).performClick();
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.clientlist_sp_listview);
        // Picks the fourth filter option; one seeded customer matches it.
        options.performItemClick(null, 3, 3);
        awaitReplies();
        assertEquals(1, rows(activity, R.id.listView));
        assertEquals("王芳", rowText(activity, R.id.listView, 0, R.id.customer_name_text));
        assertEquals("已交认筹金", rowText(activity, R.id.listView, 0, R.id.follow_content_text));

        ((ListView) activity.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.customer_view).performClick();
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerFollowRecordActivity.class.getName(), record.getComponent().getClassName());
        // The reply carries the new follow state and rank, each as an id and a label. The row
        // shows them without a reload.
        Intent result = new Intent(record).putExtra("follow_id", "7").putExtra("follow_text", "认购")
                .putExtra("think_id", "1").putExtra("think_text", "A级");
        shadowOf(activity).receiveResult(record, Activity.RESULT_OK, result);
        assertEquals("认购", rowText(activity, R.id.listView, 0, R.id.customer_state_text));
        assertEquals("A级", rowText(activity, R.id.listView, 0, R.id.customer_rank));
        // Going back to the first option reloads the list. The assertion catches a reused row that
        // keeps stale follow-type text.
        options.performItemClick(null, 0, 0);
        awaitReplies();
        assertEquals("a recycled row without follow-ups shows no follow type", "", rowText(activity, R.id.listView, 0, R.id.follow_type_text));

        activity.findViewById(R.id.search_view).performClick();
        SearchCustomerActivity search = Robolectric.buildActivity(SearchCustomerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText keywords = (EditText) search.findViewById(R.id.search_et);
        // Part of a phone number is enough to match one customer.
        keywords.setText("1351111");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies();
        assertEquals(1, rows(search, R.id.listView));
        assertEquals("陈静", rowText(search, R.id.listView, 0, R.id.customer_name_text));
        keywords.setText("无此人");
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitReplies();
        assertEquals(0, rows(search, R.id.listView));
        // With no results the empty title is shown and the list is hidden.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_title).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void followNotePushPicksTheNoteFilter() {
        login();
        // follow_state_note in the launching intent preselects the note filter; value 2 shows two
        // customers.
        Intent intent = new Intent().putExtra("follow_state_note", "2");
        CustomerListActivity activity = Robolectric.buildActivity(CustomerListActivity.class, intent).setup().get();
        awaitReplies();
        assertEquals(2, rows(activity, R.id.listView));
        assertEquals("陈静", rowText(activity, R.id.listView, 0, R.id.customer_name_text));
        assertEquals("王芳", rowText(activity, R.id.listView, 1, R.id.customer_name_text));
        // The spinner's first child is the label of the selected note filter.
        assertEquals("7天未跟进", ((TextView) ((ViewGroup) activity.findViewById(R.id.follow_note_spinner)).getChildAt(0)).getText());
    }
}
