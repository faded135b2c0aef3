package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.BaseListViewAdapter;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.AutoLoadListView;
import com.evnorex.hktproject.widget.ProgressActivity;

/**
 * 搜索页基类：子类设置布局 search_result_activity 后调用 initView()，并实现 setAdapter() 和 getList()。
 */
public abstract class SearchResultActivity extends BaseActivity implements AutoLoadListView.OnLoadMoreListener {

	protected BaseListViewAdapter adapter;
	protected AutoLoadListView listView;
	protected ProgressActivity progressActivity;
	private EditText searchEt;
	private String keyWords = "";

	public void initView() {
		setTitle("");
		searchEt = (EditText) findViewById(R.id.search_et);
		listView = (AutoLoadListView) findViewById(R.id.listView);
		progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
		setAdapter();
		listView.setOnLoadMoreListener(this);
		searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search(v);
					return true;
				}
				return false;
			}
		});
	}

	public void search(View v) {
		getList(true, searchEt.getText().toString().trim());
	}

	public abstract void setAdapter();

	public void getList(boolean isClear, String keyWords) {
		this.keyWords = keyWords;
		Utils.collapseSoftInputMethod(this);
	}

	@Override
	public void onLoadMore() {
		if (!adapter.isEmpty()) {
			getList(false, keyWords);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == 4097) {
			getList(true, keyWords);
		} else if (requestCode == 4096) {
			CustomerListActivity.updateCustomer(adapter, data);
		}
	}
}
