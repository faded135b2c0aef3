/*
 * Connects TakeMoneyDetailActivity's fields to its layout. bind finds each required view by id,
 * casts it into the matching target field, and sends clicks on the contact number to
 * target.onClick() through a debouncing listener; unbind sets the same fields back to null. The
 * ids and field names here must match the @Bind and @OnClick annotations in the activity. Each
 * description string names the field in the error ButterKnife raises when a required view is
 * missing.
 */
package com.evnorex.hktproject.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evnorex.hktproject.R;

public class TakeMoneyDetailActivity$$ViewBinder<T extends TakeMoneyDetailActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind (final ButterKnife.Finder finder, final T target, Object source)
	{
		// One local is reused for every lookup.
		View view;
		view = finder.findRequiredView(source, R.id.tv_cashOut_money, "field 'tvCashOutMoney'");
		target.tvCashOutMoney = finder.castView(view, R.id.tv_cashOut_money, "field 'tvCashOutMoney'");
		view = finder.findRequiredView(source, R.id.tv_cashOut_account, "field 'cashOutAccount'");
		target.cashOutAccount = finder.castView(view, R.id.tv_cashOut_account, "field 'cashOutAccount'");
		view = finder.findRequiredView(source, R.id.tv_cashOut_time, "field 'cashOutTime'");
		target.cashOutTime = finder.castView(view, R.id.tv_cashOut_time, "field 'cashOutTime'");
		view = finder.findRequiredView(source, R.id.tv_cashOut_failure_reason, "field 'cashOutFailureReason'");
		target.cashOutFailureReason = finder.castView(view, R.id.tv_cashOut_failure_reason, "field 'cashOutFailureReason'");
		// The contact-number view is both stored in a field and given a click handler, so its
		// description names the field and the method.
		view = finder.findRequiredView(source, R.id.tv_contact_number, "field 'contactNumber' and method 'onClick'");
		target.contactNumber = finder.castView(view, R.id.tv_contact_number, "field 'contactNumber'");
		// The debouncing listener ignores a second tap that comes right after the first.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick (View p0)
			{
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.cashOut_failure_reason_layout, "field 'cashOutFailureReasonLayout'");
		target.cashOutFailureReasonLayout = finder.castView(view, R.id.cashOut_failure_reason_layout, "field 'cashOutFailureReasonLayout'");
		view = finder.findRequiredView(source, R.id.iv_dot2, "field 'ivDot2'");
		target.ivDot2 = finder.castView(view, R.id.iv_dot2, "field 'ivDot2'");
		view = finder.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
		target.viewLine2 = finder.castView(view, R.id.view_line2, "field 'viewLine2'");
		view = finder.findRequiredView(source, R.id.iv_dot3, "field 'ivDot3'");
		target.ivDot3 = finder.castView(view, R.id.iv_dot3, "field 'ivDot3'");
		view = finder.findRequiredView(source, R.id.tv_cash_out_result, "field 'tvCashOutResult'");
		target.tvCashOutResult = finder.castView(view, R.id.tv_cash_out_result, "field 'tvCashOutResult'");
	}

	@Override
	public void unbind (T target)
	{
		// Clears each field that bind set; the click listener on the contact view is left in
		// place.
		target.tvCashOutMoney = null;
		target.cashOutAccount = null;
		target.cashOutTime = null;
		target.cashOutFailureReason = null;
		target.contactNumber = null;
		target.cashOutFailureReasonLayout = null;
		target.ivDot2 = null;
		target.viewLine2 = null;
		target.ivDot3 = null;
		target.tvCashOutResult = null;
	}
}
