// Stand-in for the Umeng social SDK: the Sina weibo sign-in handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
        super(0x5103);
    }
}
