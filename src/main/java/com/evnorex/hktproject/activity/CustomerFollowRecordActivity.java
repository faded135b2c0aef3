/*
 * Shows one customer's follow-up records and reminders on a two-page ViewPager, kept in step with
 * a two-button RadioGroup and a sliding cursor. initView builds both lists and wires the pager and
 * radio group, then initData fetches the customer; on a success code setView fills in the name,
 * the intent level and the record list. The actions here depend on data from that fetch, and most
 * show a fail_to_get_data toast while it is null. New follows and reminders come back through
 * onActivityResult, and close returns the current level and follow state to the caller.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.CustomerRemindAdapter;
import com.evnorex.hktproject.adapter.FollowRecordListAdapter;
import com.evnorex.hktproject.adapter.MyViewPagerAdapter;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.ConfigBean;
import com.evnorex.hktproject.model.CustomInfoResult;
import com.evnorex.hktproject.model.CustomerDetails;
import com.evnorex.hktproject.model.CustomerRemindBean;
import com.evnorex.hktproject.model.CustomerStateBean;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.CallUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.CutomerStateEnum;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.RemindCompact;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.PhoneDialog;
import com.evnorex.hktproject.widget.SelectItemDialog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户跟进记录
 */
public class CustomerFollowRecordActivity extends BaseActivity {

	/**
	 * Request code for AddCustomerFollowActivity; it is also sent to that screen as its "from"
	 * extra.
	 */
	public static final int CUSTOMER_FOLLOW_RECORD_ACTIVITY = 0x100;
	/**
	 * Request code for AddRemindActivity; when that screen returns, the reminder list is reloaded.
	 */
	public static final int ADD_REMIND = 0x101;

	private ViewPager viewPager;
	private RadioGroup radioGroup;
	private TextView customerNameText, thinkListText, addFollowText;
	/**
	 * Stays null until initData gets a response with the success code, and the user actions check
	 * it before doing anything.
	 */
	private CustomerDetails data;
	// 当前客户Id
	private String customerId;
	// 跟进记录或提醒
	private ImageView cursorView;
	// 记录跟进状态
	private List<CustomerStateBean> recordList = new ArrayList<CustomerStateBean>();
	// 等级列表
	private List<ConfigBean> thinkList;
	/**
	 * Left offset in pixels that centers the cursor inside one half of the screen; page scrolling
	 * adds to it.
	 */
	private int offsetX;
	private int curWidth;

	// 所有提醒日期
	private List<CustomerRemindBean> remindList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_follow_record_activity);
		initView();
	}

	private FollowRecordListAdapter recordAdapter;
	private CustomerRemindAdapter remindAdapter;

	public void initView() {
		setTitle(getString(R.string.customer_details));
		customerNameText = (TextView) findViewById(R.id.customer_name_text);
		thinkListText = (TextView) findViewById(R.id.think_list_text);
		addFollowText = (TextView) findViewById(R.id.add_follow_text);
		customerId = getIntent().getStringExtra("customer_id");
		curWidth = Utils.dip2px(24);
		cursorView = (ImageView) findViewById(R.id.cursor_view);
		// Each tab spans half the screen width, so this centers the cursor in the first half: with
		// a 1080px screen and a 72px cursor, (540 - 72) / 2 = 234.
		offsetX = (BaseApplication.mScreenWidth / 2 - curWidth) / 2;
		cursorView.setTranslationX(offsetX);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		List<View> viewList = new ArrayList<View>();

		ListView recordListView = (ListView) getLayoutInflater().inflate(R.layout.simple_listview_layout, null);
		recordAdapter = new FollowRecordListAdapter(this);
		recordAdapter.setmList(recordList);
		recordListView.setAdapter(recordAdapter);
		viewList.add(recordListView);

		ListView remindListView = (ListView) getLayoutInflater().inflate(R.layout.simple_listview_layout, null);
		// This must run before setmList so that remindList already exists when the adapter
		// receives it.
		getRemindList();
		remindAdapter = new CustomerRemindAdapter(this);
		remindAdapter.setmList(remindList);
		remindListView.setAdapter(remindAdapter);
		viewList.add(remindListView);

		MyViewPagerAdapter adapter = new MyViewPagerAdapter(viewList);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					if (!((RadioButton) radioGroup.getChildAt(0)).isChecked()) {
						((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
					}
				}
				if (position == 1) {
					if (!((RadioButton) radioGroup.getChildAt(1)).isChecked()) {
						((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 控制游标的动画效果
				float tranX = offsetX + BaseApplication.mScreenWidth * position / 2 + BaseApplication.mScreenWidth * positionOffset
						/ 2;
				cursorView.setTranslationX(tranX);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The follow-record button maps to page 0 and any other id maps to page 1; the add
				// button's label changes to match.
				if (checkedId == R.id.follow_record_radio) {
					if (viewPager.getCurrentItem() != 0) {
						viewPager.setCurrentItem(0);
					}
					addFollowText.setText(R.string.add_follow);
				} else {
					if (viewPager.getCurrentItem() != 1) {
						viewPager.setCurrentItem(1);
					}
					addFollowText.setText(R.string.add_remind);
				}
			}
		});
		// The fetch starts only after the views and adapters exist, because setView writes into
		// them.
		initData();
	}

	private void initData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("admin_id", admin_id);
		params.put("customer_id", customerId);
		HttpUtil.postRequest(UrlManager.CUTOMER_INFO, params, new MyStringCallBack(this) {

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				CustomInfoResult tempData = new CustomInfoResult(response);
				// Any other return code leaves data and thinkList unset, so the actions keep
				// reporting a failure to get data.
				if (tempData.mReturnCode == Constant.SUCESS_CODE) {
					data = tempData.getCustoInfo();
					thinkList = tempData.getThinkList();
					setView();
				}
			}

		});
	}

	private SelectItemDialog selcetRankDialog;
	private List<String> thinkNames = new ArrayList<String>();

	public void setCustomerThinkLevel(View view) {
		// The dialog is built once and holds thinkNames itself, so it shows the items that
		// setView adds later.
		if (selcetRankDialog == null) {
			selcetRankDialog = new SelectItemDialog(this, thinkNames, new SelectItemDialog.SelectItemDialogListener() {

				@Override
				public void callback(int position) {
					// The position indexes thinkNames, which setView fills in thinkList order.
					// So the same position selects the matching thinkList entry.
					thinkListText.setText(thinkNames.get(position));
					modefyCustomerRank(position);
					HashMap<String, String> map = new HashMap<String, String>();
					// Position 0 and any position above 3 add no type, so the event is sent with
					// an empty map.
					switch (position) {
					case 1:
						map.put("type", "set_intent_A");
						break;
					case 2:
						map.put("type", "set_intent_B");
						break;
					case 3:
						map.put("type", "set_intent_C");
						break;
					}
					MobclickAgent.onEvent(CustomerFollowRecordActivity.this, "set_intent", map);
				}
			}, false);
		}
		selcetRankDialog.show();
	}

	public void modefyCustomerRank(final int selectPos) {
		if (data != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("admin_id", admin_id);
			params.put("customer_id", data.getCustomer_id());
			// selectPos indexes thinkList directly; thinkList comes from the same response as
			// data, so it is set whenever data is.
			params.put("think_id", thinkList.get(selectPos).getId());
			HttpUtil.postRequest(UrlManager.NEW_SET_INTENT_URL, params, new MyStringCallBack(this) {

						@Override
						public void onError(Request request, Exception e) {
							super.onError(request, e);
						}

						@Override
						public void onResponse(String response) {
							super.onResponse(response);
							IsSucessResult _data = new IsSucessResult(response);
							// The return code only shows the request was handled; isSucess decides
							// the outcome, and on failure the server's description is shown.
							if (_data.mReturnCode == Constant.SUCESS_CODE) {
								if (_data.isSucess()) {
									toast("修改成功");
									// The local copy changes only after the server confirms, so
									// close returns the level that was actually saved.
									data.setThinkText(thinkList.get(selectPos).getName());
									data.setDeveloper_tid(thinkList.get(selectPos).getThinkid());
									changeTextColor(data.getDeveloper_tid());
								} else {
									toast(_data.mDesc);
								}
							}
						}

					});
		} else {
			toast(getString(R.string.fail_to_get_data));
		}
	}

	@Override
	public void close() {
		// If the customer never loaded, no result is set before closing.
		if (data != null) {
			Intent intent = getIntent();
			intent.putExtra("think_text", data.getThinkText());
			intent.putExtra("follow_id", data.getDeveloper_fid());
			intent.putExtra("follow_text", data.getFollowText());
			intent.putExtra("think_id", data.getDeveloper_tid());
			setResult(RESULT_OK, intent);
		}
		super.close();
	}

	/**
	 * 填充视图
	 */
	public void setView() {
		if (data != null) {
			customerNameText.setText(data.getCustomer_name());
			// Level names go into thinkNames in thinkList order, which the rank dialog relies
			// on.
			for (int j = 0; j < thinkList.size(); j++) {
				thinkNames.add(thinkList.get(j).getName());
			}
			if (StringUtils.isNullOrEmpty(data.getThinkText())) {
				thinkListText.setText("等级");
			} else {
				thinkListText.setText(data.getThinkText());
				changeTextColor(data.getDeveloper_tid());
			}
			// Records are appended to recordList, the same list given to recordAdapter in
			// initView.
			recordList.addAll(data.getNoteList());
			recordAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据对应情况改变意向的颜色
	 */
	public void changeTextColor(String code) {
		// The parsed level id picks the colour: "2" gives orange, "3" yellow and "6" green, and
		// any other value gives red.
		int flag = StringUtils.parseInt(code);
		switch (flag) {
		case 2:
			thinkListText.setTextColor(getResources().getColor(R.color.orange_f19149));
			break;
		case 3:
			thinkListText.setTextColor(getResources().getColor(R.color.yellow_f2bc11));
			break;
		case 6:
			thinkListText.setTextColor(getResources().getColor(R.color.green_4bdd8b));
			break;
		default:
			thinkListText.setTextColor(getResources().getColor(R.color.red));
			break;
		}
	}

	private PhoneDialog callDialog;

	public void phoneCall(View view) {
		if (data != null) {
			// One dialog is reused; the current number is set on it each time it is shown.
			if (callDialog == null) {
				callDialog = new PhoneDialog(this);
			}
			callDialog.show();
			callDialog.setText(data.getCustomer_tel());
		} else {
			toast(getString(R.string.fail_to_get_data));
		}
	}

	public void message(View view) {
		if (data != null) {
			CallUtils.sendMessage(this, data.getCustomer_tel(), data.getCustomer_name());
		} else {
			toast(getString(R.string.fail_to_get_data));
		}
	}

	/**
	 * 添加跟进记录或者提醒，根据不同的视图
	 * 
	 * @param view
	 */
	public void addFollow(View view) {
		if (data != null) {
		if (viewPager.getCurrentItem() == 0) {
			// When the follow state equals RENGOU, the follow process is over, so a toast is shown
			// instead of the add screen.
			if (!CutomerStateEnum.RENGOU.getId().equals(data.getDeveloper_fid())) {
				Intent intent = new Intent(CustomerFollowRecordActivity.this, AddCustomerFollowActivity.class);
				intent.putExtra("follow_id", data.getDeveloper_fid());
				intent.putExtra("follow_text", data.getFollowText());
				intent.putExtra("customer_id", data.getCustomer_id());
				intent.putExtra("customer_name", data.getCustomer_name());
				intent.putExtra("from", CUSTOMER_FOLLOW_RECORD_ACTIVITY);
				ActivityUtils.startActivityForResult(this, intent, CUSTOMER_FOLLOW_RECORD_ACTIVITY);
			} else {
				Toast.makeText(this, R.string.customer_progress_end, Toast.LENGTH_SHORT).show();
			}
			
		} else {
			// On the reminder page the button opens the add-reminder screen with the customer's
			// name and id.
			Intent intent = new Intent(CustomerFollowRecordActivity.this, AddRemindActivity.class);
			intent.putExtra("customer_name", data.getCustomer_name());
			intent.putExtra("customer_id", data.getCustomer_id());
			ActivityUtils.startActivityForResult(this, intent, ADD_REMIND);
		}
		}
	}

	/**
	 * 获取所有提醒
	 */
	public void getRemindList() {
		// After the first call the same list object is cleared and refilled rather than replaced,
		// so the list held by remindAdapter receives the reloaded reminders for customerId.
		if (remindList == null) {
			remindList = new ArrayList<CustomerRemindBean>();
		} else {
			remindList.clear();
		}
		remindList.addAll(RemindCompact.getRemind(this, customerId));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// resultCode is not checked; the follow case acts only when a returned intent is present.
		switch (requestCode) {
		// 添加跟进
		case CUSTOMER_FOLLOW_RECORD_ACTIVITY:
			if (intent != null) {
				CustomerStateBean bean = (CustomerStateBean) intent
						.getParcelableExtra("customer_state_bean");
				// Inserting at index 0 puts the newest follow at the top of the list.
				recordList.add(0, bean);
				recordAdapter.notifyDataSetChanged();
				data.setDeveloper_fid(intent.getStringExtra("follow_id"));
				// The follow state id is updated for every returned record, but only a note of
				// type 2 replaces the follow text that close sends back.
				if (bean.getNote_type() == 2) {
					data.setFollowText(bean.getNoteText());
				}
			}
			break;
		// 添加提醒
		case ADD_REMIND:
			// Reminders are read again from RemindCompact instead of being taken from the returned
			// intent.
			getRemindList();
			remindAdapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * 查看客户详细信息
	 * 
	 * @param view
	 */
	public void customerDetails(View view) {
		if (data != null) {
			// Only customer_id is passed to the details screen.
			Intent intent = new Intent(this, CheckClientDetailsActivity.class);
			intent.putExtra("customer_id", data.getCustomer_id());
			ActivityUtils.startActivity(this, intent);
		} else {
			toast(getString(R.string.fail_to_get_data));
		}
	}

}
