/*
 * Shows one cash-out record, chosen by the "cashout_id" intent extra. getData posts the user id
 * and record id; on success initCashOutDetail fills in the amount, account, time and contact
 * number and sets the progress markers from the status, and on failure the server's description is
 * shown in a toast. Views are injected by the generated binder during ButterKnife.bind, which has
 * to run after setContentView and before any response arrives. Tapping the contact number opens a
 * PhoneDialog showing that number.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CashOutDataResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.PhoneDialog;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class TakeMoneyDetailActivity extends BaseActivity
{

	/**
	 * The fields are package-private so the generated binder can assign them directly.
	 */
	@Bind(R.id.tv_cashOut_money)
	TextView tvCashOutMoney;
	@Bind(R.id.tv_cashOut_account)
	TextView cashOutAccount;
	@Bind(R.id.tv_cashOut_time)
	TextView cashOutTime;
	@Bind(R.id.tv_cashOut_failure_reason)
	TextView cashOutFailureReason;
	@Bind(R.id.tv_contact_number)
	TextView contactNumber;
	@Bind(R.id.cashOut_failure_reason_layout)
	LinearLayout cashOutFailureReasonLayout;
	@Bind(R.id.iv_dot2)
	ImageView ivDot2;
	@Bind(R.id.view_line2)
	ImageView viewLine2;
	@Bind(R.id.iv_dot3)
	ImageView ivDot3;
	@Bind(R.id.tv_cash_out_result)
	TextView tvCashOutResult;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_money_detail_activity);
		// Binding needs the inflated layout and must finish before getData's callback touches the
		// fields.
		ButterKnife.bind(this);
		setTitle("提现详情");
		getData();
	}

	private void getData ()
	{
		// When the extra is missing or empty no request is sent, and the layout keeps its default
		// contents.
		String cashOut_id = getIntent().getStringExtra("cashout_id");
		if (!StringUtils.isNullOrEmpty(cashOut_id))
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("admin_id", admin_id);
			params.put("cashout_id", cashOut_id);
			HttpUtil.postRequest(UrlManager.CASHOUT_DETAILS_INFO, params, new MyStringCallBack(this)
			{
				@Override
				public void onError (Request request, Exception e)
				{
					super.onError(request, e);
				}

				@Override
				public void onResponse (String response)
				{
					super.onResponse(response);
					CashOutDataResult cashOutDataResult = new CashOutDataResult(response);
					if (cashOutDataResult.mReturnCode == Constant.SUCESS_CODE)
					{
						initCashOutDetail(cashOutDataResult.getCashOutData());
					}
					else
					{
						// On a non-success code the server's description is shown instead of the
						// details.
						toast(cashOutDataResult.mDesc);
					}
				}
			});
		}
	}

	private void initCashOutDetail (CashOutDataResult.CashOutData cashOutData)
	{
		// A null record leaves the layout unchanged.
		if (cashOutData != null)
		{
			// The amount is shown with a leading minus sign because it is money paid out.
			tvCashOutMoney.setText("-" + cashOutData.getCashout_money());
			cashOutAccount.setText(cashOutData.getCashout_account());
			// The time is in seconds and is multiplied by 1000L to get milliseconds, done in long
			// arithmetic, so 1,600,000,000 s becomes 1,600,000,000,000 ms without int overflow.
			cashOutTime.setText(DateUtils.getTimeStr(cashOutData.getCashout_time() * 1000L, DateUtils.getSDF_YMDHMS()));
			contactNumber.setText(cashOutData.getCashout_callus());
			// Status 0 only hides the reason row. Status 1 marks steps two and three as done.
			// Status 2 does the same, shows the failure reason and changes the result text. Other
			// values leave the markers unchanged.
			switch (cashOutData.getCashout_status())
			{
			case 0:
				cashOutFailureReasonLayout.setVisibility(View.GONE);
				break;
			case 1:
				cashOutFailureReasonLayout.setVisibility(View.GONE);
				ivDot2.setImageDrawable(getResources().getDrawable(R.drawable.customer_flow_ok));
				viewLine2.setBackgroundColor(getResources().getColor(R.color.color_ff7f71));
				ivDot3.setImageDrawable(getResources().getDrawable(R.drawable.customer_flow_ok));
				break;
			case 2:
				cashOutFailureReason.setText(cashOutData.getCashout_error_remark());
				cashOutFailureReasonLayout.setVisibility(View.VISIBLE);
				ivDot2.setImageDrawable(getResources().getDrawable(R.drawable.customer_flow_ok));
				viewLine2.setBackgroundColor(getResources().getColor(R.color.color_ff7f71));
				ivDot3.setImageDrawable(getResources().getDrawable(R.drawable.customer_flow_ok));
				tvCashOutResult.setText("提现失败");
				break;
			}
		}
	}

	@OnClick(R.id.tv_contact_number)
	public void onClick ()
	{
		PhoneDialog dialog = new PhoneDialog(this);
		dialog.show();
		// The number is copied from the bound text view, so it shows whatever the detail response
		// last set.
		dialog.setText(contactNumber.getText().toString());
	}
}
