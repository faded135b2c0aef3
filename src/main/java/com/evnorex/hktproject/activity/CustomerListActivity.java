/*
 * Shows customers in a paged list that three server-supplied filters can narrow. initView wires
 * three MySpinner filters, each backed by its own ConfigBean list in configLists and its own
 * ConfigAdapter, then starts a refresh and fetches the filter options through initConfig. Every
 * list request sends all three filterIds. Picking a spinner entry changes one id and restarts the
 * refresh, while scrolling to the bottom pages on from the last row's developer_id. Results from
 * follow-up screens come back through onActivityResult and either reload the list or patch one
 * row.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.BaseListViewAdapter;
import com.evnorex.hktproject.adapter.ClientListAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.ConfigBean;
import com.evnorex.hktproject.model.ConfigResult;
import com.evnorex.hktproject.model.CustomerListBean;
import com.evnorex.hktproject.model.CustomerListResutl;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AutoLoadListView;
import com.evnorex.hktproject.widget.AutoSwipeRefreshLayout;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.evnorex.hktproject.widget.MySpinner;
import com.evnorex.hktproject.widget.ProgressActivity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户管理：按跟进状态、意向等级、跟进备注筛选的客户列表
 */
public class CustomerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		AutoLoadListView.OnLoadMoreListener {

	private AutoLoadListView listView;
	private ClientListAdapter adapter;
	private AutoSwipeRefreshLayout swipeRefreshLayout;
	private ProgressActivity progressActivity;
	/**
	 * Indexes 0..2 line up with configLists, filterKeys and filterIds, in the order follow state,
	 * intent level, follow note.
	 */
	private MySpinner[] spinners = new MySpinner[3];
	/**
	 * initView fills this in spinner order. Each inner list is the same object that its
	 * ConfigAdapter and selection callback hold, so setConfig fills it in place.
	 */
	private List<List<ConfigBean>> configLists = new ArrayList<List<ConfigBean>>();
	// 筛选条件 followid、thinkid、noteid，"0" 为全部
	private String[] filterKeys = {"followid", "thinkid", "noteid"};
	/**
	 * initView may preset entry 2 from the follow_state_note extra before any request goes out.
	 */
	private String[] filterIds = {"0", "0", "0"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_list_activity);
		initView();
	}

	private void initView() {
		setTitle("客户管理");
		// A caller can open the list already filtered on a follow note, and setConfig later shows
		// that note's name on the spinner.
		String note = getIntent().getStringExtra("follow_state_note");
		if (!StringUtils.isNullOrEmpty(note)) {
			filterIds[2] = note;
		}
		int[] spinnerIds = {R.id.follow_state_spinner, R.id.think_spinner, R.id.follow_note_spinner};
		String[] spinnerTexts = {"跟进状态", "意向等级", "跟进备注"};
		for (int i = 0; i < 3; i++) {
			// index and list are captured by the callback below, so each spinner updates only its
			// own filter slot and its own options.
			final int index = i;
			final List<ConfigBean> list = new ArrayList<ConfigBean>();
			final ConfigAdapter configAdapter = new ConfigAdapter(list);
			configLists.add(list);
			spinners[i] = (MySpinner) findViewById(spinnerIds[i]);
			spinners[i].setTextView(spinnerTexts[i]);
			spinners[i].setAdapter(configAdapter);
			spinners[i].setSpinnerCallBack(new MySpinner.SpinnerCallBack() {
				@Override
				public void spinnerCallBack(int position) {
					// Moves the selection mark to the picked row so that ConfigAdapter paints only
					// that row in the theme color.
					for (int j = 0; j < list.size(); j++) {
						list.get(j).setIsSeleced(j == position);
					}
					filterIds[index] = list.get(position).getId();
					configAdapter.notifyDataSetChanged();
					// Starts the refresh on the layout whose OnRefreshListener is this activity,
					// so the list reloads from the first page with the new filter.
					swipeRefreshLayout.autoRefresh();
				}
			});
		}
		listView = (AutoLoadListView) findViewById(R.id.listView);
		adapter = new ClientListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
		swipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
		swipeRefreshLayout.setOnRefreshListener(this);
		// The list refresh and the config request run independently, so the first list request
		// uses filterIds as they stand and does not wait for the spinner options.
		swipeRefreshLayout.autoRefresh();
		initConfig();
	}

	public void search(View v) {
		ActivityUtils.startActivity(this, SearchCustomerActivity.class);
	}

	/**
	 * Options load once. On a non-success return code nothing is added, and the spinners keep no
	 * options.
	 */
	private void initConfig() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		HttpUtil.postRequest(UrlManager.NEW_CUTOMER_CONFIG_URL, map, new MyStringCallBack(this) {
			// The empty body replaces the base callback's onBefore for this request.
			@Override
			public void onBefore(Request request) {
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				ConfigResult data = new ConfigResult(response);
				if (data.mReturnCode == Constant.SUCESS_CODE) {
					setConfig(0, data.getStateList());
					setConfig(1, data.getIntentList());
					setConfig(2, data.getFollowNoteList());
				}
			}
		});
	}

	/**
	 * Prepends a 全部 entry created with followid "0", then the server options. A null config leaves
	 * only 全部. The entry whose id equals the current filter is marked selected, and for a non-"0"
	 * filter its name is written onto the spinner, so a preset note shows its text.
	 */
	private void setConfig(int index, List<ConfigBean> config) {
		List<ConfigBean> list = configLists.get(index);
		ConfigBean all = new ConfigBean();
		all.setFollowid("0");
		all.setFollowtext("全部");
		list.add(all);
		if (config != null) {
			list.addAll(config);
		}
		for (ConfigBean bean : list) {
			if (bean.getId().equals(filterIds[index])) {
				bean.setIsSeleced(true);
				if (!"0".equals(bean.getId())) {
					spinners[index].setTextView(bean.getName());
				}
			}
		}
	}

	/**
	 * Builds the request for one page. With isClear the request starts from lastId "0"; otherwise
	 * it sends the last row's developer_id so the server returns the rows after it. That path
	 * needs a non-empty adapter, which onLoadMore checks.
	 */
	public void initData(final boolean isClear) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		map.put("pageNums", pageNum);
		if (isClear) {
			map.put("lastId", "0");
		} else {
			map.put("lastId", ((CustomerListBean) adapter.getmList().get(adapter.getCount() - 1)).getDeveloper_id());
		}
		for (int i = 0; i < 3; i++) {
			map.put(filterKeys[i], filterIds[i]);
		}
		HttpUtil.postRequest(UrlManager.CUTOMER_LIST, map, new MyStringCallBack(this) {
			@Override
			public void onBefore(Request request) {
			}

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
				swipeRefreshLayout.setRefreshing(false);
				// A failed first load shows the empty view, and a failed later page only stops the
				// footer from asking for more.
				if (adapter.isEmpty()) {
					progressActivity.showEmpty();
				} else {
					listView.setState(LoadingFooter.State.TheEnd);
				}
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				swipeRefreshLayout.setRefreshing(false);
				CustomerListResutl data = new CustomerListResutl(response);
				if (data.mReturnCode == Constant.SUCESS_CODE) {
					// Old rows are cleared only after a successful response arrives, so a failed
					// refresh keeps what was already shown.
					if (isClear) {
						adapter.clearList();
					}
					adapter.appenedToList(data.getmList());
					if (adapter.isEmpty()) {
						progressActivity.showEmpty();
					} else {
						progressActivity.showContent();
					}
					// A short page means nothing is left. With a pageNum of 10, seven returned
					// rows switch the footer to TheEnd; exactly 10 rows keep it Idle, and the next
					// scroll asks again.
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

	@Override
	public void onRefresh() {
		initData(true);
	}

	@Override
	public void onLoadMore() {
		// Skips paging while the list is empty, because initData(false) reads the last row.
		if (!adapter.isEmpty()) {
			initData(false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches need RESULT_OK and a data intent, and request codes other than the two
		// below are ignored.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 4097) {
			// 添加了跟进，重新加载
			swipeRefreshLayout.autoRefresh();
		} else if (requestCode == 4096) {
			// Patches the matching row in place instead of reloading, so the scroll position and
			// loaded pages stay.
			updateCustomer(adapter, data);
		}
	}

	/**
	 * 跟进记录页关闭后，用返回的跟进状态和意向等级更新该客户的行
	 */
	static void updateCustomer(BaseListViewAdapter adapter, Intent data) {
		// Matches on customer_id and stops at the first hit; if no row matches, nothing changes.
		// The adapter comes in as a parameter, so any BaseListViewAdapter whose items are
		// CustomerListBean can be patched.
		String customerId = data.getStringExtra("customer_id");
		for (Object item : adapter.getmList()) {
			CustomerListBean bean = (CustomerListBean) item;
			if (bean.getCustomer_id().equals(customerId)) {
				bean.setDeveloper_fid(data.getStringExtra("follow_id"));
				bean.setFollowText(data.getStringExtra("follow_text"));
				bean.setDeveloper_tid(data.getStringExtra("think_id"));
				bean.setThinkText(data.getStringExtra("think_text"));
				adapter.notifyDataSetChanged();
				return;
			}
		}
	}

	/**
	 * 筛选下拉列表，选中项以主题色显示
	 */
	private class ConfigAdapter extends BaseAdapter {
		private List<ConfigBean> list;

		ConfigAdapter(List<ConfigBean> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions. The filter value is taken from ConfigBean.getId in the
			// spinner callback.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// simple_list_item_1 is a single TextView, which is why the view can be cast
				// directly below.
				convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			ConfigBean bean = list.get(position);
			TextView textView = (TextView) convertView;
			textView.setText(bean.getName());
			// Every bind sets the color, so a recycled row never keeps the previous row's
			// highlight.
			textView.setTextColor(getResources().getColor(bean.isSeleced() ? R.color.theme_color : R.color.text_333333));
			return convertView;
		}
	}
}
