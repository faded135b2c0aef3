/*
 * Adapter contract for a cover-flow view. It has the usual count, item, id and view methods, plus
 * getData, which receives a view and its position.
 */
package com.evnorex.hktproject.imagecoverflow;

import android.view.View;
import android.view.ViewGroup;

/**
 * 覆盖流的适配器接口
 */
public interface ICoverFlowAdapter {
	public int getCount() ;
	public Object getItem(int position);
	public long getItemId(int position);
    public View getView(int position, View convertView, ViewGroup parent);
    public void getData(View view, int position) ;
    
}
