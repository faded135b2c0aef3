/*
 * Drives the customer follow-up screens under Robolectric against the in-process ApiServer, and
 * checks both the rendered views and the records held in ApiServer.store. Small helpers build each
 * screen, read text by view id, and tap through dialogs, popups and list rows. open and handBack
 * chain the follow-record screen to a child screen by replaying the intent it started and
 * returning the child's result code and data. save waits until either a server call or a toast
 * appears, so refusals decided on the device and saves answered by the server share one path.
 * Later steps in a test read server state that earlier saves changed.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.AddCustomerFollowActivity;
import com.evnorex.hktproject.activity.AddRemindActivity;
import com.evnorex.hktproject.activity.BigPictureActivity;
import com.evnorex.hktproject.activity.CheckClientDetailsActivity;
import com.evnorex.hktproject.activity.CustomerFollowRecordActivity;
import com.evnorex.hktproject.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import calendar.CalendarProvider;
import media.MediaProvider;
import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowTest extends ApiTest {

    @Before
    public void setUp() {
        // Content providers are registered under the calendar authority and MediaStore.AUTHORITY
        // before login, so resolver calls made by these screens reach test providers.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        login();
    }

    private static JSONObject customer(String id) {
        // Searches the customers array of the broker found by the fixed test mobile for the entry
        // whose customer_id matches; tests read it after saves to see what the server stored.
        return Store.find(ApiServer.store.brokerByMobile("13800138000").getJSONArray("customers"), "customer_id", id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static CustomerFollowRecordActivity records(String customerId) {
        // setup() runs the activity through create, start and resume, and awaitReplies is called
        // before returning, so callers assert on the lists as filled from the server.
        CustomerFollowRecordActivity activity = Robolectric.buildActivity(CustomerFollowRecordActivity.class,
                new Intent().putExtra("customer_id", customerId)).setup().get();
        awaitReplies();
        return activity;
    }

    private static ListView page(CustomerFollowRecordActivity activity, int index) {
        // Index 0 is the follow list and index 1 is the reminder list, as the tests use them; both
        // are read as direct children of the pager.
        return (ListView) ((ViewPager) activity.findViewById(R.id.viewpager)).getChildAt(index);
    }

    /** Taps the bottom action and starts the screen it opens, with the intent it was given. */
    private static <T extends Activity> T open(CustomerFollowRecordActivity records, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each call to open must follow exactly one
        // click; the same intent is then used to build the child screen, which keeps the extras
        // the records screen put on it.
        records.findViewById(R.id.add_follow_text).performClick();
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a finished screen's result back to the follow records. */
    private static void handBack(CustomerFollowRecordActivity records, Activity screen) {
        // The child must already be finishing, meaning it set its result; receiveResult then looks
        // up the request code from the original intent and calls the records screen's
        // onActivityResult with the child's code and data.
        assertTrue(screen.isFinishing());
        shadowOf(records).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void save(AddCustomerFollowActivity activity, String content) {
        ((EditText) activity.findViewById(R.id.content_et)).setText(content);
        // Both counts are taken before the click, so the wait below ends on the first new server
        // call or new toast, whichever the save produces.
        int sent = ApiServer.calls.size();
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // A local refusal shows a toast without any call, while an accepted save makes a call;
        // waiting for either keeps save usable for both outcomes.
        await(() -> ApiServer.calls.size() > sent || ShadowToast.shownToastCount() > toasts);
        awaitReplies();
    }

    private static RecyclerView.ViewHolder tile(AddCustomerFollowActivity activity, int position) {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyler_view);
        // A fresh holder is created and bound at the given position instead of using one on
        // screen, so taps reach whatever listeners the adapter binds for that item.
        RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /** Adds a photo through the add tile and the popup's camera or album row, as the user does; returns its bytes. */
    private static byte[] addPhoto(AddCustomerFollowActivity activity, int row, int tag) throws Exception {
        // The last adapter item is the add tile, so count minus one always targets it, however
        // many photos are already in the strip.
        tile(activity, ((RecyclerView) activity.findViewById(R.id.recyler_view)).getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.pic_img).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The camera branch writes the bytes to the EXTRA_OUTPUT uri the screen supplied and
        // returns RESULT_OK with no data intent; the album branch writes its own file and returns
        // that file's uri as data.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
            byte[] photo = write((Uri) started.getParcelableExtra(MediaStore.EXTRA_OUTPUT), tag);
            shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
            return photo;
        }
        File file = new File(Constant.IMG_UPLOAD_SAVE_PATH, "album" + tag + ".png");
        // The upload directory may not exist yet in the test file system, so its parents are
        // created before writing.
        file.getParentFile().mkdirs();
        byte[] photo = write(Uri.fromFile(file), tag);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return photo;
    }

    /**
     * Opens the records of customer 2001 and checks the header, the two follow rows, the picture
     * viewer, the call and SMS actions, the level change and the result handed back on up.
     */
    @Test
    public void followRecordsShowCustomerPicturesAndChangeIntent() {
        CustomerFollowRecordActivity activity = records("2001");
        assertEquals("李明", text(activity, R.id.customer_name_text));
        assertEquals("A级", text(activity, R.id.think_list_text));
        ListView list = page(activity, 0);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("到访", text(first, R.id.customer_state_text));
        assertEquals("电话回访", text(list.getAdapter().getView(1, null, list), R.id.customer_state_text));

        // record_img_1 is the second picture of the first row, so the viewer opens with index 1
        // and its pager of two pictures starts on item 1.
        first.findViewById(R.id.record_img_1).performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, big.getIntExtra("index", 0));
        BigPictureActivity pictures = Robolectric.buildActivity(BigPictureActivity.class, big).setup().get();
        ViewPager pager = (ViewPager) pictures.findViewById(R.id.big_picture_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.phoneCall(null);
        assertEquals("13912345678", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.phone_dialog_number));
        ShadowDialog.getLatestDialog().dismiss();
        activity.message(null);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("smsto:13912345678", sms.getDataString());

        activity.findViewById(R.id.think_list_text).performClick();
        // The level list is taken as the first child of the dialog's content frame; clicking
        // position 1 picks the second level, which the server stores as developer_tid 2.
        ListView levels = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        levels.performItemClick(null, 1, 1);
        awaitReplies();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", customer("2001").getString("developer_tid"));
        assertEquals("B级", text(activity, R.id.think_list_text));

        // Up returns RESULT_OK with the changed level's id and text so the caller can update its
        // own copy.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("think_id"));
        assertEquals("B级", shadowOf(activity).getResultIntent().getStringExtra("think_text"));
    }

    /**
     * Saves a deposit-stage follow with a camera photo, then a phone follow, checking the award
     * dialog, the stored note and upload, the refreshed list and the follow_id returned on up.
     */
    @Test
    public void followUpsAreStoredRewardedAndHandedBack() throws Exception {
        CustomerFollowRecordActivity records = records("2001");
        AddCustomerFollowActivity add = open(records, AddCustomerFollowActivity.class);
        add.findViewById(R.id.front_money_radio).performClick();
        byte[] photo = addPhoto(add, R.id.usercenter_popwindow_requestcamara_btn, 1);
        save(add, "客户交了认筹金");
        // The award dialog appears after the save; idling the main looper two seconds lets the
        // delayed finish run, which handBack then asserts.
        assertEquals("5.00", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.award_money));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        handBack(records, add);

        // The new note is read at index 0, so the store keeps the newest note first; its follow
        // state 9 is also written to the customer as developer_fid.
        JSONObject note = customer("2001").getJSONArray("notes").getJSONObject(0);
        assertEquals("9", customer("2001").getString("developer_fid"));
        assertEquals("客户交了认筹金", note.getString("note_content"));
        String url = note.getJSONArray("note_pics").getString(0);
        // The stored file key is the picture URL with the fileUrl("") prefix removed, and its
        // bytes must equal what addPhoto wrote.
        assertArrayEquals(photo, ApiServer.store.files.get(url.substring(ApiServer.fileUrl("").length())));
        ListView list = page(records, 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("认筹", text(list.getAdapter().getView(0, null, list), R.id.customer_state_text));

        add = open(records, AddCustomerFollowActivity.class);
        // The records screen now passes the stage reached by the first save, 9, to the next follow
        // screen.
        assertEquals("9", add.getIntent().getStringExtra("follow_id"));
        add.findViewById(R.id.phone_follow_radio).performClick();
        save(add, "电话确认签约时间");
        handBack(records, add);
        note = customer("2001").getJSONArray("notes").getJSONObject(0);
        // A phone follow is stored with note_type 1 and keeps note_value 9, so the customer's
        // stage is carried over unchanged; the same list adapter shows it at the top after
        // handBack.
        assertEquals(1, note.getIntValue("note_type"));
        assertEquals("9", note.getString("note_value"));
        assertEquals("电话回访", text(list.getAdapter().getView(0, null, list), R.id.customer_state_text));

        shadowOf(records).clickMenuItem(android.R.id.home);
        assertEquals("9", shadowOf(records).getResultIntent().getStringExtra("follow_id"));
    }

    /**
     * Builds the follow screen directly with a customer, the current follow stage and a display
     * name, skipping the records screen.
     */
    private static AddCustomerFollowActivity follow(String customerId, String followId) {
        return Robolectric.buildActivity(AddCustomerFollowActivity.class, new Intent().putExtra("customer_id", customerId)
                .putExtra("follow_id", followId).putExtra("customer_name", "赵强")).setup().get();
    }

    /**
     * Each case pairs a customer with a follow stage and a chosen radio, and checks the refusal
     * toast that save waits for.
     */
    @Test
    public void followUpStateRulesAndRefusals() {
        AddCustomerFollowActivity add = follow("2002", "9");
        add.findViewById(R.id.visit_radio).performClick();
        save(add, "回访");
        assertEquals("认筹客户只能选择认购", ShadowToast.getTextOfLatestToast());
        add = follow("2003", "7");
        add.findViewById(R.id.visit_radio).performClick();
        save(add, "回访");
        assertEquals("客户已认购，不能再修改状态", ShadowToast.getTextOfLatestToast());
        // The first two refusals are decided without any server call.
        assertTrue(ApiServer.calls.isEmpty());

        add = follow("2003", "4");
        add.findViewById(R.id.purchase_radio).performClick();
        save(add, "回访");
        assertEquals("客户已认购，无需再跟进", ShadowToast.getTextOfLatestToast());
        add = follow("2001", "1");
        add.findViewById(R.id.visit_radio).performClick();
        // The screen opened with stage 1, but the stored stage is moved to 9 before saving, so a
        // visit is refused as going backward and the screen stays open.
        customer("2001").put("developer_fid", "9");
        save(add, "回访");
        assertEquals("客户状态不能回退", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * Up on the follow screen finishes at once; photo tiles then delete their own picture.
     */
    @Test
    public void photosDeleteTheirOwnTileAndUpClosesTheScreen() throws Exception {
        AddCustomerFollowActivity add = follow("2001", "4");
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertTrue(add.isFinishing());

        add = follow("2001", "4");
        addPhoto(add, R.id.usercenter_popwindow_requestalbum_btn, 1);
        byte[] kept = addPhoto(add, R.id.usercenter_popwindow_requestalbum_btn, 2);
        // After photos 1 and 2 the strip is [1, 2, add]; deleting tile 0 leaves [2, add]; adding 3
        // gives [2, 3, add]; deleting tile 1 leaves [2, add], so the count is 2 and the saved
        // note's first picture is photo 2.
        tile(add, 0).itemView.findViewById(R.id.delete_img).performClick();
        addPhoto(add, R.id.usercenter_popwindow_requestalbum_btn, 3);
        tile(add, 1).itemView.findViewById(R.id.delete_img).performClick();
        RecyclerView strip = (RecyclerView) add.findViewById(R.id.recyler_view);
        assertEquals(2, strip.getAdapter().getItemCount());
        add.findViewById(R.id.visit_radio).performClick();
        save(add, "看房");
        String url = customer("2001").getJSONArray("notes").getJSONObject(0).getJSONArray("note_pics").getString(0);
        assertArrayEquals(kept, ApiServer.store.files.get(url.substring(ApiServer.fileUrl("").length())));
    }

    /**
     * Switching the records screen to reminders relabels the bottom action, which then opens the
     * reminder screen instead of the follow screen.
     */
    @Test
    public void reminderIsSavedAndListed() {
        CustomerFollowRecordActivity records = records("2001");
        records.findViewById(R.id.remind_radio).performClick();
        assertEquals("添加提醒", text(records, R.id.add_follow_text));
        AddRemindActivity remind = open(records, AddRemindActivity.class);
        remind.findViewById(R.id.remind_type_look).performClick();
        ((EditText) remind.findViewById(R.id.addremind_content_et)).setText("周六带看翠湖花园");
        // The success toast is asserted straight after the menu click, before handBack returns the
        // result to the records screen.
        shadowOf(remind).clickMenuItem(R.id.action_save);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        handBack(records, remind);
        ListView list = page(records, 1);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("带客看房", text(row, R.id.customer_state_text));
        assertEquals("周六带看翠湖花园", text(row, R.id.customer_content_text));
        // A separate records screen for customer 2002 shows no reminders, so the one just added is
        // listed only under 2001.
        assertEquals(0, page(records("2002"), 1).getAdapter().getCount());
    }

    /**
     * The details screen fills its fields from customer 2002's stored data; the extra section is
     * hidden until more() is called.
     */
    @Test
    public void detailsShowTheStoredFields() {
        CheckClientDetailsActivity activity = Robolectric.buildActivity(CheckClientDetailsActivity.class,
                new Intent().putExtra("customer_id", "2002")).setup().get();
        awaitReplies();
        assertEquals("王芳", text(activity, R.id.client_detail_name));
        assertEquals("高层", text(activity, R.id.client_detail_floor));
        assertEquals("B级", text(activity, R.id.client_detail_think));
        assertEquals("认筹", text(activity, R.id.client_detail_state));
        assertEquals("首套房", text(activity, R.id.client_detail_mark));
        assertEquals(View.GONE, activity.findViewById(R.id.clientdetail_more_layout).getVisibility());
        activity.more(new View(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clientdetail_more_layout).getVisibility());
    }
}
