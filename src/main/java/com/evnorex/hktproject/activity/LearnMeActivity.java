/*
 * Shows a static page whose only work is setting its layout and title.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;

import com.evnorex.hktproject.R;

/**
 * 了解更多
 */
public class LearnMeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.learn_me_activity);
		setTitle("了解更多");
	}
}
