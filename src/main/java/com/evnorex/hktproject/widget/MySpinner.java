/*
 * A drop-down selector built as a centred horizontal row of a grey text label and an arrow icon,
 * which opens a list popup beneath itself when tapped. The popup is built on the first tap and
 * takes the adapter held at that moment, so setAdapter must be called before the first tap; later
 * setAdapter calls do not reach an existing popup's list. Opening tints the label with the theme
 * colour and turns the arrow from 0 to 180 degrees, and every dismissal turns both back. Picking a
 * row shows that row's ConfigBean name in the label, closes the popup, then passes the row
 * position to the callback if one is set.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.model.ConfigBean;
import com.evnorex.hktproject.utils.AnimateUtils;
import com.evnorex.hktproject.utils.Utils;

public class MySpinner extends LinearLayout implements View.OnClickListener{

	/**
	 * Read only once, when the popup is first built in onClick.
	 */
	private ListAdapter adapter ;
	TextView textView ;
	ImageView arrrowView ;
	/**
	 * Stays null until the first tap and is reused for every later tap.
	 */
	ListPopupWindow popup ;
	public SpinnerCallBack callback ;
	private Context context;
	private int colorPrimay ;
	private int colorGray ;
	public interface SpinnerCallBack{
		public void spinnerCallBack(int position) ;
	}
	public MySpinner(Context context,AttributeSet attrs ) {
		super(context, attrs);
		this.context = context ;
		colorPrimay = context.getResources().getColor(R.color.theme_color);
		colorGray = context.getResources().getColor(R.color.text_333333) ;
		
		textView = new TextView(context);
		textView.setTextColor(colorGray);
		textView.setTextSize(18);
		arrrowView = new ImageView(context);
		arrrowView.setImageResource(R.drawable.customer_arrow);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(Utils.dip2px(5), 0, 0, 0);
		arrrowView.setLayoutParams(params);
		this.setGravity(Gravity.CENTER);
		this.addView(textView);
		this.addView(arrrowView);
		this.setOnClickListener(this);
	}
	
	public void setTextView(String text){
		textView.setText(text);
	}
	
	public void setSpinnerCallBack(SpinnerCallBack _callback){
		this.callback = _callback ;
	}
	
	public void setAdapter(ListAdapter adapter){
		this.adapter = adapter ; 
	}
	
	@Override
	public void onClick(View v) {
		
		// Lazy creation means the ListView gets whatever adapter is set at the first tap.
		if(popup == null){
			popup = new ListPopupWindow(context);
		}
		// Tapping while open closes it, so the view works as a toggle.
		if(popup.isShowing()){
			popup.dismiss();
		}else{
			textView.setTextColor(colorPrimay);
			AnimateUtils.roateMyselfByCenter(arrrowView, 0,180);
			popup.show();
		}
	}
	
	public class ListPopupWindow implements AdapterView.OnItemClickListener{
		PopupWindow mpw ;
		ListView lv ;
		public ListPopupWindow(Context context) {
			View v = LayoutInflater.from(context).inflate(R.layout.activity_clientlist_sp_dp_left_layout, null) ;
			lv = (ListView)v.findViewById(R.id.clientlist_sp_listview);
			lv.setAdapter( adapter);
			lv.setOnItemClickListener(this);
			// The popup spans the stored screen width and full height; focusable plus
			// outside-touchable lets a touch outside close it.
			mpw = new PopupWindow(v, BaseApplication.mScreenWidth, LayoutParams.MATCH_PARENT);
			mpw.setFocusable(true);
			mpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					// Runs for every way the popup closes, so colour and arrow reset after an item
					// pick or an outside touch alike.
					textView.setTextColor(colorGray);
					AnimateUtils.roateMyselfByCenter(arrrowView, 180,0);
				}
			});
			mpw.setOutsideTouchable(true);
			mpw.update();
			// ARGB colour with alpha 0x33, a light translucent black behind the list.
			ColorDrawable dw = new ColorDrawable(0x33000000);
			mpw.setBackgroundDrawable(dw);
		}
		
		public void show(){
			mpw.showAsDropDown(MySpinner.this) ;
		}
		
		public boolean isShowing(){
			return mpw.isShowing() ; 
		}
		
		public void dismiss(){
			mpw.dismiss();
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Every adapter item must be a ConfigBean, or this cast throws.
			ConfigBean bean = (ConfigBean)lv.getAdapter().getItem(position) ; 
			setTextView(bean.getName()) ;
			// The popup is closed before the callback is told the position.
			dismiss();
			if(callback != null)
				callback.spinnerCallBack(position);
		}
		
	}
}
