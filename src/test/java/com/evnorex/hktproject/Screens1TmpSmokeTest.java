package com.evnorex.hktproject;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.evnorex.hktproject.activity.*;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class Screens1TmpSmokeTest extends ApiTest {
    @Test
    public void loginScreen() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone_et)).setText("123");
        a.findViewById(R.id.login_btn).performClick();
        System.out.println("TOAST1 " + ShadowToast.getTextOfLatestToast() + " calls=" + ApiServer.calls);
        ((EditText) a.findViewById(R.id.phone_et)).setText("13800138000");
        ((EditText) a.findViewById(R.id.password_et)).setText("");
        a.findViewById(R.id.login_btn).performClick();
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast() + " calls=" + ApiServer.calls);
        ((EditText) a.findViewById(R.id.password_et)).setText("bad");
        a.findViewById(R.id.login_btn).performClick();
        awaitReplies();
        System.out.println("TOAST3 " + ShadowToast.getTextOfLatestToast() + " calls=" + ApiServer.calls);
        ((EditText) a.findViewById(R.id.password_et)).setText("123456");
        a.findViewById(R.id.login_btn).performClick();
        awaitReplies();
        System.out.println("NEXT " + shadowOf(a).getNextStartedActivity() + " hist=" + InfoSharePreferenceUtil.getproperty("user_history") + " login=" + InfoSharePreferenceUtil.getBoolValue("is_login", false) + " fin=" + a.isFinishing());
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("HEADS " + ((android.view.ViewGroup) b.findViewById(R.id.user_history_layout)).getChildCount());
    }

    @Test
    public void registResult() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.register_text).performClick();
        Intent r = shadowOf(a).getNextStartedActivityForResult().intent;
        InfoSharePreferenceUtil.setproperty("admin_mobile", "13800138000");
        InfoSharePreferenceUtil.setproperty("admin_pw", "123456");
        shadowOf(a).receiveResult(r, android.app.Activity.RESULT_OK, new Intent(r).putExtra("is_regist", true));
        awaitReplies();
        System.out.println("REG " + shadowOf(a).getNextStartedActivity() + " login=" + InfoSharePreferenceUtil.getBoolValue("is_login", false));
        com.evnorex.hktproject.adapter.ClientListAdapter ad = new com.evnorex.hktproject.adapter.ClientListAdapter(a);
        com.evnorex.hktproject.model.CustomerListBean b = new com.evnorex.hktproject.model.CustomerListBean();
        b.setCustomer_id("7");
        ad.appenedToList(java.util.Collections.singletonList(b));
        Intent d = new Intent().putExtra("customer_id", "7").putExtra("follow_id", "9").putExtra("think_text", "A");
        try { java.lang.reflect.Method mm = CustomerListActivity.class.getDeclaredMethod("updateCustomer", com.evnorex.hktproject.adapter.BaseListViewAdapter.class, Intent.class); mm.setAccessible(true); mm.invoke(null, ad, d);} catch (Exception e) { throw new RuntimeException(e); }
        System.out.println("UPD " + b.getDeveloper_fid() + b.getThinkText());
    }

    @Test
    public void screens() {
        ApiTest.login();
        CustomerListActivity c = Robolectric.buildActivity(CustomerListActivity.class, new Intent().putExtra("follow_state_note", "5")).setup().get();
        awaitReplies();
        System.out.println("CL calls=" + ApiServer.calls + " toast=" + ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.search_view).performClick();
        Intent s = shadowOf(c).getNextStartedActivity();
        SearchCustomerActivity sc = Robolectric.buildActivity(SearchCustomerActivity.class, s).setup().get();
        ((EditText) sc.findViewById(R.id.search_et)).setText("zzz");
        sc.search(null);
        awaitReplies();
        MessageCenterActivity m = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        awaitReplies();
        System.out.println("MC calls=" + ApiServer.calls + " text=" + ((TextView) m.findViewById(R.id.customer_msg_text)).getText());
        m.findViewById(R.id.system_msg_view).performClick();
        awaitReplies();
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "http://127.0.0.1/x").putExtra("from_reciever", true)).setup().get();
        System.out.println("WV " + shadowOf((android.webkit.WebView) w.findViewById(R.id.webview)).getLastLoadedUrl() + " menu=" + shadowOf(w).getOptionsMenu().size());
        w.close();
        System.out.println("WV next " + shadowOf(w).getNextStartedActivity());
        Robolectric.buildActivity(LearnMeActivity.class).setup();
        System.out.println("ALL OK");
    }
}
