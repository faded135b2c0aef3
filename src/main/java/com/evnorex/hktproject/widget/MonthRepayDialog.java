/*
 * Shows a string array in a list inside a dialog with no title bar, using LoanResutlAdapter, with
 * the window height set to 70% of BaseApplication.mScreenHeight.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.LoanResutlAdapter;
import com.evnorex.hktproject.base.BaseApplication;

public class MonthRepayDialog extends Dialog {
    private Context context;
    private String[] values;
    public MonthRepayDialog(Context context,String[] values) {
        super(context);
        this.context = context;
        this.values = values;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can no longer be requested
        // once content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.month_repay_layout);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sets the height in pixels: a screen height of 1920 gives 1344; the width keeps the
        // style's default.
        lp.height = (int) (BaseApplication.mScreenHeight * 0.7);
        ListView listView = (ListView) findViewById(R.id.listview);
        // The array is handed to the adapter as given in the constructor.
        LoanResutlAdapter adapter = new LoanResutlAdapter(values, context);
        listView.setAdapter(adapter);
    }
}
