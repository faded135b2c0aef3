/*
 * Shows the about screen, whose public View handlers either dial the service phone through
 * CallUtils or open WebViewActivity on the company website URL, passing a localized title and an
 * is_need_share flag set to false.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.CallUtils;
import com.evnorex.hktproject.utils.UrlManager;

public class AboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.about_me_activity);
        setTitle("关于我们");
    }
    public void call(View v){
        CallUtils.callServicePhone(this);
    }

    public void webSiteClick(View v){
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url", UrlManager.COMPANY_WEBSITE);
        intent.putExtra("title",getString(R.string.company_website));
        intent.putExtra("is_need_share",false);
        ActivityUtils.startActivity(this, intent);
    }
}
