/*
 * Shows a paged list of reward records, filtered by a status picked from a popup of four radio
 * buttons. The status field holds -1 for all records or 0 to 2 for the three other buttons, and
 * initData turns it into the reward_status parameter. onRefresh resets lastId to "0" and replaces
 * the list. onLoadMore sends the last record's reward_list_id and appends what comes back. Picking
 * a different filter clears the list at once and refreshes, while picking the current one only
 * closes the popup.
 */
package com.evnorex.hktproject.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.GetMoneyDetailsAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.AccountDetailsResult;
import com.evnorex.hktproject.model.RewardInfoBean;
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

public class RewardsRecordActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, AutoLoadListView.OnLoadMoreListener, View.OnClickListener {


    private LinearLayout layoutParent;
    private LinearLayout layoutType;
    private RadioButton rbAll, rbApplyFor, rbSucceed, rbFailure;
    private AutoSwipeRefreshLayout swipeRefreshLayout;
    private AutoLoadListView listView;
    private ProgressActivity progressActivity;
    private GetMoneyDetailsAdapter adapter;

    private PopupWindow popupWindow;
    /**
     * Shared with the adapter; it is only cleared and appended in place, so it must not be
     * replaced.
     */
    private List<RewardInfoBean> rewardInfoBeanList = new ArrayList<>();
    private String lastId = "0";
    /**
     * Page size used both as pageNums in the request and as the threshold that marks the last
     * page.
     */
    private int pageNum = 10;
    /**
     * Current filter: -1 for all, and 0, 1, 2 for the apply-for, succeeded and failure buttons; it
     * selects the checked button, the reward_status sent and the empty text.
     */
    private int status = -1;
    /**
     * Horizontal offset of the popup in pixels; the 10 here is replaced in initView by the pixel
     * size of 5dp.
     */
    private int dp_5 = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_record_activity);
        initView();
    }

    private void initView() {
        setTitle("");

        layoutParent = (LinearLayout) findViewById(R.id.layout_parent);
        layoutType = (LinearLayout) findViewById(R.id.layout_list_type);
        listView = (AutoLoadListView) findViewById(R.id.listView);
        adapter = new GetMoneyDetailsAdapter(this, rewardInfoBeanList);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.autoRefresh();
        progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
        findViewById(R.id.layout_list_type).setOnClickListener(this);
        dp_5 = Utils.dp2px(this, 5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_list_type:
                // Tapping the type area toggles the popup: it closes if open and opens otherwise.
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                } else {
                    showWalletPopWindow();
                }
                break;
        }
    }

    private void showWalletPopWindow() {
        // The popup and its radio button fields are created only here, on first open, so
        // showSelectImg must run after this block or the buttons would still be null.
        if (popupWindow == null) {
            View popView = LayoutInflater.from(this).inflate(R.layout.view_take_money_type, null);
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable and focusable lets a touch
            // outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            rbAll = (RadioButton) popView.findViewById(R.id.rb_all);
            rbApplyFor = (RadioButton) popView.findViewById(R.id.rb_apply_for);
            rbSucceed = (RadioButton) popView.findViewById(R.id.rb_succeed);
            rbFailure = (RadioButton) popView.findViewById(R.id.rb_failure);
            rbApplyFor.setText("未到账");
            rbSucceed.setText("已到账");
            rbFailure.setText("到账失败");

            popView.findViewById(R.id.rb_all).setOnClickListener(listener);
            popView.findViewById(R.id.rb_apply_for).setOnClickListener(listener);
            popView.findViewById(R.id.rb_succeed).setOnClickListener(listener);
            popView.findViewById(R.id.rb_failure).setOnClickListener(listener);
        }

        showSelectImg(status);

        // Placed at the top-left of layoutType, shifted left by dp_5, with layoutParent as the
        // anchor view.
        popupWindow.showAtLocation(layoutParent, Gravity.LEFT | Gravity.TOP, layoutType.getLeft() - dp_5,
                layoutType.getTop());
    }

    /**
     * Checks the radio button for the given status; any value outside -1 to 2 leaves the buttons
     * unchanged.
     */
    private void showSelectImg(int selectType) {
        switch (selectType) {
            case -1:// 全部
                rbAll.setChecked(true);
                break;
            case 0:// 申请中
                rbApplyFor.setChecked(true);
                break;
            case 1:// 打款成功
                rbSucceed.setChecked(true);
                break;
            case 2:// 打款失败
                rbFailure.setChecked(true);
                break;
        }
    }

    /**
     * A filter of 0, 1 or 2 is sent as reward_status 1, 2 or 3, while -1 (all) is sent unchanged.
     * For example, the succeeded filter (1) sends reward_status 2.
     */
    public void initData(final boolean isPullDown) {
        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", admin_id);
        params.put("lastId", lastId);
        if (status != -1) {
            params.put("reward_status", status + 1);
        } else {
            params.put("reward_status", -1);
        }
        params.put("pageNums", pageNum);

        HttpUtil.postRequest(UrlManager.ACCOUNT_DETAILS_V3, params, new MyStringCallBack(this) {

            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                swipeRefreshLayout.setRefreshing(false);
                // If rows are already shown, the footer is set to TheEnd; otherwise the empty view
                // for the current filter appears.
                if (rewardInfoBeanList.size() > 0) {
                    listView.setState(LoadingFooter.State.TheEnd);
                } else {
                    progressActivity.showEmpty(getResources().getDrawable(R.drawable.empty_icon_reward),
                            getEmptyTextTitle(status), "");
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                swipeRefreshLayout.setRefreshing(false);
                AccountDetailsResult data = new AccountDetailsResult(response);
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    if (isPullDown) {
                        rewardInfoBeanList.clear();
                    }
                    // A null or empty record list adds nothing but still refreshes the adapter and
                    // picks the empty or content view.
                    if (data.getRewardInfoBeans() != null && data.getRewardInfoBeans().size() > 0) {
                        rewardInfoBeanList.addAll(data.getRewardInfoBeans());
                    }
                    adapter.notifyDataSetChanged();
                    if (rewardInfoBeanList.size() == 0) {
                        progressActivity.showEmpty(getResources().getDrawable(R.drawable.empty_icon_reward),
                                getEmptyTextTitle(status), "");
                    } else {
                        progressActivity.showContent();
                    }
                    // A null page or one with fewer than pageNum rows is treated as the end; with
                    // pageNum 10, a reply of 4 rows toasts and sets TheEnd.
                    if (data.getRewardInfoBeans() == null || data.getRewardInfoBeans().size() < pageNum) {
                        toast(getString(R.string.load_data_finish));
                        listView.setState(LoadingFooter.State.TheEnd);
                    } else {
                        listView.setState(LoadingFooter.State.Idle);
                    }
                }
            }
        });
    }

    @NonNull
    private String getEmptyTextTitle(int statusType) {
        switch (statusType) {
            case -1:// 全部
                return "暂无记录 需要努力哦";
            case 0:// 申请中
            case 1:// 打款成功
            default:// 打款失败
                return "暂无记录";
        }
    }

    @Override
    public void onRefresh() {
        lastId = "0";
        initData(true);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int statusClick = -1;
            switch (v.getId()) {
                case R.id.rb_all:// 全部
                    statusClick = -1;
                    break;
                case R.id.rb_apply_for:// 未到账
                    statusClick = 0;
                    break;
                case R.id.rb_succeed:// 已到账
                    statusClick = 1;
                    break;
                case R.id.rb_failure:// 到账失败
                    statusClick = 2;
                    break;
            }
            // On a new filter, the list is emptied and the adapter notified so old rows vanish
            // before the reply. The spinner is reset, then onRefresh loads the first page for the
            // new status.
            if (statusClick != status) {
                status = statusClick;
                showSelectImg(status);
                popupWindow.dismiss();
                rewardInfoBeanList.clear();
                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
                onRefresh();
            } else {
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public void onLoadMore() {
        // With rows present, the next page starts after the last record's reward_list_id; with
        // none, this falls back to a first-page load that replaces the list.
        if (rewardInfoBeanList.size() > 0) {
            lastId = rewardInfoBeanList.get(rewardInfoBeanList.size() - 1).getReward_list_id();
            initData(false);
        } else {
            lastId = "0";
            initData(true);
        }
    }
}
