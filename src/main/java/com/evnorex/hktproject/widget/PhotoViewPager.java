package com.evnorex.hktproject.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that catches exceptions thrown by its own touch handling instead of letting them crash
 * the app.
 */
public class PhotoViewPager extends ViewPager {
	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// After an exception the event counts as neither intercepted nor handled.
		boolean returnValue = false;
		try {
			returnValue = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			// exceptions from the pager's touch handling are ignored
		}
		return returnValue;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean returnValue = false;
		try {
			returnValue = super.onTouchEvent(ev);
		} catch (Exception e) {
			// exceptions from the pager's touch handling are ignored
		}
		return returnValue;
	}
}
