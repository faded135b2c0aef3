/*
 * Full-screen notification shown for a JPush message, even over the lock screen. It shows the app
 * name and the alert text and reads "type" and "url" from the message's extra JSON. A slide
 * gesture opens the recommend-client screen for type "1", or a web view of the url for type "2",
 * and then closes this screen. A keyguard lock is disabled when a new intent arrives and
 * re-enabled in onDestroy. The static isForeground flag records whether the screen is between
 * onResume and onStop.
 */
package com.evnorex.hktproject.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.LogUtil;
import com.evnorex.hktproject.widget.SlideView;

public class NotifyActivity extends BaseActivity {

    private TextView contentText;
    private TextView titleText;
    private String type;
    private String url;
    /**
     * Created once and reused, so onDestroy re-enables the same lock that requireScreenLight
     * disabled.
     */
    private KeyguardManager.KeyguardLock kl;
    /**
     * Static, so it is shared by all instances and can be read without a reference to this screen;
     * true from onResume until onStop.
     */
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window show over the lock screen, turn the screen on and keep it on
        // while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.notify_activity);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When this instance gets another notification, the text and type/url are refreshed and
        // the screen is woken and unlocked.
        setView(intent);
        requireScreenLight();
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.title);
        contentText = (TextView) findViewById(R.id.content);
        SlideView slideView = (SlideView) findViewById(R.id.root_layout);
        slideView.setSlideCallBack(new SlideView.SlideCallBack() {
            @Override
            public void callBack() {
                Intent intent = new Intent();
                // Types are compared as strings, and a null type is handled. Any other type just
                // closes the screen.
                if ("1".equals(type)) {
                    intent.setClass(NotifyActivity.this, RecommendClientActivity.class);
                    // NEW_TASK with CLEAR_TOP clears the screens above an existing copy of the
                    // target in its task, and the extra tells the target it was opened from a
                    // notification.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_reciever", true);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    Intent intents = new Intent(NotifyActivity.this, WebViewActivity.class);
                    intents.putExtra("url", url);
                    intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intents.putExtra("from_reciever", true);
                    startActivity(intents);
                }
                finish();
            }
        });
        // Fills the views from the launching intent after the slide callback is set up.
        setView(getIntent());
    }

    private void setView(Intent intent) {
        // The extras are read without a null check. If parsing the extra JSON yields null, type
        // and url are cleared, so the slide only closes this screen.
        Bundle bundle = intent.getExtras();
        // The alert text becomes the body; the title is always the app name.
        String title = bundle.getString(JPushInterface.EXTRA_ALERT);
        titleText.setText(getResources().getString(R.string.app_name));
        contentText.setText(title);
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.print(content);
        JSONObject jsonObject = JSONObject.parseObject(content);
        if (jsonObject != null) {
            type = jsonObject.getString("type");
            url = jsonObject.getString("url");
        } else {
            type = null;
            url = null;
        }
    }

    // wakes the screen and dismisses the keyguard
    private void requireScreenLight() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, so the lock is released right
        // after. The keyguard stays disabled until this screen is destroyed.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        wl.acquire();
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Reuses the existing lock on later intents instead of creating a new one each time.
        if (kl == null) {
            kl = km.newKeyguardLock("unLock");
        }
        kl.disableKeyguard();
        wl.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop, so the flag is false while the screen is hidden but not yet
        // destroyed.
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (kl != null) {
            // Restores the keyguard that requireScreenLight disabled; nothing happens if no new
            // intent ever arrived.
            kl.reenableKeyguard();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set true each time the screen comes to the front.
        isForeground = true;
    }

}
