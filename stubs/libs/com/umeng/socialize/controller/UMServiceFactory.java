// Stand-in for the Umeng social SDK: share services that reach no network; a share is recorded and reported done.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public class UMServiceFactory {
    /** Status code of a successful share. */
    public static final int SUCCESS = 200;
    /** The last share posted: its platform and the media set before it (tests read these). */
    public static SHARE_MEDIA lastSharePlatform;
    public static UMediaObject lastShareMedia;

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
            private final SocializeConfig config = new SocializeConfig();
            private UMediaObject media;

            @Override
            public SocializeConfig getConfig() {
                return config;
            }

            @Override
            public boolean setShareMedia(UMediaObject media) {
                this.media = media;
                return true;
            }

            @Override
            public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
                listener.onStart();
                lastSharePlatform = platform;
                lastShareMedia = media;
                listener.onComplete(platform, SUCCESS, new SocializeEntity());
            }
        };
    }
}
