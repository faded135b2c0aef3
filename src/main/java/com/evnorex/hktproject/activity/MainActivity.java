/*
 * Builds the home screen: a swipeable advert banner, a grid of feature shortcuts and routing for
 * opened push notifications. onCreate reads the push, auth and reporting settings from
 * InfoSharePreferenceUtil, then builds the views, loads the banner and routes any notification
 * extras; onNewIntent routes extras again when the running activity is reused. The banner comes
 * from NEW_INDEX_URL, and the raw reply is stored under "indexBanner" so a failed request can
 * rebuild the banner from the last stored reply. onResume refreshes the grid's tip flags and the
 * auth state each time, and that state gates two grid cells. A Timer posts to a main-thread
 * Handler to page the banner and is cancelled in onDestroy.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.MainGridBtnAdapter;
import com.evnorex.hktproject.adapter.PicViewPagerAdapter;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.AdvertiseBean;
import com.evnorex.hktproject.model.AdvertiseBeanResult;
import com.evnorex.hktproject.model.IsSignAndNewCustomerResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.AuthCode;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.LoanRateUtils;
import com.evnorex.hktproject.utils.LogUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.ThreadUitls;
import com.evnorex.hktproject.utils.UrlManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.xkfriend.widget.viewpagerindicator.IconPageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Besides the views, the shared state is the two setting flags read in onCreate, the banner timer
 * and the static foreground flag.
 */
public class MainActivity extends BaseActivity {

    /**
     * Banner pager; setADV gives it an adapter of one ImageView per advert.
     */
    private ViewPager mViewPager;
    private PicViewPagerAdapter adapter;
    private IconPageIndicator mIndicator;
    /**
     * Placeholder image, hidden once setADV has adverts to show.
     */
    private ImageView advDefaultIv;
    private Timer bannerTimer;
    /**
     * 轮播间隔3秒
     */
    private long period = 3000;
    private RelativeLayout bannerLayout;
    private MainGridBtnAdapter gridAdapter;
    /**
     * Read from the "check_filing" property; the value 1 adds the reporting cell, which shifts the
     * user centre and settings cells one place later in the grid.
     */
    private int checkFling;
    /**
     * Compared with AuthCode.AUTHED and AuthCode.AUTHING to gate the recommend and customer cells;
     * checkIsSignAndNewCustomer overwrites it from the server.
     */
    private int confirm_flag;//admin_attr:认证状态
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Push is resumed only when the "isPush" setting is true, which is its default when unset,
        // and the push service is stopped.
        if (InfoSharePreferenceUtil.getBoolValue("isPush", true)) {
            if (JPushInterface.isPushStopped(BaseApplication.getAppContext())) {
                JPushInterface.resumePush(BaseApplication.getAppContext());
            }
        }
        String alias = InfoSharePreferenceUtil.getproperty("push_alias");
        // The alias comes from the stored "push_alias" property; the callback only logs the alias
        // it gets back.
        JPushInterface.setAlias(BaseApplication.getAppContext(), alias,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String resultAlias, Set<String> tags) {
                        LogUtil.print(resultAlias);
                    }
                });
        confirm_flag = StringUtils.parseInt(InfoSharePreferenceUtil.
                getproperty("admin_attr"));
        checkFling = StringUtils.parseInt(InfoSharePreferenceUtil.getproperty("check_filing"));
        // initView runs first, because initAsvData's callbacks fill mViewPager and advDefaultIv,
        // which it looks up.
        initView();
        initAsvData();
        autoTurnActivityFromReceiver();
    }

    /**
     * 判断是否从后台接受消息，将跳转到指定页面
     */
    public void autoTurnActivityFromReceiver() {
        // Reads getIntent(), so onNewIntent must call setIntent first for a reused activity to
        // route the new notification.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // The JPush extra is a JSON string; when it parses to null nothing is opened.
            JSONObject json = JSONObject.parseObject(extra);
            if (json != null) {
                // "type" selects the target screen and "source" is the one argument some targets
                // take, for example type 10 with source "42" opens CheckClientDetailsActivity with
                // customer_id "42".
                int type = StringUtils.parseInt(json.getString("type"));
                String param = json.getString("source");
                Intent intent = new Intent();
                switch (type) {
                    // Types 1 and 4 open the same screen; 5 and 9 both open the customer list, but
                    // only 9 passes "source" on as follow_state_note.
                    case 1:
                        intent.setClass(MainActivity.this, RecommendClientActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 3:
                        intent.setClass(MainActivity.this, WebViewActivity.class);
                        intent.putExtra("url", param);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 4:
                        intent.setClass(MainActivity.this, RecommendClientActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 5:
                        intent.setClass(MainActivity.this, CustomerListActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 6: //我的钱包
                        intent.setClass(MainActivity.this, MyWalletActivity_new.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 7: //我的信息
                        intent.setClass(MainActivity.this, UserCenterActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 8: //设置
                        intent.setClass(MainActivity.this, SettingActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 9:
                        intent.setClass(MainActivity.this, CustomerListActivity.class);
                        intent.putExtra("follow_state_note",param);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 10:
                        intent.setClass(MainActivity.this, CheckClientDetailsActivity.class);
                        intent.putExtra("customer_id",param);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 11:
                        //领钱历史纪录
                        intent.setClass(MainActivity.this, TakeMoneyHistoryActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 12:
                        //提现历史记录详情
                        intent.setClass(MainActivity.this, TakeMoneyDetailActivity.class);
                        intent.putExtra("cashout_id",param);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 13:
                        intent.setClass(MainActivity.this, RewardsRecordActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    case 14:
                        intent.setClass(MainActivity.this, WalletAccountActivity.class);
                        ActivityUtils.startActivity(this, intent);
                        break;
                    // Types 2 and any other unlisted value open nothing.
                    default:
                        break;
                }
            }
        }
    }

    public void initView() {
        // Starts the Umeng update check before the toolbar and views are set up.
        UmengUpdateAgent.update(this);
        initToolbar(getResources().getString(R.string.app_name));

        bannerLayout = (RelativeLayout) findViewById(R.id.banner_layout);
        ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
        // The banner height is 52% of the screen width, e.g. 1080 px wide gives (int) 561.6 = 561
        // px; the existing params object is changed in place before the first layout.
        params.height = (int) (BaseApplication.mScreenWidth * 0.52);
        mViewPager = (ViewPager) findViewById(R.id.index_banner_viewpager);
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        advDefaultIv =(ImageView) findViewById(R.id.adv_default_iv);
        GridView gridView = (GridView)findViewById(R.id.btn_grid_view);
        gridAdapter = new MainGridBtnAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow MainGridBtnAdapter's cell order; cells 6 to 8 depend on
                // checkFling.
                switch (position) {
                    //推荐客户
                    case 0:
                        MobclickAgent.onEvent(MainActivity.this,"customerClick");
                        // Recommending needs a completed auth; an auth under review and any other
                        // state each show their own toast.
                        if (confirm_flag == AuthCode.AUTHED.getCode()) {
                            ActivityUtils.startActivity(MainActivity.this, RecommendClientActivity.class);
                        } else if (confirm_flag == AuthCode.AUTHING.getCode()) {
                            toast(getString(R.string.wait_for_auth));
                        } else {
                            toast(getString(R.string.please_auth_first));
                        }
                        break;
                    //客户管理
                    case 1:
                        if (confirm_flag == AuthCode.AUTHED.getCode()) {
                            ActivityUtils.startActivity(MainActivity.this, CustomerListActivity.class);
                        } else if (confirm_flag == AuthCode.AUTHING.getCode()) {
                            toast(getString(R.string.wait_for_auth));
                        } else {
                            toast(getString(R.string.please_auth_first));
                        }
                        break;
                    //我要签到
                    case 2:
                        ActivityUtils.startActivity(MainActivity.this, SignInActivity.class);
                        break;
                    //贷款计算
                    case 3:
                        // The loan calculator gets the business and provident rate lists from
                        // LoanRateUtils as parcelable extras.
                        Intent intent = new Intent(MainActivity.this, com.example.administrator.loancalculate.MainActivity.class);
                        intent.putParcelableArrayListExtra("rate_list_business", LoanRateUtils.getInstance().getRateListByType(LoanRateUtils.BUSINESS_RATE));
                        intent.putParcelableArrayListExtra("rate_list_provident", LoanRateUtils.getInstance().getRateListByType(LoanRateUtils.PROVIDENT_RATE));
                        ActivityUtils.startActivity(MainActivity.this, intent);
                        break;
                    //我的钱包
                    case 4:
                        ActivityUtils.startActivity(MainActivity.this, MyWalletActivity_new.class);
                        break;
                    //消息中心
                    case 5:
                        ActivityUtils.startActivity(MainActivity.this, MessageCenterActivity.class);
                        break;
                    //报备（未开启报备时为用户中心）
                    case 6:
                        // With reporting on, cell 6 is the report list; otherwise the cells move
                        // up, so 6 is the user centre and 7 is settings.
                        if (checkFling == 1) {
                            ActivityUtils.startActivity(MainActivity.this, CustomerReportListActivity.class);
                        } else {
                            ActivityUtils.startActivity(MainActivity.this, UserCenterActivity.class);
                        }
                        break;
                    //用户中心（未开启报备时为设置）
                    case 7:
                        if (checkFling == 1) {
                            ActivityUtils.startActivity(MainActivity.this, UserCenterActivity.class);
                        } else {
                            ActivityUtils.startActivity(MainActivity.this, SettingActivity.class);
                        }
                        break;
                    //设置
                    case 8:
                        // Cell 8 only acts when reporting is on; otherwise it opens nothing.
                        if (checkFling == 1) {
                            ActivityUtils.startActivity(MainActivity.this, SettingActivity.class);
                        }
                        break;
                }
            }
        });
        // The download is handed to ThreadUitls.execute, because downLoadAdv blocks while it waits
        // for the image.
        ThreadUitls.execute(new Runnable() {
            @Override
            public void run() {
                //缓存广告图到本地
                downLoadAdv();
            }
        });
    }

    /**
     * 下载首页展示的广告图
     */
    public void downLoadAdv(){
        // Nothing is fetched when no "adv_url" has been stored.
        String advUrl = InfoSharePreferenceUtil.getproperty("adv_url");
        if (!StringUtils.isNullOrEmpty(advUrl)){
            FutureTarget<File> future = Glide.with(this)
                    .load(advUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            try {
                // Waits at most 10 seconds; the returned file is ignored, so the call only leaves
                // the image in Glide's download cache, and an interruption, failure or timeout is
                // just logged.
                future.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * 获取是否签到和是否推荐了新用户
     */
    public void checkIsSignAndNewCustomer () {
        // Posts admin_id, a field inherited from BaseActivity.
        Map<String,Object> params = new HashMap<>();
        params.put("admin_id",admin_id);
        HttpUtil.postRequest(UrlManager.IS_SIGN_AND_NEW_CUSTOMER, params,new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {}

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request,e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSignAndNewCustomerResult data = new IsSignAndNewCustomerResult(response);
                // Only a success code updates the grid tips and the auth state; any other reply
                // leaves them unchanged.
                if (data.mReturnCode == Constant.SUCESS_CODE){
                    //是否签到，需要取反
                    gridAdapter.setIsSignTipsVisible(!data.isAddReport());
                    gridAdapter.setIsRecommendTipsVisible(!data.isSeeRecom());
                    gridAdapter.setIsSeeMsg(data.isSeeMsg());
                    gridAdapter.notifyDataSetChanged();
                    //更新是否认证
                    InfoSharePreferenceUtil.setproperty("admin_attr", data.getAdminAttr());
                    confirm_flag = StringUtils.parseInt(data.getAdminAttr());
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so autoTurnActivityFromReceiver sees the new notification's
        // extras rather than the ones from the first launch.
        setIntent(intent);
        autoTurnActivityFromReceiver();
    }
    public void setADV(List<AdvertiseBean> picUrls) {
        // Callers pass only non-empty lists, so hiding the placeholder here always leaves at least
        // one page visible.
        advDefaultIv.setVisibility(View.GONE);
        List<ImageView> mImageViews = new ArrayList<ImageView>();
        for (int i = 0; i < picUrls.size(); i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(this)
                    .load(picUrls.get(i).getImg())
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(img);
            // Each page keeps its own advert's title and link for the click.
            img.setOnClickListener(new AdvetisClickListener(picUrls.get(i).getTitle(), picUrls.get(i).getUrl()));
            mImageViews.add(img);
        }
        adapter = new PicViewPagerAdapter(mImageViews);
        mViewPager.setAdapter(adapter);
        // Only a multi-page banner auto-scrolls and shows the indicator; a single advert gets
        // neither.
        if (picUrls.size() != 1) {
            startTimer();
            mIndicator.setViewPager(mViewPager);
        } else {
            mIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * 开启定时器
     */
    public void startTimer() {
        // The first tick comes after one period and then every period, e.g. ticks at 3 s, 6 s and
        // 9 s with the 3000 ms default.
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only sends a message and the
                // page change happens in carouselHandler.
                carouselHandler.sendEmptyMessage(0);
            }
        }, period, period);
    }

    /**
     * Created during construction on the main thread, so handleMessage, and with it the pager
     * update, runs on the main thread.
     */
    private Handler carouselHandler = new Handler() {
        // Starts at 1 because the pager already shows item 0 when the first tick arrives.
        int  page = 1;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int size = adapter.getCount();
            if (size > 0) {
                // The page counter only grows and the modulo wraps it, e.g. with 3 pages the ticks
                // show items 1, 2, 0, 1 and so on.
                mViewPager.setCurrentItem(page % size);
                page++;
            }
        }
    };

    /**
     * Logs a "bannerClick" event and opens the advert's link in WebViewActivity with its title.
     */
    class AdvetisClickListener implements View.OnClickListener {
        private String title;
        private String url;

        public AdvetisClickListener(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(MainActivity.this,"bannerClick");
            Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            ActivityUtils.startActivity(MainActivity.this, intent);
        }
    }

    public void initAsvData() {
        Map<String, Object> map = new HashMap<>();
        // Requests the index data with pageNums 10 for this admin; the reply's list becomes the
        // banner.
        map.put("pageNums", 10);
        map.put("admin_id", admin_id);

        HttpUtil.postRequest(UrlManager.NEW_INDEX_URL, map, new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                //如果网络不好，使用缓存的广告数据
                try {
                    // Rebuilds the banner from the last reply stored under "indexBanner"; the
                    // catch covers a missing or unreadable stored reply.
                    AdvertiseBeanResult data = new AdvertiseBeanResult(InfoSharePreferenceUtil.getproperty("indexBanner"));
                    if (data.mReturnCode == Constant.SUCESS_CODE) {
                        if (data.getmList() != null && data.getmList().size() > 0) {
                            setADV(data.getmList());
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The raw reply is stored before it is checked, so a later failed request falls
                // back to the latest reply, whatever its code.
                InfoSharePreferenceUtil.setproperty("indexBanner", response);
                AdvertiseBeanResult data = new AdvertiseBeanResult(response);
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    if (data.getmList() != null && data.getmList().size() > 0) {
                        setADV(data.getmList());
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag lets other classes know whether this screen is visible without holding a
        // reference to it.
        isForGround = true;
        // Runs on every resume, so the tips and the auth state are refreshed after the user
        // returns from another screen.
        checkIsSignAndNewCustomer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isForGround = false;
    }

    public void set(View v) {
        ActivityUtils.startActivity(this, SettingActivity.class);
    }

    @Override
    public void close() {
        // Sends the user to the home screen instead of finishing, so this activity stays in the
        // task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread, which would otherwise keep posting page changes after
        // the activity is gone.
        if (bannerTimer != null){
            bannerTimer.cancel();
            bannerTimer = null;
        }
    }

    /**
     * True from onResume until onStop.
     */
    public static boolean isForGround = false;
}
