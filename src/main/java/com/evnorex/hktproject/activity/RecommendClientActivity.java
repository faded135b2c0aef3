/*
 * Shows a paged list of recommended customers and lets the user mark one of them as invalid, valid
 * or in conflict. onRefresh resets the lastId cursor to "0" and reloads with isPullDown true,
 * which clears mList first. onLoadMore sends the last loaded row's customer id as lastId and
 * appends what comes back. showRecommendDialog records the chosen row in selectPos and opens one
 * shared dialog. That dialog's callback posts the chosen status for that row through
 * setCustomerInvaild. After a successful change, a valid status opens the customer list and any
 * other status reloads this list.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.RecommendClientAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.listener.DialogEndListener;
import com.evnorex.hktproject.model.RecommendCustomerListBean;
import com.evnorex.hktproject.model.RecommendCustomerListResult;
import com.evnorex.hktproject.model.SignInResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AutoLoadListView;
import com.evnorex.hktproject.widget.AutoSwipeRefreshLayout;
import com.evnorex.hktproject.widget.AwardDialog;
import com.evnorex.hktproject.widget.CountDownView;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.evnorex.hktproject.widget.ProgressActivity;
import com.evnorex.hktproject.widget.RecommendClientDialog;
import com.evnorex.hktproject.widget.RecommendHelpDialog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendClientActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AutoLoadListView.OnLoadMoreListener {
    /**
     * Backing list handed to the adapter in initView; it is only cleared and appended in place, so
     * the adapter keeps seeing it after notifyDataSetChanged.
     */
    private List<RecommendCustomerListBean> mList;
    /**
     * Paging cursor sent as lastId: "0" asks for the first page, otherwise it holds the customer
     * id of the last row already loaded.
     */
    private String lastId = "0";

    private AutoLoadListView listView;
    private RecommendClientAdapter adapter;
    private RecommendClientDialog dialog;
    private RecommendHelpDialog helpDialog;
    AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    ProgressActivity progressActivity;

    /**
     * Index into mList written by showRecommendDialog and read later by setCustomerInvaild, so it
     * must still be a valid index when a dialog button is pressed.
     */
    private int selectPos;
    /**
     * Values posted as the status field; VAILD is also compared after a successful post to choose
     * between opening the customer list and reloading.
     */
    private static final String INVAILD = "1";
    private static final String VAILD = "2";
    private static final String CONFLICT = "4";
    /**
     * The invalid and valid buttons log a customer_follow_up analytics event with a type before
     * posting; the conflict button only posts.
     */
    private RecommendClientDialog.RecommendClientDialogCallBack callback =
            new RecommendClientDialog.RecommendClientDialogCallBack() {

                @Override
                public void invaildBtnClick() {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("type", "customer_invalid");
                    MobclickAgent.onEvent(RecommendClientActivity.this, "customer_follow_up", map);
                    setCustomerInvaild(INVAILD);
                }

                @Override
                public void followBtnClick() {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("type", "customer_valid");
                    MobclickAgent.onEvent(RecommendClientActivity.this, "customer_follow_up", map);
                    setCustomerInvaild(VAILD);
                }

                @Override
                public void conflictBtnClick() {
                    setCustomerInvaild(CONFLICT);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_client_activity);
        initView();
    }


    @Override
    public void close() {
        // When started with the from_reciever extra set to true, this opens MainActivity and
        // finishes instead of the animated close, so the user lands on the main screen.
        boolean isFromReciever = getIntent().getBooleanExtra("from_reciever", false);
        if (isFromReciever) {
            ActivityUtils.startActivity(this, MainActivity.class);
            finish();
        } else {
            ActivityUtils.closeAnimal(this);
        }
    }
    /**
     * The adapter and the refresh listener are set before autoRefresh, so any load that
     * autoRefresh starts has both a list and a listener to report to.
     */
    public void initView() {
        setTitle(getValueString(R.string.get_customer));
        listView = (AutoLoadListView) findViewById(R.id.listview);
        mList = new ArrayList<RecommendCustomerListBean>();
        adapter = new RecommendClientAdapter(this, mList);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        commonSwipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.common_swipe_refresh_layout);
        commonSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        commonSwipeRefreshLayout.autoRefresh();
        progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.recommend_client_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_help:
                // Built on first use and reused for every later tap.
                if (helpDialog == null){
                    helpDialog = new RecommendHelpDialog(this);
                }
                helpDialog.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts admin_id, the inherited pageNum and lastId. On error it stops the spinner and shows
     * the empty view if nothing is loaded; otherwise it sets the footer to TheEnd. On a success
     * code it clears the list on pull-down, appends the rows, then picks the empty or content
     * view. Any other return code only stops the spinner.
     */
    public void initEvnorexData(final boolean isPullDown) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_id", admin_id);
        map.put("pageNums", pageNum);
        map.put("lastId" ,lastId);
        HttpUtil.postRequest(UrlManager.GET_CUSTOMER, map, new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);

                commonSwipeRefreshLayout.setRefreshing(false);
                if (adapter.isEmpty()) {
                    progressActivity.showEmpty();
                } else {
                    listView.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                commonSwipeRefreshLayout.setRefreshing(false);
                RecommendCustomerListResult data = new RecommendCustomerListResult(response);
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    if (isPullDown) {
                        mList.clear();
                    }
                    mList.addAll(data.getmList());
                    adapter.notifyDataSetChanged();
                    if (mList.size() == 0) {
                        progressActivity.showEmpty();
                    } else {
                        progressActivity.showContent();
                    }
                    // A short page means nothing is left; with pageNum 10, a reply of 7 rows
                    // toasts and sets TheEnd, while 10 rows set Idle so the next scroll loads
                    // again.
                    if (data.getmList().size() < pageNum) {
                        toast(getString(R.string.load_data_finish));
                        listView.setState(LoadingFooter.State.TheEnd);
                    } else {
                        listView.setState(LoadingFooter.State.Idle);
                    }
                }
            }
        });
    }


    /**
     * The dialog and its callback are set up only once; later calls just move selectPos and show
     * it again.
     */
    public void showRecommendDialog(int position) {
        selectPos = position;
        if (dialog == null) {
            dialog = new RecommendClientDialog(this);
            dialog.setCallBack(callback);
        }
        dialog.show();
    }

    /**
     * Sends the customer_id and push_id of the row at selectPos with the given status. SUCESS_CODE
     * with isSuccess runs the end step, showing a reward dialog first when there is reward money.
     * ERROR_CODE toasts the server message. Other codes, or success without isSuccess, do nothing.
     */
    public void setCustomerInvaild(final String _type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_id", admin_id);
        map.put("customer_id", mList.get(selectPos).getCustomer_id());
        map.put("push_id", mList.get(selectPos).getPush_id());
        map.put("status", _type);
        HttpUtil.postRequest(UrlManager.NEW_SET_INVAILD_URL, map, new MyStringCallBack(this) {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                SignInResult data = new SignInResult(response);
                switch (data.mReturnCode) {
                    case Constant.SUCESS_CODE:
                        if (data.isSuccess()) {
                            String money = data.getRewardMoney();
                            // For VAILD this leaves for CustomerListActivity and finishes.
                            // Otherwise it calls onRefresh directly and turns the spinner on by
                            // hand, since a direct call does not come from a pull gesture.
                            DialogEndListener endListener = new DialogEndListener() {
                                    @Override
                                    public void onShowEnd() {
                                        if(_type.equals(VAILD)){
                                            toast("前往客户管理列表查看");
                                            ActivityUtils.startActivity(RecommendClientActivity.this,
                                                    CustomerListActivity.class);
                                            finish();
                                        } else {
                                            onRefresh();
                                            commonSwipeRefreshLayout.setRefreshing(true);
                                        }
                                    }
                                };
                            // Both branches end in endListener: the AwardDialog receives it when
                            // reward money is present, and without money the message is toasted
                            // and it runs at once.
                            if (!StringUtils.isNullOrEmpty(money)) {
                                new AwardDialog(RecommendClientActivity.this, data.mDesc, money, endListener).show();
                            } else {
                                toast(data.mDesc);
                                endListener.onShowEnd();
                            }
                        }
                        break;
                    case Constant.ERROR_CODE:
                        toast(data.mDesc);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountDownView.cancleAllTimer();
    }


    @Override
    public void onLoadMore() {
        // For example, with 10 rows whose last customer id is "57", lastId becomes "57" and the
        // reply is appended; with an empty list the previous lastId is kept.
        int count = mList.size();
        if (count != 0) {
            lastId = mList.get(count - 1).getCustomer_id();
        }
        initEvnorexData(false);
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor before the load makes the request ask for the first page, which
        // then replaces the list.
        lastId = "0";
        initEvnorexData(true);
    }
}
