// Stand-in for the Umeng social SDK: the SDK-wide table of SSO handlers by request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
    private static final Map<Integer, UMSsoHandler> HANDLERS = new HashMap<Integer, UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        HANDLERS.put(handler.requestCode, handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return HANDLERS.get(requestCode);
    }
}
