/*
 * Parses the response for a single cash-out into a nested CashOutData. The data object is
 * serialized back to JSON text and bound field by field through the setters. parseFromString
 * returns true once the common fields parse, and cashOutData stays null when data is absent.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class CashOutDataResult extends BaseResult {

	private CashOutData cashOutData;

	public CashOutData getCashOutData() {
		return cashOutData;
	}

	/**
	 * Overwrites whatever parseFromString stored; calling it before construction finishes is not
	 * possible, so the parsed value is always replaced.
	 */
	public void setCashOutData(CashOutData cashOutData) {
		this.cashOutData = cashOutData;
	}

	public CashOutDataResult(String str) {
		parseFromString(str);
	}

	@Override
	protected boolean parseFromString(String str) {

		JSONObject object = JSONObject.parseObject(str);

		if (super.parseFromJsonObject(object)) {
			if (mDataObj != null) {
				cashOutData = JSONObject.parseObject(mDataObj.toJSONString(), CashOutData.class);
			}
			// Also reached when the data object is missing, so a true result does not mean
			// cashOutData is set.
			return true;
		}
		return false;
	}

	/**
	 * Static, so the binder can create it without an enclosing CashOutDataResult instance. Its
	 * fields mirror the JSON keys one to one.
	 */
	public static class CashOutData {
		private long cashout_time;
		/**
		 * Kept as a String, so the amount is held exactly as received and is never converted to a
		 * number in this class.
		 */
		private String cashout_money;
		private int cashout_status;
		private String cashout_account;
		private String cashout_error_remark;
		/**
		 * Numeric type code that has no label mapping in this class, unlike the status, which has
		 * none either; callers interpret both.
		 */
		private int cashout_type;
		private String cashout_callus;

		public void setCashout_time(long cashout_time) {
			this.cashout_time = cashout_time;
		}

		public void setCashout_money(String cashout_money) {
			this.cashout_money = cashout_money;
		}

		public void setCashout_status(int cashout_status) {
			this.cashout_status = cashout_status;
		}

		public void setCashout_account(String cashout_account) {
			this.cashout_account = cashout_account;
		}

		public void setCashout_error_remark(String cashout_error_remark) {
			this.cashout_error_remark = cashout_error_remark;
		}

		public void setCashout_type(int cashout_type) {
			this.cashout_type = cashout_type;
		}

		public void setCashout_callus(String cashout_callus) {
			this.cashout_callus = cashout_callus;
		}

		public long getCashout_time() {
			return cashout_time;
		}

		public String getCashout_money() {
			return cashout_money;
		}

		public int getCashout_status() {
			return cashout_status;
		}

		public String getCashout_account() {
			return cashout_account;
		}

		public String getCashout_error_remark() {
			return cashout_error_remark;
		}

		public int getCashout_type() {
			return cashout_type;
		}

		public String getCashout_callus() {
			return cashout_callus;
		}
	}
}
