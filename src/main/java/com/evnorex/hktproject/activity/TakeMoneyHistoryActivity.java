/*
 * Shows a paged list of the user's cash-out records from the CASH_OUT_DETAILS endpoint, with a
 * pop-up that filters them by status. A pull-down refresh (onRefresh) resets the lastId cursor to
 * "0" and replaces the list. Scrolling to the end (onLoadMore) sends the last record's cashout_id
 * as the cursor and appends the next page. Choosing a different filter clears the list and starts
 * a refresh. Every change to cashOutBeanList is followed by notifyDataSetChanged on the adapter.
 * Tapping a row opens TakeMoneyDetailActivity with that row's cashout_id.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.TakeMoneyHistoryAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CashOutBean;
import com.evnorex.hktproject.model.CashOutDetailsResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.AutoLoadListView;
import com.evnorex.hktproject.widget.AutoSwipeRefreshLayout;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.evnorex.hktproject.widget.ProgressActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeMoneyHistoryActivity extends BaseActivity implements View.OnClickListener, AutoLoadListView.OnLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout layoutParent;
    private LinearLayout layoutType;
    private AutoLoadListView listView;
    AutoSwipeRefreshLayout swipeRefreshLayout;
    ProgressActivity progressActivity;
    private TakeMoneyHistoryAdapter adapter;

    private PopupWindow popupWindow;
    private RadioButton rbAll;
    private RadioButton rbApplyFor;
    private RadioButton rbFailure;
    private RadioButton rbSucceed;

    /**
     * Paging cursor. "0" asks for the first page; any other value is the cashout_id of the last
     * record already loaded.
     */
    private String lastId = "0";
    /**
     * Page size, sent as "pageNums". A response with fewer records than this marks the end of the
     * list.
     */
    private int pageNum = 10;

    /**
     * Given to the adapter once in initView. Later loads clear or add to this same instance and
     * call notifyDataSetChanged, and setmList is never called again.
     */
    private List<CashOutBean> cashOutBeanList = new ArrayList<>();

    //-1：全部(相当于不传)，0：申请中，1：打款成功，2：申请失败
    private int status = -1;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.take_money_history_activity);
        initView();
    }

    /**
     * Starts at 10 and is replaced in initView with 5dp converted to pixels. It shifts the filter
     * pop-up left of the type selector.
     */
    private int dp_5 = 10;
    private void initView() {
        setTitle("");
        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
        layoutType = (LinearLayout) findViewById(R.id.layout_list_type);
        listView = (AutoLoadListView) findViewById(R.id.listView);
        adapter = new TakeMoneyHistoryAdapter(this);
        listView.setAdapter(adapter);
        adapter.setmList(cashOutBeanList);
        listView.setOnLoadMoreListener(this);

        swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        // initView never calls onRefresh or initData directly, so the first page is requested only
        // through this refresh trigger.
        swipeRefreshLayout.autoRefresh();
        progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);

        findViewById(R.id.layout_list_type).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(TakeMoneyHistoryActivity.this,TakeMoneyDetailActivity.class);
                // The tapped position is used directly as an index into cashOutBeanList.
                intent.putExtra("cashout_id",cashOutBeanList.get(position).getCashout_id());
                ActivityUtils.startActivity(TakeMoneyHistoryActivity.this,intent);
            }
        });
        dp_5 = Utils.dp2px(this,5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_list_type:
                // The type selector toggles the pop-up: a tap while it is showing closes it, and
                // any other tap opens it.
                if (popupWindow != null&&popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }else{
                    showWalletPopWindow();
                }

                break;
        }
    }

    private void showWalletPopWindow() {
        // The pop-up and its radio buttons are built once and then reused. The rb fields stay null
        // until this first run, so showSelectImg must not be called before it.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.view_take_money_type, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touchable so that a touch outside
            // the pop-up dismisses it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            rbAll = (RadioButton) popView.findViewById(R.id.rb_all);
            rbApplyFor = (RadioButton) popView.findViewById(R.id.rb_apply_for);
            rbFailure = (RadioButton) popView.findViewById(R.id.rb_failure);
            rbSucceed = (RadioButton) popView.findViewById(R.id.rb_succeed);

            popView.findViewById(R.id.rb_all).setOnClickListener(listener);
            popView.findViewById(R.id.rb_apply_for).setOnClickListener(listener);
            popView.findViewById(R.id.rb_succeed).setOnClickListener(listener);
            popView.findViewById(R.id.rb_failure).setOnClickListener(listener);
        }
        // Re-checks the button that matches the current status each time, so the pop-up reflects
        // the filter that is really applied.
        showSelectImg(status);
        popupWindow.showAtLocation(layoutParent, Gravity.LEFT | Gravity.TOP, layoutType.getLeft()-dp_5,layoutType.getTop());
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An id matched by no case leaves statusClick at -1, the "all" filter.
            int statusClick = -1;
            switch (v.getId()) {
                case R.id.rb_all:
                    statusClick = -1;
                    break;
                case R.id.rb_apply_for:
                    statusClick = 0;
                    break;
                case R.id.rb_succeed:
                    statusClick = 1;
                    break;
                case R.id.rb_failure:
                    statusClick = 2;
                    break;
            }
            // Picking the filter already in use only closes the pop-up. A new filter first clears
            // the list and redraws it, so old rows never appear under the new filter. It then
            // shows the spinner and refreshes from cursor "0".
            if (statusClick != status) {
                status = statusClick;
                showSelectImg(status);
                popupWindow.dismiss();
                cashOutBeanList.clear();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            } else {
                popupWindow.dismiss();
            }
        }
    };

    /**
     * A value outside -1 to 2 checks no button and leaves the previous selection as it was.
     */
    private void showSelectImg(int selectType) {
        switch (selectType) {
            case -1:
                rbAll.setChecked(true);
                break;
            case 0:
                rbApplyFor.setChecked(true);
                break;
            case 1:
                rbSucceed.setChecked(true);
                break;
            case 2:
                rbFailure.setChecked(true);
                break;
        }
    }

    /**
     * Posts one page request. When the call succeeds, isPullDown true replaces the list and false
     * appends to it. The request uses the current lastId and status fields, so callers set lastId
     * first.
     */
    public void initData(final boolean isPullDown) {

        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", admin_id);
        params.put("lastId", lastId);
        // Status -1 leaves the parameter out. Any other value is sent one higher; for example,
        // "succeed" (1) is sent as status 2.
        if (status != -1) {
            params.put("status", status + 1);
        }
        params.put("pageNums", pageNum);
        HttpUtil.postRequest(UrlManager.CASH_OUT_DETAILS, params, new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                swipeRefreshLayout.setRefreshing(false);
                // On a network error the rows already shown stay and the footer ends paging. With
                // no rows, the empty view appears.
                if (cashOutBeanList.size() > 0) {
                    listView.setState(LoadingFooter.State.TheEnd);
                }else {
                    progressActivity.showEmpty(getResources().getDrawable(R.drawable.empty_icon_record),"暂无提现记录","");
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                swipeRefreshLayout.setRefreshing(false);
                CashOutDetailsResult data = new CashOutDetailsResult(response);
                // A return code other than success only stops the spinner; the list, the footer
                // and the empty view are left as they were.
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    if (isPullDown) {
                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the old rows on screen.
                        cashOutBeanList.clear();
                    }
                    if(data.getCashOutBeanList() != null&&data.getCashOutBeanList().size() > 0) {
                        cashOutBeanList.addAll(data.getCashOutBeanList());
                    }
                    adapter.notifyDataSetChanged();
                    if(cashOutBeanList.size() == 0){
                        progressActivity.showEmpty(getResources().getDrawable(R.drawable.empty_icon_record),"暂无提现记录","");
                    }else {
                        progressActivity.showContent();
                    }
                    // With pageNum 10, a page of 7 records shows a toast and sets TheEnd. A full
                    // page of 10 sets Idle, so one more load runs; if it returns 0 records, the
                    // list then ends.
                    if (data.getCashOutBeanList() == null || data.getCashOutBeanList().size() < pageNum) {
                        toast(getString(R.string.load_data_finish));
                        listView.setState(LoadingFooter.State.TheEnd);
                    } else {
                        listView.setState(LoadingFooter.State.Idle);
                    }

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        lastId = "0";
        initData(true);
    }

    @Override
    public void onLoadMore() {
        // With nothing loaded there is no last id to page from, so the call falls back to a
        // first-page refresh.
        if(cashOutBeanList.size() > 0){
            lastId = cashOutBeanList.get(cashOutBeanList.size() - 1).getCashout_id();
            initData(false);
        }else{
            lastId = "0";
            initData(true);
        }
    }
}
