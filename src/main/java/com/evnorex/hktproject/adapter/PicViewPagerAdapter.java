package com.evnorex.hktproject.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 首页广告图的 ViewPager 适配器，每页一张图
 */
public class PicViewPagerAdapter extends PagerAdapter {

	private List<ImageView> mImageViews;

	public PicViewPagerAdapter(List<ImageView> imageViews) {
		this.mImageViews = imageViews;
	}

	@Override
	public int getCount() {
		return mImageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mImageViews.get(position));
		return mImageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mImageViews.get(position));
	}
}
