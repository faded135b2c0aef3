package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.MessageAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.model.MessageDetailData;
import com.evnorex.hktproject.model.MessageListResult;
import com.evnorex.hktproject.model.MessageResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AutoLoadListView;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.evnorex.hktproject.widget.ProgressActivity;
import com.evnorex.hktproject.widget.TipsDialog2;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心：客户消息和系统消息的概要，点击概要在下方列出该类消息，客户消息长按可删除
 */
public class MessageCenterActivity extends BaseActivity implements AutoLoadListView.OnLoadMoreListener {

	private static final int CUSTOMER_MSG = 0;
	private static final int SYSTEM_MSG = 1;
	private int msgType = CUSTOMER_MSG;
	private List<MessageDetailData> mList = new ArrayList<MessageDetailData>();
	private MessageAdapter adapter;
	private AutoLoadListView listView;
	private ProgressActivity progressActivity;
	private View[] msgViews = new View[2];
	private TextView[] msgTexts = new TextView[2];
	private TextView[] msgTimes = new TextView[2];
	private View[] msgDots = new View[2];
	private TipsDialog2 deleteDialog;
	private MessageDetailData deleteMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_center_activity);
		initView();
		initMsgType();
		selectType(CUSTOMER_MSG);
	}

	private void initView() {
		setTitle("消息中心");
		msgViews[CUSTOMER_MSG] = findViewById(R.id.customer_msg_view);
		msgTexts[CUSTOMER_MSG] = (TextView) findViewById(R.id.customer_msg_text);
		msgTimes[CUSTOMER_MSG] = (TextView) findViewById(R.id.customer_msg_time);
		msgDots[CUSTOMER_MSG] = findViewById(R.id.customer_msg_dot);
		msgViews[SYSTEM_MSG] = findViewById(R.id.system_msg_view);
		msgTexts[SYSTEM_MSG] = (TextView) findViewById(R.id.system_msg_text);
		msgTimes[SYSTEM_MSG] = (TextView) findViewById(R.id.system_msg_time);
		msgDots[SYSTEM_MSG] = findViewById(R.id.system_msg_dot);
		progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
		listView = (AutoLoadListView) findViewById(R.id.listView);
		adapter = new MessageAdapter(this, mList);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (msgType != CUSTOMER_MSG) {
					return false;
				}
				showDeleteDialog(mList.get(position));
				return true;
			}
		});
	}

	public void customerMsg(View v) {
		selectType(CUSTOMER_MSG);
	}

	public void systemMsg(View v) {
		selectType(SYSTEM_MSG);
	}

	private void selectType(int type) {
		msgType = type;
		for (int i = 0; i < 2; i++) {
			msgViews[i].setBackgroundColor(getResources().getColor(i == type ? R.color.gray_f6f6f6 : R.color.white));
		}
		mList.clear();
		adapter.notifyDataSetChanged();
		getList(true);
	}

	/**
	 * 两类消息的最新一条、时间和是否已读
	 */
	private void initMsgType() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		HttpUtil.postRequest(UrlManager.CUSTOMER_APPMSG_TYPE, map, new MyStringCallBack(this) {
			@Override
			public void onBefore(Request request) {
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				MessageResult result = new MessageResult(response);
				if (result.mReturnCode == Constant.SUCESS_CODE && result.getData() != null) {
					MessageResult.MessageData data = result.getData();
					setSummary(CUSTOMER_MSG, data.getPersonal_msg_info(), data.getPersonal_pushtime(), data.getPersonal_is_read());
					setSummary(SYSTEM_MSG, data.getSystem_msg_info(), data.getSystem_pushtime(), data.getSystem_is_read());
				}
			}
		});
	}

	private void setSummary(int type, String msg, long pushtime, int isRead) {
		msgTexts[type].setText(StringUtils.isNullOrEmpty(msg) ? "暂无消息" : msg);
		msgTimes[type].setText(pushtime > 0 ? DateUtils.getWaterFallShowTime(pushtime * 1000L) : "");
		// 正在查看的那类消息已读
		msgDots[type].setVisibility(isRead == 0 && type != msgType ? View.VISIBLE : View.GONE);
	}

	public void getList(final boolean isClear) {
		final int type = msgType;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		map.put("pageNums", pageNum);
		if (isClear) {
			map.put("lastId", "0");
		} else {
			map.put("lastId", mList.get(mList.size() - 1).getMsg_id());
		}
		String url = type == CUSTOMER_MSG ? UrlManager.CUSTOMER_MSG_LIST : UrlManager.CUSTOMER_SYSTEM_MSG_LIST;
		HttpUtil.postRequest(url, map, new MyStringCallBack(this) {
			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
				if (mList.isEmpty()) {
					progressActivity.showEmpty();
				} else {
					listView.setState(LoadingFooter.State.TheEnd);
				}
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				MessageListResult result = new MessageListResult(response);
				// 已切换到另一类消息时丢弃
				if (result.mReturnCode == Constant.SUCESS_CODE && type == msgType) {
					if (isClear) {
						mList.clear();
					}
					mList.addAll(result.getData().getPageList());
					adapter.notifyDataSetChanged();
					msgDots[type].setVisibility(View.GONE);
					if (mList.isEmpty()) {
						progressActivity.showEmpty();
					} else {
						progressActivity.showContent();
					}
					if (result.getData().getPageMore() > 0) {
						listView.setState(LoadingFooter.State.Idle);
					} else {
						listView.setState(LoadingFooter.State.TheEnd);
					}
				}
			}
		});
	}

	@Override
	public void onLoadMore() {
		if (!mList.isEmpty()) {
			getList(false);
		}
	}

	private void showDeleteDialog(MessageDetailData msg) {
		deleteMsg = msg;
		if (deleteDialog == null) {
			deleteDialog = new TipsDialog2(this, "确定删除这条消息吗？", new TipsDialog2.TipsClickListener() {
				@Override
				public void onSure() {
					deleteMessage(deleteMsg);
				}
			});
		}
		deleteDialog.show();
	}

	private void deleteMessage(final MessageDetailData msg) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		map.put("msg_id", msg.getMsg_id());
		HttpUtil.postRequest(UrlManager.CUSTOMER_MSG_DEL, map, new MyStringCallBack(this) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				IsSucessResult result = new IsSucessResult(response);
				if (result.mReturnCode == Constant.SUCESS_CODE) {
					mList.remove(msg);
					adapter.notifyDataSetChanged();
					initMsgType();
					if (mList.isEmpty()) {
						progressActivity.showEmpty();
					}
				} else {
					toast(result.mDesc);
				}
			}
		});
	}
}
