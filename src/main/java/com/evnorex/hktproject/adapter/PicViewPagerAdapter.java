package com.evnorex.hktproject.adapter;

import android.widget.ImageView;

import java.util.List;

/**
 * 首页广告图的 ViewPager 适配器，每页一张图
 */
public class PicViewPagerAdapter extends MyViewPagerAdapter {

	public PicViewPagerAdapter(List<ImageView> imageViews) {
		super(imageViews);
	}
}
