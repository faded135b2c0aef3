/*
 * Full-screen image pager. It reads a list of PictureInfo from the "url" extra and a start
 * position from the "index" extra, then shows one BigPictureFragment per picture in a
 * PhotoViewPager. The adapter reads the activity's urls field, so initView assigns that field
 * before setting the adapter.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.fragment.BigPictureFragment;
import com.evnorex.hktproject.model.PictureInfo;
import com.evnorex.hktproject.widget.PhotoViewPager;

import java.util.List;

public class BigPictureActivity extends BaseActivity{

	private PhotoViewPager viewPager;
	private List<PictureInfo> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_picture_activity);
		initView();
	}

	private void initView() {
		setStatusBar(findViewById(R.id.root));
		// index defaults to 0 when the extra is absent; setCurrentItem runs after setAdapter so
		// the pager already knows the page count.
		int index = getIntent().getIntExtra("index", 0);
		urls = (List<PictureInfo>) getIntent().getSerializableExtra("url");
		viewPager = (PhotoViewPager) findViewById(R.id.big_picture_viewpager);
		BigPicturePageAdapter adapter = new BigPicturePageAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(index);
		
	}

	class BigPicturePageAdapter extends FragmentStatePagerAdapter{

		public BigPicturePageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page's fragment is rebuilt on demand from that picture's thumbnail and original
			// paths.
			return BigPictureFragment.newInstance(urls.get(position).getThumbPath(), urls.get(position).getOriginalPaht());
		}

		@Override
		public int getCount() {
			// A missing extra leaves urls null, which gives an empty pager rather than an
			// exception.
			return urls==null?0:urls.size();
		}
	}

}
