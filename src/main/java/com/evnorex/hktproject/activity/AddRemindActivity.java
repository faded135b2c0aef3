/*
 * Creates a reminder for a customer. The time label starts at the current minute and can be
 * changed through DateTimePickerDialog, and a NestRadioGroup supplies the reminder type. The save
 * menu item parses the label with DateUtils.getSDF_YMDHM(), builds a CustomerRemindBean titled
 * with the customer name and type, and hands it to RemindCompact.addRemind.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CustomerRemindBean;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.RemindCompact;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.widget.DateTimePickerDialog;
import com.evnorex.hktproject.widget.NestRadioGroup;

import java.util.Date;

public class AddRemindActivity extends BaseActivity {
	
	private TextView timeText;
	/** 备注内容 */
	private EditText contentEdit;
	
	private DateTimePickerDialog dialog;
	private String customerName;
	private NestRadioGroup rg;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.add_remind_activity);
		initView();
	}

	private void initView() {
		setTitle(getValueString(R.string.add_remind));
		timeText=(TextView)findViewById(R.id.addremind_time);
		contentEdit=(EditText)findViewById(R.id.addremind_content_et);
		customerName=getIntent().getStringExtra("customer_name");
		rg=(NestRadioGroup)findViewById(R.id.addremind_rg);
		timeText.setText(DateUtils.getTimeStr(System.currentTimeMillis(), DateUtils.getSDF_YMDHM()));
	}

	/**
	 * Returns the checked button's label text rather than an index; that text becomes the reminder
	 * type and part of the title.
	 */
	private String getRgCheckedIndex(){
		int id=rg.getCheckedRadioButtonId();
		RadioButton rb=(RadioButton)findViewById(id);
		return rb.getText().toString();
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
            	
            	String dateStr=timeText.getText().toString();
            	if(StringUtils.isNullOrEmpty(dateStr)){
            		toast(getString(R.string.set_remind_time));
            		return true;
            	}
            	String remindConten=contentEdit.getText().toString();
            	String remindType=getRgCheckedIndex();
            	// A customer name N with type T gives the title "N_T".
            	String title=customerName+"_"+remindType;
            	
            	try {
					// A parse failure or any exception from addRemind lands in the catch and shows
					// add_fail.
					Date date=DateUtils.getSDF_YMDHM().parse(dateStr);
					String customerId=getIntent().getStringExtra("customer_id");
					CustomerRemindBean bean=new CustomerRemindBean(title, remindType, remindConten, date.getTime());
					boolean b=RemindCompact.addRemind(bean,customerId);
					// Only a true result from addRemind sets RESULT_OK and closes the screen.
					if(b){
						toast(getString(R.string.add_success));
						setResult(RESULT_OK);
						finish();
					}else{
						toast(getString(R.string.add_fail));
					}
				} catch (Exception e) {
					e.printStackTrace();
					toast(getString(R.string.add_fail));
				}
            	
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
	
	public void close() {
		// Asks for confirmation only when reminder text was typed; the chosen time alone does not
		// count.
		if (!StringUtils.isNullOrEmpty(contentEdit.getText()
				.toString())) {

			showTipsDialog();

		} else {
			super.close();
		}
	}
	
	/**
	 * 将数字转为至少两位的字符串，不足两位时在前面补0，比如9格式化成"09"
	 */
	public String getTimeStr(int num) {
		// 9 becomes "09" and 123 stays "123". -5 is already two characters as "-5", so no zero is
		// added.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(num);
		if (stringBuilder.length() < 2) {
			stringBuilder.insert(0, 0);
		}

		return stringBuilder.toString();
	}
	
	public void setTime(View v){
		// The dialog is created once. Its listener writes the picked string straight into
		// timeText, which the save action later parses.
		if(dialog==null){
		dialog=new DateTimePickerDialog(this);
		dialog.setTimeChangedListener(new DateTimePickerDialog.OnDateTimeChanged() {
			
			@Override
			public void onDateTimeChanger(String timeStr) {
				timeText.setText(timeStr);
			}
		});
		}
		dialog.show();
	}
}
