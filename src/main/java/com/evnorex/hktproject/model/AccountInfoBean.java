/*
 * A serializable holder for four account fields with plain getters and setters; values, including
 * accountType, are stored exactly as given.
 */
package com.evnorex.hktproject.model;

import java.io.Serializable;

/**
 * 提现账户；accountType 1 表示支付宝，2 表示微信
 */
public class AccountInfoBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes;
	 * changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String bankId;
	private int accountType;
	private String account;
	private String accountName;

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public int getAccountType() {
		return accountType;
	}

	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
