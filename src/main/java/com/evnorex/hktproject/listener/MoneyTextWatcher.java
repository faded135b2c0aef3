/*
 * Keeps an EditText's text in money form with at most two decimal places by rewriting the text
 * inside onTextChanged. The watched EditText comes from the constructor or from setEditText; while
 * it is null, every callback does nothing. Each setText call fires onTextChanged again, so every
 * rewrite must produce text that the next pass leaves unchanged.
 */
package com.evnorex.hktproject.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evnorex.hktproject.utils.StringUtils;

/**
 * 只允许保留小数点后两位的文本监听事件
 */
public class MoneyTextWatcher implements TextWatcher {

	private EditText money;

	public MoneyTextWatcher() {
		super();
	}

	public MoneyTextWatcher(EditText money) {
		super();
		this.money = money;
	}

	public EditText getEditText() {
		return this.money;
	}

	public void setEditText(EditText editText) {
		this.money = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		/**
		 * 只允许保留小数点后两位
		 */
		if (money != null) {
			String changeMoney = money.getText().toString().trim();
			if (changeMoney.length() == 1) {
				// 只允许第一位是数字，不允许输入小数点
				StringUtils.filter(money, changeMoney, "[.]");
			} else if (changeMoney.length() > 1) {
				if (!changeMoney.contains(".")) {

					// 只允许第一位是0
					String replenishMoney = StringUtils.stringFilter(
							changeMoney, "[0]");
					if (StringUtils.isNullOrEmpty(replenishMoney)) {
						money.setText("0");
						money.setSelection(1);
					} else {
						// Text without a dot that starts with 0, such as "05", is replaced by the
						// filtered result with the cursor at 1. Text that does not start with 0 is
						// left as typed.
						if (changeMoney.charAt(0) == '0') {
							money.setText(replenishMoney);
							money.setSelection(1);
						}
					}

				} else {

					// 只允许保留小数点后两位
					if ((changeMoney.length() - changeMoney.indexOf(".")) > 2) {
						String newMoney = changeMoney.substring(0,
								(changeMoney.indexOf(".") + 3));
						// For "12.34" the cut gives the same text, and this check skips setText,
						// which would otherwise fire this watcher again.
						if (!newMoney.equals(changeMoney)) {
							money.setText(newMoney);
							money.setSelection(newMoney.length());
						}
					}
				}
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
